/*
 * Abstract binding that keeps the two views handed in by its subclass as final fields, plus a
 * viewModel field that stays null until assigned.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.britetro.aromatv.ui.home.HomeViewModel;

import databinding.ViewDataBinding;

/**
 * Shared base of HomeBinding that holds the background image and fragment container the subclass
 * resolves from the view.
 */
public abstract class BaseHomeBinding extends ViewDataBinding {
    public final ImageView backgroundImage;
    public final FrameLayout fragmentContainer;
    /**
     * Not final, so it can be replaced after construction.
     */
    public HomeViewModel viewModel;

    public BaseHomeBinding(View view, ImageView imageView, FrameLayout frameLayout) {
        super(null, view, 1);
        this.backgroundImage = imageView;
        this.fragmentContainer = frameLayout;
    }
}
