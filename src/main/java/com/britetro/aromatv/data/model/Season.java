/*
 * Exposes a season id and its episode list. Nothing here sets them, so id reads 0 and episodes
 * reads null until they are filled.
 */
package com.britetro.aromatv.data.model;

import java.util.List;

/** One season of a series-info reply. */
public class Season {
    private int id;
    private List<Episode> episodes;

    public int getId() {
        return id;
    }

    public List<Episode> getEpisodes() {
        return episodes;
    }
}
