package com.britetro.aromatv.ui.movie_info;

/**
 * Marker type with no members. Click handlers cast it back to MovieInfoActivity.
 */
public interface MovieInfoHost {
}
