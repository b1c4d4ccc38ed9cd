package app.intro;

import android.view.View;

import androidx.lifecycle.Observer;

import app.support.DownloadListener;

public final class IntroStateObserver implements Observer, DownloadListener {

    public final IntroBaseFragment fragment;

    public IntroStateObserver(IntroBaseFragment introBaseFragment) {
        fragment = introBaseFragment;
    }

    @Override
    public void onDownloadFinished() {
        IntroBaseFragment frag = fragment;
        if (frag.isAdded()) {
            frag.downloadProgress.setVisibility(8);
            frag.updateAppButton.setVisibility(0);
        }
    }

    @Override
    public void onChanged(Object obj) {
        String str = (String) obj;
        if (str != null && !str.isEmpty()) {
            IntroBaseFragment frag = fragment;
            frag.updateAppButton.setVisibility(View.VISIBLE);
            frag.updateAppButton.setOnClickListener(new IntroClickListener(frag, str, 1));
        }
    }
}
