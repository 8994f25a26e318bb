package com.alvonex.app.app;

import com.google.api.services.blogger.model.Comment;

import java.util.ArrayList;

public class CommentList2 extends ArrayList<Comment> {
    /**
     * Every instance has the same listId, and label is null until it is set.
     */
    public final String listId = "YOUR_BLOG_ID";
    private String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
