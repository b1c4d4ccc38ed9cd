/*
 * Hosts the movie info screen. getLayoutId supplies the layout, and createViewModel builds a
 * MovieInfoViewModel through viewModelFactory and keeps it in viewModel. onCreate expects
 * viewModel to be set once super.onCreate returns, registers this activity as its navigator, and
 * then places the TV or mobile fragment in fragment_container.
 */
package com.britetro.aromatv.ui.movie_info;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.britetro.aromatv.R;

import app.viewmodel.AppViewModelFactory;

import base.BaseActivity;
import base.BaseViewModel;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class MovieInfoActivity extends BaseActivity implements MovieInfoHost {

    public MovieInfoViewModel viewModel;
    public AppViewModelFactory viewModelFactory;

    @Override
    public int getLayoutId() {
        return R.layout.activity_movie_info;
    }

    @Override
    public BaseViewModel createViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(MovieInfoViewModel.class);
        return viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel.setNavigator(this);

        // The fragment is added only on first creation. On recreation the fragment manager
        // restores the existing fragment, and replacing it again would discard that restored
        // instance.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            MovieInfoBaseFragment f;
            if (isTvDevice()) {
                f = new MovieInfoTvFragment();
            } else {
                f = new MovieInfoMobileFragment();
            }
            ft.replace(R.id.fragment_container, f);
            ft.commit();
        }
    }
}
