package com.alvonex.app.data.task;

import android.os.AsyncTask;

import com.alvonex.app.app.AlvoNexApp;
import com.alvonex.app.app.Category;
import com.google.api.services.blogger.Blogger;
import com.google.api.services.blogger.model.Post;
import com.google.api.services.blogger.model.PostList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every label of the blog with its number of posts, or null on failure. The Blogger API has no
 * labels call, so the posts list is paged through (labels only) and each label counted.
 */
public class LoadLabelsTask extends AsyncTask<Void, Void, List<Category>> {

    @Override
    protected List<Category> doInBackground(Void... params) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        String pageToken = null;
        try {
            Blogger blogger = AlvoNexApp.getInstance().getBlogger();
            do {
                PostList postList = blogger.posts().list("YOUR_BLOG_ID")
                        .setPageToken(pageToken)
                        .setFetchBodies(false)
                        .setFields("nextPageToken,items(labels)")
                        .setKey("YOUR_API_KEY")
                        .execute();
                if (postList.getItems() != null)
                    for (Post post : postList.getItems())
                        if (post.getLabels() != null)
                            for (String label : post.getLabels())
                                counts.put(label, counts.containsKey(label) ? counts.get(label) + 1 : 1);
                pageToken = postList.getNextPageToken();
            } while (pageToken != null);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        List<Category> labels = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : counts.entrySet())
            labels.add(new Category(entry.getKey(), entry.getValue()));
        return labels;
    }
}
