/*
 * Adapter that always holds exactly one item: a home_section row whose title sits over a nested
 * horizontal RecyclerView. The inner adapter is attached to that list at bind time, so the
 * section's actual items live in inner and this adapter only provides the framing row.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.aromatv.R;

/** One home row: its title (hidden when empty) over a horizontal list of the inner adapter. */
public final class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.RowHolder> {

    public final Context context;
    public final String title;
    public final RecyclerView.Adapter inner;

    public SectionAdapter(Context context, String title, RecyclerView.Adapter inner) {
        this.context = context;
        this.title = title;
        this.inner = inner;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_section, parent, false);
        RowHolder holder = new RowHolder(view);
        // The layout manager is set once per created holder, before any bind, so the nested list
        // scrolls sideways.
        holder.list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        holder.titleView.setText(title);
        // title must not be null, because isEmpty is called on it; an empty title is GONE so it
        // takes no space above the list.
        holder.titleView.setVisibility(title.isEmpty() ? View.GONE : View.VISIBLE);
        holder.list.setAdapter(inner);
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final RecyclerView list;

        RowHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.section_title);
            list = view.findViewById(R.id.section_list);
        }
    }
}
