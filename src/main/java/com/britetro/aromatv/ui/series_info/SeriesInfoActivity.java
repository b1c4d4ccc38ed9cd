/*
 * Hosts the series detail screen. createViewModel gets a SeriesInfoViewModel from
 * AppViewModelFactory, scoped to this activity. onCreate then registers the activity as the view
 * model's navigator and, on first creation only, puts the TV or mobile detail fragment into
 * fragment_container.
 */
package com.britetro.aromatv.ui.series_info;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;
import base.BaseViewModel;

import com.britetro.aromatv.R;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import series.SeriesInfoHost;
import series.SeriesInfoMobileFragment;
import series.SeriesInfoTvFragment;

import app.viewmodel.AppViewModelFactory;

public class SeriesInfoActivity extends BaseActivity implements SeriesInfoHost {

    public AppViewModelFactory viewModelFactory;

    public SeriesInfoViewModel viewModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewModel is assigned only in createViewModel, so that call must come before this line.
        viewModel.setNavigator(this);

        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would duplicate it.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment_container,
                 isTvDevice() ? new SeriesInfoTvFragment() :
                            new SeriesInfoMobileFragment());
            transaction.commit();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_series_info;
    }

    @Override
    public final BaseViewModel createViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(SeriesInfoViewModel.class);
        return viewModel;
    }
}
