package com.britetro.aromatv.ui.series;

/**
 * Marker type. The view model's navigator is cast to the SeriesActivity that implements it.
 */
public interface SeriesHost {
}
