/*
 * Stand-in for Material's package-private DropdownMenuEndIconDelegate (textfield): the dropdown
 * toggle state that LiveTouchListener's second branch drives.
 */
package textfield;

public final class DropdownMenuEndIconDelegate {
    public long dropdownPopupActivatedAt;
    public boolean dropdownPopupDirty;
    public boolean showing;

    /** Toggles the dropdown unless the touch that just opened it marked it dirty. */
    public void showHideDropdown() {
        // Checks only the dirty flag; Material also checks the activation time and opens or
        // dismisses the popup.
        if (dropdownPopupDirty) {
            dropdownPopupDirty = false;
        } else {
            showing = !showing;
        }
    }
}
