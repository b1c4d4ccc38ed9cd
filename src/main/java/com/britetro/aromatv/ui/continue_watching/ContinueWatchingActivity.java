/*
 * Watch-history screen that builds its WatchHistoryViewModel from the injected factory and hosts a
 * TV or a mobile fragment, picked by isTvDevice. The fragment is added only on a fresh start.
 * onRestart reloads the view model, so progress saved while another screen was open shows on
 * return.
 */
package com.britetro.aromatv.ui.continue_watching;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.history.ContinueWatchingMobileFragment;
import app.history.ContinueWatchingTvFragment;
import app.history.WatchHistoryViewModel;
import app.viewmodel.AppViewModelFactory;

import base.BaseActivity;
import base.BaseViewModel;

import com.britetro.aromatv.R;

/** The watch history screen; the list is read again on each return to it. */
public class ContinueWatchingActivity extends BaseActivity {

    /**
     * Set by ProviderFactory's injector (id 0), which must run before createViewModel reads it.
     */
    public AppViewModelFactory viewModelFactory;
    public WatchHistoryViewModel viewModel;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_continue_watching;
    }

    @Override
    public final BaseViewModel createViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(WatchHistoryViewModel.class);
        return viewModel;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the fragment manager restores the existing fragment, so replacing it
        // again would throw away its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                    isTvDevice() ? new ContinueWatchingTvFragment() : new ContinueWatchingMobileFragment()).commit();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only when the activity comes back from being stopped, not on the first
        // start, so the first list comes from elsewhere.
        viewModel.load();
    }
}
