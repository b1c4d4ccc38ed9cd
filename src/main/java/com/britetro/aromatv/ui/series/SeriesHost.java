package com.britetro.aromatv.ui.series;

/**
 * Marker type. The view model's navigator is cast to it and then to SeriesActivity.
 */
public interface SeriesHost {
}
