/*
 * Hosts the favourites screen. It inflates activity_favourite and gets a FavouriteViewModel from
 * an activity-scoped ViewModelProvider built with viewModelFactory. On first creation it places
 * the TV or the mobile favourites fragment into fragment_container, chosen by isTvDevice().
 */
package com.britetro.aromatv.ui.favourite;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;
import base.BaseViewModel;

import com.britetro.aromatv.R;

import app.viewmodel.AppViewModelFactory;

import favourites.FavouriteMobileFragment;
import favourites.FavouriteTvFragment;
import app.favorites.FavouriteViewModel;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class FavouriteActivity extends BaseActivity {

    /**
     * Factory for the view model. It must be assigned before createViewModel runs, because the
     * provider there is built from it.
     */
    public AppViewModelFactory viewModelFactory;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_favourite;
    }

    @Override
    public final BaseViewModel createViewModel() {
        return new ViewModelProvider(this, viewModelFactory).get(FavouriteViewModel.class);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // earlier fragment, and replacing it again would discard and rebuild that restored
        // fragment.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Fragment fragment = isTvDevice() ? new FavouriteTvFragment() : new FavouriteMobileFragment();
            fragmentTransaction.replace(R.id.fragment_container, fragment);
            fragmentTransaction.commit();
        }
    }
}
