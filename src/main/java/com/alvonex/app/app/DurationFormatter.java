package com.alvonex.app.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.api.services.youtube.model.Video;

import org.joda.time.Period;

import java.util.Locale;

/**
 * A recently opened video as the recent list shows it (stored through Gson under
 * "search_video_tag"), and the formatter of YouTube's ISO 8601 durations.
 */
public class DurationFormatter implements Parcelable {
    private String id;
    private String title;
    private String duration;
    private String thumbnailUrl;

    private DurationFormatter(String id, String title, String duration, String thumbnailUrl) {
        this.id = id;
        this.title = title;
        this.duration = duration;
        this.thumbnailUrl = thumbnailUrl;
    }

    protected DurationFormatter(Parcel in) {
        id = in.readString();
        title = in.readString();
        duration = in.readString();
        thumbnailUrl = in.readString();
    }

    public static final Creator<DurationFormatter> CREATOR = new Creator<DurationFormatter>() {
        @Override
        public DurationFormatter createFromParcel(Parcel in) {
            return new DurationFormatter(in);
        }

        @Override
        public DurationFormatter[] newArray(int size) {
            return new DurationFormatter[size];
        }
    };

    /**
     * Needs the video's snippet and contentDetails. The thumbnail is the high one.
     */
    public static DurationFormatter fromVideo(Video video) {
        return new DurationFormatter(video.getId(), video.getSnippet().getTitle(),
                format(video.getContentDetails().getDuration()), video.getSnippet().getThumbnails().getHigh().getUrl());
    }

    /**
     * "PT4M13S" gives "4:13", "PT1H2M3S" gives "1:02:03" and "PT45S" gives "0:45".
     */
    public static String format(String isoDuration) {
        int seconds = Period.parse(isoDuration).toStandardSeconds().getSeconds();
        int hours = seconds / 3600;
        int minutes = seconds / 60 % 60;
        if (hours > 0)
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds % 60);
        return String.format(Locale.US, "%d:%02d", minutes, seconds % 60);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(duration);
        dest.writeString(thumbnailUrl);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDuration() {
        return duration;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
