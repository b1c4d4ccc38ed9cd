/*
 * Base activity that, in onCreate, injects dependencies, creates the subclass's view model, sets
 * the layout from getLayoutId, wraps the inflated root in that layout's generated binding, binds
 * the model as variable 1 and runs the first pass. Before any of this, attachBaseContext applies
 * the saved language. It also offers a check for TV devices.
 */
package base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.HomeBinding;
import app.binding.IntroBinding;
import app.binding.ContinueWatchingBinding;
import app.binding.FavouriteBinding;
import app.binding.LiveBinding;
import app.binding.MovieInfoBinding;
import app.binding.MoviesBinding;
import app.binding.PlayerContainerBinding;
import app.binding.SeriesBinding;
import app.binding.SeriesInfoBinding;
import app.support.LanguageUtil;

import databinding.ViewDataBinding;

import com.britetro.aromatv.R;

import dagger.android.AndroidInjection;

/** Base of the screens: injects the activity, makes its view model, inflates its layout and binds the model to it. */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Null when the layout id matches none of the layouts in bind.
     */
    public ViewDataBinding binding;

    /**
     * Called twice in onCreate, so it must return the same id both times.
     */
    public abstract int getLayoutId();

    /**
     * Called after injection and after super.onCreate, so injected members are already set when
     * the model is built.
     */
    public abstract BaseViewModel createViewModel();

    @Override
    protected void attachBaseContext(Context base) {
        // attachBaseContext runs before onCreate, so every resource lookup in the activity uses
        // the chosen language.
        super.attachBaseContext(LanguageUtil.applyLanguage(base, LanguageUtil.getSelectedLanguage(base)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate so members are set before the framework restores
        // any state.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        BaseViewModel viewModel = createViewModel();
        setContentView(getLayoutId());
        // The first child of the content frame is the root that setContentView inflated.
        binding = bind(getLayoutId(), ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        if (binding != null) {
            // Id 1 is the one the bindings accept in setVariable. The pending pass is then run at
            // once instead of waiting to be scheduled.
            binding.setVariable(1, viewModel);
            binding.executePendingBindings();
        }
    }

    /** The generated binding of each layout (what DataBindingUtil's mapper would pick). */
    static ViewDataBinding bind(int layoutId, View root) {
        // Any layout id not listed falls through to null, and onCreate then skips binding.
        if (layoutId == R.layout.activity_home) return new HomeBinding(root);
        if (layoutId == R.layout.activity_intro) return new IntroBinding(root);
        if (layoutId == R.layout.activity_live) return new LiveBinding(root);
        if (layoutId == R.layout.activity_movies) return new MoviesBinding(root);
        if (layoutId == R.layout.activity_movie_info) return new MovieInfoBinding(root);
        if (layoutId == R.layout.activity_series) return new SeriesBinding(root);
        if (layoutId == R.layout.activity_series_info) return new SeriesInfoBinding(root);
        if (layoutId == R.layout.activity_favourite) return new FavouriteBinding(root);
        if (layoutId == R.layout.activity_continue_watching) return new ContinueWatchingBinding(root);
        if (layoutId == R.layout.activity_vod) return new PlayerContainerBinding(root);
        return null;
    }

    /**
     * For example, a uiMode of 0x24 masked with 0x0f gives 4, UI_MODE_TYPE_TELEVISION, so it
     * returns true. Otherwise the leanback feature alone decides.
     */
    public boolean isTvDevice() {
        return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION
                || getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
    }
}
