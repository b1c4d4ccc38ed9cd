/*
 * RxJava consumer used by the movie and series category screens. The kind picks the target view
 * model, and arg is the category id. The Boolean result decides whether to start a background
 * download thread or to read the stored items.
 */
package com.britetro.aromatv.ui.movies;

import com.britetro.aromatv.ui.series.SeriesLoadTask;
import com.britetro.aromatv.ui.series.SeriesViewModel;

import io.reactivex.functions.Consumer;

/** Result consumers of the category screens, picked by kind. */
public final class CategoryItemsConsumer implements Consumer {
    public final Object target;
    public final int kind;
    public final Object arg;

    public CategoryItemsConsumer(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void accept(Object value) {
        // Any kind other than 12 or 13 ignores the value.
        switch (kind) {
            case 12: { // true: no movies of the category stored yet, so download them
                MoviesViewModel vm = (MoviesViewModel) target;
                // The value must be a non-null Boolean; null would fail on unboxing.
                if ((Boolean) value) {
                    vm.setLoading(true);
                    // Loading is set before the thread starts, so the progress state shows while
                    // MoviesLoadRunnable (mode 0) runs.
                    new Thread(new MoviesLoadRunnable(vm, (String) arg, 0)).start();
                } else {
                    // Otherwise the stored movies of the category are read.
                    vm.fetchMovies((String) arg);
                }
                return;
            }
            case 13: { // true: no series of the category stored yet, so download them
                SeriesViewModel vm = (SeriesViewModel) target;
                if ((Boolean) value) {
                    vm.setLoading(true);
                    // Same order as for movies: flag first, then SeriesLoadTask with mode 1 on a
                    // new thread.
                    new Thread(new SeriesLoadTask(vm, (String) arg, 1)).start();
                } else {
                    vm.loadSeries((String) arg);
                }
                return;
            }
        }
    }
}
