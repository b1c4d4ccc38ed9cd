/*
 * Instantiating this subclass hands Gson the full type of a list of MovieCategory to build from a
 * JSON array.
 */
package com.britetro.aromatv.ui.movies;

import com.google.gson.reflect.TypeToken;
import com.britetro.aromatv.data.model.MovieCategory;

import java.util.ArrayList;

/**
 * Captures ArrayList<MovieCategory> for Gson, which erasure would otherwise lose.
 */
class MovieCategoryListTypeToken extends TypeToken<ArrayList<MovieCategory>> {
	public MovieCategoryListTypeToken() {}
}
