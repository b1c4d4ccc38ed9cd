/*
 * Stores and applies the app's UI language through default SharedPreferences. getSelectedLanguage
 * fixes the code on first use, applyLanguage saves a new code and switches the locale, and
 * setupLanguageSpinner connects a Spinner to both through LanguageSelectionListener.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;
import android.widget.Spinner;

import app.adapter.LanguageSpinnerAdapter;
import android.app.Activity;

import com.britetro.aromatv.data.model.Language;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public abstract class LanguageUtil {
    /**
     * Only these ten codes can be taken from the device locale on first run. The spinner offers
     * the same ten codes in the same order.
     */
    public static final List SUPPORTED_LANGUAGES = Arrays.asList(new String[]{"en", "ar", "de", "fr", "es", "hi", "bn", "pt", "ru", "tr"});
    
    public static String getSelectedLanguage(Context context) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		String languageCode;
		// Only the key's presence matters. It is stored as false, but the value is never read.
		if (!defaultSharedPreferences.contains("first_run_language")) {
			// On first run the device language is used if supported. A device set to "ja", for
			// example, is not in the list and gets "en".
			languageCode = Locale.getDefault().getLanguage();
			if (languageCode == null) {
				languageCode = "en";
			}
			if (!SUPPORTED_LANGUAGES.contains(languageCode)) {
				languageCode = "en";
			}
			// Both values are written together in one edit, so later calls go straight to the
			// stored code.
			defaultSharedPreferences.edit().putString("selected_language", languageCode).putBoolean("first_run_language", false).apply();
			return languageCode;
		}
		// The default "en" only applies if the flag exists without the code.
		return defaultSharedPreferences.getString("selected_language", "en");
	}

    public static Context applyLanguage(Context context, String languageCode) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("selected_language", languageCode).apply();

        // API 24 and up change a Configuration and build a new context from it. Callers must use
        // the returned context to get strings in the new language.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Locale locale = new Locale(languageCode);
            Locale.setDefault(locale);
            Configuration configuration = context.getResources().getConfiguration();
            configuration.setLocale(locale);
            configuration.setLayoutDirection(locale);
            // Locale.setDefault has already changed the process default before this point, so code
            // that formats with the default locale follows the new language.
            return context.createConfigurationContext(configuration);
        }
        // Older releases update the existing Resources in place and return the same context.
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }
    
    public static void setupLanguageSpinner(Context context, Spinner spinner, Activity host, boolean useRecreate) {
		ArrayList items = new ArrayList();
		items.add(new Language("English", "\ud83c\uddec\ud83c\udde7", "en"));
		items.add(new Language("\u0627\u0644\u0639\u0631\u0628\u064a\u0629", "\ud83c\uddf8\ud83c\udde6", "ar"));
		items.add(new Language("Deutsch", "\ud83c\udde9\ud83c\uddea", "de"));
		items.add(new Language("Fran\u00e7ais", "\ud83c\uddeb\ud83c\uddf7", "fr"));
		items.add(new Language("Espa\u00f1ol", "\ud83c\uddea\ud83c\uddf8", "es"));
		items.add(new Language("\u0939\u093f\u0928\u094d\u0926\u0940", "\ud83c\uddee\ud83c\uddf3", "hi"));
		items.add(new Language("\u09ac\u09be\u0982\u09b2\u09be", "\ud83c\udde7\ud83c\udde9", "bn"));
		items.add(new Language("Portugu\u00eas", "\ud83c\uddf5\ud83c\uddf9", "pt"));
		items.add(new Language("\u0420\u0443\u0441\u0441\u043a\u0438\u0439", "\ud83c\uddf7\ud83c\uddfa", "ru"));
		items.add(new Language("T\u00fcrk\u00e7e", "\ud83c\uddf9\ud83c\uddf7", "tr"));

		// The adapter's context and list are also set directly after construction, so it holds
		// these exact objects.
		LanguageSpinnerAdapter adapter = new LanguageSpinnerAdapter(context, 0, items);
		adapter.context = context;
		adapter.items = items;
		spinner.setAdapter(adapter);
		
		String selectedLanguage = getSelectedLanguage(context);
		// If the stored code matches no entry, no selection is made and the spinner keeps its
		// default position.
		for (int i = 0; i < items.size(); i++) {
			if (((Language)items.get(i)).getCode().equals(selectedLanguage)) {
				spinner.setSelection(i);
				break;
			}
		}
		
		// The listener is attached after the initial selection. When the spinner reports that
		// selection, the listener's same-language check ignores it.
		spinner.setOnItemSelectedListener(new LanguageSelectionListener(items, context, useRecreate, host));
	}
}
