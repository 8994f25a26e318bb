package com.alvonex.app.tasks.comments;

import android.os.AsyncTask;
import android.util.Pair;

import com.alvonex.app.app.AlvoNexApp;
import com.google.api.services.blogger.model.CommentList;

import java.io.IOException;

/**
 * Loads one page of a post's comments. Executed with the page token (null for the first page); the
 * result is a Pair of the next page token (null at the end) and the comments, or null on failure.
 */
public class CommentLoader extends AsyncTask<String, Void, Object> {
    private String postId;

    public CommentLoader(String postId) {
        this.postId = postId;
    }

    @Override
    protected Object doInBackground(String... params) {
        try {
            CommentList commentList = AlvoNexApp.getInstance().getBlogger().comments()
                    .list("YOUR_BLOG_ID", postId)
                    .setPageToken(params[0])
                    .setKey("YOUR_API_KEY")
                    .execute();
            return new Pair<>(commentList.getNextPageToken(), commentList.getItems());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
