/*
 * Hosts the live TV screen: it puts a TV or mobile fragment into fragment_container and routes
 * back presses, touches and remote keys to that fragment's state. On creation it makes this
 * activity the view model's navigator and starts loading live streams. When the account store says
 * an update is due, LiveLoadTask runs on a new thread; otherwise the local repository is queried
 * on an io thread, with results delivered on the UI scheduler. It also installs the shared cookie
 * manager as the default. Key handling reads and writes BaseLiveFragment's fields directly (focus
 * indexes, move mode, typed channel number), so those fields are state shared by both classes.
 */
package com.britetro.aromatv.ui.live;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.britetro.aromatv.R;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Collections;
import java.util.List;

import base.BaseActivity;
import base.BaseViewModel;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;
import app.store.ForwardingStore;
import prefs.AppPreferences;
import app.viewmodel.AppViewModelFactory;

public class LiveActivity extends BaseActivity implements LiveHost {

    /**
     * One cookie store for the whole process. ACCEPT_ORIGINAL_SERVER keeps only cookies set by the
     * server that answered the request.
     * <p>It is the fragment's store, so the activity and the fragment install the same default.
     */
    public static final CookieManager cookieManager;

    static {
        cookieManager = BaseLiveFragment.cookieManager;
        // Setting the policy in the static initializer puts it in place before any instance exists
        // or onCreate installs the manager as the default.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    public LiveViewModel viewModel;
    /**
     * Must be assigned before createViewModel runs, because ViewModelProvider uses it to build
     * LiveViewModel the first time; later requests in the same scope return the existing instance.
     */
    public AppViewModelFactory viewModelFactory;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_live;
    }

    @Override
    public final BaseViewModel createViewModel() {
        // ViewModelProvider scopes the model to this activity, so the same LiveViewModel and its
        // disposables are returned again after a configuration change.
        LiveViewModel viewModel = new ViewModelProvider(this, viewModelFactory).get(LiveViewModel.class);
        this.viewModel = viewModel;
        return viewModel;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is also kept in the field because this call reads that field right after
        // super.onCreate, so it must already be assigned.
        this.viewModel.setNavigator(this);

        // Load the live streams from the server when an update is due, else from the local store
        LiveViewModel model = this.viewModel;
        model.setLoading(true);
        model.setLoading(true);
        ForwardingStore store = model.store;
        // The pair asked about here, live_streams in the all group, is the same pair
        // onLiveDataReceived records with setLastUpdate after it saves streams.
        if (store.accountStore.isUpdateRequired("all", "live_streams")) {
            model.setLoading(true);
            new Thread(new LiveLoadTask(model, 0)).start();
        } else {
            CompositeDisposable disposables = model.disposables;
            // The local path asks the repository whether no streams are stored; the query runs on
            // the io scheduler, and its value or error reaches LiveResultConsumer types 10 and 1
            // on the UI scheduler.
            Observable observable = store.contentRepository.hasNoLiveStreams();
            Observable scheduled = observable.subscribeOn(Schedulers.io()).observeOn(AppPreferences.uiScheduler());
            LambdaObserver subscriber = new LambdaObserver(new LiveResultConsumer(model, 10), new LiveResultConsumer(model, 1),
                    Functions.EMPTY_ACTION, Functions.emptyConsumer());
            scheduled.subscribe(subscriber);
            // Adding the observer to the model's composite ties the subscription to the model,
            // which can then dispose it together with its other loads.
            disposables.add(subscriber);
        }

        CookieHandler current = CookieHandler.getDefault();
        // The shared manager becomes the default only when a different handler, or none, is set,
        // so a recreated activity leaves the current default untouched.
        if (current != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        // Only a fresh start adds the fragment; after recreation the FragmentManager restores the
        // existing one, and replacing it here would throw away that fragment's state.
        if (savedInstanceState == null) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            // Both fragment choices are cast to BaseLiveFragment by the handlers below, which read
            // its fields directly.
            transaction.replace(R.id.fragment_container, isTvDevice() ? new LiveTvFragment() : new LiveMobileFragment());
            transaction.commit();
        }
    }

