/*
 * Re-applies a CarouselLayoutManager's current alignment when the observed view changes size, and
 * posts the call so it runs after this layout callback returns.
 */
package carousel;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutChangeListener implements View.OnLayoutChangeListener {
    public final CarouselLayoutManager layoutManager;

    public CarouselLayoutChangeListener(CarouselLayoutManager carouselLayoutManager) {
        this.layoutManager = carouselLayoutManager;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only size counts: bounds moving from (0, 0, 100, 50) to (10, 0, 110, 50) keep width 100
        // and height 50, so nothing is posted.
        if (right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop) {
            return;
        }
        view.post(() -> layoutManager.setCarouselAlignment(layoutManager.getCarouselAlignment()));
    }
}
