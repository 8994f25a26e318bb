/*
 * Runs the search screen: a delayed autocomplete field queries blog posts through
 * SearchSuggestionAdapter, and picking a suggestion fetches that post in the background, saves it
 * to the recent searches and opens it in SingleDetailsActivity. Recent searches are loaded once,
 * in onCreate, into a list whose rows open DetailsActivity through openDetails. A ViewAnimator
 * switches between content (child 0) and loading (child 1): loadPost shows loading, and a failed
 * load or onResume shows content again. Every setup step reads the view fields that
 * ButterKnife.bind fills, so binding must run after setContentView.
 */
package com.alvonex.app.search;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvonex.app.R;
import com.alvonex.app.app.ConnectionChecker;
import com.alvonex.app.app.DetailsPayload;
import com.alvonex.app.app.AlvoNexApp;
import com.alvonex.app.details.DetailsActivity;
import com.alvonex.app.details.details.SingleDetailsActivity;
import com.alvonex.app.extra.SlidingActivity;
import com.alvonex.app.extra.ToastHelper;
import com.alvonex.app.model.FeedItem;
import com.alvonex.app.model.PostConverter;
import com.alvonex.app.search.recent.RecentPostsAdapter;
import com.google.api.services.blogger.model.Post;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.io.IOException;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SearchActivity extends SlidingActivity {

    @BindView(R.id.searchAuto)
    DelayAutoCompleteTextView searchEdt;
    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;
    @BindView(R.id.text)
    TextView textTitle;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.container)
    RelativeLayout container;

    private RecentPostsAdapter recentAdapter;

    /**
     * Sets autocomplete source and listener
     */
    private void setupSearchView() {
        // Filtering starts only once the field holds at least two characters: typing "a" asks for
        // nothing, while "ab" schedules a search, which the field then holds back by its delay.
        searchEdt.setThreshold(2);
        searchEdt.setAdapter(new SearchSuggestionAdapter(this, container));
        searchEdt.setLoadingIndicator(findViewById(R.id.pb_loading_indicator));

        searchEdt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long itemId) {
                // getItemAtPosition goes to SearchSuggestionAdapter.getItem, so this is the Post
                // from the latest published results.
                Post post= (Post) adapter.getItemAtPosition(position);
                // The field is emptied, the keyboard hidden while it still has focus, and the field
                // unfocused before the post is requested.
                searchEdt.setText("");
                hideKeyboard();
                searchEdt.clearFocus();
                // Only a true result from the connection check starts the request; otherwise the
                // click ends with the field already cleared.
                if(ConnectionChecker.getInstance().checkConnection(viewAnimator, SearchActivity.this))
                    loadPost(post.getId());
            }
        });
    }

    /**
     * Hides keyboard
     */
    private void hideKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchEdt.getWindowToken(), 0);
        }
    }

    /**
     * Loads post, converts to FeedItem and adds to recent posts
     * @param postId post ID string
     */
    private void loadPost(final String postId) {
        // The loading child stays up until the task ends: success opens the details screen over
        // it, failure switches back, and onResume restores the content when the user returns.
        showLoading();

        // The request runs in the background; its post is handled on the UI thread.
        new AsyncTask<Void, Void, FeedItem>() {
            @Override
            protected FeedItem doInBackground(Void... params) {
                try {
                    // execute blocks on the network, which is why this runs in doInBackground;
                    // body and images are requested so the converted FeedItem carries them.
                    Post post = AlvoNexApp.getInstance().getBlogger().posts()
                            .get("YOUR_BLOG_ID", postId)
                            .setFetchImages(true)
                            .setFetchBody(true)
                            .setKey("YOUR_API_KEY").execute();

                    return PostConverter.toBlogPost(post);
                }
                catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(FeedItem feedItem) {
                // A failed request gives null, which restores the content view and shows the
                // no_internet snackbar.
                if (feedItem != null) {
                    // The post joins the recent searches before opening, but the recent list on
                    // this screen is only built in onCreate, so it appears the next time the
                    // activity is created.
                    AlvoNexApp.getInstance().savePostSearch(feedItem);

                    Intent intent = new Intent(SearchActivity.this, SingleDetailsActivity.class);
                    intent.putExtra("object", feedItem);
                    startActivity(intent);
                }
                else {
                    showContent();
                    ToastHelper.showSnackbarOnUiThread(viewAnimator, SearchActivity.this, getResources().getString(R.string.no_internet));
                }
            }
        }.execute();
    }

    /**
     * Initializes recent posts list
     */
    private void setupRecentPosts() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);

        List<FeedItem> feedItems = AlvoNexApp.getInstance().getPostSearchTags();

        // A null list hides the heading and leaves no adapter; an empty but non-null list still
        // shows the heading with zero rows.
        if (feedItems == null) {
            textTitle.setVisibility(View.GONE);
            recyclerView.setAdapter(null);
            return;

        }
        else textTitle.setVisibility(View.VISIBLE);

        recentAdapter = new RecentPostsAdapter(SearchActivity.this, this, feedItems);
        recyclerView.setAdapter(recentAdapter);
    }

    /**
     * Called from RecentPostsAdapter row clicks; DetailsPayload carries the whole list plus the
     * tapped index, so tapping the third row sends index 2 with every recent item.
     */
    public void openDetails(int selectedIndex, List<FeedItem> feedItems) {
        Intent i = new Intent(this, DetailsActivity.class);
        i.putExtra("object", new DetailsPayload(selectedIndex, feedItems));
        startActivity(i);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Shows loading progress
     */
    public void showLoading() {
        viewAnimator.setDisplayedChild(1);
    }

    /**
     * Shows content layout again
     */
    private void showContent() {
        viewAnimator.setDisplayedChild(0);
    }

    @OnClick(R.id.btn_search)
    public void onBack() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Must follow setContentView, since the binding looks the views up in the inflated layout,
        // and must precede both setup calls, which dereference the bound fields.
        ButterKnife.bind(this);

        setupSearchView();
        setupRecentPosts();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a successful load the loading child is still shown when the user comes back from
        // SingleDetailsActivity, so content is restored on every resume.
        showContent();
    }
}
