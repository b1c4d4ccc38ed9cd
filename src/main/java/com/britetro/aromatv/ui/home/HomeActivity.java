/*
 * Hosts the home screen. It creates HomeViewModel with viewModelFactory, starts the three native
 * loads on separate threads along with the watch history query, and shows a configured background
 * image. On first creation it adds the TV or the mobile home fragment, which read the same
 * HomeViewModel. History is queried again on every resume.
 */
package com.britetro.aromatv.ui.home;

import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;
import base.BaseViewModel;

import com.britetro.aromatv.R;
import com.britetro.aromatv.utils.NativeConfig;

import app.binding.BaseHomeBinding;

import app.viewmodel.AppViewModelFactory;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.RequestBuilder;

public class HomeActivity extends BaseActivity {

    public AppViewModelFactory viewModelFactory;

    public HomeViewModel viewModel;
    public BaseHomeBinding homeBinding;
    /**
     * Time in milliseconds of the last back press that only showed the toast; 0 means there has
     * been none yet.
     */
    public long lastBackPressTime = 0;

    @Override
    public final void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // A second press within 2000 ms exits. Presses at 10000 and 11500 differ by 1500, so the
        // screen closes; a later press at 13000 would instead show the toast and restart the
        // window.
        if (currentTime - lastBackPressTime < 2000) {
            super.onBackPressed();
            finish();
        } else {
            lastBackPressTime = currentTime;
            Toast.makeText(this, R.string.press_back_again_to_exit, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public final BaseViewModel createViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(HomeViewModel.class);
        return viewModel;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeBinding = (BaseHomeBinding) binding;

        viewModel.setNavigator(this);
        // Loading stays on until the first data callback in HomeViewModel clears it.
        viewModel.setLoading(true);

        // Pre-load data in parallel
        new Thread(new DataLoadTask(viewModel, 0)).start(); // movies_latest
        // The codes follow DataLoadTask's switch: 0 is movies, 2 falls to series, and 1 is trends.
        // The three run at the same time, and results come back through HomeViewModel's callbacks,
        // which post to LiveData.
        new Thread(new DataLoadTask(viewModel, 2)).start(); // series_latest
        new Thread(new DataLoadTask(viewModel, 1)).start(); // trends

        // Pre-load history
        viewModel.loadWatchHistory();

        // Load background image
        String bgUrl = NativeConfig.getInstance().getBackgroundUrl();
        // Without a configured URL the layout's own background stays. With one, main_background
        // shows while the image loads and if it fails.
        if (bgUrl != null && !bgUrl.isEmpty()) {
            RequestBuilder request = com.bumptech.glide.Glide.get(this).getRequestManagerRetriever().get(this)
                    .load(bgUrl)
                    .placeholder(R.drawable.main_background)
                    .error(R.drawable.main_background);
            ((RequestBuilder) request.centerCrop())
                    .into(homeBinding.backgroundImage);
        }

        // Only on a fresh start; after recreation the fragment manager restores the earlier
        // fragment.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Fragment fragment = isTvDevice() ? new TvHomeFragment() : new MobileHomeFragment();
            fragmentTransaction.replace(R.id.fragment_container, fragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // History is queried again each time the screen comes to the foreground. Since onResume
        // also follows onCreate, a first start queries it twice.
        viewModel.loadWatchHistory();
    }
}
