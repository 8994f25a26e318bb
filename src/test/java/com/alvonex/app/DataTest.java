package com.alvonex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Pair;
import android.widget.FrameLayout;

import com.alvonex.app.app.AlvoNexApp;
import com.alvonex.app.app.Category;
import com.alvonex.app.data.task.FeedLoadTask;
import com.alvonex.app.data.task.LoadLabelsTask;
import com.alvonex.app.extra.toast.image.ForwardingDrawable;
import com.alvonex.app.extra.toast.image.HtmlImageGetter;
import com.alvonex.app.model.FeedItem;
import com.alvonex.app.tasks.comments.CommentLoader;
import com.alvonex.app.youtube.task.FetchVideoTask;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.services.blogger.model.Comment;
import com.google.api.services.youtube.model.Video;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The loading tasks, run as the app runs them, against the local Google API server. */
public class DataTest extends AppTest {
    private Object result;
    private boolean done;

    private void done(Object r) {
        result = r;
        done = true;
    }

    /** Executes the task (whose onPostExecute calls done) and waits for its result. */
    @SuppressWarnings("unchecked")
    private <T> T run(AsyncTask<String, ?, Object> task, String param) throws Exception {
        done = false;
        task.execute(param);
        waitUntil(() -> done);
        return (T) result;
    }

    private static String ids(List<FeedItem> items) {
        StringBuilder s = new StringBuilder();
        for (FeedItem item : items) s.append(item.getId()).append(' ');
        return s.toString().trim();
    }

    @Test
    public void feedPagesFollowTheTokenToTheEnd() throws Exception {
        Pair<String, List<FeedItem>> first = run(new FeedLoadTask() {
            @Override
            public void onPostExecute(Object r) { done(r); }
        }, null);
        assertEquals("1007 1006 1005 1004 1003", ids(first.second));
        Pair<String, List<FeedItem>> last = run(new FeedLoadTask() {
            @Override
            public void onPostExecute(Object r) { done(r); }
        }, first.first);
        assertEquals("1002 1001", ids(last.second));
        assertNull(last.first);
    }

    @Test
    public void labelPostsAndLabelCounts() throws Exception {
        Pair<String, List<FeedItem>> travel = run(new FeedLoadTask("Travel") {
            @Override
            public void onPostExecute(Object r) { done(r); }
        }, null);
        assertEquals("1005 1004", ids(travel.second));
        assertNull(travel.first);

        done = false;
        new LoadLabelsTask() {
            @Override
            protected void onPostExecute(List<Category> labels) { done(labels); }
        }.execute();
        waitUntil(() -> done);
        List<String> counts = new ArrayList<>();
        for (Category c : (List<Category>) result) counts.add(c.getLabel() + " " + c.getPostCount());
        assertEquals("[Tech 3, News 3, Travel 2]", counts.toString());
    }

    @Test
    public void commentPagesAndUnknownPost() throws Exception {
        Pair<String, List<Comment>> first = run(new CommentLoader("1002") {
            @Override
            public void onPostExecute(Object r) { done(r); }
        }, null);
        assertEquals(5, first.second.size());
        Pair<String, List<Comment>> last = run(new CommentLoader("1002") {
            @Override
            public void onPostExecute(Object r) { done(r); }
        }, first.first);
        assertEquals(3, last.second.size());
        assertNull(last.first);
        assertNull(run(new CommentLoader("9999") {
            @Override
            public void onPostExecute(Object r) { done(r); }
        }, null));
    }

    @Test
    public void unknownPostAnswers404() throws Exception {
        try {
            AlvoNexApp.getInstance().getBlogger().posts().get("YOUR_BLOG_ID", "9999").setKey("YOUR_API_KEY").execute();
            fail();
        } catch (GoogleJsonResponseException e) {
            assertEquals(404, e.getStatusCode());
        }
    }

    @Test
    public void videoByIdWithItsPartsOrNull() throws Exception {
        Video video = run(new FetchVideoTask(AlvoNexApp.getInstance().getYouTube()) {
            @Override
            public void onPostExecute(Object r) { done(r); }
        }, "stubVideo05");
        assertEquals("Street food tour", video.getSnippet().getTitle());
        assertEquals("PT1H2M3S", video.getContentDetails().getDuration());
        assertEquals("48200", video.getStatistics().getViewCount().toString());
        assertNull(run(new FetchVideoTask(AlvoNexApp.getInstance().getYouTube()) {
            @Override
            public void onPostExecute(Object r) { done(r); }
        }, "noSuchVideo"));
    }

    @Test
    public void htmlImageOpensItsUrl() throws Exception {
        String url = new File("src/main/res/drawable-nodpi/ic_placeholder.png").toURI().toString();
        ForwardingDrawable d = (ForwardingDrawable) new HtmlImageGetter(new FrameLayout(Robolectric.setupActivity(Activity.class)),
                AlvoNexApp.getInstance()).getDrawable(url);
        waitUntil(() -> d.getBounds().width() == 48);
    }
}
