package com.britetro.aromatv.ui.movie_info;

import app.ui.x_2;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.v0_2;
import androidx.lifecycle.x0_2;
import androidx.media3.exoplayer.source.k_2;

import com.britetro.aromatv.R;

import tasks.ViewModelTask;

import d.l_2;

import n1.p_2;

import va.o_2;

/**
 * Shared setup for the TV and mobile layouts, which only supply their own view.
 */
public abstract class MovieInfoBaseFragment extends p_2 {
    public MovieInfoViewModel viewModel;
    public Button favButton, trailerButton;

    @Override
    public void I() {
        U = true;

        // If data is already held, the loading state is cleared here.
        if (viewModel.movieInfoData.d() != null){
            viewModel.setLoading(false);
        }
    }


    @Override
    public void M(View view, Bundle savedInstanceState) {
        // Shares the host activity's MovieInfoViewModel
        l_2 hostActivity = P();
        x0_2 viewModelStore = hostActivity.d();
        v0_2 factory = hostActivity.i();
        u1.c_2 extras = hostActivity.c();
        x_2 provider = new x_2(viewModelStore, factory, extras);
        va.d_2 modelClass = o_2.a(MovieInfoViewModel.class);
        String modelName = modelClass.b();
        // Local and anonymous classes have no such name and cannot be used as a key.
        if (modelName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key is built from the default prefix plus the class name, so the lookup in the
        // activity's store returns the same instance the activity created.
        viewModel = (MovieInfoViewModel) provider.o(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(modelName));
        favButton = view.findViewById(R.id.md_fav_btn);
        trailerButton = view.findViewById(R.id.md_trailer_btn);
        view.findViewById(R.id.md_play_btn).setOnClickListener(new MovieInfoClickListener(this, 0));
        favButton.setOnClickListener(new MovieInfoClickListener(this, 1));
        trailerButton.setOnClickListener(new MovieInfoClickListener(this, 2));
        String movieId = null;
        if (P().getIntent() != null) {
            movieId = P().getIntent().getStringExtra("id");
        }
        if ((movieId) != null) {
            String finalMovieId = movieId;
            // The observer is registered before deciding whether to load, so a result arriving
            // later still reaches the view.
            viewModel.movieInfoData.e(s(), new k_2(this,view , finalMovieId, 2));

            // Loads only when nothing is cached, on a separate thread so the UI thread is not
            // blocked.
            if (viewModel.movieInfoData.d() == null) {
                viewModel.setLoading(true);
                new Thread(new ViewModelTask(viewModel, 18, movieId)).start();
            } else {
                viewModel.setLoading(false);
            }
        }
    }

}
