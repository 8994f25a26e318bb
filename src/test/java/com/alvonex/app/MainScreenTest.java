/*
 * Robolectric tests of the signed-in main screen: the navigation drawer and its sections, the rate
 * and Facebook prompts counted over repeated starts, the invite and notification launches, and the
 * offline notice. The static helpers click, open and signedInMain are shared with other test
 * classes. click idles the main looper so posted work runs, then returns the next started intent,
 * which open checks by class name before launching it. Repeated starts each build a fresh
 * TabActivity, so the prompt counts carry over through the application object rather than any one
 * activity.
 */
package com.alvonex.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvonex.app.app.AlvoNexApp;
import com.alvonex.app.app.DetailsPayload;
import com.alvonex.app.details.DetailsActivity;
import com.alvonex.app.facebook.FacebookActivity;
import com.alvonex.app.main.fragment.MainFragment;
import com.alvonex.app.main.trad.TradeFragment;
import com.alvonex.app.model.FeedItem;
import com.alvonex.app.tab.TabActivity;
import com.alvonex.app.video.VideoFragment;
import com.facebook.Profile;
import com.facebook.internal.CallbackManagerImpl;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

public class MainScreenTest extends AppTest {

    /**
     * Returns null when the tap started nothing; getNextStartedActivity also consumes the intent,
     * so a second call sees the next one.
     */
    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    static <T extends Activity> T open(Intent started, Class<T> type) {
        assertEquals(type.getName(), started.getComponent().getClassName());
        return launch(type, started);
    }

    static TabActivity signedInMain() {
        signIn();
        return launch(TabActivity.class, null);
    }

    /** Idles half a second, sliding the drawer as drawn frames would (Robolectric draws none). */
    private static void idle(DrawerLayout drawer) {
        // Thirty 16 ms steps make 480 ms; each computeScroll advances the drawer's settle so a
        // close animation can finish.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    @Test
    public void drawerShowsUserSwapsSectionsAndClosesOnTapAndBack() {
        Profile.setCurrentProfile(new Profile("42", "Ann", null, "Lee", "Ann Lee", null));
        TabActivity tab = signedInMain();
        TextView title = tab.findViewById(R.id.title);
        assertEquals("Ann Lee", ((TextView) tab.findViewById(R.id.userName)).getText().toString());
        assertTrue(tab.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MainFragment);
        DrawerLayout drawer = tab.findViewById(R.id.drawer_layout);
        // The three arrays are read by the same index: drawer item, expected toolbar title and
        // fragment class in the container.
        int[] items = {R.id.home, R.id.video, R.id.post};
        int[] titles = {R.string.explore, R.string.video, R.string.app_name};
        Class<?>[] sections = {TradeFragment.class, VideoFragment.class, MainFragment.class};
        for (int i = 0; i < items.length; i++) {
            // The drawer is opened without animation so it is open at once; only the close after
            // the tap needs the idle steps.
            drawer.openDrawer(Gravity.START, false);
            click(tab, items[i]);
            idle(drawer);
            assertFalse(drawer.isDrawerOpen(Gravity.START));
            assertTrue(sections[i].isInstance(tab.getSupportFragmentManager().findFragmentById(R.id.container)));
            assertEquals(tab.getString(titles[i]), title.getText().toString());
        }
        drawer.openDrawer(Gravity.START, false);
        // With the drawer open, back closes it and the activity stays; the next back finishes it.
        tab.onBackPressed();
        idle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(tab.isFinishing());
        tab.onBackPressed();
        assertTrue(tab.isFinishing());
    }

    @Test
    public void rateThisAppOpensStoreElseWebStore() {
        TabActivity tab = signedInMain();
        // With checkActivities on, starting an intent that no activity resolves throws, so the
        // button can only use a URI registered here.
        shadowOf(tab.getApplication()).checkActivities(true);
        // The first pass registers only the web store page, so the button falls back to it; the
        // second adds a market handler, and the market URI then wins.
        for (String page : new String[]{"http://play.google.com/store/apps/details", "market://details"}) {
            Uri uri = Uri.parse(page + "?id=com.alvonex.app");
            ResolveInfo app = new ResolveInfo(); // an app that opens it
            app.activityInfo = new ActivityInfo();
            app.activityInfo.packageName = app.activityInfo.name = page;
            shadowOf(tab.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, uri), app);
            assertEquals(uri, click(tab, R.id.rate_this_app).getData());
        }
    }

