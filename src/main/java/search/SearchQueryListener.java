/*
 * Both callbacks cast owner to BaseLiveFragment, so owner must be one. Submitting only hides the
 * keyboard. The search itself runs on every non-empty text change: it queries the repository on an
 * IO thread and hands the results to a LiveResultConsumer on the main thread.
 */
package search;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;

import com.britetro.aromatv.ui.live.BaseLiveFragment;
import com.britetro.aromatv.ui.live.LiveResultConsumer;
import com.britetro.aromatv.ui.live.LiveViewModel;

import io.reactivex.schedulers.Schedulers;
import prefs.AppPreferences;

/**
 * Query listener of a search box; id 4 is the live channel search, whose matches (by name) fill
 * the channel list.
 */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final int id;
    public final Object owner;

    public SearchQueryListener(int id, Object owner) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        BaseLiveFragment f = (BaseLiveFragment) owner;
        InputMethodManager imm = (InputMethodManager) f.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(f.searchText.getWindowToken(), 0);
        }
        // Returning true tells SearchView the submit is handled, so it takes no further action of
        // its own.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String text) {
        // Clearing the box (on close) leaves the channel list alone.
        if (text.isEmpty()) {
            return false;
        }
        LiveViewModel vm = ((BaseLiveFragment) owner).viewModel;
        // Each keystroke starts a separate subscription, kept in the view model's disposables. A
        // failed search reaches the empty error handler and leaves the list unchanged.
        vm.disposables.add(vm.store.contentRepository.searchLiveStreams(text)
                .subscribeOn(Schedulers.io())
                .observeOn(AppPreferences.uiScheduler())
                .subscribe(new LiveResultConsumer(vm, 2), error -> { }));
        return true;
    }
}
