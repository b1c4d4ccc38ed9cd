/*
 * Caches the four list_item views that CategoryAdapter binds for series-category rows.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class CategoryViewHolder {
    public TextView countView;
    public ImageView imageView;
    public ImageView lockIcon;
    public TextView nameView;
}
