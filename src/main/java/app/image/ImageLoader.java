/*
 * Glide ResourceDecoder whose kind picks the model type: kind 0 wraps a File, kind 1 a Bitmap and
 * any other kind a Drawable, each placed in a resource as it is, with no decoding. handles accepts
 * every model once the cast succeeds, so a non-null model of another type throws
 * ClassCastException there instead of returning false.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import drawables.DrawableResult;

import java.io.File;

public final class ImageLoader implements ResourceDecoder {

    public final int kind;

    public ImageLoader(int kind) {
        this.kind = kind;
    }

    @Override
    public final Resource decode(Object model, int width, int height, Options options) {

        switch (kind) {
            case 0:
                File file = (File) model;
                return new ImageResource(file);
            case 1:
                Bitmap bitmap = (Bitmap) model;
                // Kind 1 makes ImageResource treat the value as a Bitmap when it measures size and
                // reports the class.
                return new ImageResource(1, bitmap);
            default:
                Drawable drawable = (Drawable) model;
                // A null drawable produces a null resource.
                return drawable != null ? new DrawableResult(drawable, 1) : null;
        }
    }

    @Override
    public final boolean handles(Object model, Options options) {
        switch (kind) {
            case 0: {
                File file = (File) model;
                return true;
            }
            case 1: {
                Bitmap bitmap = (Bitmap) model;
                return true;
            }
            default: {
                Drawable drawable = (Drawable) model;
                return true;
            }
        }
    }
}
