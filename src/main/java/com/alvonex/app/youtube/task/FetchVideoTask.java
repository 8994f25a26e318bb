package com.alvonex.app.youtube.task;

import android.os.AsyncTask;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.VideoListResponse;

import java.io.IOException;

/**
 * Loads one video by id with its snippet, contentDetails and statistics; the result is the Video,
 * or null when it is not found or the request fails.
 */
public class FetchVideoTask extends AsyncTask<String, Void, Object> {
    private YouTube youTube;

    public FetchVideoTask(YouTube youTube) {
        this.youTube = youTube;
    }

    @Override
    protected Object doInBackground(String... params) {
        try {
            VideoListResponse response = youTube.videos().list("snippet,contentDetails,statistics")
                    .setId(params[0])
                    .setKey("YOUR_YOUTUBE_API_KEY")
                    .execute();
            if (response.getItems() == null || response.getItems().isEmpty())
                return null;
            return response.getItems().get(0);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
