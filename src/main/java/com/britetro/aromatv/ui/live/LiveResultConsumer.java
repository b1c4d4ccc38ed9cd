/*
 * Handles the success results of RxJava calls for the live screen, with one behaviour for each
 * callbackId given at construction. List results go into the view model's LiveData through
 * setValue, which must be called on the main thread. Boolean results choose between starting a
 * LiveLoadTask on a new thread and loading through the view model. Several IDs do nothing but
 * clear the loading flag. Case 8 also reaches the fragment that LiveActivity currently shows and
 * opens a category in it.
 */
package com.britetro.aromatv.ui.live;

import com.britetro.aromatv.R;
import com.britetro.aromatv.data.model.LiveStreamHistory;
import com.britetro.aromatv.data.model.LiveStream;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LiveResultConsumer implements Consumer<Object> {
    public final int callbackId;
    public final LiveViewModel viewModel;

    public LiveResultConsumer(LiveViewModel viewModel, int callbackId) {
        this.callbackId = callbackId;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object param) {
        switch (this.callbackId) {
            case 0: {
                List<LiveStream> streams = (List) param;
                LiveViewModel viewModel = this.viewModel;
                // A null list keeps the current streams but still clears loading.
                if (streams != null) {
                    viewModel.streamsData.setValue(streams);
                }
                viewModel.setLoading(false);
                return;
            }
            case 1:
                this.viewModel.setLoading(false);
                return;
            // Same as case 0, except that the loading flag is left as it is.
            case 2: {
                List streams = (List) param;
                LiveViewModel viewModel = this.viewModel;
                if (streams != null) {
                    viewModel.streamsData.setValue(streams);
                }
                return;
            }
            case 3:
            case 5:
            case 9:
                this.viewModel.setLoading(false);
                return;
            case 4: {
                // true parses the cached packages data on a new thread; false calls loadCategories.
                boolean downloadNeeded = ((Boolean) param).booleanValue();
                LiveViewModel viewModel = this.viewModel;
                if (downloadNeeded) {
                    viewModel.setLoading(true);
                    new Thread(new LiveLoadTask(viewModel, 1)).start();
                } else {
                    viewModel.loadCategories();
                }
                return;
            }
            // Result of loadCategory("-1"), the favourites.
            case 6: {
                List streams = (List) param;
                LiveViewModel viewModel = this.viewModel;
                if (streams != null) {
                    viewModel.streamsData.setValue(streams);
                }
                return;
            }
            case 7: {
                List history = (List) param;
                LiveViewModel viewModel = this.viewModel;
                if (history != null) {
                    // History rows are converted one at a time and keep their order.
                    List streams = new ArrayList();
                    Iterator it = history.iterator();
                    while (it.hasNext()) {
                        streams.add(((LiveStreamHistory) it.next()).toLiveStream());
                    }
                    viewModel.streamsData.setValue(streams);
                }
                return;
            }
            case 8: {
                List categories = (List) param;
                LiveViewModel viewModel = this.viewModel;
                // A null or empty list keeps the old categories and opens none, but loading is
                // still cleared below.
                if (categories != null && !categories.isEmpty()) {
                    viewModel.categoriesData.setValue(categories);
                    // The fragment is found through the navigator's LiveActivity in
                    // fragment_container. If that container is empty, only the data is updated.
                    BaseLiveFragment fragment = (BaseLiveFragment) ((LiveActivity) viewModel.navigator.get())
                            .getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                    if (fragment != null) {
                        // Example for the clamp below: five categories select index 2, two select
                        // 1 and one selects 0. Both branches then open the package at
                        // categoryIndex.
                        if (fragment.viewModel.store.contentRepository.shouldOpenFirstCategory()) {
                            // Position 2 (the last one of a shorter list) becomes the selected one.
                            fragment.categoryIndex = Math.min(2, categories.size() - 1);
                            String categoryId = fragment.packageAdapter.getLiveCategory(fragment.categoryIndex).getId();
                            fragment.loadCategory(categoryId);
                        } else {
                            String categoryId = fragment.packageAdapter.getLiveCategory(fragment.categoryIndex).getId();
                            fragment.loadCategory(categoryId);
                        }
                    }
                }
                viewModel.setLoading(false);
                return;
            }
            // Any ID not matched above ends up here. true starts LiveLoadTask 0 (channels) on a
            // new thread; false calls fetchCategories.
            default: {
                Boolean downloadNeeded = (Boolean) param;
                LiveViewModel viewModel = this.viewModel;
                if (downloadNeeded) {
                    viewModel.setLoading(true);
                    new Thread(new LiveLoadTask(viewModel, 0)).start();
                } else {
                    viewModel.fetchCategories();
                }
            }
        }
    }
}
