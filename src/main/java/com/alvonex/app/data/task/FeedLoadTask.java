package com.alvonex.app.data.task;

import android.os.AsyncTask;
import android.util.Pair;

import com.alvonex.app.app.AlvoNexApp;
import com.alvonex.app.model.FeedItem;
import com.alvonex.app.model.PostConverter;
import com.google.api.services.blogger.Blogger;
import com.google.api.services.blogger.model.PostList;

import java.io.IOException;
import java.util.List;

/**
 * Loads one page of posts, of every label or of the given one. Executed with the page token (null
 * for the first page); the result is a Pair of the next page token (null at the end) and the
 * posts, or null on failure.
 */
public class FeedLoadTask extends AsyncTask<String, Void, Object> {
    private String label;

    public FeedLoadTask(String label) {
        this.label = label;
    }

    @Override
    protected Object doInBackground(String... params) {
        try {
            Blogger.Posts.List request = AlvoNexApp.getInstance().getBlogger().posts()
                    .list("YOUR_BLOG_ID")
                    .setPageToken(params[0])
                    .setFetchImages(true)
                    .setKey("YOUR_API_KEY");
            if (label != null)
                request.setLabels(label);
            PostList postList = request.execute();
            List<FeedItem> items = PostConverter.toBlogPostList(postList);
            return new Pair<>(postList.getNextPageToken(), items);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
