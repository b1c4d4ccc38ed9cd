/*
 * Parcelable holder for a video's Uri, title and stream id, so it can be passed between Android
 * components and rebuilt on the other side. writeToParcel and the Parcel constructor must keep the
 * same field order.
 */
package com.britetro.aromatv.data.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class VodItem implements Parcelable {
    private Uri uri;
    private String title;

    private String streamId;

    /**
     * Android finds this field by the exact name CREATOR, and it must be public static final.
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates the typed
     * array.
     */
    public static final Creator<VodItem> CREATOR = new Creator<VodItem>() {
        @Override
        public VodItem createFromParcel(Parcel in) {
            return new VodItem(in);
        }

        @Override
        public VodItem[] newArray(int size) {
            return new VodItem[size];
        }
    };

    public VodItem(Uri uri, String title, String streamId) {
        this.uri = uri;
        this.title = title;
        this.streamId = streamId;
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getTitle() {
        return title;
    }

    public Uri getUri() {
        return uri;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    /**
     * Writes uri, then title, then streamId, and the Parcel constructor reads them back in that
     * same order. A new field must be appended at the same position in both places, or every later
     * read gets the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeString(title);
        dest.writeString(streamId);
    }

    public VodItem(Parcel in) {
        // Passing Uri's class loader lets readParcelable find the Uri creator.
        uri = in.readParcelable(Uri.class.getClassLoader());
        title = in.readString();
        streamId = in.readString();
    }
}
