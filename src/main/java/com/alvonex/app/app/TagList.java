package com.alvonex.app.app;

import com.alvonex.app.model.FeedItem;

import java.util.ArrayList;

public class TagList extends ArrayList<FeedItem> {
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