    @Override
    public final void onBackPressed() {
        // Each press closes one open layer, checked in this order: controller, then search, then
        // category menu. Only when none is open does the press reach super and leave the screen.
        BaseLiveFragment fragment = (BaseLiveFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment != null) {
            if (fragment.isControllerVisible) {
                fragment.playerView.hideController();
                fragment.rootView.requestFocus();
                return;
            } else if (fragment.channelSearchView.getVisibility() == View.VISIBLE) {
                fragment.hideSearch();
                return;
            } else if (fragment.isMenuShown()) {
                fragment.menuLayout.setVisibility(View.GONE);
                // Closing the menu drops the category that was only being browsed and reloads the
                // channels of categoryIndex, the category last committed when a channel was
                // picked.
                fragment.pendingCategoryIndex = -1;
                fragment.loadCategory(fragment.packageAdapter.getLiveCategory(fragment.categoryIndex).getId());
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        BaseLiveFragment fragment = (BaseLiveFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The gesture detector may still be null before the fragment sets it up; when present it
        // sees each touch first, and the activity's own handling runs only for events it does not
        // consume.
        if (fragment != null && fragment.gestureDetector != null) {
            if (fragment.gestureDetector.onTouchEvent(event)) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        BaseLiveFragment fragment = (BaseLiveFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment != null) {
            // Only key-down events are handled here; key-up events always pass straight to super.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // In move mode, Up, Down, Enter and Back are all consumed here even when nothing
                // moves, so they never reach the channel-switching branches below; other keys fall
                // through.
                if (fragment.isMovePending) {
                    List list;
                    if (KeyEvent.KEYCODE_DPAD_UP == event.getKeyCode()) {
                        // Moving up stops at index 2: from index 3 the swap with row 2 leaves
                        // moveFromIndex at 2, and later Up presses are consumed without change, so
                        // Up never moves an item into rows 0 or 1.
                        if (fragment.moveFromIndex > 2) {
                            // An empty adapter list becomes null, which the next check treats as
                            // nothing to move.
                            list = !fragment.packageAdapter.items.isEmpty() ? fragment.packageAdapter.items : null;
                            // moveFromIndex must also lie inside the list, because
                            // Collections.swap throws IndexOutOfBoundsException for an index
                            // outside it.
                            if (list != null && fragment.moveFromIndex < list.size()) {
                                Collections.swap(list, fragment.moveFromIndex, fragment.moveFromIndex - 1);
                                fragment.moveFromIndex--;
                                fragment.packageAdapter.items = list;
                                fragment.packageAdapter.notifyDataSetChanged();
                                // The selection follows the moved item, so the next press moves
                                // the same item again.
                                fragment.packageList.setSelection(fragment.moveFromIndex);
                                return true;
                            } else {
                                return true;
                            }
                        } else {
                            return true;
                        }
                    } else if (KeyEvent.KEYCODE_DPAD_DOWN == event.getKeyCode()) {
                        list = !fragment.packageAdapter.items.isEmpty() ? fragment.packageAdapter.items : null;
                        if (list == null) {
                            return true;
                        }
                        // Down swaps with the next row only when one exists; with 8 items, index 7
                        // is the last row and the press is consumed without change.
                        if (fragment.moveFromIndex >= 0 && fragment.moveFromIndex < list.size() - 1) {
                            Collections.swap(list, fragment.moveFromIndex, fragment.moveFromIndex + 1);
                            fragment.moveFromIndex++;
                            fragment.packageAdapter.items = list;
                            fragment.packageAdapter.notifyDataSetChanged();
                            fragment.packageList.setSelection(fragment.moveFromIndex);
                            return true;
                        } else {
                            return true;
                        }
                    } else if (KeyEvent.KEYCODE_ENTER == event.getKeyCode() || KeyEvent.KEYCODE_DPAD_CENTER == event.getKeyCode()) {
                        // Enter or centre ends move mode with true, and Back ends it with false;
                        // what happens to the new order is decided in finishCategoryMove.
                        fragment.finishCategoryMove(true);
                        return true;
                    } else if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
                        fragment.finishCategoryMove(false);
                        return true;
                    }
                }

                // Outside the menu and move mode, Down steps to the previous channel and Up to the
                // next, both wrapping: with 5 channels, Down from 0 gives 4 and Up from 4 gives 0.
                if (KeyEvent.KEYCODE_DPAD_DOWN == event.getKeyCode() && !fragment.isMenuShown() && !fragment.isMovePending) {
                    fragment.playerView.hideController();
                    fragment.channelFocusIndex = (fragment.channelFocusIndex == 0 ? fragment.channelAdapter.getCount() : fragment.channelFocusIndex) - 1;
                    fragment.playStream(fragment.channelFocusIndex);
                    // A follow-up task is posted 150 ms later on the fragment's handler instead of
                    // running at once (type 2 here, type 3 for Up).
                    fragment.handler.postDelayed(new LiveDelayedTask(fragment, 2), 150);
                    return true;
                } else if (KeyEvent.KEYCODE_DPAD_UP == event.getKeyCode() && !fragment.isMenuShown() && !fragment.isMovePending) {
                    fragment.playerView.hideController();
                    fragment.channelFocusIndex = fragment.channelFocusIndex == fragment.channelAdapter.getCount() - 1 ? 0 : fragment.channelFocusIndex + 1;
                    fragment.playStream(fragment.channelFocusIndex);
                    fragment.handler.postDelayed(new LiveDelayedTask(fragment, 3), 150);
                    return true;
                } else if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
                    if (fragment.isControllerVisible) {
                        fragment.playerView.hideController();
                        fragment.rootView.requestFocus();
                        return true;
                    } else if (fragment.channelSearchView.getVisibility() == View.VISIBLE) {
                        fragment.hideSearch();
                        return true;
                    } else if (fragment.isMenuShown()) {
                        fragment.menuLayout.setVisibility(View.GONE);
                        fragment.pendingCategoryIndex = -1;
                        fragment.loadCategory(fragment.packageAdapter.getLiveCategory(fragment.categoryIndex).getId());
                        return true;
                    }
                } else if ((KeyEvent.KEYCODE_ENTER == event.getKeyCode() || KeyEvent.KEYCODE_DPAD_CENTER == event.getKeyCode()) && !fragment.isMenuShown() && !fragment.isMovePending && !fragment.isControllerVisible) {
                    fragment.showMenu();
                    return true;
                } else if (KeyEvent.KEYCODE_DPAD_LEFT == event.getKeyCode()) {
                    // Left from the channel list moves focus to the category list but is not
                    // consumed, so super still handles it. Otherwise Left, like Right below, hides
                    // the channel details and shows the controller when the player is visible and
                    // nothing else is open.
                    if (fragment.channelList.isFocused()) {
                        fragment.packageList.requestFocus();
                    } else if (!fragment.isControllerVisible && !fragment.isMenuShown() && fragment.playerView.getVisibility() == View.VISIBLE) {
                        fragment.channelDetailsLayout.setVisibility(View.GONE);
                        fragment.playerView.showController();
                        fragment.playerView.requestFocus();
                        return true;
                    }
                } else if (KeyEvent.KEYCODE_DPAD_RIGHT == event.getKeyCode() && !fragment.isControllerVisible && !fragment.isMenuShown() && fragment.playerView.getVisibility() == View.VISIBLE) {
                    fragment.channelDetailsLayout.setVisibility(View.GONE);
                    fragment.playerView.showController();
                    fragment.playerView.requestFocus();
                    return true;
                } else {
                    // Digit keys type a channel number. Each press appends to channelNumberInput, so "1"
                    // then "2" gives 12.
                    int[] numpadKeyCodes = {KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_3,
                            KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_7,
                            KeyEvent.KEYCODE_8, KeyEvent.KEYCODE_9};

                    for (int digit = 0; digit < 10; digit++) {
                        // Digits are ignored while the menu is shown and then fall through to
                        // super.
                        if (event.getKeyCode() == numpadKeyCodes[digit] && !fragment.isMenuShown()) {
                            if (fragment.inputKeyView.getVisibility() == View.GONE) {
                                fragment.inputKeyView.setVisibility(View.VISIBLE);
                            }
                            // Any value above the count clears the text, so the typed value never
                            // exceeds the channel count and parseInt cannot overflow, however many
                            // leading zeros are typed.
                            fragment.channelNumberInput += String.valueOf(digit);
                            fragment.inputKeyView.setText(fragment.channelNumberInput);

                            // A number larger than the channel count shows a message and clears the
                            // typed text, so the next digit starts a new number. With 10 channels, 11
                            // is rejected and 10 is accepted. Task 1 below hides the message once the
                            // input has been idle.
                            if (Integer.parseInt(fragment.channelNumberInput) - 1 > fragment.channelAdapter.getCount() - 1) {
                                fragment.inputKeyView.setText("No exist data");
                                fragment.channelNumberInput = "";
                            }
                            // The tick count is reset and delayed task 1 runs at once on this thread.
                            fragment.numberEntryTicks = 0;
                            // Cancels any posted run of the previous number-entry task, so only
                            // the new one, with fresh ticks, is pending.
                            fragment.handler.removeCallbacks(fragment.numberEntryTask);
                            fragment.numberEntryTask = new LiveDelayedTask(fragment, 1);
                            fragment.numberEntryTask.run();
                            return true;
                        }
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

}
