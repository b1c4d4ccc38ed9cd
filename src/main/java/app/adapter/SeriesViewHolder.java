/*
 * Holds one series card's title, poster and rating bar, and forwards clicks on the card to the
 * owning MediaAdapter's listener.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.britetro.aromatv.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public final class SeriesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final TextView nameView;
    public final ImageView posterView;
    public final MaterialRatingBar ratingBar;
    public final MediaAdapter adapter;

    /**
     * Uses the same movie_item ids as the movie holder, since both inflate that layout.
     */
    public SeriesViewHolder(MediaAdapter mediaAdapter, View itemView) {
        super(itemView);
        adapter = mediaAdapter;
        nameView = itemView.findViewById(R.id.movie_name);
        posterView = itemView.findViewById(R.id.iv_poster);
        ratingBar = itemView.findViewById(R.id.md_movie_rating);

        itemView.setOnClickListener(this);
        // The whole card takes clicks and focus changes; focus goes to an ItemFocusListener built
        // with this holder.
        itemView.setOnFocusChangeListener(new ItemFocusListener(4, this));
    }

    /**
     * SeriesViewHolder is created only for type 1, which only the SeriesClickListener constructor
     * sets, so this cast matches the stored listener. A null listener reports nothing.
     */
    public void onClick(View view) {
        androidx.fragment.app.Fragment listener = adapter.listener;
        if (listener != null) {
            ((SeriesClickListener) listener).onItemClick(getAdapterPosition(), view);
        }
    }
}
