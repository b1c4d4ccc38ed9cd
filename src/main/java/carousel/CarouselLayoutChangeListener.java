package carousel;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutChangeListener implements View.OnLayoutChangeListener {
    public final CarouselLayoutManager layoutManager;

    public CarouselLayoutChangeListener(CarouselLayoutManager carouselLayoutManager) {
        this.layoutManager = carouselLayoutManager;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        // Compares the new size (right - left, bottom - top) with the old one (oldRight - oldLeft,
        // oldBottom - oldTop).
        if (i3 - i == i7 - i5 && i4 - i2 == i8 - i6) {
            return;
        }
        // Posts only when the width or height actually changed. A move at the same size returns
        // early, and posting defers the work until after the current layout pass.
        view.post(() -> layoutManager.setCarouselAlignment(layoutManager.getCarouselAlignment()));
    }
}
