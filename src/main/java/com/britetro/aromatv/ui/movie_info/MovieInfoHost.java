package com.britetro.aromatv.ui.movie_info;

/**
 * Marker type with no members. Click handlers cast the host to MovieInfoActivity.
 */
public interface MovieInfoHost {
}
