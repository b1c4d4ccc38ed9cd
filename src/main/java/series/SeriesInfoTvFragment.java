/*
 * Series detail screen that inflates fragment_series_info_tv without attaching it;
 * SeriesInfoFragment.onViewCreated then binds its views by id.
 */
package series;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.britetro.aromatv.R;

public class SeriesInfoTvFragment extends SeriesInfoFragment {
    public SeriesInfoTvFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_series_info_tv, viewGroup, false);
    }
}
