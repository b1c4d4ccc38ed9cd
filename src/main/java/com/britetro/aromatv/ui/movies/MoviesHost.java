package com.britetro.aromatv.ui.movies;

/**
 * Type of the activity hosting the movie fragments; MoviesResultConsumer casts the navigator to
 * it.
 */
public interface MoviesHost {}
