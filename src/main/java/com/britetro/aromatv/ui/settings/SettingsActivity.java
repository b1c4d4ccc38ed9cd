/*
 * Settings screen that builds its SettingsViewModel from the injected factory and hosts
 * SettingsFragment in the fragment container.
 */
package com.britetro.aromatv.ui.settings;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.AppViewModelFactory;

import base.BaseActivity;
import base.BaseViewModel;

import com.britetro.aromatv.R;

import settings.SettingsFragment;
import settings.SettingsViewModel;

public class SettingsActivity extends BaseActivity {

    /**
     * Set by ProviderFactory's injector (id 2) before createViewModel uses it.
     */
    public AppViewModelFactory viewModelFactory;
    public SettingsViewModel viewModel;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public final BaseViewModel createViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(SettingsViewModel.class);
        return viewModel;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start; after recreation the restored fragment is kept instead of being
        // replaced.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new SettingsFragment()).commit();
        }
    }
}