    /** Opens the main screen anew (one more start); returns what it started, or null. */
    private static Intent startMain() {
        ShadowDialog.reset();
        // Each call builds and sets up a new TabActivity; clearing dialogs first means a null
        // latest dialog refers to this start alone.
        return shadowOf(Robolectric.buildActivity(TabActivity.class).setup().get()).getNextStartedActivity();
    }

    private static Intent tap(int button) {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(AlvoNexApp.getInstance()).getNextStartedActivity();
    }

    @Test
    public void rateDialogAfterEveryFifthStartUntilRated() {
        // Starts 1 to 5 show no dialog. The prompt comes on the 6th, and declining it starts
        // nothing. It comes again on the 11th, and after it is accepted the 16th start shows none.
        signIn();
        for (int i = 0; i < 5; i++) {
            startMain();
            assertNull(ShadowDialog.getLatestDialog());
        }
        startMain();
        assertNull(tap(android.R.id.button2));
        // Only the last start of this loop is checked, since each startMain clears the dialogs.
        for (int i = 0; i < 4; i++) startMain();
        assertNull(ShadowDialog.getLatestDialog());
        startMain();
        assertEquals("market://details?id=com.alvonex.app", tap(android.R.id.button1).getDataString());
        for (int i = 0; i < 5; i++) startMain();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void facebookPromptEveryThirdStartUntilLiked() {
        signIn();
        AlvoNexApp.getInstance().setLikeBefore(false); // as the like lookup stores for a page not liked
        // The prompt opens on the first start and then every third, so starts 1 and 4 here.
        FacebookActivity facebook = open(startMain(), FacebookActivity.class);
        click(facebook, R.id.btn_close);
        assertTrue(facebook.isFinishing());
        assertNull(startMain());
        assertNull(startMain());
        facebook = open(startMain(), FacebookActivity.class);
        Bundle liked = new Bundle();
        liked.putBoolean("object_is_liked", true);
        // Answers the Like request code with object_is_liked true, as the Facebook dialog would;
        // the prompt then finishes.
        shadowOf(facebook).callOnActivityResult(CallbackManagerImpl.RequestCodeOffset.Like.toRequestCode(),
                Activity.RESULT_OK, new Intent().putExtra("com.facebook.platform.protocol.RESULT_ARGS", liked));
        assertTrue(facebook.isFinishing());
        // Starts 5 and 6 are not checked; start 7 would be due by the every-third count and must
        // now open nothing.
        startMain();
        startMain();
        assertNull(startMain());
    }

    @Test
    public void inviteOpensInvitation() {
        TabActivity tab = signedInMain();
        click(tab, R.id.invite);
        // The invitation is started for a result, so it sits in the for-result queue.
        Intent invite = shadowOf(tab).getNextStartedActivityForResult().intent;
        assertEquals(tab.getString(R.string.invitation_title), invite.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(tab.getString(R.string.invitation_message) + "\n" + tab.getString(R.string.invitation_deep_link),
                invite.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void notificationLaunchOpensPostDetails() {
        FirebaseMessaging.getInstance().topics.clear();
        signIn();
        DetailsPayload post = new DetailsPayload(0, Collections.singletonList(new FeedItem()));
        TabActivity tab = launch(TabActivity.class, new Intent().putExtra("object", post));
        Intent details = shadowOf(tab).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        // assertSame requires the very payload object that came in, not an equal copy.
        assertSame(post, details.getParcelableExtra("object"));
        assertFalse(tab.isFinishing());
        assertNotNull(tab.getSystemService(NotificationManager.class)
                .getNotificationChannel(tab.getString(R.string.default_notification_channel_id)));
        // Subscribed topics are recorded in order; clearing them first keeps earlier tests out of
        // the list.
        assertEquals(Arrays.asList("blog", "update_app"), Arrays.asList(FirebaseMessaging.getInstance().topics.toArray()));
    }

    @Test
    public void offlineMainScreenShowsTopToast() {
        for (NetworkInfo info : AlvoNexApp.getInstance().getSystemService(ConnectivityManager.class).getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        ViewGroup posts = signedInMain().findViewById(R.id.recyclerView);
        // The notice is the recycler view's last child and leaves its parent after three seconds.
        TextView banner = (TextView) posts.getChildAt(posts.getChildCount() - 1);
        assertTrue(banner.getText().toString().contains("lost your Internet Connection"));
        assertTrue(banner.isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(banner.getParent());
    }
}
