/*
 * Maps each MenuItem.MenuType constant, by ordinal, to a fixed case number from 1 to 6, so code
 * can switch on an int.
 */
package app.support;

import com.britetro.aromatv.data.model.MenuItem;

public abstract class MenuTypeSwitchMap {
  /**
   * Sized to the enum's constant count. An ordinal that is not set below keeps 0.
   */
  public static final int[] CASE_BY_ORDINAL = new int[MenuItem.MenuType.values().length];

  static {
    // Each lookup has its own guard, so a constant that is absent at runtime leaves its slot at 0
    // and does not stop the others from being filled.
    try {
      CASE_BY_ORDINAL[MenuItem.MenuType.LIVE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      CASE_BY_ORDINAL[MenuItem.MenuType.MOVIES.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      CASE_BY_ORDINAL[MenuItem.MenuType.SERIES.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      CASE_BY_ORDINAL[MenuItem.MenuType.FAVOURITES.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      CASE_BY_ORDINAL[MenuItem.MenuType.CONTINUE_WATCHING.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      CASE_BY_ORDINAL[MenuItem.MenuType.SETTINGS.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
  }
}
