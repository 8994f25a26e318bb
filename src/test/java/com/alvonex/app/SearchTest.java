/*
 * Robolectric tests of the search screen: live suggestions as words are typed, opening a picked
 * suggestion, failures without a server or network, the recent-posts list and the back button. The
 * fields tab and search are set by openFromFeed and open, then read by the tests. type drives the
 * AutoCompleteTextView and waits for its loader, after which dropdown reads the popup list. Picked
 * posts land in the stored search history, which the recent-posts list then shows.
 */
package com.alvonex.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.alvonex.app.app.AlvoNexApp;
import com.alvonex.app.app.DetailsPayload;
import com.alvonex.app.details.DetailsActivity;
import com.alvonex.app.details.details.SingleDetailsActivity;
import com.alvonex.app.model.FeedItem;
import com.alvonex.app.search.SearchActivity;
import com.alvonex.app.tab.TabActivity;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class SearchTest extends AppTest {

    private TabActivity tab;
    private SearchActivity search;

    /** Signed in, the posts feed's search menu item opens the search screen. */
    private void openFromFeed() {
        signIn();
        tab = launch(TabActivity.class, null);
        // The feed's search menu item starts the search screen, which is then launched with that
        // very intent.
        shadowOf(tab).clickMenuItem(R.id.search);
        open(shadowOf(tab).getNextStartedActivity());
    }

    private void open(Intent intent) {
        search = launch(SearchActivity.class, intent);
        idle();
    }

    private TextView type(String words) throws Exception {
        TextView box = search.findViewById(R.id.searchAuto);
        View loading = search.findViewById(R.id.pb_loading_indicator);
        box.requestFocus();
        box.setText(words);
        // The loader shows only once at least two characters are typed; one letter leaves it
        // hidden.
        assertEquals(words.length() >= 2 ? View.VISIBLE : View.GONE, loading.getVisibility());
        // The main clock moves 750 ms so delayed work posted by the typing runs; then the loader
        // must hide once the answer is in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(750));
        waitUntil(() -> loading.getVisibility() == View.GONE);
        return box;
    }

    private ListView dropdown() {
        // The suggestion popup is the latest ListPopupWindow the application has shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
    }

    private String text(ViewGroup parent, int child, int id) {
        return ((TextView) parent.getChildAt(child).findViewById(id)).getText().toString();
    }

    @Test
    public void suggestionsListFoundTitles() throws Exception {
        openFromFeed();
        // One letter comes first; it must start no lookup, as type itself asserts.
        type("p");
        assertTrue(((AutoCompleteTextView) type("phone")).isPopupShowing());
        assertEquals(2, dropdown().getChildCount());
        assertEquals("Battery tips for your phone", text(dropdown(), 0, R.id.text1));
        assertEquals("Review: a budget phone that lasts", text(dropdown(), 1, R.id.text1));
        assertFalse(((AutoCompleteTextView) type("volcano")).isPopupShowing());

        // With the default network inactive no popup opens, and the offline message is added as
        // the container's last child.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        assertFalse(((AutoCompleteTextView) type("phone")).isPopupShowing());
        ViewGroup container = search.findViewById(R.id.container);
        assertEquals("Oops!! You have lost your Internet Connection.", ((TextView) container.getChildAt(container.getChildCount() - 1)).getText());
    }

    @Test
    public void pickedSuggestionOpensPostAndIsStored() throws Exception {
        openFromFeed();
        Intent details = null;
        // Picking index 1, then 0, then 1 stores the first pick, then the second, then moves the
        // first to the end. The history therefore lists 1007 before 1003, and the last pick opens
        // the review post.
        for (int pick : new int[]{1, 0, 1}) {
            TextView box = type("phone");
            dropdown().performItemClick(dropdown().getChildAt(pick), pick, pick);
            // A pick clears the box and shows animator child 1 at once; the details screen starts
            // only after the post has loaded.
            assertEquals("", box.getText().toString());
            assertEquals(1, ((ViewAnimator) search.findViewById(R.id.viewAnimator)).getDisplayedChild());
            assertNull(shadowOf(search).peekNextStartedActivity());
            waitUntil(() -> shadowOf(search).peekNextStartedActivity() != null);
            details = shadowOf(search).getNextStartedActivity();
        }
        assertEquals(SingleDetailsActivity.class.getName(), details.getComponent().getClassName());
        List<String> stored = new ArrayList<>();
        for (FeedItem item : AlvoNexApp.getInstance().getPostSearchTags()) stored.add(item.getId());
        assertEquals("[1007, 1003]", stored.toString());

        SingleDetailsActivity single = launch(SingleDetailsActivity.class, details);
        assertEquals("Review: a budget phone that lasts", ((TextView) single.findViewById(R.id.title)).getText().toString());
        // Comments load in the background; the list must reach two.
        waitUntil(() -> ((RecyclerView) single.findViewById(R.id.commentList)).getAdapter().getItemCount() == 2);
        // The action bar shows the up arrow, and its home item finishes the screen.
        assertTrue((single.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(single).clickMenuItem(android.R.id.home);
        assertTrue(single.isFinishing());
    }

    @Test
    public void failedRequestsShowTheNoInternetMessage() throws Exception {
        openFromFeed();
        type("phone");
        // The suggestions are already loaded; pointing the API root at no server makes only the
        // post fetch after the pick fail.
        System.setProperty("api.root.url", NO_SERVER);
        dropdown().performItemClick(dropdown().getChildAt(0), 0, 0);
        ViewAnimator animator = search.findViewById(R.id.viewAnimator);
        // On failure the animator returns to child 0 with the no-internet text as its last child,
        // and no screen starts.
        waitUntil(() -> animator.getDisplayedChild() == 0);
        String message = search.getString(R.string.no_internet);
        assertEquals(message, ((TextView) animator.getChildAt(animator.getChildCount() - 1)).getText());
        assertNull(shadowOf(search).getNextStartedActivity());

        // Later typing fails the same way and adds the message to the container.
        type("battery");
        ViewGroup container = search.findViewById(R.id.container);
        assertEquals(message, ((TextView) container.getChildAt(container.getChildCount() - 1)).getText());
    }

    @Test
    public void recentPostsShowAndOpenDetails() throws Exception {
        signIn();
        tab = launch(TabActivity.class, null);
        tab.findViewById(R.id.home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The box sits in Explore's fragment, found by its tag home.
        View box = tab.getSupportFragmentManager().findFragmentByTag("home").getView().findViewById(R.id.search);
        box.performClick();
        open(shadowOf(tab).getNextStartedActivity());
        // With no stored history the recent-posts heading stays hidden.
        assertEquals(View.GONE, search.findViewById(R.id.text).getVisibility());

        // Two posts saved in the order 1005, 1002 become rows 0 and 1, with the time shown from
        // the date and the image loaded.
        for (String id : new String[]{"1005", "1002"}) {
            FeedItem item = new FeedItem();
            item.setId(id);
            item.setTitle("Post " + id);
            item.setDate("Mar " + id);
            item.setImage("https://example.com/images/" + id + ".png");
            AlvoNexApp.getInstance().savePostSearch(item);
        }
        box.performClick();
        open(shadowOf(tab).getNextStartedActivity());
        assertEquals(View.VISIBLE, search.findViewById(R.id.text).getVisibility());
        RecyclerView list = ((SuperRecyclerView) search.findViewById(R.id.recyclerView)).getRecyclerView();
        assertEquals(2, list.getChildCount());
        assertEquals("Post 1002", text(list, 1, R.id.title));
        assertEquals("Mar 1002", text(list, 1, R.id.time));
        assertNotNull(((ImageView) list.getChildAt(1).findViewById(R.id.my_image_view)).getDrawable());
        // Each row gets one animation.
        assertEquals(1, shadowOf(list.getChildAt(1)).getAnimations().size());

        list.getChildAt(1).performClick();
        Intent details = shadowOf(search).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        DetailsPayload payload = details.getParcelableExtra("object");
        // Tapping row 1 sends the whole history with index 1, so item 0 is still 1005.
        assertEquals(1, payload.getCurrentIndex());
        assertEquals("1005", payload.getItems().get(0).getId());
    }

    @Test
    public void backButtonLeaves() {
        openFromFeed();
        search.findViewById(R.id.btn_search).performClick();
        assertTrue(search.isFinishing());
    }
}
