/*
 * A check box that, while useMaterialThemeColors is set, tints its button with a four-state color
 * list built from theme attributes. setUseMaterialThemeColors stores the flag and then applies or
 * clears the tint, and onAttachedToWindow applies it again when the flag is set but no button tint
 * is present. The color list is built on first use and kept in tintList for later calls.
 */
package app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.britetro.aromatv.R;
import com.google.android.material.color.MaterialColors;

/**
 * A check box that can tint its button with colors taken from the Material theme attributes.
 */
public final class MaterialCheckBox extends AppCompatCheckBox {

    /**
     * Starts false, so no theme tint is applied until setUseMaterialThemeColors(true) is called.
     */
    public boolean useMaterialThemeColors;
    public ColorStateList tintList;

    public MaterialCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        ColorStateList tint;
        if (this.useMaterialThemeColors) {
            tint = CompoundButtonCompat.getButtonTintList(this);
            // The tint is set again only when none is present, so one set while the flag is on is
            // kept.
            if (tint == null) {
                this.setUseMaterialThemeColors(true);
            }
        }
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.tintList == null) {
            // Colors match STATE_LIST by index: enabled and checked gets the full activated color,
            // enabled and unchecked gets onSurface at 0.54 over surface, and both disabled rows
            // get onSurface at 0.38 over surface.
            int[] colors = new int[4];
            int controlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int onSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
            int surface = MaterialColors.getColor(this, R.attr.colorSurface);
            colors[0] = MaterialColors.layer(surface, controlActivated, 1.0F);
            colors[1] = MaterialColors.layer(surface, onSurface, 0.54F);
            colors[2] = MaterialColors.layer(surface, onSurface, 0.38F);
            colors[3] = MaterialColors.layer(surface, onSurface, 0.38F);
            this.tintList = new ColorStateList(MaterialCheckBox.STATE_LIST, colors);
        }

        return this.tintList;
    }

    /**
     * A ColorStateList uses the first row whose states all match; a negative entry means that
     * state must be absent.
     */
    public static final int[][] STATE_LIST = {{android.R.attr.state_enabled, android.R.attr.state_checked}, {android.R.attr.state_enabled, -android.R.attr.state_checked}, {-android.R.attr.state_enabled, android.R.attr.state_checked}, {-android.R.attr.state_enabled, -android.R.attr.state_checked}};

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            CompoundButtonCompat.setButtonTintList(this, this.getMaterialThemeColorsTintList());
        } else {
            // Passing null removes the button tint.
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }
}
