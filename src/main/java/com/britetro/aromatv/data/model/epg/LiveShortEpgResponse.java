/*
 * Gson model of one channel's short EPG reply: the "epg_listings" array is mapped onto a list of
 * listings, and each listing keeps its raw strings, so the caller must decode the Base64 title and
 * parse the Unix-second timestamps.
 */
package com.britetro.aromatv.data.model.epg;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Short EPG of one channel: listing 0 is the programme now on, listing 1 the next one.
 */
public class LiveShortEpgResponse {

    /**
     * Gson leaves this null when the reply has no "epg_listings" key, so callers must check before
     * indexing 0 or 1.
     */
    @SerializedName("epg_listings")
    public List<EpgListing> epgListings;

    public List<EpgListing> getEpgListings() {
        return epgListings;
    }

    /**
     * One programme; the title is Base64, the times are Unix seconds as strings.
     */
    public static class EpgListing {
        @SerializedName("title")
        public String title;
        @SerializedName("start_timestamp")
        public String startTimestamp;
        @SerializedName("stop_timestamp")
        public String stopTimestamp;

        public String getTitle() {
            return title;
        }

        public String getStartTimestamp() {
            return startTimestamp;
        }

        public String getStopTimestamp() {
            return stopTimestamp;
        }
    }
}
