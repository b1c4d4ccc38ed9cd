/*
 * Plain holder of four view references, all public, mutable and null until the owning row assigns
 * them.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cached views of one movie-category row in CategoryAdapter, kept as the row's tag.
 */
public final class MovieCategoryViewHolder {
    public TextView countView;
    public ImageView imageView;
    public ImageView lockIcon;
    public TextView nameView;
}
