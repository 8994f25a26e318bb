package com.alvonex.app;

import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.FrameLayout;

import com.alvonex.app.app.AlvoNexApp;
import com.alvonex.app.extra.toast.image.ForwardingDrawable;
import com.alvonex.app.extra.toast.image.HtmlImageGetter;
import com.alvonex.app.tasks.comments.CommentLoader;
import com.alvonex.app.youtube.task.FetchVideoTask;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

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

    /** No screen reaches these: the comments of an unknown post and an unknown video answer null. */
    @Test
    public void unknownIdsAnswerNull() throws Exception {
        assertNull(run(new CommentLoader("9999") {
            @Override
            public void onPostExecute(Object r) { done(r); }
        }, null));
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
