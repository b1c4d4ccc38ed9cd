/*
 * Holds the logic shared by the TV and mobile layouts, and subclasses supply only the view.
 * onViewCreated takes the MovieInfoViewModel held by the host activity. It wires the play,
 * favourite and trailer buttons to MovieInfoClickListener with action codes 0, 1 and 2, observes
 * movieInfoData, and starts a background load only when no data is held yet. onResume clears the
 * loading flag whenever data is already present.
 */
package com.britetro.aromatv.ui.movie_info;

import androidx.lifecycle.ViewModelProvider;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.britetro.aromatv.R;

import tasks.ViewModelTask;

import androidx.fragment.app.FragmentActivity;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public abstract class MovieInfoBaseFragment extends Fragment {
    public MovieInfoViewModel viewModel;
    public Button favButton, trailerButton;

    @Override
    public void onResume() {
        super.onResume();

        // Data already loaded means no fetch is pending, so the loading indicator is turned off
        // after returning to this screen.
        if (viewModel.movieInfoData.getValue() != null){
            viewModel.setLoading(false);
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Shares the host activity's MovieInfoViewModel
        FragmentActivity hostActivity = requireActivity();
        ViewModelStore viewModelStore = hostActivity.getViewModelStore();
        ViewModelProvider.Factory factory = hostActivity.getDefaultViewModelProviderFactory();
        CreationExtras extras = hostActivity.getDefaultViewModelCreationExtras();
        // The provider is built on the activity's store, so it returns the activity's instance
        // instead of creating a fragment-scoped one.
        ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
        KClass modelClass = Reflection.getOrCreateKotlinClass(MovieInfoViewModel.class);
        String modelName = modelClass.getQualifiedName();
        if (modelName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // This key matches the default key that ViewModelProvider.get(Class) uses, so it reaches
        // the same entry the activity created.
        viewModel = (MovieInfoViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(modelName), MovieInfoViewModel.class);
        favButton = view.findViewById(R.id.md_fav_btn);
        trailerButton = view.findViewById(R.id.md_trailer_btn);
        view.findViewById(R.id.md_play_btn).setOnClickListener(new MovieInfoClickListener(this, 0));
        favButton.setOnClickListener(new MovieInfoClickListener(this, 1));
        trailerButton.setOnClickListener(new MovieInfoClickListener(this, 2));
        // Without an "id" extra, nothing is observed or loaded.
        String movieId = null;
        if (requireActivity().getIntent() != null) {
            movieId = requireActivity().getIntent().getStringExtra("id");
        }
        if (movieId != null) {
            viewModel.movieInfoData.observe(getViewLifecycleOwner(), new MovieInfoObserver(this,view , movieId, 2));

            // The view model outlives the view, so a recreated view reuses loaded data and only
            // the first creation starts a fetch.
            if (viewModel.movieInfoData.getValue() == null) {
                viewModel.setLoading(true);
                new Thread(new ViewModelTask(viewModel, 18, movieId)).start();
            } else {
                viewModel.setLoading(false);
            }
        }
    }

}
