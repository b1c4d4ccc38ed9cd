/*
 * Draws debug lines over a RecyclerView that uses a CarouselLayoutManager, once per entry in
 * items, after the children have been drawn. One Paint made in the constructor is reused: each
 * draw resets its stroke width from a dimension resource, and its color is reset for each entry.
 * Each line lies at coordinate 0, and its span comes from the padding and size that the layout
 * manager reports through OrientationHelper. The RecyclerView's layout manager must be a
 * CarouselLayoutManager, since each draw casts it.
 */
package carousel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ItemDecoration;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.britetro.aromatv.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class CarouselDebugDecoration extends ItemDecoration {
    /**
     * Read-only list fixed in the constructor; each entry yields one line per draw.
     */
    public final List items;
    /**
     * Shared by all lines, so width and color are set again before each drawLine.
     */
    public final Paint paint;

    public CarouselDebugDecoration() {
        Paint paint = new Paint();
        this.paint = paint;
        this.items = Collections.unmodifiableList(new ArrayList());
        paint.setStrokeWidth(5.0f);
        paint.setColor(-65281);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        // On every draw this replaces the stroke width of 5 set in the constructor.
        float dimension = recyclerView.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width);
        Paint paint = this.paint;
        paint.setStrokeWidth(dimension);
        Iterator it = this.items.iterator();
        while (it.hasNext()) {
            Object keyline = it.next();
            // getClass() throws NullPointerException on a null entry, which ends the draw there.
            keyline.getClass();
            // Magenta blended towards blue at fraction 0
            float inverse = 1.0f - 0.0f;
            // The fraction is 0, so inverse is 1 and every channel comes wholly from -65281,
            // giving the same color the constructor set.
            float alpha = Color.alpha(-16776961) * 0.0f + Color.alpha(-65281) * inverse;
            float red = Color.red(-16776961) * 0.0f + Color.red(-65281) * inverse;
            float green = Color.green(-16776961) * 0.0f + Color.green(-65281) * inverse;
            float blue = Color.blue(-16776961) * 0.0f + Color.blue(-65281) * inverse;
            paint.setColor(Color.argb((int) alpha, (int) red, (int) green, (int) blue));
            int start = 0;
            // When isHorizontal() holds, the line is vertical at x = 0. Otherwise it is horizontal at y = 0.
            if (((CarouselLayoutManager) recyclerView.getLayoutManager()).isHorizontal()) {
                // of() reads isHorizontal() again, which just held, so mode is 1: start becomes
                // getPaddingTop() and end becomes getHeight() minus getPaddingBottom().
                OrientationHelper helper = OrientationHelper.of((CarouselLayoutManager) recyclerView.getLayoutManager());
                // start stays 0 in mode 0. Only other modes offset it by getPaddingTop().
                if (helper.mode != 0) {
                    start = helper.layoutManager.getPaddingTop();
                }
                OrientationHelper endHelper = OrientationHelper.of((CarouselLayoutManager) recyclerView.getLayoutManager());
                int end;
                if (endHelper.mode == 0) {
                    end = endHelper.layoutManager.getHeight();
                } else {
                    LayoutManager layoutManager = endHelper.layoutManager;
                    end = layoutManager.getHeight() - layoutManager.getPaddingBottom();
                }
                canvas.drawLine(0.0f, start, 0.0f, end, paint);
            } else {
                // Mirror of the vertical case with the mode test reversed: mode 0 offsets start by
                // getPaddingLeft() and trims end by getPaddingRight().
                OrientationHelper helper = OrientationHelper.of((CarouselLayoutManager) recyclerView.getLayoutManager());
                // isHorizontal() was false here, so of() yields mode 0 and both paddings apply.
                if (helper.mode == 0) {
                    start = helper.layoutManager.getPaddingLeft();
                }
                OrientationHelper endHelper = OrientationHelper.of((CarouselLayoutManager) recyclerView.getLayoutManager());
                int end;
                if (endHelper.mode == 0) {
                    LayoutManager layoutManager = endHelper.layoutManager;
                    end = layoutManager.getWidth() - layoutManager.getPaddingRight();
                } else {
                    end = endHelper.layoutManager.getWidth();
                }
                canvas.drawLine(start, 0.0f, end, 0.0f, paint);
            }
        }
    }
}
