/*
 * Instantiating this gives Gson the complete list-of-Movie type for deserialising a JSON array.
 */
package com.britetro.aromatv.ui.movies;

import com.google.gson.reflect.TypeToken;
import com.britetro.aromatv.data.model.Movie;

import java.util.ArrayList;

/**
 * Captures ArrayList<Movie> for Gson, which erasure would otherwise lose.
 */
class MovieListTypeToken extends TypeToken<ArrayList<Movie>> {
	public MovieListTypeToken() {}
}
