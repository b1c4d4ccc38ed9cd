/*
 * Subclasses inflate the layout and supply the grid; this class binds an adapter to it, feeds the
 * adapter from the activity-scoped view model's favourites LiveData, and reloads that data on
 * every resume. The adapter draws each FavModel as a poster card and sends clicks to open. open
 * picks the info activity from the item's type and passes the item's id with a shared-poster
 * transition.
 */
package favourites;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.favorites.FavouriteViewModel;

import com.britetro.aromatv.R;
import com.britetro.aromatv.data.model.FavModel;
import com.britetro.aromatv.ui.movie_info.MovieInfoActivity;
import com.britetro.aromatv.ui.series_info.SeriesInfoActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/** Base of the favourites screens: a poster grid of the favourite movies and series; a click opens the info screen. */
public abstract class FavouriteFragment extends Fragment {
    /**
     * Shared with every fragment that asks the same activity for this view model. It is assigned
     * in onViewCreated, which runs before onResume uses it.
     */
    public FavouriteViewModel viewModel;
    public final Adapter adapter = new Adapter();

    public abstract RecyclerView getRecyclerView();

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        viewModel = new ViewModelProvider(requireActivity()).get(FavouriteViewModel.class);
        getRecyclerView().setAdapter(adapter);
        // The observer is tied to the view's lifecycle, so observation stops at onDestroyView;
        // each emission swaps in the whole list and redraws every row.
        viewModel.favourites.observe(getViewLifecycleOwner(), list -> {
            adapter.items = list;
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so favourites changed on an info screen show up when
        // the user comes back.
        viewModel.loadFavourites();
    }

    public final class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<FavModel> items = new ArrayList<>();

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_item, parent, false);
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {};
            // The position is read when the row is clicked, not when it was bound, so a row that
            // has moved since binding opens the item it shows now.
            view.setOnClickListener(v -> open(items.get(holder.getAdapterPosition()), v));
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FavModel item = items.get(position);
            ((TextView) holder.itemView.findViewById(R.id.movie_name)).setText(item.getTitle());
            Glide.with(holder.itemView).load(item.getIcon()).into((ImageView) holder.itemView.findViewById(R.id.iv_poster));
            float rating;
            try {
                // Scores are halved for the rating bar: "7" gives 3.5. A missing or non-numeric
                // rating throws inside parseFloat and falls back to 0.
                rating = Float.parseFloat(item.getRating()) / 2.0f;
            } catch (Exception e) {
                rating = 0f;
            }
            ((RatingBar) holder.itemView.findViewById(R.id.md_movie_rating)).setRating(rating);
        }
    }

    final void open(FavModel item, View view) {
        // Any type other than exactly "movie", null included, opens the series screen.
        Intent intent = new Intent(requireContext(), "movie".equals(item.getType()) ? MovieInfoActivity.class : SeriesInfoActivity.class);
        intent.putExtra("id", item.getId());
        // The clicked row's poster is passed as the shared element, paired with the transition
        // name from string resources.
        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(requireActivity(), view.findViewById(R.id.iv_poster), getString(R.string.transition_poster)).toBundle());
    }
}
