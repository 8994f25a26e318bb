/*
 * Lists the comments of one post, whose id comes from the "post_id" extra, with pull-to-refresh
 * and loading on scroll. setupRecyclerView creates the shared CommentList2 and runs the first
 * load; each CommentLoader is given the list's current page token and answers with a pair of next
 * token and comments, which showComments stores. onRefresh asks again from a null token, and
 * onMoreAsked stops when the list holds no next token. Each load first checks the connection, and
 * onRefresh and onMoreAsked clear their progress indicator when offline.
 */
package com.alvonex.app.details.comment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvonex.app.R;
import com.alvonex.app.app.CommentList2;
import com.alvonex.app.app.ConnectionChecker;
import com.alvonex.app.tasks.comments.CommentLoader;
import com.alvonex.app.details.comment_adapter.CommentAdapter;
import com.alvonex.app.extra.SlidingActivity;
import com.google.api.services.blogger.model.Comment;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Serves as its own refresh and load-more listener, registered in setupRecyclerView.
 */
public class CommentActivity extends SlidingActivity implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener {

    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private CommentAdapter adapter;
    /**
     * Shared by adapters and loaders: loaders read its next page token, showComments fills it, and
     * a first load or refresh swaps in a fresh instance.
     */
    CommentList2 comments;
    private String postId;

    /**
     * pair.first becomes the page token passed to the next load request. A null comment list
     * leaves both the token and the items unchanged.
     */
    private void showComments(Pair<String, List<Comment>> pair) {
        if (pair.second != null) {
            comments.setNextPageToken(pair.first);
            // Items are appended, so a page of 10 after 20 shown comments leaves 30, and the
            // adapter is handed the whole list again.
            comments.addAll(pair.second);
            adapter.setItems(comments);
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRefreshListener(this);
        recyclerView.setRefreshingColorResources(R.color.primary_dark,
                R.color.primary_dark,
                R.color.primary_dark,
                R.color.primary_dark);
        // The 1 sets how close to the end of the list scrolling must come before onMoreAsked is
        // called.
        recyclerView.setupMoreListener(this, 1);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(ContextCompat.getColor(this, R.color.divider))
                .sizeResId(R.dimen.dp)
                .marginResId(R.dimen.margin_12, R.dimen.margin_12)
                .build()
        );
        // Must exist before loadComments, which reads its page token for the first request.
        comments = new CommentList2();
        loadComments();
    }

    private void createAdapter() {
        adapter = new CommentAdapter(this, comments);
    }

    private void loadComments() {
        // An adapter over the current list is made first so the offline branch has one to attach.
        createAdapter();
        if (ConnectionChecker.getInstance().checkConnection(recyclerView, this)) {
            new CommentLoader(postId) {
                public void onLoaded(Pair<String, List<Comment>> feedItems) {
                    if (feedItems != null) {
                        // A successful first load replaces list and adapter together, so the
                        // adapter set here is the one showComments then updates.
                        comments = new CommentList2();
                        adapter = new CommentAdapter(CommentActivity.this, comments);
                        recyclerView.setAdapter(adapter);
                        showComments(feedItems);
                    }
                }

                @Override
                public void onPostExecute(Object result) {
                    // Forwards the untyped loader result to onLoaded as the token-and-comments
                    // pair.
                    onLoaded((Pair) result);
                }
            }.execute(comments.getNextPageToken());
        } else {
            // Offline, the adapter over the current list is attached and no request is made.
            recyclerView.setAdapter(adapter);
        }
    }

    private void stopLoadMore() {
        recyclerView.hideMoreProgress();
    }

    private void stopRefreshing() {
        recyclerView.getSwipeToRefresh().setRefreshing(false);
    }

    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        // A null token makes no request; otherwise the result is appended to the existing list.
        if (comments.getNextPageToken() == null) {
            stopLoadMore();
        } else {
            boolean isConnected = ConnectionChecker.getInstance().checkConnection(recyclerView, this);
            if (isConnected) {
                new CommentLoader(postId) {
                    public void onLoaded(Pair<String, List<Comment>> feedItems) {
                        if (feedItems != null) {
                            showComments(feedItems);
                        } else {
                            // Nothing came: the progress goes, and a later scroll asks again.
                            stopLoadMore();
                            recyclerView.setLoadingMore(false);
                        }
                    }

                    @Override
                    public void onPostExecute(Object result) {
                        onLoaded((Pair) result);
                    }
                }.execute(comments.getNextPageToken());
            } else {
                // With no connection, the same clean-up as an empty answer runs.
                stopLoadMore();
                recyclerView.setLoadingMore(false);
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Lets the Calligraphy library apply its font settings to this activity's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onRefresh() {
        boolean isConnected = ConnectionChecker.getInstance().checkConnection(recyclerView, this);
        // The first page is asked for; the list is replaced only when it arrives, so a failed
        // refresh keeps the shown comments and their next page. The adapter keeps showing the old
        // items until showComments hands it the new list.
        if (isConnected) {
            new CommentLoader(postId) {
                public void onLoaded(Pair<String, List<Comment>> feedItems) {
                    // The refresh indicator clears for any answer, or immediately when offline.
                    stopRefreshing();
                    if (feedItems != null) {
                        comments = new CommentList2();
                        // Assigned before showComments so the new page fills an empty list instead
                        // of being appended to the old one.
                        showComments(feedItems);
                    }
                }

                @Override
                public void onPostExecute(Object result) {
                    onLoaded((Pair) result);
                }
            }.execute((String) null);
        } else {
            stopRefreshing();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
        // A missing extra leaves postId null, and it is passed unchanged to every CommentLoader.
        postId = getIntent().getStringExtra("post_id");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setupRecyclerView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts like back, and super still runs for every item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
