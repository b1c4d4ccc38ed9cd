/*
 * Handles long presses on the live screen's two lists, chosen by type: 0 toggles the pressed
 * channel's favourite state, and any other value opens an options dialog for the pressed category.
 * Favourite changes go to the view model through updateItemAction and are mirrored on the
 * in-memory stream, so the list redraws without a reload. The category dialog offers lock, move
 * and cancel, each handled by its own listener.
 */
package com.britetro.aromatv.ui.live;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.britetro.aromatv.R;
import com.britetro.aromatv.data.model.LiveCategory;
import com.britetro.aromatv.data.model.LiveStream;

import java.util.List;

import base.BaseViewModel;

public final class LiveItemLongClickListener implements AdapterView.OnItemLongClickListener {

    public final int type;

    public final BaseLiveFragment fragment;

    public LiveItemLongClickListener(BaseLiveFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final boolean onItemLongClick(AdapterView adapter, View view, int position, long id) {
        switch (this.type) {
            case 0:
                LiveStream stream = fragment.channelAdapter.getStream(position);
                BaseViewModel viewModel = fragment.viewModel;
                String channelId = stream.getChannelId().toString();
                // The stored favourite setting decides the direction, not the stream's own flag: a
                // setting present means remove, absent means add.
                if (viewModel.store.contentRepository.hasSetting(channelId, "item_group_live_stream", "item_type_favourite")) {
                    fragment.viewModel.updateItemAction(stream.getChannelId().toString(), "item_group_live_stream", "item_type_favourite", "item_action_false");
                    List<LiveStream> streams = fragment.channelAdapter.items;
                    // The local flag changes only when the adapter holds channels; the stored
                    // change is sent either way.
                    if (streams != null && !streams.isEmpty()) {
                        stream.setIsFavorite(0);
                        fragment.channelAdapter.notifyDataSetChanged();
                    }
                } else {
                    fragment.viewModel.updateItemAction(stream.getChannelId().toString(), "item_group_live_stream", "item_type_favourite", "item_action_true");
                    List<LiveStream> streams = fragment.channelAdapter.items;
                    if (streams != null && !streams.isEmpty()) {
                        stream.setIsFavorite(1);
                        fragment.channelAdapter.notifyDataSetChanged();
                    }
                }
                break;
            default:
                LiveCategory category = fragment.packageAdapter.getLiveCategory(position);

                // Categories with id -1 or -2 can be neither locked nor moved; a toast says so and
                // no dialog opens.
                if ("-1".equals(category.getId()) || "-2".equals(category.getId())) {
                    fragment.showToast(fragment.getString(R.string.category_cannot_be_moved_or_locked));
                    break;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity());
                LayoutInflater inflater = fragment.getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.category_options_dialog, null);
                Button lockButton = dialogView.findViewById(R.id.button_lock);
                Button moveButton = dialogView.findViewById(R.id.button_move);
                Button cancelButton = dialogView.findViewById(R.id.button_cancel);

                // The button text comes from the stored lock state, and the same value is handed
                // to the lock listener.
                boolean isLocked = fragment.viewModel.isItemLocked(category.getId(), "item_group_live_category");
                lockButton.setText(isLocked ? R.string.remove_lock : R.string.add_lock);

                builder.setView(dialogView);
                final AlertDialog dialog = builder.create();

                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();

                lockButton.setOnClickListener(new LiveCategoryLockClickListener(fragment, dialog, isLocked, category, 0));
                moveButton.setOnClickListener(new LiveMoveModeListener(fragment, dialog, position, 0));
                cancelButton.setOnClickListener(new LiveDialogDismissListener(dialog, 1));
                break;
        }
        // Returning true consumes every long press, including rejected categories, so no item
        // click follows it.
        return true;
    }

}
