/*
 * TV variant of the intro screen: it only supplies the TV layout, and all view binding and
 * behaviour come from IntroBaseFragment.
 */
package app.intro;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.britetro.aromatv.R;

public class TvIntroFragment extends IntroBaseFragment {

    @Override
    public final View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_intro_tv, container, false);
    }
}
