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
     * Mode 0 never reports padding. Other modes return n only while V0() holds, and 0 otherwise.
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
    public OrientationHelper(int i) {
        this.axis = i;
    }

    public OrientationHelper(CarouselLayoutManager carouselLayoutManager, int i) {
        // Mode 1 uses axis 0, every other mode axis 1
        this(i == 1 ? 0 : 1);
        this.mode = i;
        this.layoutManager = carouselLayoutManager;
    }

    /** Stands for the manager's private orientationHelper: mode 1 horizontal, 0 vertical. */
    public static OrientationHelper of(CarouselLayoutManager m) {
        return new OrientationHelper(m, m.isHorizontal() ? 1 : 0);
    }
}
