/*
 * Robolectric tests that drive DetailsActivity, CommentActivity and ImageActivity against the
 * local stub server AppTest sets up, using helpers inherited from UserFlow. They check where the
 * details pager opens and when a swipe closes it, what a post page shows and which activities its
 * buttons start, and that the share buttons pass links starting with SHORT. They also check how
 * the banner and interstitial ads behave, how comments page and refresh, and how the image viewer
 * fits, zooms and drags. swipeBack and touch build raw MotionEvents, and touch advances the shared
 * time field so successive events carry increasing times.
 */
package com.alvonex.app;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import com.alvonex.app.app.DetailsPayload;
import com.alvonex.app.details.DetailsActivity;
import com.alvonex.app.details.comment.CommentActivity;
import com.alvonex.app.extra.TouchImageView;
import com.alvonex.app.setting.web.WebActivity;
import com.facebook.FacebookActivity;
import com.google.android.gms.plus.PlusOneButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import javax.imageio.ImageIO;

/** The details pager, a post's page, sharing, ads, comments and the image viewer. */
public class DetailsTest extends UserFlow {
    /**
     * The share tests only check that shared text starts with this prefix, not the full shortened
     * link.
     */
    static final String SHORT = "https://links.triviahub.example/";

    /** A swipe from the window's left edge to its right; true when it closed the screen. */
    static boolean swipeBack(Activity activity) {
        // Events go through the window callback, so the activity's own touch dispatch sees them as
        // a real swipe: down at x 5 near the left edge, up at x 310 fifty milliseconds later.
        Window.Callback window = activity.getWindow().getCallback();
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 300, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 310, 300, 0));
        return activity.isFinishing();
    }

    @Test
    public void detailsPagerOpensAtTheTappedPost() throws Exception {
        DetailsActivity details = openPost(2);
        ViewPager pager = details.findViewById(R.id.pager);
        // The pager opens on the tapped post, position 2, with one tab dot per page.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(5, ((TabLayout) details.findViewById(R.id.tabDots)).getTabCount());
        // One second of main-looper time passes before the bottom bar is expected to sit at
        // translation 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, details.findViewById(R.id.bottom).getTranslationY(), 0f);
        // On page 2 the swipe leaves the screen open; on page 0 the same swipe closes it.
        assertFalse(swipeBack(details));
        pager.setCurrentItem(0);
        assertTrue(swipeBack(details));
    }

    @Test
    public void postPageShowsThePostAndItsFirstComments() throws Exception {
        DetailsActivity details = openPost(3);
        View page = page(details, 3);
        String link = "https://blog.example.com/2019/03/travel-apps.html";
        assertEquals("Five apps for travel planning", text(page, R.id.title));
        assertTrue(text(page, R.id.time).contains("Mar"));
        assertEquals("1", text(page, R.id.comment));
        assertEquals(link, ((PlusOneButton) page.findViewById(R.id.plus_one_button)).getUrl());
        // The page's short comment list waits for the server's answer, here one comment.
        waitUntil(() -> count(page.findViewById(R.id.commentList)) == 1);
        // Page 2's comment section goes GONE while page 3's stays VISIBLE, so the two pages decide
        // this separately.
        waitUntil(() -> page(details, 2).findViewById(R.id.commentSection).getVisibility() == GONE);
        assertEquals(VISIBLE, page.findViewById(R.id.commentSection).getVisibility());

        WebView web = page.findViewById(R.id.wv_simple_frame);
        // The post's HTML is loaded as data with the post's own link as base URL.
        assertEquals(link, shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Maps, tickets and budgets"));
        View progress = page.findViewById(R.id.progress_bar);
        assertEquals(VISIBLE, progress.getVisibility());
        // Start and finish are fired by hand on the page's client; only after finish does the
        // progress bar hide.
        shadowOf(web).getWebViewClient().onPageStarted(web, link, null);
        shadowOf(web).getWebViewClient().onPageFinished(web, link);
        assertEquals(GONE, progress.getVisibility());
        // A click on an image inside the page opens the viewer with that image's URL.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, "https://example.com/in.png"));
        web.performClick();
        assertEquals("https://example.com/in.png", started(details, ImageActivity.class).getStringExtra("image_name"));

        page.findViewById(R.id.my_image_view).performClick();
        Intent image = started(details, ImageActivity.class);
        assertEquals("https://example.com/images/apps.png", image.getStringExtra("image_name"));
        // Launching the viewer with the captured intent proves it can load that image.
        assertNotNull(((TouchImageView) launch(ImageActivity.class, image).findViewById(R.id.my_image_view)).getDrawable());
        page.findViewById(R.id.commentMore).performClick();
        assertEquals("1004", started(details, CommentActivity.class).getStringExtra("post_id"));
        page.findViewById(R.id.postComment).performClick();
        assertEquals(link, started(details, WebActivity.class).getStringExtra("web_url"));
    }

    @Test
    public void shareButtonsShortenTheLinkThenShare() throws Exception {
        DetailsActivity details = openPost(0);
        // Twitter: a progress dialog shows while the link is shortened and closes after the main
        // looper runs; the tweet text starts with the short link, while the url parameter keeps
        // the full link.
        details.findViewById(R.id.twitter).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        idle();
        assertFalse(progress.isShowing());
        Uri tweet = shadowOf(details).getNextStartedActivity().getData();
        assertTrue(tweet.getQueryParameter("text").startsWith(SHORT));
        assertEquals("https://blog.example.com/2019/03/battery-tips.html", tweet.getQueryParameter("url"));

        details.findViewById(R.id.share).performClick();
        idle();
        Intent share = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(SHORT));

        // INTERNET is granted before the Facebook share, whose activity gets the short link in its
        // extras.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        details.findViewById(R.id.facebook).performClick();
        assertTrue(started(details, FacebookActivity.class).getExtras().toString().contains("link=" + SHORT));

        // With checkActivities on, Robolectric only starts activities it can resolve, so the
        // WhatsApp intent fails and the not-installed toast shows.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        details.findViewById(R.id.whatsapp).performClick();
        idle();
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());

        // A post whose link is empty makes sharing fail, which shows the no-internet toast.
        DetailsPayload noLink = new DetailsPayload(0, stored("No link"));
        noLink.getItems().get(0).setUrl("");
        DetailsActivity failing = launch(DetailsActivity.class, new Intent().putExtra("object", noLink));
        failing.findViewById(R.id.share).performClick();
        idle();
        assertEquals(failing.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerHidesOnNoFillAndTheInterstitialIsAskedEverySecondTime() throws Exception {
        DetailsActivity first = openPost(0);
        idle();
        // With no ad fill, the banner container is hidden.
        assertEquals(GONE, first.findViewById(R.id.adView).getVisibility());
        assertNotNull(interstitial(first));
        assertNull(shadowOf(first).getNextStartedActivity());
        // The first open holds an interstitial and starts nothing; a second open with the same
        // intent holds none.
        assertNull(interstitial(launch(DetailsActivity.class, first.getIntent())));
    }

    private static Object interstitial(DetailsActivity details) throws Exception {
        // interstitialAd is private, so it is read by reflection.
        Field field = DetailsActivity.class.getDeclaredField("interstitialAd");
        field.setAccessible(true);
        return field.get(details);
    }

    @Test
    public void commentsScreenPagesUntilTheLastTokenAndRefreshes() throws Exception {
        DetailsActivity details = openPost(5);
        View page = page(details, 5);
        // Post 5 shows five comments on its page before the comments screen is opened.
        waitUntil(() -> count(page.findViewById(R.id.commentList)) == 5);
        page.findViewById(R.id.commentMore).performClick();
        CommentActivity comments = follow(details, CommentActivity.class);
        RecyclerView list = list(comments).getRecyclerView();
        waitUntil(() -> count(list) == 5);
        idle();
        View row = list.getChildAt(1);
        assertEquals("Dan", text(row, R.id.public_name));
        assertTrue(text(row, R.id.date).contains("Mar"));
        assertEquals("I ran it too, personal best.", text(row, R.id.text));
        failToRefreshAndPage(list(comments), comments);

        list.scrollToPosition(4);
        // Scrolling to the last row loads the next page, growing the list from 5 to 8.
        waitUntil(() -> count(list) == 8);
        // With the last token reached, asking for more starts no task; refresh then brings the
        // list back to the first five.
        assertTrue(startsNoTask(() -> comments.onMoreAsked(8, 1, 7)));
        comments.onRefresh();
        waitUntil(() -> count(list) == 5);
    }

    /**
     * Event time for touch, moved on 20 ms per event so events in one test never go back in time.
     */
    private long time;

    /** One touch event, a finger per x, y pair. */
    private void touch(View view, int action, float... xy) {
        // One finger per x, y pair: six values make three pointers, numbered 0 up.
        PointerProperties[] ids = new PointerProperties[xy.length / 2];
        PointerCoords[] points = new PointerCoords[ids.length];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = new PointerProperties();
            ids[i].id = i;
            points[i] = new PointerCoords();
            points[i].x = xy[2 * i];
            points[i].y = xy[2 * i + 1];
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, time += 20, action, ids.length, ids, points, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /**
     * One entry of the 3×3 image matrix, such as Matrix.MSCALE_X or MTRANS_Y.
     */
    private static float matrix(TouchImageView view, int index) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values[index];
    }

    @Test
    public void viewerFitsTheImageAndKeepsZoomAndDragInBounds() throws Exception {
        // Without an "image_name" extra the viewer finishes at once.
        assertTrue(launch(ImageActivity.class, new Intent()).isFinishing());
        File file = File.createTempFile("image", ".png");
        ImageIO.write(new BufferedImage(160, 80, BufferedImage.TYPE_INT_RGB), "png", file);
        ImageActivity viewer = launch(ImageActivity.class, new Intent().putExtra("image_name", file.getPath()));
        TouchImageView image = viewer.findViewById(R.id.my_image_view);
        waitUntil(() -> image.getDrawable() != null && image.getDrawable().getIntrinsicWidth() == 160);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The 160×80 image is fitted to the view's width: a 320-wide view gives fit 2, the image
        // shows 160 tall, and it is centred, so MTRANS_Y is (height − 160) / 2.
        float width = image.getWidth(), height = image.getHeight(), fit = width / 160;
        assertEquals(fit, matrix(image, Matrix.MSCALE_X), 0.01f);
        assertEquals((height - 80 * fit) / 2, matrix(image, Matrix.MTRANS_Y), 0.5f);

        // The second finger's index goes in the action's pointer-index bits.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(image, MotionEvent.ACTION_DOWN, 140, 200);
        touch(image, MotionEvent.ACTION_POINTER_DOWN | second, 140, 200, 180, 200);
        // The fingers start 40 px apart, spread to 300 and then 1500; the scale stops at four
        // times the fit.
        touch(image, MotionEvent.ACTION_MOVE, 10, 200, 310, 200);
        touch(image, MotionEvent.ACTION_MOVE, -600, 200, 900, 200);
        assertEquals(4 * fit, matrix(image, Matrix.MSCALE_X), 0.01f);
        // Pinching back to 300 px would shrink below the fit, and the scale stops at fit; the
        // fingers then spread again to 4× and lift.
        touch(image, MotionEvent.ACTION_MOVE, 10, 200, 310, 200);
        assertEquals(fit, matrix(image, Matrix.MSCALE_X), 0.01f);
        touch(image, MotionEvent.ACTION_MOVE, -600, 200, 900, 200);
        touch(image, MotionEvent.ACTION_POINTER_UP | second, -600, 200, 900, 200);
        touch(image, MotionEvent.ACTION_UP, -600, 200);

        touch(image, MotionEvent.ACTION_DOWN, 100, 100);
        // A drag far down and right pins the image's top-left corner at 0, 0.
        touch(image, MotionEvent.ACTION_MOVE, 2000, 2000);
        assertEquals(0f, matrix(image, Matrix.MTRANS_X), 0.01f);
        assertEquals(0f, matrix(image, Matrix.MTRANS_Y), 0.01f);
        touch(image, MotionEvent.ACTION_MOVE, -2000, -2000);
        touch(image, MotionEvent.ACTION_UP, -2000, -2000);
        // A drag far up and left pins the bottom-right corner at the view edge: with width 320 and
        // fit 2, MTRANS_X is 320 − 4 × 160 × 2 = −960.
        assertEquals(width - 4 * 160 * fit, matrix(image, Matrix.MTRANS_X), 0.5f);
        assertEquals(height - 4 * 80 * fit, matrix(image, Matrix.MTRANS_Y), 0.5f);

        boolean[] clicked = {false};
        image.setOnClickListener(v -> clicked[0] = true);
        touch(image, MotionEvent.ACTION_DOWN, 100, 100);
        // A move of only 2 and 1 px between down and up still counts as a click.
        touch(image, MotionEvent.ACTION_UP, 102, 101);
        assertTrue(clicked[0]);
    }
}
