package series;

/** Marker type of the activity that hosts the series info fragments. */
public interface SeriesInfoHost {
}
