/*
 * Glide Resource around a File, a Bitmap, a byte array or an AnimatedImageDrawable, with kind
 * telling each method how to cast the value: 0 File, 1 Bitmap, 2 byte[], and any other kind
 * AnimatedImageDrawable. getSize gives the byte count Glide weighs the resource by in its caches,
 * and recycle acts only on the drawable kind.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;

import java.io.File;

public final class ImageResource implements Resource {

    public final int kind;
    public final Object value;
    /**
     * Neither kind nor value is checked here, so the value must match the kind's type or later
     * casts throw.
     */
    public ImageResource(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    public ImageResource(byte[] value) {
        this.kind = 2;
        Preconditions.checkNotNull(value, "Argument must not be null");
        this.value = value;
    }

    public ImageResource(File value) {
        this.kind = 0;
        Preconditions.checkNotNull(value, "Argument must not be null");
        this.value = value;
    }

    private final void releaseFile() {}

    private final void releaseBitmap() {}

    private final void releaseBytes() {}

    @Override
    public final void recycle() {
        switch (kind) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            default:
                ((AnimatedImageDrawable) value).stop();
                ((AnimatedImageDrawable) value).clearAnimationCallbacks();
                break;
        }
    }

    @Override
    public final int getSize() {
        switch (kind) {
            case 0:
                // A file counts as 1 whatever its length on disk.
                return 1;
            case 1:
                return Util.getBitmapByteSize((Bitmap) value);
            case 2:
                return ((byte[]) value).length;
            default:
                // A 100×50 drawable gives 5000 pixels × 4 bytes for ARGB_8888 × 2 = 40000.
                int pixelCount = ((AnimatedImageDrawable) value).getIntrinsicWidth() * ((AnimatedImageDrawable) value).getIntrinsicHeight();
                return pixelCount * Util.getBytesPerPixel(Bitmap.Config.ARGB_8888) * 2;
        }
    }

    @Override
    public final Class getResourceClass() {
        switch (kind) {
            case 0:
                // Reports the value's runtime class, which may be a subclass of File.
                return ((File) value).getClass();
            case 1:
                return Bitmap.class;
            case 2:
                return byte[].class;
            default:
                return Drawable.class;
        }
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return (File) value;
            case 1:
                return (Bitmap) value;
            case 2:
                return (byte[]) value;
            case 3:
            default:
                return (AnimatedImageDrawable) value;
        }
    }
}
