package com.alvonex.app.app;

import com.alvonex.app.model.FeedItem;

import java.util.ArrayList;

public class TagList extends ArrayList<FeedItem> {
    /**
     * Every instance has the same listId, and nextPageToken is null until it is set.
     */
    public final String listId = "YOUR_BLOG_ID";
    private String nextPageToken;

    public String getNextPageToken() {
        return nextPageToken;
    }

    public void setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }
}
