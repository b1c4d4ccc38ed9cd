package com.britetro.aromatv.ui.movie_info;

import android.os.Bundle;

import androidx.lifecycle.n0_2;

import com.britetro.aromatv.R;

import app.viewmodel.AppViewModelFactory;

import base.BaseActivity;
import base.BaseViewModel;

import n1.e0_2;

/**
 * Holds one movie-info fragment, chosen by device type. The view model attaches this activity as
 * its host before the fragment is added.
 */
public class MovieInfoActivity extends BaseActivity implements MovieInfoHost {

    public MovieInfoViewModel viewModel;
    public AppViewModelFactory viewModelFactory;

    @Override
    public int getLayoutId() {
        return R.layout.activity_movie_info;
    }

    @Override
    public BaseViewModel createViewModel() {
        viewModel = (MovieInfoViewModel) n0_2.f(this, viewModelFactory).a(MovieInfoViewModel.class);
        return viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel.attach(this);

        // The fragment is added only on first creation. After recreation the restored fragment is
        // already in the container, and adding another would stack a second one.
        if (savedInstanceState == null) {
            e0_2 fm = m();
            fm.getClass();
            n1.a_2 ft = new n1.a_2(fm);
            MovieInfoBaseFragment f;
            if (isTv()) {
                f = new MovieInfoTvFragment();
            } else {
                f = new MovieInfoMobileFragment();
            }
            ft.g(R.id.fragment_container, f);
            ft.d(false);
        }
    }
}
