package com.britetro.aromatv.ui.movies;

/**
 * Type of the activity hosting the movie fragments; MoviesResultConsumer casts the navigator to
 * MoviesActivity.
 */
public interface MoviesHost {}
