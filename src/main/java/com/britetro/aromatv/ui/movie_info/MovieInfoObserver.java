/*
 * Fills the movie-info views from a MovieInfoResponse each time the observed data changes. It
 * loads the backdrop and poster with Glide and sets the title, plot, a joined age/year/genre line,
 * the rating, the cast, the trailer button and the favourite label. It reads the fragment's
 * buttons and view model, so it must only be registered while the fragment is attached.
 */
package com.britetro.aromatv.ui.movie_info;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.britetro.aromatv.R;
import com.britetro.aromatv.data.model.MovieInfoResponse;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/** Info-screen observers, picked by kind (2: a movie's info into its views). */
public final class MovieInfoObserver implements Observer {
    public final MovieInfoBaseFragment fragment;
    public final View view;
    public final String id;
    public final int kind;

    public MovieInfoObserver(MovieInfoBaseFragment fragment, View view, String id, int kind) {
        this.fragment = fragment;
        this.view = view;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        // Any value other than a MovieInfoResponse or null throws ClassCastException here.
        MovieInfoResponse info = (MovieInfoResponse) value;
        // A null value leaves every view as it was.
        if (info == null) return;
        // Prefers the first backdrop and falls back to the icon when the list is null or empty.
        String backdrop = info.getBackdrop() != null && !info.getBackdrop().isEmpty() ? info.getBackdrop().get(0) : info.getIcon();
        if (backdrop != null && !backdrop.isEmpty()) {
            Glide.with(fragment.requireContext()).load(backdrop).into((ImageView) view.findViewById(R.id.background_image));
        }
        // An empty or null icon keeps whatever poster the view already shows.
        if (info.getIcon() != null && !info.getIcon().isEmpty()) {
            Glide.with(fragment.requireContext()).load(info.getIcon()).into((ImageView) view.findViewById(R.id.iv_poster));
        }
        ((TextView) view.findViewById(R.id.md_movie_name)).setText(info.getTitle());
        ((TextView) view.findViewById(R.id.md_movie_plot)).setText(info.getPlot());
        // Parts that are null, empty or "N/A" (any case) are dropped. For example, MPAA "N/A",
        // year "2019" and genre "Drama" give "2019 • Drama".
        ArrayList<String> parts = new ArrayList<>();
        for (String part : new String[]{info.getmPAA(), info.getYear(), info.getGenre()}) {
            if (part != null && !part.isEmpty() && !part.equalsIgnoreCase("N/A")) parts.add(part);
        }
        ((TextView) view.findViewById(R.id.md_movie_age_year_genre)).setText(TextUtils.join(" \u2022 ", parts));
        String rating = info.getRating();
        // A null, empty or non-numeric rating (such as "N/A") shows 0.
        try {
            ((MaterialRatingBar) view.findViewById(R.id.md_movie_rating)).setRating(rating != null && !rating.isEmpty() ? Float.parseFloat(rating) : 0f);
        } catch (NumberFormatException e) {
            ((MaterialRatingBar) view.findViewById(R.id.md_movie_rating)).setRating(0f);
        }
        TextView cast = view.findViewById(R.id.md_movie_cast);
        // A null cast clears the text; an empty cast still shows "Cast: ".
        cast.setText(info.getCast() != null ? "Cast: " + info.getCast() : "");
        // The trailer button is visible only for a non-empty trailer.
        fragment.trailerButton.setVisibility(info.getTrailer() != null && !info.getTrailer().isEmpty() ? View.VISIBLE : View.GONE);
        // Favourite state is read from the repository by this observer's id on each change, so the
        // label follows the stored state.
        fragment.favButton.setText(fragment.getString(fragment.viewModel.store.contentRepository.isMovieFavourite(id) ? R.string.remove_fav : R.string.add_fav));
    }
}
