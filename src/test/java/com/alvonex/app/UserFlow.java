package com.alvonex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alvonex.app.details.DetailsActivity;
import com.alvonex.app.main.adapter.RecyclerItemAdapter;
import com.alvonex.app.main.fragment.MainFragment;
import com.alvonex.app.model.FeedItem;
import com.alvonex.app.tab.TabActivity;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Steps a user takes through the post screens, shared by their tests. */
abstract class UserFlow extends AppTest {

    static List<FeedItem> stored(String title) {
        FeedItem item = new FeedItem();
        item.setId("9");
        item.setTitle(title);
        item.setImage("");
        item.setAuthorUrl("");
        return Collections.singletonList(item);
    }

    /** Whether the call (e.g. asking for the page after the last) starts no background task. */
    static boolean startsNoTask(Runnable call) {
        List<Runnable> held = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        call.run();
        ShadowPausedAsyncTask.overrideExecutor(AppTest::serial);
        return held.isEmpty();
    }

    /**
     * With no server answering, a pulled refresh and the next page asked for at the list's end
     * fail: both spinners stop, the rows stay and more pages can still be asked for.
     */
    static <T extends SwipeRefreshLayout.OnRefreshListener & OnMoreListener> void failToRefreshAndPage(
            SuperRecyclerView list, T screen) throws Exception {
        String server = System.getProperty("api.root.url");
        System.setProperty("api.root.url", NO_SERVER);
        int rows = count(list.getRecyclerView());
        list.setRefreshing(true);
        screen.onRefresh();
        waitUntil(() -> !list.getSwipeToRefresh().isRefreshing());
        list.showMoreProgress();
        list.setLoadingMore(true);
        screen.onMoreAsked(rows, 1, rows - 1);
        waitUntil(() -> list.getMoreProgressView().getVisibility() == View.GONE);
        assertFalse(list.isLoadingMore());
        assertEquals(rows, count(list.getRecyclerView()));
        System.setProperty("api.root.url", server);
    }

    /** The app's start, signed in: the posts feed once its first page is in. */
    static TabActivity start() throws Exception {
        signIn();
        TabActivity tab = launch(TabActivity.class, new Intent());
        waitUntil(() -> rows(tab).size() == 5);
        return tab;
    }

    static SuperRecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static List<FeedItem> rows(Activity activity) {
        RecyclerItemAdapter adapter = (RecyclerItemAdapter) list(activity).getAdapter();
        return adapter == null ? Collections.<FeedItem>emptyList() : adapter.items;
    }

    static MainFragment feed(FragmentActivity activity) {
        return (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static void tapRow(Activity activity, int position) {
        RecyclerView recycler = list(activity).getRecyclerView();
        recycler.scrollToPosition(position);
        idle();
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The screen started, of that type, once the looper ran (which ends click debouncing). */
    static Intent started(Activity from, Class<?> type) {
        idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    static <T extends Activity> T follow(Activity from, Class<T> type) {
        return launch(type, started(from, type));
    }

    /** From the start, the post at that feed position opened in the details pager. */
    static DetailsActivity openPost(int position) throws Exception {
        TabActivity tab = start();
        if (position >= 5) {
            feed(tab).onMoreAsked(5, 1, 4);
            waitUntil(() -> rows(tab).size() == 7);
        }
        tapRow(tab, position);
        return follow(tab, DetailsActivity.class);
    }

    /** The view of the details page at that position (the one shown or beside it). */
    static View page(DetailsActivity details, int position) {
        ViewPager pager = details.findViewById(R.id.pager);
        return ((android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    /** Opens Explore from the drawer and returns its view once the categories are in. */
    static View explore(TabActivity tab) throws Exception {
        tab.findViewById(R.id.home).performClick();
        idle();
        View view = tab.getSupportFragmentManager().findFragmentByTag("home").getView();
        RecyclerView categories = view.findViewById(R.id.category);
        waitUntil(() -> count(categories) == 3);
        idle();
        return view;
    }
}
