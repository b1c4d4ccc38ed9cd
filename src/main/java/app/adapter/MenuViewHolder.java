/*
 * Holds one home menu card and turns a click on it into the launch of the matching screen. The
 * holder keeps its adapter so that onClick can reach homeFragment at click time. It also installs
 * a focus listener built from ItemFocusListener.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.aromatv.R;
import com.britetro.aromatv.data.model.MenuItem;
import com.britetro.aromatv.ui.continue_watching.ContinueWatchingActivity;
import com.britetro.aromatv.ui.favourite.FavouriteActivity;
import com.britetro.aromatv.ui.home.BaseHomeFragment;
import com.britetro.aromatv.ui.home.HomeActivity;
import com.britetro.aromatv.ui.live.LiveActivity;
import com.britetro.aromatv.ui.movies.MoviesActivity;
import com.britetro.aromatv.ui.series.SeriesActivity;
import com.britetro.aromatv.ui.settings.SettingsActivity;

public final class MenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final TextView labelView;
    public final ImageView iconView;
    public final CardView cardView;
    public final MenuAdapter adapter;

    /**
     * The item view itself takes clicks and focus changes, so the whole card responds.
     */
    public MenuViewHolder(MenuAdapter menuAdapter, View itemView) {
        super(itemView);
        adapter = menuAdapter;

        labelView = itemView.findViewById(R.id.button_label);
        iconView = itemView.findViewById(R.id.button_icon);
        cardView = itemView.findViewById(R.id.menu_card);

        itemView.setOnClickListener(this);
        itemView.setOnFocusChangeListener(new ItemFocusListener(2, this));
    }

    @Override
    public void onClick(View v) {
        // homeFragment is read at click time rather than captured here, so it may be assigned
        // after the rows exist.
        BaseHomeFragment homeFragment = adapter.homeFragment;
        if (homeFragment == null) {
            return;
        }
        // The adapter position indexes the fragment's menuAdapter items, not this adapter's own
        // list. That adapter must be this one, or share its list, for the click to match the card
        // shown.
        int position = getAdapterPosition();
        // Whatever requireActivity() returns is cast here, so it must be a HomeActivity or the click throws
        // ClassCastException.
        HomeActivity activity = (HomeActivity) homeFragment.requireActivity();
        MenuItem clickedItem = (MenuItem) homeFragment.menuAdapter.items.get(position);
        // Each menu type opens its own activity from the home activity. Only LIVE adds an extra:
        // key "id", value "EXOPlayer".
        switch (clickedItem.getType()) {
            case LIVE: {
                Intent liveIntent = new Intent(activity, LiveActivity.class);
                liveIntent.putExtra("id", "EXOPlayer");
                activity.startActivity(liveIntent);
                break;
            }
            case MOVIES: {
                activity.startActivity(new Intent(activity, MoviesActivity.class));
                break;
            }
            case SERIES: {
                activity.startActivity(new Intent(activity, SeriesActivity.class));
                break;
            }
            case FAVOURITES: {
                activity.startActivity(new Intent(activity, FavouriteActivity.class));
                break;
            }
            case CONTINUE_WATCHING: {
                activity.startActivity(new Intent(activity, ContinueWatchingActivity.class));
                break;
            }
            case SETTINGS: {
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                break;
            }
        }
    }
}
