/*
 * Reacts to a pick in the language spinner. It looks up the chosen language code by position and,
 * if it differs from the stored one, saves and applies it. It then either recreates the host
 * Activity or shows a restart hint.
 */
package app.support;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import android.app.Activity;

import com.britetro.aromatv.R;
import com.britetro.aromatv.data.model.Language;

import java.util.ArrayList;

public final class LanguageSelectionListener implements AdapterView.OnItemSelectedListener {
  
  public final ArrayList languages;
  
  public final Context context;
  
  public final boolean useRecreate;
  
  public final Activity host;
  
  public LanguageSelectionListener(ArrayList languages, Context context, boolean useRecreate, Activity host) {
    this.languages = languages;
    this.context = context;
    this.useRecreate = useRecreate;
    this.host = host;
  }
  
  @Override
  public final void onItemSelected(AdapterView parent, View view, int position, long id) {
    // The position indexes the same list the adapter shows, so the list order and the adapter
    // order must match.
    String languageCode = ((Language)(this.languages.get(position))).getCode();
    // Picking the language that is already stored does nothing, so a selection event for the
    // current language neither recreates nor shows the hint.
    if (languageCode.equals(LanguageUtil.getSelectedLanguage(context))) {
      return;
    }
    // applyLanguage stores the code before any UI change, so even the toast path has saved it for
    // the next start.
    Context localizedContext = LanguageUtil.applyLanguage(context, languageCode);
    if (this.useRecreate) {
      // Recreating rebuilds the Activity so its resources load in the new locale. This relies on
      // the stored code being applied again when the Activity is created.
      this.host.recreate();
    } else {
      // The message comes from the new-language context, so it shows in the chosen language.
      Toast.makeText(localizedContext, localizedContext.getString(R.string.restart_to_apply_language), Toast.LENGTH_LONG).show();
    } 
  }
  
  @Override
  public final void onNothingSelected(AdapterView parent) {}
}
