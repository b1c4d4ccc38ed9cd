/*
 * Series detail screen that inflates fragment_series_info_mobile without attaching it to the
 * container; binding and loading are inherited from SeriesInfoFragment.
 */
package series;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.britetro.aromatv.R;

public class SeriesInfoMobileFragment extends SeriesInfoFragment {
    public SeriesInfoMobileFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_series_info_mobile, viewGroup, false);
    }
}
