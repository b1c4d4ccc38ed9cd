/*
 * Phone variant of the intro screen: it only inflates the mobile layout, and IntroBaseFragment
 * binds that layout's views by id in onViewCreated.
 */
package app.intro;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.britetro.aromatv.R;

public class MobileIntroFragment extends IntroBaseFragment {

    @Override
    public final View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_intro_mobile, container, false);
    }
}
