/* Stand-in for Glide's package-private NonOwnedDrawableResource (a Drawable resource the pool does not own). */
package drawables;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.drawable.DrawableResource;

public final class DrawableResult extends DrawableResource<Drawable> {

    /**
     * The kind argument is ignored; Glide's constructor takes only the drawable.
     */
    public DrawableResult(Drawable drawable, int kind) {
        super(drawable);
    }

    @Override
    public Class<Drawable> getResourceClass() {
        return (Class<Drawable>) drawable.getClass();
    }

    @Override
    public int getSize() {
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public void recycle() {
    }
}
