/*
 * Shared base for both continue-watching screens. A subclass inflates the layout and must make
 * getRecyclerView return the list before calling onViewCreated here. That call fetches the
 * activity-scoped WatchHistoryViewModel, attaches a MediaAdapter, wires the movie and series
 * toggles and observes historyLiveData. The showMovies and showSeries flags and the stored
 * watchHistory list feed refreshList, and clicks map adapter positions back to the filtered items.
 */
package app.history;

import androidx.fragment.app.FragmentActivity;
import app.adapter.WatchHistoryClickListener;
import app.adapter.MediaAdapter;
import androidx.fragment.app.Fragment;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import app.ui.ActionDispatcher;
import androidx.lifecycle.viewmodel.CreationExtras;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ToggleButton;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.aromatv.R;
import com.britetro.aromatv.data.model.WatchHistory;
import com.britetro.aromatv.ui.movie_info.MovieInfoActivity;
import com.britetro.aromatv.ui.series_info.SeriesInfoActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class WatchHistoryFragment extends Fragment implements WatchHistoryClickListener {
    public MediaAdapter adapter;
    public WatchHistoryViewModel viewModel;
    public List<WatchHistory> watchHistory;
    public boolean showMovies = true;
    public boolean showSeries = true;

    /**
     * Must return a non-null list by the time onViewCreated runs, because the adapter is attached
     * to it at once.
     */
    public abstract RecyclerView getRecyclerView();

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        FragmentActivity activity = requireActivity();
        ViewModelStore store = activity.getViewModelStore();
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        CreationExtras extras = activity.getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullParameter(store, "store");
        Intrinsics.checkNotNullParameter(factory, "factory");
        // Built on the activity's store, so every fragment of that activity shares one view model,
        // and it outlives this fragment's view.
        ViewModelProvider lookup = new ViewModelProvider(store, factory, extras);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(WatchHistoryViewModel.class);
        String qualifiedName = viewModelClass.getQualifiedName();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The default ViewModelProvider key prefix plus the qualified class name gives the same
        // instance a plain get by class would return.
        this.viewModel = (WatchHistoryViewModel) lookup.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), WatchHistoryViewModel.class);
        this.adapter = new MediaAdapter(requireContext(), this);
        getRecyclerView().setAdapter(this.adapter);
        ToggleButton moviesToggle = (ToggleButton) view.findViewById(R.id.toggle_movies);
        ToggleButton seriesToggle = (ToggleButton) view.findViewById(R.id.toggle_series);
        // Type 0 drives showMovies and type 1 drives showSeries.
        moviesToggle.setOnCheckedChangeListener(new WatchHistoryToggleListener(this, 0));
        seriesToggle.setOnCheckedChangeListener(new WatchHistoryToggleListener(this, 1));
        // Bound to the view lifecycle, so the observer stops when the view is destroyed, and a new
        // view observes afresh.
        this.viewModel.historyLiveData.observe(getViewLifecycleOwner(), new ActionDispatcher(16, this));
    }

    // Shows only the entries whose type (movie or series) is toggled on.
    public final void refreshList() {
        // Nothing changes until watchHistory is set, so toggling before the first list arrives
        // leaves the adapter untouched.
        if (this.watchHistory != null) {
            ArrayList arrayList = new ArrayList();
            for (WatchHistory entry : this.watchHistory) {
                // Every type other than the movie constant counts as a series. For example, with
                // showMovies false and showSeries true, two movies and one series leave just the
                // series entry.
                boolean isMovie = entry.getContentType().equals("item_group_movie_stream");
                if ((isMovie && this.showMovies) || (!isMovie && this.showSeries)) {
                    arrayList.add(entry);
                }
            }
            MediaAdapter adapter = this.adapter;
            // The items are replaced wholesale and every row is redrawn, and onHistoryClick
            // indexes this filtered list by position.
            adapter.items = arrayList;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onHistoryClick(int position, View view) {
        WatchHistory item = (WatchHistory) this.adapter.items.get(position);
        // Uses the same movie check as refreshList; any other content type opens the series
        // screen.
        Intent intent = item.getContentType().equals("item_group_movie_stream") ? new Intent(requireContext(), MovieInfoActivity.class) : new Intent(requireContext(), SeriesInfoActivity.class);
        intent.putExtra("id", item.getContentId());
        // The clicked row must contain an iv_poster view, which serves as the shared element for
        // the poster transition.
        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(requireActivity(), view.findViewById(R.id.iv_poster), getString(R.string.transition_poster)).toBundle());
    }
}
