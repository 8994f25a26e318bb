package com.alvonex.app.app;

import com.google.api.services.blogger.model.Comment;

import java.util.ArrayList;

public class CommentList2 extends ArrayList<Comment> {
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
