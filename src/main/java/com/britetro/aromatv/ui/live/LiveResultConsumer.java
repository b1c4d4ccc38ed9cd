package com.britetro.aromatv.ui.live;

import com.britetro.aromatv.R;
import com.britetro.aromatv.data.model.LiveStreamHistory;
import com.britetro.aromatv.data.model.LiveStream;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One consumer class serves several view-model callbacks. callbackId picks the branch, and any
 * unlisted ID falls to the default branch.
 */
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
                List<LiveStream> list3 = (List) param;
                LiveViewModel liveViewModel10 = this.viewModel;
                // A null list keeps the previous streams, but loading is cleared either way.
                if (list3 != null) {
                    liveViewModel10.streamsData.setValue(list3);
                }
                liveViewModel10.setLoading(false);
                return;
            }
            case 1:
                this.viewModel.setLoading(false);
                return;
            case 2: {
                List list4 = (List) param;
                LiveViewModel viewModel = this.viewModel;
                // Null is ignored and the loading flag is left as it is.
                if (list4 != null) {
                    viewModel.streamsData.setValue(list4);
                } else {
                    viewModel.getClass();
                }
                return;
            }
            case 3:
            case 5:
            case 9:
                this.viewModel.setLoading(false);
                return;
            case 4: {
                // true parses the cached packages data on a new thread; false calls fetchStreams.
                boolean isChecked = ((Boolean) param).booleanValue();
                LiveViewModel viewModel3 = this.viewModel;
                if (isChecked) {
                    viewModel3.setLoading(true);
                    new Thread(new LiveLoadTask(viewModel3, 1)).start();
                } else {
                    viewModel3.fetchStreams();
                }
                return;
            }
            case 6: {
                List list7 = (List) param;
                LiveViewModel viewModel5 = this.viewModel;
                if (list7 != null) {
                    viewModel5.streamsData.setValue(list7);
                } else {
                    viewModel5.getClass();
                }
                return;
            }
            case 7: {
                List list8 = (List) param;
                LiveViewModel viewModel4 = this.viewModel;
                viewModel4.getClass();
                if (list8 != null) {
                    // History rows are converted to streams so the list shows them like any other
                    // category.
                    List arrayList = new ArrayList();
                    Iterator it = list8.iterator();
                    while (it.hasNext()) {
                        arrayList.add(((LiveStreamHistory) it.next()).toLiveStream());
                    }
                    viewModel4.streamsData.setValue(arrayList);
                }
                return;
            }
            case 8: {
                List list10 = (List) param;
                LiveViewModel viewModel6 = this.viewModel;
                // A null or empty result leaves the categories and selection untouched but still
                // clears loading.
                if (list10 != null && !list10.isEmpty()) {
                    viewModel6.categoriesData.setValue(list10);
                    BaseLiveFragment fragment = (BaseLiveFragment) ((LiveActivity) viewModel6.activityRef.get())
                            .getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                    if (fragment != null) {
                        // Opens either the package at adapter position 2 or the last selected one.
                        if (fragment.viewModel.dataManager.contentRepository.shouldOpenFirstCategory()) {
                            // Position 2 (the last one of a shorter list) becomes the selected one.
                            fragment.categoryIndex = Math.min(2, list10.size() - 1);
                            String id2 = fragment.packageAdapter.getLiveCategory(fragment.categoryIndex).getId();
                            fragment.loadCategory(id2);
                        } else {
                            String used = fragment.packageAdapter.getLiveCategory(fragment.categoryIndex).getId();
                            fragment.loadCategory(used);
                        }
                    }
                }
                viewModel6.setLoading(false);
                return;
            }
            default: {
                Boolean showLoading = (Boolean) param;
                LiveViewModel viewModel7 = this.viewModel;
                viewModel7.getClass();
                // true parses the cached channels data on a new thread; false fetches categories.
                if (showLoading) {
                    viewModel7.setLoading(true);
                    new Thread(new LiveLoadTask(viewModel7, 0)).start();
                } else {
                    viewModel7.fetchCategories();
                }
            }
        }
    }
}
