/*
 * A list of YouTube videos that also keeps the search query, fixed at construction, and the token
 * for the next result page.
 */
package com.alvonex.app.video.adapter;

import com.google.api.services.youtube.model.Video;

import java.util.ArrayList;

public class VideoList extends ArrayList<Video> {
    /**
     * Stays null until setNextPageToken is called.
     */
    private String nextPageToken;
    public final String query;

    public VideoList (String query) {
        this.query = query;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    public void setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }
}
