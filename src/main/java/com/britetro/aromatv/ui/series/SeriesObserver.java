/*
 * LiveData observer for the series screen that copies each delivered list into the fragment's
 * adapters. The series types replace the series adapter's items and redraw. The category type also
 * re-attaches the item click listener and restores the list selection, first from a pending
 * selectedCatId and otherwise from selectedPosition.
 */
package com.britetro.aromatv.ui.series;

import android.widget.ListView;

import androidx.lifecycle.Observer;

import app.adapter.CategoryAdapter;
import app.adapter.MediaAdapter;

import com.britetro.aromatv.data.model.Series;
import com.britetro.aromatv.data.model.SeriesCategory;
import com.britetro.aromatv.ui.movies.CategoryItemClickListener;

import java.util.List;

/**
 * Observers for the series and category lists shown by
 * {@link AbstractSeriesFragment}.
 */
public final class SeriesObserver implements Observer {

    /**
     * Type 0 sets the series list and calls scrollToPosition(0) on seriesRecycler when the list is non-empty.
     * Type 1 only sets the series list. Every other type handles the category list.
     */
    public final int type;
    public final AbstractSeriesFragment fragment;

    public SeriesObserver(AbstractSeriesFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onChanged(Object t) {
        switch (type) {
            case 0 -> {
                List<Series> seriesList = (List<Series>) t;
                AbstractSeriesFragment fragment = this.fragment;
                MediaAdapter adapter = fragment.seriesAdapter;
                // The list is stored as delivered, null included; the scroll only happens when it
                // has items.
                adapter.items = seriesList;
                adapter.notifyDataSetChanged();
                boolean hasItems =
                        seriesList != null && seriesList.size() > 0;
                if (hasItems) {
                    fragment.seriesRecycler.scrollToPosition(0);
                }
            }
            case 1 -> {
                List<Series> series = (List<Series>) t;
                AbstractSeriesFragment fragment = this.fragment;
                MediaAdapter adapter = fragment.seriesAdapter;
                adapter.items = series;
                adapter.notifyDataSetChanged();
            }
            default -> {
                List<SeriesCategory> categories = (List<SeriesCategory>) t;
                // A null or empty category list changes nothing: the adapter keeps its old items
                // and the selection is left alone.
                boolean isEmpty = categories == null || categories.isEmpty();
                if (!isEmpty) {
                    AbstractSeriesFragment fragment = this.fragment;
                    CategoryAdapter adapter = fragment.categoryAdapter;
                    adapter.items = categories;
                    adapter.notifyDataSetChanged();
                    ListView listView = fragment.categoryList;
                    // A new click listener replaces the previous one on every non-empty delivery.
                    listView.setOnItemClickListener(new CategoryItemClickListener(1, fragment));

                    String soughtId = fragment.selectedCatId;
                    // A pending id is matched against the new list: with soughtId "7" and ids [3,
                    // 7, 9], selectedPosition becomes 1 and row 1 is selected. The id is then
                    // cleared so later deliveries use selectedPosition; if no id matches, nothing
                    // is selected and the id stays pending.
                    if (soughtId != null) {
                        for (int i = 0; i < categories.size(); i++) {
                            boolean found =
                                    categories.get(i).getCatId().equals(soughtId);
                            if (found) {
                                fragment.selectedPosition = i;
                                fragment.categoryList.setSelection(i);
                                fragment.selectedCatId = null;
                                break;
                            }
                        }
                    } else {
                        int selected = fragment.selectedPosition;
                        boolean inRange =
                                selected >= 0
                                        && selected < categories.size();
                        // An out-of-range position, such as 5 in a three-item list, is skipped.
                        if (inRange) {
                            fragment.categoryList.setSelection(fragment.selectedPosition);
                        }
                    }
                }
            }
        }
    }
}
