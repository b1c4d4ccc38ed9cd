/*
 * Stand-in for Material's package-private DropdownMenuEndIconDelegate (textfield): the dropdown
 * toggle state that LiveTouchListener's second branch drives (o = dropdownPopupActivatedAt,
 * m = dropdownPopupDirty, t() = showHideDropdown).
 */
package i6;

public final class k_2 {
    public long o;
    public boolean m;
    public boolean showing;

    /** Toggles the dropdown unless the touch that just opened it marked it dirty. */
    public void t() {
        if (m) {
            m = false;
        } else {
            showing = !showing;
        }
    }
}
