/*
 * Renders the home menu as RecyclerView cards. Each card has a label, an icon and a rounded
 * two-colour gradient chosen by the item's menu type. Clicks are handled in MenuViewHolder, which
 * reads homeFragment from this adapter. mobileLayout picks the row layout at the moment holders
 * are created.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.britetro.aromatv.R;
import com.britetro.aromatv.data.model.MenuItem;
import com.britetro.aromatv.ui.home.BaseHomeFragment;

import java.util.ArrayList;

public final class MenuAdapter extends RecyclerView.Adapter {

    public ArrayList items;
    /**
     * Read by MenuViewHolder on every click; while it is null, clicks do nothing.
     */
    public BaseHomeFragment homeFragment;

    /**
     * Read only in onCreateViewHolder, so a later change affects only rows inflated afterwards.
     */
    public boolean mobileLayout;

    /**
     * Supplies the screen density while binding, so it must be set before the first bind.
     */
    public Context context;

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder vh, int pos) {
        MenuViewHolder holder = (MenuViewHolder) vh;
        MenuItem item = (MenuItem) items.get(pos);

        holder.labelView.setText(item.getTitle());
        holder.iconView.setImageResource(item.getIconResId());

        float density = context.getResources().getDisplayMetrics().density;
        // 16 dp converted to pixels: at a density of 2.0 the corners get a 32 px radius.
        float cornerRadius = 16 * density;

        // This slate pair is the fallback for any type without a case below; SETTINGS sets the
        // same pair.
        int[] gradientColors = new int[]{Color.parseColor("#475569"), Color.parseColor("#334155")};

        MenuItem.MenuType type = item.getType();
        // A null type throws NullPointerException at this switch.
        switch (type) {
            case LIVE:
                gradientColors = new int[]{Color.parseColor("#DC2626"), Color.parseColor("#B91C1C")};
                break;
            case MOVIES:
                gradientColors = new int[]{Color.parseColor("#2563EB"), Color.parseColor("#1D4ED8")};
                break;
            case SERIES:
                gradientColors = new int[]{Color.parseColor("#9333EA"), Color.parseColor("#7E22CE")};
                break;
            case FAVOURITES:
                gradientColors = new int[]{Color.parseColor("#DB2777"), Color.parseColor("#BE185D")};
                break;
            case CONTINUE_WATCHING:
                gradientColors = new int[]{Color.parseColor("#16A34A"), Color.parseColor("#15803D")};
                break;
            case SETTINGS:
                gradientColors = new int[]{Color.parseColor("#475569"), Color.parseColor("#334155")};
                break;
        }

        // A new drawable is built on each bind, shaded from top-left to bottom-right.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, gradientColors);
        gradientDrawable.setCornerRadius(cornerRadius);

        View cardView = holder.cardView;
        // findViewById returns null when the inflated layout has no menu_card, and such rows keep
        // their default background.
        if (cardView != null) {
            cardView.setBackground(gradientDrawable);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutRes = mobileLayout ? R.layout.home_menu_mobile_item : R.layout.home_menu_item;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new MenuViewHolder(this, view);
    }
}
