/*
 * Serves IntroBaseFragment in two roles. As the LiveData observer of the update URL, it reveals
 * the update button and binds a mode 1 IntroClickListener to that URL. As the ApkDownloader's
 * DownloadListener, it hides the progress bar and restores the button when a download ends.
 */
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
        // The download can finish after the fragment has been removed, so its views are touched
        // only while it is still added.
        if (frag.isAdded()) {
            frag.downloadProgress.setVisibility(View.GONE);
            frag.updateAppButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onChanged(Object obj) {
        String url = (String) obj;
        // A null or empty URL leaves the button as it was; nothing here hides it again.
        if (url != null && !url.isEmpty()) {
            IntroBaseFragment frag = fragment;
            frag.updateAppButton.setVisibility(View.VISIBLE);
            frag.updateAppButton.setOnClickListener(new IntroClickListener(frag, url, 1));
        }
    }
}
