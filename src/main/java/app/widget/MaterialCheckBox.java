package app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import buttontint.ButtonTints;

import com.britetro.aromatv.R;

import compat.CompatCheckBox;

/**
 * A check box that can tint its button with colors taken from the Material theme attributes.
 */
public final class MaterialCheckBox extends CompatCheckBox {

    public boolean useMaterialThemeColors;
    public ColorStateList tintList;

    public MaterialCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        ColorStateList tint;
        // A tint already set on the button is kept. The theme tint is applied on attach only when
        // no tint is set.
        if (this.useMaterialThemeColors) {
            tint = ButtonTints.getButtonTintList(this);
            if (tint == null) {
                this.setUseMaterialThemeColors(true);
            }
        }
    }

    /**
     * Built once and cached in tintList, so later calls return the same list even if the theme
     * attributes change.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.tintList == null) {
            int[] colors = new int[4];
            int controlActivated = android.support.v4.media.session.a_2.m(R.attr.colorControlActivated, this);
            int onSurface = android.support.v4.media.session.a_2.m(R.attr.colorOnSurface, this);
            int surface = android.support.v4.media.session.a_2.m(R.attr.colorSurface, this);
            // Entries follow STATE_LIST order: enabled and checked, enabled and unchecked,
            // disabled and checked, disabled and unchecked.
            colors[0] = android.support.v4.media.session.a_2.r(1.0F, surface, controlActivated);
            colors[1] = android.support.v4.media.session.a_2.r(0.54F, surface, onSurface);
            colors[2] = android.support.v4.media.session.a_2.r(0.38F, surface, onSurface);
            colors[3] = android.support.v4.media.session.a_2.r(0.38F, surface, onSurface);
            this.tintList = new ColorStateList(MaterialCheckBox.STATE_LIST, colors);
        }

        return this.tintList;
    }

    /**
     * ColorStateList uses the first row that matches, and a negative attribute means that state
     * must be absent. The four rows cover every enabled and checked combination, and the colors
     * array must follow the same order.
     */
    public static final int[][] STATE_LIST = {{android.R.attr.state_enabled, android.R.attr.state_checked}, {android.R.attr.state_enabled, -android.R.attr.state_checked}, {-android.R.attr.state_enabled, android.R.attr.state_checked}, {-android.R.attr.state_enabled, -android.R.attr.state_checked}};

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            ButtonTints.setButtonTintList(this, this.getMaterialThemeColorsTintList());
        } else {
            // Turning theme colors off clears the button tint; it does not restore an earlier
            // tint.
            ButtonTints.setButtonTintList(this, (ColorStateList)null);
        }
    }
}
