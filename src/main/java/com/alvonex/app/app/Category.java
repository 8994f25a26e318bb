package com.alvonex.app.app;

/**
 * A blog label with its number of posts. Stored through Gson under "lable_tag".
 */
public class Category {
    private String label;
    private int postCount;

    public Category(String label, int postCount) {
        this.label = label;
        this.postCount = postCount;
    }

    public String getLabel() {
        return label;
    }

    public int getPostCount() {
        return postCount;
    }
}
