package com.britetro.aromatv.ui.favourite;

import android.os.Bundle;

import androidx.lifecycle.n0_2;

import base.BaseActivity;
import base.BaseViewModel;

import com.britetro.aromatv.R;

import app.viewmodel.AppViewModelFactory;

import favourites.FavouriteMobileFragment;
import favourites.FavouriteTvFragment;
import favourites.GuideViewModel;

import fragment.FragmentStack;
import fragment.ListHostContract;
import fragment.StackTransaction;

public class FavouriteActivity extends BaseActivity {

    public AppViewModelFactory viewModelFactory;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_favourite;
    }

    @Override
    public final BaseViewModel createViewModel() {
        return (GuideViewModel) n0_2.f(this, viewModelFactory).a(GuideViewModel.class);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start. A recreated activity has saved state, and putting a fragment
        // again would add a second copy on top of the one it had.
        if (savedInstanceState == null) {
            FragmentStack fragmentStack = getFragmentStack();
            StackTransaction fragmentTransaction = new StackTransaction(fragmentStack);
            // TV devices get the TV variant and every other device gets the mobile one.
            ListHostContract fragment = isTvDevice() ? new FavouriteTvFragment() : new FavouriteMobileFragment();
            fragmentTransaction.put(R.id.fragment_container, fragment);
            fragmentTransaction.commit(false);
        }
    }
}
