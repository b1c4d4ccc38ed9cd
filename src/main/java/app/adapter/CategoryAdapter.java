/*
 * Feeds an Android list view with rows of one of four kinds, set once by the final type code. The
 * caller fills the public context and items fields before the list asks for rows. items holds
 * objects of the one class that matches the type. getView inflates a row only when the list offers
 * no recycled view, and it keeps the row's child views in a holder stored as the view's tag. On
 * each call it then refreshes the text, the lock or badge visibility and a Glide image load. The
 * typed getters read the same items list.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.britetro.aromatv.R;
import com.britetro.aromatv.data.model.LiveCategory;
import com.britetro.aromatv.data.model.LiveStream;
import com.britetro.aromatv.data.model.MovieCategory;
import com.britetro.aromatv.data.model.SeriesCategory;

import java.util.List;
import java.util.Locale;

public final class CategoryAdapter extends BaseAdapter {

    /**
     * Used to inflate rows and as the Glide request context. Nothing in this class assigns it, so
     * it must be set before the first getView call.
     */
    public Context context;
    /**
     * Raw list shared by every getter. Its element class must match type, because each read casts
     * without checking. While it is null, getCount reports 0, so the list asks for no rows.
     */
    public List items;
    // 0 = live streams, 1 = live categories, 2 = series categories, anything else = movie categories
    public final int type;

    /**
     * type cannot change after construction. Any recycled view handed back to getView was
     * therefore built by the same branch and carries the holder class that branch casts its tag
     * to.
     */
    public CategoryAdapter(int type) {
        this.type = type;
    }

    /**
     * Returns null while items is null or empty. Otherwise it casts element i and throws
     * IndexOutOfBoundsException for an index outside the list.
     */
    public LiveStream getStream(int i) {
        if (items != null && !items.isEmpty()) {
            return (LiveStream) items.get(i);
        }
        return null;
    }

    /**
     * A one-element list yields that element for any index: i = 5 on a list of one returns
     * items.get(0). Larger lists are indexed directly, and a null list gives null.
     */
    public LiveCategory getLiveCategory(int i) {
        List list = items;
        if (list == null) {
            return null;
        }
        return list.size() == 1 ? (LiveCategory) items.get(0) : (LiveCategory) items.get(i);
    }

    /**
     * Same rule as getLiveCategory: the single element for every index when there is only one,
     * otherwise element i, and null when items is null.
     */
    public MovieCategory getMovieCategory(int i) {
        List list = items;
        if (list == null) {
            return null;
        }
        return list.size() == 1 ? (MovieCategory) items.get(0) : (MovieCategory) items.get(i);
    }

    /**
     * Same single-element and null rules as the other category getters, cast to SeriesCategory.
     */
    public SeriesCategory getSeriesCategory(int i) {
        List list = items;
        if (list == null) {
            return null;
        }
        return list.size() == 1 ? (SeriesCategory) items.get(0) : (SeriesCategory) items.get(i);
    }

    /**
     * Every branch gives the same answer, the list size, or 0 when items is null.
     */
    public int getCount() {
        switch (type) {
            case 0:
                return items == null ? 0 : items.size();
            case 1:
                return items == null ? 0 : items.size();
            case 2:
                return items == null ? 0 : items.size();
            default:
                return items == null ? 0 : items.size();
        }
    }

    /**
     * Each branch returns element i without a cast. Unlike getCount, it does not guard against a
     * null items list.
     */
    public Object getItem(int i) {
        switch (type) {
            case 0:
                return items.get(i);
            case 1:
                return items.get(i);
            case 2:
                return items.get(i);
            default:
                return items.get(i);
        }
    }

    /**
     * Every row reports id 0, whatever the type.
     */
    public long getItemId(int i) {
        switch (type) {
            case 0:
                return 0L;
            case 1:
                return 0L;
            case 2:
                return 0L;
            default:
                return 0L;
        }
    }

    /**
     * The type tests are nested, with movie categories innermost. Only the live stream and live
     * category rows apply this HIGH priority to their Glide requests; the two list_item category
     * rows load at default priority.
     */
    public View getView(int i, View view, ViewGroup viewGroup) {
        com.bumptech.glide.Priority priority = com.bumptech.glide.Priority.HIGH;

        if (type != 0) {
            if (type != 1) {
                if (type != 2) {
                    Context ctx = context;
                    View convertView = view;
                    ViewGroup parent = viewGroup;
                    // A fresh row is inflated only when the list has no view to recycle, with
                    // attachToRoot false because the list adds the row itself. The holder is kept
                    // as the tag so later binds skip findViewById.
                    if (convertView == null) {
                        View inflated = LayoutInflater.from(ctx).inflate(R.layout.list_item, parent, false);
                        MovieCategoryViewHolder mv = new MovieCategoryViewHolder();
                        mv.nameView = inflated.findViewById(R.id.tv_channel_name);
                        mv.imageView = inflated.findViewById(R.id.iv_channel_image);
                        mv.countView = inflated.findViewById(R.id.tv_stream_count);
                        mv.lockIcon = inflated.findViewById(R.id.chnl_lock);
                        inflated.setTag(mv);
                        convertView = inflated;
                    }
                    MovieCategory movieCategory = (MovieCategory) items.get(i);
                    TextView nameTv = ((MovieCategoryViewHolder) convertView.getTag()).nameView;
                    ImageView lockIcon = ((MovieCategoryViewHolder) convertView.getTag()).lockIcon;
                    nameTv.setText(movieCategory.getCatName());
                    // %03d pads to at least three digits and never truncates: a count of 7 shows
                    // 007, and 1234 shows 1234. Locale.ENGLISH keeps ASCII digits whatever the
                    // device locale.
                    String countStr = String.format(Locale.ENGLISH, "%03d", movieCategory.getStreamCount());
                    ((MovieCategoryViewHolder) convertView.getTag()).countView.setText(countStr);
                    // Visibility is set in both cases because a recycled row may still show the
                    // lock of the item it held before.
                    if (movieCategory.getLocked()) {
                        lockIcon.setVisibility(View.VISIBLE);
                    } else {
                        lockIcon.setVisibility(View.GONE);
                    }
                    // Exceptions thrown while starting the request are discarded, so the row is
                    // still returned. app_logo is shown while loading and when the load fails.
                    try {
                        RequestOptions options = new RequestOptions().placeholder(R.drawable.app_logo).error(R.drawable.app_logo);
                        com.bumptech.glide.Glide.with(ctx)
                                .load(movieCategory.getCatIcon())
                                .apply(options)
                                .into(((MovieCategoryViewHolder) convertView.getTag()).imageView);
                    } catch (Exception ignored) {
                    }
                    return convertView;
                }
                Context ctx2 = context;
                View convertView2 = view;
                ViewGroup parent2 = viewGroup;
                // Series rows reuse the list_item layout and the same four views as movie rows,
                // kept in a CategoryViewHolder instead.
                if (convertView2 == null) {
                    View inflated2 = LayoutInflater.from(ctx2).inflate(R.layout.list_item, parent2, false);
                    CategoryViewHolder cv = new CategoryViewHolder();
                    cv.nameView = inflated2.findViewById(R.id.tv_channel_name);
                    cv.imageView = inflated2.findViewById(R.id.iv_channel_image);
                    cv.countView = inflated2.findViewById(R.id.tv_stream_count);
                    cv.lockIcon = inflated2.findViewById(R.id.chnl_lock);
                    inflated2.setTag(cv);
                    convertView2 = inflated2;
                }
                SeriesCategory seriesCategory = (SeriesCategory) items.get(i);
                TextView nameTv2 = ((CategoryViewHolder) convertView2.getTag()).nameView;
                ImageView lockIcon2 = ((CategoryViewHolder) convertView2.getTag()).lockIcon;
                nameTv2.setText(seriesCategory.getCatName());
                // Same three-digit padding as the movie rows, so 42 becomes 042.
                String countStr2 = String.format(Locale.ENGLISH, "%03d", seriesCategory.getStreamCount());
                ((CategoryViewHolder) convertView2.getTag()).countView.setText(countStr2);
                if (seriesCategory.getLocked()) {
                    lockIcon2.setVisibility(View.VISIBLE);
                } else {
                    lockIcon2.setVisibility(View.GONE);
                }
                // As with movie rows, the placeholder and the error drawable are the same, and
                // exceptions are dropped.
                try {
                    RequestOptions options2 = new RequestOptions().placeholder(R.drawable.app_logo);
                    options2 = options2.error(R.drawable.app_logo);
                    com.bumptech.glide.Glide.with(ctx2)
                            .load(seriesCategory.getCatIcon())
                            .apply(options2)
                            .into(((CategoryViewHolder) convertView2.getTag()).imageView);
                } catch (Exception ignored2) {
                }
                return convertView2;
            }
            Context ctx3 = context;
            View convertView3 = view;
            ViewGroup parent3 = viewGroup;
            // Live category rows use channel_list_item. Its favourite and archive icons are hidden
            // once, at inflation, and no later bind shows them, so recycled rows keep them gone.
            if (convertView3 == null) {
                View inflated3 = LayoutInflater.from(ctx3).inflate(R.layout.channel_list_item, parent3, false);
                LiveCategoryViewHolder lv = new LiveCategoryViewHolder();
                lv.numberView = inflated3.findViewById(R.id.tv_channel_number);
                lv.nameView = inflated3.findViewById(R.id.tv_channel_name);
                lv.lockIcon = inflated3.findViewById(R.id.iv_channel_lock);
                lv.imageView = inflated3.findViewById(R.id.iv_channel_image);
                ImageView favIcon = inflated3.findViewById(R.id.iv_channel_fav);
                ImageView archiveIcon = inflated3.findViewById(R.id.iv_channel_archive);
                favIcon.setVisibility(View.GONE);
                archiveIcon.setVisibility(View.GONE);
                inflated3.setTag(lv);
                convertView3 = inflated3;
            }
            LiveCategory liveCategory = (LiveCategory) items.get(i);
            LiveCategoryViewHolder holder = (LiveCategoryViewHolder) convertView3.getTag();
            // The number comes from the row position, not from the category: position 0 shows 01,
            // 8 shows 09, and 99 shows 100.
            String posStr = String.format(Locale.ENGLISH, "%02d", i + 1);
            TextView numberTv = holder.numberView;
            ImageView lockIcon3 = holder.lockIcon;
            numberTv.setText(posStr);
            holder.nameView.setText(liveCategory.getCategoryName());
            if (liveCategory.getLocked()) {
                lockIcon3.setVisibility(View.VISIBLE);
            } else {
                lockIcon3.setVisibility(View.GONE);
            }
            try {
                RequestOptions options3 = new RequestOptions().placeholder(R.drawable.app_logo).error(R.drawable.app_logo);
                options3 = options3.priority(priority);
                com.bumptech.glide.Glide.with(ctx3)
                        .load(liveCategory.getCategoryIcon())
                        .apply(options3)
                        .into(holder.imageView);
            } catch (Exception ignored3) {
            }
            return convertView3;
        }

        Context ctx4 = context;
        View convertView4 = view;
        ViewGroup parent4 = viewGroup;
        // Stream rows share channel_list_item with live category rows but keep its favourite and
        // archive views. The favourite view is a Lottie view.
        if (convertView4 == null) {
            View inflated4 = LayoutInflater.from(ctx4).inflate(R.layout.channel_list_item, parent4, false);
            ChannelViewHolder holder = new ChannelViewHolder();
            holder.channelNumberView = inflated4.findViewById(R.id.tv_channel_number);
            holder.channelNameView = inflated4.findViewById(R.id.tv_channel_name);
            holder.channelImageView = inflated4.findViewById(R.id.iv_channel_image);
            holder.favIconView = inflated4.findViewById(R.id.iv_channel_fav);
            ImageView lockIcon4 = inflated4.findViewById(R.id.iv_channel_lock);
            holder.archiveIconView = inflated4.findViewById(R.id.iv_channel_archive);
            inflated4.setTag(holder);
            convertView4 = inflated4;
        }
        // The list requests a row only while getCount is above 0, so items is non-empty here and
        // getStream returns element i.
        LiveStream liveStream = getStream(i);
        ChannelViewHolder holder2 = (ChannelViewHolder) convertView4.getTag();
        // Only a flag of exactly 1 counts as a favourite; any other value hides the icon. The
        // animation starts again on every bind of a favourite row.
        if (liveStream.getIsFavorite() == 1) {
            holder2.favIconView.setVisibility(View.VISIBLE);
            // start the favourite animation
            holder2.favIconView.playAnimation();
        } else {
            holder2.favIconView.setVisibility(View.GONE);
        }
        // The archive badge follows the same exactly-1 rule and is reset on every bind, for the
        // sake of recycled rows.
        if (liveStream.getTvArchive() == 1) {
            holder2.archiveIconView.setVisibility(View.VISIBLE);
        } else {
            holder2.archiveIconView.setVisibility(View.GONE);
        }
        // Channel numbers are three digits taken from the position: row 0 shows 001, and row 41
        // shows 042.
        String posStr2 = String.format(Locale.ENGLISH, "%03d", i + 1);
        holder2.channelNumberView.setText(posStr2);
        holder2.channelNameView.setText(liveStream.getStreamDisplayName());
        try {
            // Stream icons also ask for disk caching of both source and transformed images
            // (DiskCacheStrategy.ALL), which the category branches do not request.
            RequestOptions options4 = new RequestOptions().placeholder(R.drawable.app_logo).error(R.drawable.app_logo).diskCacheStrategy(DiskCacheStrategy.ALL);
            options4 = options4.priority(priority);
            com.bumptech.glide.Glide.with(ctx4)
                    .load(liveStream.getStreamIcon())
                    .apply(options4)
                    .into(holder2.channelImageView);
        } catch (Exception ignored4) {
        }
        return convertView4;
    }
}
