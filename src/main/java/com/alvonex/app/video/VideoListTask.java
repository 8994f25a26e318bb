package com.alvonex.app.video;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.alvonex.app.video.adapter.VideoList;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.SearchListResponse;
import com.google.api.services.youtube.model.SearchResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads one page of videos, newest first: a YouTube search for the ids (of one channel when
 * channelId is not null), then the videos by id with snippet, contentDetails and statistics.
 * execute(pageToken), null for the first page; the result is null on failure.
 */
public class VideoListTask extends AsyncTask<String, Void, VideoList> {
    private YouTube youTube;
    private String channelId;

    public VideoListTask(YouTube youTube, String channelId) {
        this.youTube = youTube;
        this.channelId = channelId;
    }

    @Override
    protected VideoList doInBackground(String... pageToken) {
        try {
            SearchListResponse response = youTube.search().list("id")
                    .setType("video")
                    .setOrder("date")
                    .setMaxResults(10L)
                    .setPageToken(pageToken[0])
                    .setChannelId(channelId)
                    .setKey("YOUR_YOUTUBE_API_KEY")
                    .execute();

            VideoList videos = new VideoList(channelId);
            videos.setNextPageToken(response.getNextPageToken());
            List<String> ids = new ArrayList<>();
            for (SearchResult result : response.getItems())
                ids.add(result.getId().getVideoId());
            if (!ids.isEmpty())
                videos.addAll(youTube.videos().list("snippet,contentDetails,statistics")
                        .setId(TextUtils.join(",", ids))
                        .setKey("YOUR_YOUTUBE_API_KEY")
                        .execute().getItems());
            return videos;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
