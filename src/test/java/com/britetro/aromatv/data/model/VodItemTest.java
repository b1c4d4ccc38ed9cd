/*
 * Writes a VodItem into a Parcel and reads it back through CREATOR, checking that uri, title and
 * stream id survive the round trip.
 */
package com.britetro.aromatv.data.model;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The player's items travel as Parcelables: every field must come back in its place. */
@RunWith(RobolectricTestRunner.class)
public class VodItemTest {

    @Test
    public void parcelRoundTripKeepsUriTitleAndStreamId() {
        VodItem item = new VodItem(Uri.parse("http://127.0.0.1:1/movie/u/p/7.mp4"), "Title", "7");
        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        // Rewinds to the start; without it createFromParcel would read from the end of what was
        // written.
        parcel.setDataPosition(0);
        VodItem back = VodItem.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(item.getUri(), back.getUri());
        assertEquals("Title", back.getTitle());
        assertEquals("7", back.getStreamId());
    }
}
