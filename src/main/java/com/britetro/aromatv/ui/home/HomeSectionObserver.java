/*
 * Applies a LiveData list to one row of a BaseHomeFragment's ConcatAdapter, picked by the section
 * code. Each update hands the list to that row's adapter and builds a new titled SectionAdapter
 * around it. The new wrapper is inserted at a position worked out from the rows already present,
 * after the previous wrapper is removed.
 */
package com.britetro.aromatv.ui.home;

import adapter.SectionAdapter;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ConcatAdapter;

import com.britetro.aromatv.R;

import java.util.List;

/**
 * Observes one of the home lists and updates the matching section of BaseHomeFragment.
 */
public final class HomeSectionObserver implements Observer {

    /**
     * 0 is movies, 1 is series, 2 is history, and any other value is trends.
     */
    public final int section;
    public final BaseHomeFragment fragment;

    public HomeSectionObserver(BaseHomeFragment fragment, int section) {
        this.section = section;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {

        List result = (List) obj;
        switch (section) {

            case 0: // moviesLiveData
                // An empty movie list leaves any existing row as it is rather than removing it.
                if (result.size() > 0) {
                    if (fragment.moviesSection != null) {
                        fragment.concatAdapter.removeAdapter(fragment.moviesSection);
                    }
                    fragment.movieAdapter.items = result;
                    fragment.movieAdapter.notifyDataSetChanged();
                    fragment.moviesSection = new SectionAdapter(fragment.requireContext(), fragment.getString(R.string.latest_movies), fragment.movieAdapter);
                    // Index 1 sits directly after the menu row at index 0.
                    fragment.concatAdapter.addAdapter(1, fragment.moviesSection);
                }
                break;

            case 1: // seriesLiveData
                if (result.size() > 0) {
                    if (fragment.seriesSection != null) {
                        fragment.concatAdapter.removeAdapter(fragment.seriesSection);
                    }
                    fragment.seriesAdapter.items = result;
                    fragment.seriesAdapter.notifyDataSetChanged();
                    fragment.seriesSection = new SectionAdapter(fragment.requireContext(), fragment.getString(R.string.latest_series), fragment.seriesAdapter);
                    // The series row goes after the movies row if that exists, otherwise directly
                    // after the menu.
                    int seriesInsertPosition = fragment.moviesSection != null ? 2 : 1;
                    fragment.concatAdapter.addAdapter(seriesInsertPosition, fragment.seriesSection);
                }
                break;

            case 2: { // historyLiveData — history
                // Unlike the other rows, history is removed first on every update, so an empty or
                // null list removes the row.
                if (fragment.historySection != null) {
                    fragment.concatAdapter.removeAdapter(fragment.historySection);
                    fragment.historySection = null;
                }
                if (result == null || result.size() <= 0) {
                    return;
                }
                fragment.historyAdapter.items = result;
                fragment.historyAdapter.notifyDataSetChanged();

                fragment.historySection = new SectionAdapter(fragment.requireContext(), fragment.getString(R.string.continue_watching), fragment.historyAdapter);
                int totalItems = fragment.concatAdapter.getAdapters().size();
                // The default is the end of the list when neither a series nor a movies row is
                // present.
                int historyInsertPosition = totalItems;

                // History goes right after series, or after movies when there is no series row.
                // For example, with rows [menu, movies, series, trends] series is at index 2, so
                // history is inserted at 3, ahead of trends.
                if (fragment.seriesSection != null) {
                    for (int i = 0; i < fragment.concatAdapter.getAdapters().size(); ++i) {
                        if (fragment.concatAdapter.getAdapters().get(i) == fragment.seriesSection) {
                            historyInsertPosition = i + 1;
                            break;
                        }
                    }
                } else if (fragment.moviesSection != null) {
                    for (int i = 0; i < fragment.concatAdapter.getAdapters().size(); ++i) {
                        if (fragment.concatAdapter.getAdapters().get(i) == fragment.moviesSection) {
                            historyInsertPosition = i + 1;
                            break;
                        }
                    }
                }
                ConcatAdapter adapters = fragment.concatAdapter;
                // Math.min keeps the index within the current adapter count.
                adapters.addAdapter(Math.min(historyInsertPosition, adapters.getAdapters().size()), fragment.historySection);
                break;
            }

            default: // 3 = trendsLiveData
                // Trends are appended as the last row present when they arrive. An empty or null
                // list keeps the current row.
                if (result != null && result.size() > 0) {
                    if (fragment.trendsSection != null) {
                        fragment.concatAdapter.removeAdapter(fragment.trendsSection);
                        fragment.trendsSection = null;
                    }
                    fragment.trendsAdapter.items = result;
                    fragment.trendsAdapter.notifyDataSetChanged();
                    fragment.trendsSection = new SectionAdapter(fragment.requireContext(), fragment.getString(R.string.trends), fragment.trendsAdapter);
                    fragment.concatAdapter.addAdapter(fragment.concatAdapter.getAdapters().size(), fragment.trendsSection);
                }
                break;
        }
    }
}
