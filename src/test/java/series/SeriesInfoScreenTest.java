package series;

import static com.britetro.aromatv.ui.series.VodTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import app.store.ForwardingStore;

import com.britetro.aromatv.R;
import com.britetro.aromatv.data.model.Episode;
import com.britetro.aromatv.data.model.EpisodeWatchHistory;
import com.britetro.aromatv.data.model.VodItem;
import com.britetro.aromatv.ui.series.VodTestSupport;
import com.britetro.aromatv.ui.series_info.SeriesInfoActivity;
import com.britetro.aromatv.ui.vod_exo.VodActivity;
import com.britetro.aromatv.ui.youtube.YouTubePlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The series info screen from its activity against the content server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SeriesInfoScreenTest {
    private ActivityController<SeriesInfoActivity> controller;
    private SeriesInfoFragment fragment;

    private ForwardingStore open(String id, int episodes) throws Exception {
        VodTestSupport.signIn();
        controller = Robolectric.buildActivity(SeriesInfoActivity.class,
                new Intent(Intent.ACTION_VIEW).putExtra("id", id)).setup();
        fragment = (SeriesInfoFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        await(() -> fragment.episodeAdapter != null && fragment.episodeAdapter.getItemCount() == episodes);
        return fragment.viewModel.store;
    }

    private Episode episode(int i) {
        return fragment.episodeAdapter.episodes.get(i);
    }

    @Test
    public void infoSeasonsAndEpisodeProgress() throws Exception {
        ForwardingStore store = open("2001", 3);
        assertEquals("Cold Harbour", ((TextView) fragment.requireView().findViewById(R.id.md_movie_name)).getText().toString());
        assertEquals("Crime \u2022 2023-09-12", ((TextView) fragment.requireView().findViewById(R.id.md_movie_age_year_genre)).getText().toString());
        assertEquals(2, fragment.seasonSpinner.getCount());
        store.saveEpisodeWatchHistory(new EpisodeWatchHistory(episode(1).getStreamUrl(), "2001", "1", 40, 5000, 1));
        controller.pause().resume();
        await(() -> episode(1).isWatched());
        assertEquals(40, episode(1).getWatchPercent());
        assertFalse(episode(0).isWatched());
    }

    @Test
    public void anotherSeasonShowsItsEpisodes() throws Exception {
        open("2001", 3);
        fragment.seasonSpinner.setSelection(1);
        fragment.seasonSpinner.getOnItemSelectedListener().onItemSelected(fragment.seasonSpinner, null, 1, 1);
        await(() -> fragment.episodeAdapter.getItemCount() == 2);
        assertEquals("Return", episode(0).getEpisodeName());
    }

    @Test
    public void placeholderRatingAndMissingEpisodeListKeepTheScreen() throws Exception {
        open("2101", 4);
        assertEquals(0f, ((RatingBar) fragment.requireView().findViewById(R.id.md_movie_rating)).getRating(), 0f);
        fragment.showEpisodes(null);
        assertEquals(4, fragment.episodeAdapter.getItemCount());
    }

    @Test
    public void oneSeasonHidesTheSpinnerOnTv() throws Exception {
        VodTestSupport.tv();
        open("2002", 2);
        assertTrue(fragment instanceof SeriesInfoTvFragment);
        assertEquals(View.GONE, fragment.seasonSpinner.getVisibility());
        assertEquals(View.GONE, fragment.trailerButton.getVisibility());
    }

    @Test
    public void episodePlaysTheSeasonAndIsRemembered() throws Exception {
        ForwardingStore store = open("2001", 3);
        fragment.episodesList.measure(0, 0);
        fragment.episodesList.layout(0, 0, 1000, 200);
        fragment.episodesList.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(VodActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.<VodItem>getParcelableArrayListExtra("stream_items").size());
        assertEquals(1, intent.getIntExtra("stream_position", 0));
        assertTrue(store.isInWatchHistory("2001", "item_group_series_stream"));
        Robolectric.buildActivity(VodActivity.class, intent).setup().pause();
        assertTrue(store.hasEpisodeWatched(episode(1).getStreamUrl()));
    }

    @Test
    public void favouriteToggleAndTrailer() throws Exception {
        ForwardingStore store = open("2001", 3);
        fragment.favButton.performClick();
        assertTrue(store.isSeriesFavourite("2001"));
        assertEquals(fragment.getString(R.string.remove_fav), fragment.favButton.getText().toString());
        fragment.favButton.performClick();
        assertFalse(store.isSeriesFavourite("2001"));
        fragment.trailerButton.performClick();
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(YouTubePlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("cHarb001", intent.getStringExtra("trailer_link"));
    }

    @Test
    public void unknownSeriesEndsLoadingWithNothingBound() throws Exception {
        VodTestSupport.signIn();
        SeriesInfoActivity activity = Robolectric.buildActivity(SeriesInfoActivity.class,
                new Intent().putExtra("id", "9999")).setup().get();
        await(() -> !activity.viewModel.isLoading.get());
        assertNull(activity.viewModel.seriesInfoData.getValue());
    }
}
