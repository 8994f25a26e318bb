/*
 * Signs in, opens the Videos item in TabActivity's drawer and drives the video list, the video
 * search and the player. The list test covers paging, pull-to-refresh and the offline message; the
 * search test covers the results dropdown and the recent videos kept between launches; the player
 * test covers the page header and switching to a related video. The helpers chain together:
 * openVideos sets the shared tab field, type and pick drive the search box, and started reads the
 * video each started screen was given. The default time zones are swapped before each test and
 * restored after it, so the shown dates do not depend on the machine.
 */
package com.alvonex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alvonex.app.app.DurationFormatter;
import com.alvonex.app.search.DelayAutoCompleteTextView;
import com.alvonex.app.tab.TabActivity;
import com.alvonex.app.video.VideoFragment;
import com.alvonex.app.video.activity.YoutubePlayerActivity;
import com.alvonex.app.video_search.VideoSearchActivity;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.TimeZone;

/** The drawer's Videos section: the list, the video search and the player. */
public class VideoTest extends AppTest {

    /**
     * Only openVideos or a test sets this, and started and the toolbar steps read it, so one of
     * those must run first.
     */
    private TabActivity tab;
    private final TimeZone zone = TimeZone.getDefault();
    private final DateTimeZone jodaZone = DateTimeZone.getDefault();

    /** The phone's clock is set to India (UTC+5:30), so the UTC publish times show 5:30 later. */
    @Before
    public void indianTime() {
        // Both the Java and the Joda defaults are set, so either clock library formats in India
        // time. For example, 17:00 UTC shows as "Mar 15 22:30".
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        DateTimeZone.setDefault(DateTimeZone.forID("Asia/Kolkata"));
    }

    @After
    public void homeTime() {
        TimeZone.setDefault(zone);
        DateTimeZone.setDefault(jodaZone);
    }

    /** Signed in, the drawer's Videos item; returns the list once its first page shows. */
    private SuperRecyclerView openVideos() throws Exception {
        signIn();
        tab = launch(TabActivity.class, new Intent());
        tab.findViewById(R.id.video).performClick();
        // Runs the fragment transaction the click posted, so findFragmentByTag("video") finds the
        // fragment.
        shadowOf(Looper.getMainLooper()).idle();
        SuperRecyclerView list = tab.getSupportFragmentManager().findFragmentByTag("video").getView()
                .findViewById(R.id.recyclerView);
        waitUntil(() -> list.getRecyclerView().getChildCount() > 0);
        return list;
    }

    /** The video the activity started the given screen with. */
    private static DurationFormatter started(Activity from, Class<?> screen) {
        // The intent is taken off the queue, so a second call for the same start would get null
        // and throw.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The video travels as the parcelable "object" extra, and callers compare its getId().
        return next.getParcelableExtra("object");
    }

    /** Types the words and waits for the dropdown's search to answer. */
    private static DelayAutoCompleteTextView type(VideoSearchActivity search, String words) throws Exception {
        DelayAutoCompleteTextView box = search.findViewById(R.id.searchAuto);
        box.requestFocus();
        box.setText(words);
        // Moves the main looper's clock 750 ms so the search the delayed text box scheduled after
        // the text change can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(750));
        // The loading indicator turning GONE marks the search as answered.
        waitUntil(() -> search.findViewById(R.id.pb_loading_indicator).getVisibility() == View.GONE);
        return box;
    }

    /** Picks the dropdown row and waits for the player to be started. */
    private static String pick(VideoSearchActivity search, int row) throws Exception {
        ListView rows = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
        // The position and the id are both the row index.
        rows.performItemClick(rows.getChildAt(row), row, row);
        // The player starts only once the pick has been handled, so the test waits for the started
        // intent.
        waitUntil(() -> shadowOf(search).peekNextStartedActivity() != null);
        return started(search, YoutubePlayerActivity.class).getId();
    }

