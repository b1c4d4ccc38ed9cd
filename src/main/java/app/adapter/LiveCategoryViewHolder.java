/*
 * Caches the four channel_list_item views that CategoryAdapter binds for live-category rows.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class LiveCategoryViewHolder {
    public ImageView imageView;
    public ImageView lockIcon;
    public TextView nameView;
    public TextView numberView;
}
