/*
 * Looks up its three views once, handles its own clicks and scales on focus with the movie kind. A
 * click is forwarded to whatever listener the adapter holds at that moment.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.britetro.aromatv.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/** Poster row for a watch history entry. Clicks go to the adapter's WatchHistoryClickListener. */
public final class WatchHistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final TextView nameView;
    public final ImageView posterView;
    public final MaterialRatingBar ratingBar;
    public final MediaAdapter adapter;

    public WatchHistoryViewHolder(MediaAdapter mediaAdapter, View itemView) {
        super(itemView);
        adapter = mediaAdapter;
        nameView = itemView.findViewById(R.id.movie_name);
        posterView = itemView.findViewById(R.id.iv_poster);
        ratingBar = itemView.findViewById(R.id.md_movie_rating);
        itemView.setOnClickListener(this);
        itemView.setOnFocusChangeListener(new ItemFocusListener(3, this));
    }

    public void onClick(View view) {
        // A null listener means the click is ignored; a listener that does not implement
        // WatchHistoryClickListener makes the cast throw ClassCastException.
        if (adapter.listener != null) {
            ((WatchHistoryClickListener) adapter.listener).onHistoryClick(getAdapterPosition(), view);
        }
    }
}
