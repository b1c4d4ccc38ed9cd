/*
 * Shows each Language in a spinner as its flag, two spaces and its name. The same row builder
 * serves both the closed spinner and its drop-down list.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.britetro.aromatv.R;
import com.britetro.aromatv.data.model.Language;

import java.util.ArrayList;
import java.util.List;

public final class LanguageSpinnerAdapter extends ArrayAdapter {

    /**
     * Used to inflate rows, so it must be set before the spinner draws its first row.
     */
    public Context context;
    /**
     * getLanguageView reads this list, not the one given to the constructor. It must be filled
     * with Language objects at the matching positions before the spinner draws.
     */
    public ArrayList items;

    /**
     * Reuses the offered view when there is one. A null element skips setText, so a recycled row
     * keeps its earlier text.
     */
    public final View getLanguageView(int i, View view, ViewGroup root) {
        if (view == null) {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.language_spinner_item, root, false);
        }

        TextView tvLanguage = view.findViewById(R.id.language_text);
        Language language = (Language) items.get(i);
        if (language != null) {
            String displayText = language.getFlag() + "  " + language.getName();
            tvLanguage.setText(displayText);
        }
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getLanguageView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getLanguageView(position, convertView, parent);
    }

    public LanguageSpinnerAdapter(Context cntx, int resourceId, List list) {
        super(cntx, resourceId, list);
    }
}
