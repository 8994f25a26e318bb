package com.alvonex.app.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.alvonex.app.model.FeedItem;

import java.util.List;

/**
 * The posts handed to the details screen, with the index of the one to show first.
 */
public class DetailsPayload implements Parcelable {
    private int currentIndex;
    private List<FeedItem> items;

    public DetailsPayload(int currentIndex, List<FeedItem> items) {
        this.currentIndex = currentIndex;
        this.items = items;
    }

    protected DetailsPayload(Parcel in) {
        currentIndex = in.readInt();
        items = in.createTypedArrayList(FeedItem.CREATOR);
    }

    public static final Creator<DetailsPayload> CREATOR = new Creator<DetailsPayload>() {
        @Override
        public DetailsPayload createFromParcel(Parcel in) {
            return new DetailsPayload(in);
        }

        @Override
        public DetailsPayload[] newArray(int size) {
            return new DetailsPayload[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(currentIndex);
        dest.writeTypedList(items);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public List<FeedItem> getItems() {
        return items;
    }
}