    @Test
    public void videoListPagesRefreshesAndOpens() throws Exception {
        SuperRecyclerView list = openVideos();
        RecyclerView rows = list.getRecyclerView();
        assertEquals(10, rows.getAdapter().getItemCount());
        View row = rows.getChildAt(0);
        assertEquals("Evening news roundup", text(row, R.id.title));
        // Publish time 17:00 UTC, shown 5:30 later.
        assertEquals("Mar 15 22:30", text(row, R.id.date));
        assertEquals("Stub Channel", text(row, R.id.publisherName));
        assertNotNull(((ImageView) row.findViewById(R.id.my_image_view)).getDrawable());
        row.performClick();
        assertEquals("stubVideo07", started(tab, YoutubePlayerActivity.class).getId());

        // Showing the last of 10 rows asks for the next page, and its 2 rows make 12.
        rows.scrollToPosition(9);
        waitUntil(() -> rows.getAdapter().getItemCount() == 12);
        // The swipe layout's private mListener is the refresh callback the fragment registered.
        // Calling it does what a pull does, without a gesture. The refresh replaces the paged rows
        // with a fresh first page of 10.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(list.getSwipeToRefresh(), "mListener");
        pull.onRefresh();
        waitUntil(() -> rows.getAdapter().getItemCount() == 10);

        ((Toolbar) tab.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.search, 0);
        assertEquals(VideoSearchActivity.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());

        // With every network DISCONNECTED, the next refresh takes the offline path. Its message is
        // appended as the list's last child.
        ConnectivityManager cm = (ConnectivityManager) tab.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo network : cm.getAllNetworkInfo())
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        pull.onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Oops!! You have lost your Internet Connection.", ((TextView) list.getChildAt(list.getChildCount() - 1)).getText());
    }

    @Test
    public void videoListStopsItsSpinnerWhenNoServerAnswers() throws Exception {
        signIn();
        tab = launch(TabActivity.class, new Intent());
        // The API root points at NO_SERVER only after launch, so just the video loads fail.
        System.setProperty("api.root.url", NO_SERVER);
        tab.findViewById(R.id.video).performClick();
        idle();
        VideoFragment videos = (VideoFragment) tab.getSupportFragmentManager().findFragmentByTag("video");
        SuperRecyclerView list = videos.getView().findViewById(R.id.recyclerView);
        // The spinner is turned on by hand, as a pull would. The wait ends only once the failure
        // handling clears it.
        list.setRefreshing(true);
        videos.onRefresh();
        waitUntil(() -> !list.getSwipeToRefresh().isRefreshing());
    }

    @Test
    public void videoSearchFindsStoresAndOpens() throws Exception {
        openVideos();
        ((Toolbar) tab.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.search, 0);
        Intent toSearch = shadowOf(tab).getNextStartedActivity();
        VideoSearchActivity search = launch(VideoSearchActivity.class, toSearch);
        // On a first launch there are no recent videos, so their header text stays hidden.
        assertEquals(View.GONE, search.findViewById(R.id.text).getVisibility());

        DelayAutoCompleteTextView box = type(search, "volcano");
        // "volcano" finds nothing: the popup stays closed and the adapter is empty.
        assertFalse(box.isPopupShowing());
        assertEquals(0, box.getAdapter().getCount());
        box = type(search, "guitar");
        assertTrue(box.isPopupShowing());
        ListView dropdown = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
        assertEquals(2, dropdown.getChildCount());
        assertEquals("Guitar lesson for beginners", text(dropdown.getChildAt(0), R.id.text1));
        assertEquals("Live concert highlights", text(dropdown.getChildAt(1), R.id.text1));
        // Dropdown row 1 is "Live concert highlights" (stubVideo04) and row 0 is "Guitar lesson
        // for beginners" (stubVideo06). Each pick needs a fresh search.
        assertEquals("stubVideo04", pick(search, 1));
        type(search, "guitar");
        assertEquals("stubVideo06", pick(search, 0));
        type(search, "guitar");
        assertEquals("stubVideo04", pick(search, 1));

        // A new activity built from the same intent reads the videos picked above. Three picks of
        // two distinct videos leave two recent rows, so picking the same video again adds no
        // second row.
        search = launch(VideoSearchActivity.class, toSearch);
        assertEquals(View.VISIBLE, search.findViewById(R.id.text).getVisibility());
        RecyclerView recent = ((SuperRecyclerView) search.findViewById(R.id.recyclerView)).getRecyclerView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(2, recent.getChildCount());
        assertEquals("Guitar lesson for beginners", text(recent.getChildAt(0), R.id.title));
        // The row shows the video's duration.
        assertEquals("12:40", text(recent.getChildAt(0), R.id.time));
        assertEquals("Live concert highlights", text(recent.getChildAt(1), R.id.title));
        recent.getChildAt(1).performClick();
        assertEquals("stubVideo04", started(search, YoutubePlayerActivity.class).getId());
        search.findViewById(R.id.btn_search).performClick();
        // Lets ButterKnife's click debouncer (static) enable clicks again for the next test.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(search.isFinishing());
    }

    @Test
    public void playerShowsVideoAndSwitchesToRelated() throws Exception {
        openVideos().getRecyclerView().getChildAt(1).performClick();
        YoutubePlayerActivity player = launch(YoutubePlayerActivity.class, shadowOf(tab).getNextStartedActivity());
        WebView web = player.findViewById(R.id.web_view);
        // The player loads the embed URL built from the video's id; row 1 of the list is
        // stubVideo06.
        assertEquals("https://www.youtube.com/embed/stubVideo06", shadowOf(web).getLastLoadedUrl());
        View header = player.findViewById(R.id.header);
        RecyclerView related = player.findViewById(R.id.recyclerView);
        waitUntil(() -> related.getChildCount() > 0);
        assertEquals("Guitar lesson for beginners", text(header, R.id.title));
        assertEquals("1,234,567 Views", text(header, R.id.view));
        // 12:00 UTC, shown 5:30 later.
        assertEquals("13 Mar 17:30", text(header, R.id.date));
        assertEquals("Three chords and your first song.", text(header, R.id.details));
        assertEquals(0, ((ViewGroup) header.findViewById(R.id.adView)).getChildCount());

        assertEquals(10, related.getAdapter().getItemCount());
        View row = related.getChildAt(2);
        assertEquals("Street food tour", text(row, R.id.title));
        // A video over an hour long shows its hours first: 1 h 2 min 3 s becomes "1:02:03".
        assertEquals("1:02:03", text(row, R.id.duration));
        assertEquals("48,200 Views", text(row, R.id.view));
        // 09:30 UTC, shown as 15:00.
        assertEquals("11 Mar 15:00", text(row, R.id.date));
        // A related row reloads this same player: the WebView and the header update and no new
        // screen starts.
        row.performClick();
        assertEquals("https://www.youtube.com/embed/stubVideo05", shadowOf(web).getLastLoadedUrl());
        assertEquals("Street food tour", text(header, R.id.title));
        assertEquals("48,200 Views", text(header, R.id.view));
    }
}
