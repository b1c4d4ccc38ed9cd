/*
 * Holds the Room database for movie category queries, along with an insert adapter created with
 * the argument 5.
 */
package dao;

import androidx.room.RoomDatabase;
import app.data.db.EntityInsertAdapter;

/** DAO of movie_Cat_table (MovieCategory); its queries run through the query classes in app.data.db. */
public final class MovieCategoryDao {
    public final RoomDatabase db;
    public final EntityInsertAdapter insertAdapter = new EntityInsertAdapter(5);

    public MovieCategoryDao(RoomDatabase db) {
        this.db = db;
    }
}
