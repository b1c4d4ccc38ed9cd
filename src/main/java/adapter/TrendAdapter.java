/*
 * Adapter for trend cards; context, listener and items are public fields the caller fills before
 * use, and items must hold Trend objects. Binding sets the title and loads streamIcon into the
 * poster through Glide. A click reads the trend at the holder's current position and starts the
 * matching info screen through the listener fragment, with the trend id as the "id" extra.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemFocusListener;

import com.britetro.aromatv.R;
import com.britetro.aromatv.data.model.Trend;
import com.britetro.aromatv.ui.movie_info.MovieInfoActivity;
import com.britetro.aromatv.ui.series_info.SeriesInfoActivity;
import com.bumptech.glide.Glide;

import java.util.List;

/** Trend cards of the home screen (movie_item without rating); a click opens the info screen of the trend's type. */
public final class TrendAdapter extends RecyclerView.Adapter<TrendAdapter.TrendHolder> {

    public Context context;
    public Fragment listener;
    public List items;

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before items are set.
        return items == null ? 0 : items.size();
    }

    @Override
    public TrendHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TrendHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_item, parent, false));
    }

    @Override
    public void onBindViewHolder(TrendHolder holder, int position) {
        Trend trend = (Trend) items.get(position);
        holder.nameView.setText(trend.getTitle());
        // The movie_item layout contains a rating view; it is hidden on every bind, so a recycled
        // view never shows it.
        holder.itemView.findViewById(R.id.md_movie_rating).setVisibility(View.GONE);
        Glide.with(context).load(trend.getStreamIcon()).into(holder.posterView);
    }

    public final class TrendHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final android.widget.TextView nameView;
        public final android.widget.ImageView posterView;

        TrendHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.movie_name);
            posterView = view.findViewById(R.id.iv_poster);
            view.setOnClickListener(this);
            view.setOnFocusChangeListener(new ItemFocusListener(3, this));
        }

        @Override
        public void onClick(View view) {
            Trend trend = (Trend) items.get(getAdapterPosition());
            // Only a stream type exactly equal to "series" opens SeriesInfoActivity; any other
            // value, null included, opens MovieInfoActivity.
            Intent intent = new Intent(context, "series".equals(trend.getStreamType()) ? SeriesInfoActivity.class : MovieInfoActivity.class);
            intent.putExtra("id", trend.getId());
            listener.startActivity(intent);
        }
    }
}
