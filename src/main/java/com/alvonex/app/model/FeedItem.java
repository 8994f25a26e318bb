package com.alvonex.app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One blog post as the lists show it. Stored through Gson, so the field names are the stored JSON
 * format; each value has one field, written and read under the names the callers use.
 */
public class FeedItem implements Parcelable {
    private String id;
    private String title;
    private String link;
    private String content;
    private String imageUrl;
    private String label;
    private String publicName;
    private String profileImageUrl;
    private String time;
    private String comment;

    public FeedItem() {
    }

    protected FeedItem(Parcel in) {
        id = in.readString();
        title = in.readString();
        link = in.readString();
        content = in.readString();
        imageUrl = in.readString();
        label = in.readString();
        publicName = in.readString();
        profileImageUrl = in.readString();
        time = in.readString();
        comment = in.readString();
    }

    public static final Creator<FeedItem> CREATOR = new Creator<FeedItem>() {
        @Override
        public FeedItem createFromParcel(Parcel in) {
            return new FeedItem(in);
        }

        @Override
        public FeedItem[] newArray(int size) {
            return new FeedItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(link);
        dest.writeString(content);
        dest.writeString(imageUrl);
        dest.writeString(label);
        dest.writeString(publicName);
        dest.writeString(profileImageUrl);
        dest.writeString(time);
        dest.writeString(comment);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setUrl(String url) {
        this.link = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImage(String image) {
        this.imageUrl = image;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPublicName() {
        return publicName;
    }

    public void setAuthorName(String authorName) {
        this.publicName = authorName;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public void setAuthorUrl(String authorUrl) {
        this.profileImageUrl = authorUrl;
    }

    public String getTime() {
        return time;
    }

    public void setDate(String date) {
        this.time = date;
    }

    public String getComment() {
        return comment;
    }

    public void setCommentCount(String commentCount) {
        this.comment = commentCount;
    }
}
