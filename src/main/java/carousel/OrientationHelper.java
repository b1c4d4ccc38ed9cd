package carousel;

import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * Pairs an axis with a mode for a CarouselLayoutManager. The axis is fixed at construction, while
 * mode and layoutManager may be reassigned.
 */
public final class OrientationHelper {
    public final int axis;
    public int mode;
    public CarouselLayoutManager layoutManager;

    /**
     * Mode 0 never reports padding. Other modes return the width only while the layout is horizontal right to left, and 0 otherwise.
     */
    public final int getPadding() {
        switch (this.mode) {
            case 0:
                return 0;
            default:
                CarouselLayoutManager carouselLayoutManager = this.layoutManager;
                if (carouselLayoutManager.isHorizontal() && carouselLayoutManager.getLayoutDirection() == 1) {
                    return carouselLayoutManager.getWidth();
                }
                return 0;
        }
    }

    /**
     * This constructor leaves mode at 0 and layoutManager null.
     */
    public OrientationHelper(int axis) {
        this.axis = axis;
    }

    public OrientationHelper(CarouselLayoutManager carouselLayoutManager, int mode) {
        // Mode 1 uses axis 0, every other mode axis 1
        this(mode == 1 ? 0 : 1);
        this.mode = mode;
        this.layoutManager = carouselLayoutManager;
    }

    /** Stands for the manager's private orientationHelper: mode 1 horizontal, 0 vertical. */
    public static OrientationHelper of(CarouselLayoutManager m) {
        return new OrientationHelper(m, m.isHorizontal() ? 1 : 0);
    }
}
