/*
 * Robolectric tests that drive the posts feed, the Explore screen and the category screen through
 * real activities, using helpers inherited from UserFlow to launch screens, wait on background
 * loads and read rows. Each test seeds stored tag lists or favorites through the application
 * object. It then checks what the lists show, what they write back to storage, and which screen or
 * payload a tap starts. Network loss is simulated by marking every NetworkInfo disconnected, so
 * the offline path can only read stored data.
 */
package com.alvonex.app;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvonex.app.app.AlvoNexApp;
import com.alvonex.app.app.DetailsPayload;
import com.alvonex.app.category.activity.CategoryActivity;
import com.alvonex.app.details.DetailsActivity;
import com.alvonex.app.search.SearchActivity;
import com.alvonex.app.tab.TabActivity;

import org.junit.Test;

/** The posts feed, Explore and the category screen, from the app's start. */
public class FeedTest extends UserFlow {
    @Test
    public void feedShowsStoredPostsThenPagesFromServerUntilTheLastToken() throws Exception {
        AlvoNexApp app = AlvoNexApp.getInstance();
        // One stored post under home_tag is what the feed must show before any server page
        // arrives.
        app.saveTagList("home_tag", stored("Stored post"));
        signIn();
        TabActivity tab = launch(TabActivity.class, new Intent());
        assertEquals("Stored post", rows(tab).get(0).getTitle());
        // The first server page holds five posts; it replaces the single stored post both on
        // screen and in storage, so both counts reach five.
        waitUntil(() -> rows(tab).size() == 5 && app.loadTagList("home_tag").size() == 5);
        failToRefreshAndPage(list(tab), feed(tab));

        // Scrolling to the fifth row (index 4) asks for the next page, which appends two rows, so
        // screen and store both grow from five to seven.
        list(tab).getRecyclerView().scrollToPosition(4);
        waitUntil(() -> rows(tab).size() == 7);
        assertEquals("1001", rows(tab).get(6).getId());
        assertEquals(7, app.loadTagList("home_tag").size());
        // With seven rows loaded, asking for more must start no background task.
        assertTrue(startsNoTask(() -> feed(tab).onMoreAsked(7, 1, 6)));

        // A refresh drops the appended page: screen and store fall back to the first five posts.
        feed(tab).onRefresh();
        waitUntil(() -> rows(tab).size() == 5 && app.loadTagList("home_tag").size() == 5);
        tapRow(tab, 2);
        // The payload carries the tapped index and the whole list, so item 2 of the refreshed page
        // is 1005.
        DetailsPayload payload = started(tab, DetailsActivity.class).getParcelableExtra("object");
        assertEquals(2, payload.getCurrentIndex());
        assertEquals("1005", payload.getItems().get(2).getId());
        shadowOf(tab).clickMenuItem(R.id.search);
        started(tab, SearchActivity.class);

        // Every network is marked disconnected, so the next launch can only show the five stored
        // posts.
        for (NetworkInfo info : tab.getSystemService(ConnectivityManager.class).getAllNetworkInfo()) shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        TabActivity offline = launch(TabActivity.class, new Intent());
        idle();
        assertEquals(5, rows(offline).size());
        // The offline notice is added as the list's last child.
        View toast = list(offline).getChildAt(list(offline).getChildCount() - 1);
        assertTrue(((TextView) toast).getText().toString().contains("Internet Connection"));
    }

    @Test
    public void exploreShowsCategoriesAndOpensThem() throws Exception {
        TabActivity tab = start();
        // Explore is left before its banner has answered.
        tab.findViewById(R.id.home).performClick();
        tab.getSupportFragmentManager().executePendingTransactions();
        tab.onClick(tab.findViewById(R.id.post));
        tab.getSupportFragmentManager().executePendingTransactions();
        // Idling after leaving Explore lets its pending answers come back with the screen already
        // gone; its top panel and ad view must still be hidden.
        idle();
        View explore = explore(tab);
        assertEquals(GONE, explore.findViewById(R.id.top_panel).getVisibility());
        assertEquals(GONE, explore.findViewById(R.id.adView).getVisibility());
        assertEquals(3, AlvoNexApp.getInstance().getLabels().size());
        // Child index 2 is the third stored label, Travel, whose count reads as 2 posts.
        View travel = ((RecyclerView) explore.findViewById(R.id.category)).getChildAt(2);
        assertEquals("Travel", text(travel, R.id.title));
        assertEquals("2 posts", text(travel, R.id.count));
        travel.performClick();
        // The label travels in the extra spelled lable.
        assertEquals("Travel", started(tab, CategoryActivity.class).getStringExtra("lable"));
        explore.findViewById(R.id.search).performClick();
        started(tab, SearchActivity.class);
    }

    @Test
    public void categoryListsThePostsOfItsLabel() throws Exception {
        AlvoNexApp app = AlvoNexApp.getInstance();
        app.saveTagList("News", stored("Stored news"));
        TabActivity tab = start();
        ((RecyclerView) explore(tab).findViewById(R.id.category)).getChildAt(1).performClick();
        CategoryActivity category = follow(tab, CategoryActivity.class);
        assertEquals("News", text(category.getWindow().getDecorView(), R.id.title));
        assertEquals("Stored news", rows(category).get(0).getTitle());
        waitUntil(() -> rows(category).size() == 3);
        assertEquals("1002", rows(category).get(1).getId());
        // Resetting the store to one post lets the refresh prove it writes the three server posts
        // back.
        app.saveTagList("News", stored("Stored news"));
        feed(category).onRefresh();
        waitUntil(() -> app.loadTagList("News").size() == 3);
        tapRow(category, 1);
        DetailsPayload payload = started(category, DetailsActivity.class).getParcelableExtra("object");
        assertEquals("1002", payload.getItems().get(payload.getCurrentIndex()).getId());
    }

    @Test
    public void favoriteToggledOnAPostReachesExplore() throws Exception {
        TabActivity tab = start();
        tapRow(tab, 3);
        // Page 3 of the details pager matches the tapped row 3, whose post is 1004.
        page(follow(tab, DetailsActivity.class), 3).findViewById(R.id.favorite).performClick();
        assertTrue(AlvoNexApp.getInstance().isFavorite("1004"));
        View explore = explore(tab);
        assertEquals(VISIBLE, explore.findViewById(R.id.top_panel).getVisibility());
        View card = ((RecyclerView) explore.findViewById(R.id.recyclerView)).getChildAt(0);
        assertEquals("Five apps for travel planning", text(card, R.id.title));
        card.performClick();

        page(follow(tab, DetailsActivity.class), 0).findViewById(R.id.favorite).performClick();
        tab.findViewById(R.id.post).performClick();
        idle();
        assertEquals(GONE, explore(tab).findViewById(R.id.top_panel).getVisibility());
    }
}
