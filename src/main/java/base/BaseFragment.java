/*
 * onCreateView delegates to inflateView, which returns null by default, so a subclass that does
 * not override it shows no view.
 */
package base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/** Base of the fragments that build their view in inflateView. */
public class BaseFragment extends Fragment {

    public View inflateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateView(inflater, container);
    }

    /**
     * Returns whatever getActivity gives, which is null while the fragment is not attached.
     */
    public Activity getHostActivity() {
        return getActivity();
    }
}
