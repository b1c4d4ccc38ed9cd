/*
 * Holds the Room database for movie queries, along with its own insert adapter created with 6.
 */
package dao;

import androidx.room.RoomDatabase;
import app.data.db.EntityInsertAdapter;

/** DAO of movie_table (Movie); its queries run through the query classes in app.data.db. */
public final class MovieDao {
    public final RoomDatabase db;
    public final EntityInsertAdapter insertAdapter = new EntityInsertAdapter(6);

    public MovieDao(RoomDatabase db) {
        this.db = db;
    }
}
