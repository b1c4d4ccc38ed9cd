/*
 * Binds movies, series or watch-history entries to poster cards in a RecyclerView; which
 * constructor is called fixes the kind. Each kind has its own holder class over the shared
 * movie_item layout. Those holders read the listener field back from this adapter to report
 * clicks. Binding sets the title, starts a Glide poster load and turns the rating text into stars.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.aromatv.R;
import com.britetro.aromatv.data.model.Movie;
import com.britetro.aromatv.data.model.Series;
import com.britetro.aromatv.data.model.WatchHistory;

import java.util.List;

public final class MediaAdapter extends RecyclerView.Adapter {

    // 0 = movies, 1 = series, 2 = watch history
    public final int type;
    /**
     * Passed to Glide for every poster load.
     */
    public final Context context;
    /**
     * Each constructor casts its listener to Fragment, so the object passed must be one as well,
     * or construction throws ClassCastException. A null listener passes the cast.
     */
    public final Fragment listener;

    /**
     * Set by the caller after construction. Its elements must be Movie, Series or WatchHistory to
     * match type, and null means zero items.
     */
    public List items;

    @Override
    public int getItemCount() {
        switch (type) {
            case 0:
                return items == null ? 0 : items.size();
            case 1:
                return items == null ? 0 : items.size();
            default:
                return items == null ? 0 : items.size();
        }
    }

    /**
     * The holder class cast here is the one onCreateViewHolder built for the same final type, so
     * within one adapter the two always agree.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int pos) {
        String posterUrl;
        switch (type) {
            case 0: {
                MovieViewHolder holder = (MovieViewHolder) vh;
                Movie movie = (Movie) items.get(pos);
                TextView nameView = holder.nameView;
                RatingBar ratingBar = holder.ratingBar;
                nameView.setText(movie.getTitle());
                com.bumptech.glide.Glide.with(context)
                        .load(movie.getIcon()).into(holder.posterView);
                try {
                    // The rating text is halved to fit the bar, so "7.4" gives 3.7 stars. Null,
                    // empty or non-numeric text throws, and the bar falls back to 0.
                    float rating = Float.parseFloat(movie.getRating());
                    ratingBar.setRating(rating / 2.0f);
                } catch (Exception e) {
                    ratingBar.setRating(0.0f);
                }
                break;
            }
            case 1: {
                SeriesViewHolder holder2 = (SeriesViewHolder) vh;
                Series series = (Series) items.get(pos);
                TextView nameView2 = holder2.nameView;
                RatingBar ratingBar2 = holder2.ratingBar;
                nameView2.setText(series.getTitle());
                // The series branch alone forces the title visible on every bind.
                holder2.nameView.setVisibility(View.VISIBLE);
                posterUrl = series.getIcon();
                com.bumptech.glide.Glide.with(context)
                        .load(posterUrl).into(holder2.posterView);
                try {
                    // Same halving as movies: "9" gives 4.5 stars, and unparsable text gives 0.
                    float rating2 = Float.parseFloat(series.getRating());
                    ratingBar2.setRating(rating2 / 2.0f);
                } catch (Exception e2) {
                    ratingBar2.setRating(0.0f);
                }
                break;
            }
            default: {
                WatchHistoryViewHolder holder3 = (WatchHistoryViewHolder) vh;
                WatchHistory history = (WatchHistory) items.get(pos);
                TextView nameView3 = holder3.nameView;
                RatingBar ratingBar3 = holder3.ratingBar;
                nameView3.setText(history.getTitle());
                com.bumptech.glide.Glide.with(context)
                        .load(history.getIcon()).into(holder3.posterView);
                try {
                    float rating3 = Float.parseFloat(history.getRating());
                    ratingBar3.setRating(rating3 / 2.0f);
                } catch (Exception e3) {
                    ratingBar3.setRating(0.0f);
                }
                break;
            }
        }
    }

    /**
     * viewType is ignored; the adapter's type alone picks the holder. All three kinds inflate
     * movie_item with attachToRoot false, because RecyclerView attaches rows itself.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        switch (type) {
            case 0:
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.movie_item, viewGroup, false);
                return new MovieViewHolder(this, view);
            case 1:
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.movie_item, viewGroup, false);
                return new SeriesViewHolder(this, view);
            default:
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.movie_item, viewGroup, false);
                return new WatchHistoryViewHolder(this, view);
        }
    }

    /**
     * Each overload fixes type from its parameter's interface: movies 0, watch history 2, series
     * 1. A bare null argument matches all three overloads and does not compile without a cast.
     */
    public MediaAdapter(Context context, MovieClickListener movieClickListener) {
        this.type = 0;
        this.context = context;
        this.listener = (Fragment) movieClickListener;
    }

    public MediaAdapter(Context context, WatchHistoryClickListener watchHistoryClickListener) {
        this.type = 2;
        this.context = context;
        this.listener = (Fragment) watchHistoryClickListener;
    }

    public MediaAdapter(Context context, SeriesClickListener seriesClickListener) {
        this.type = 1;
        this.context = context;
        this.listener = (Fragment) seriesClickListener;
    }
}
