/*
 * Shows a search screen where typing fills a dropdown with YouTube video results, above a list of
 * videos opened before. onCreate binds the views, then takes the shared YouTube client from
 * AlvoNexApp before setupSearch hands it to the suggestion adapter, so that order matters. Picking
 * a suggestion clears the field, hides the keyboard and, only if checkConnection returns true,
 * fetches the full video in the background. A loaded video is saved to the app's recent list and
 * opened in YoutubePlayerActivity. Tapping a recent row opens its saved copy directly through
 * playVideo.
 */
package com.alvonex.app.video_search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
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
import com.alvonex.app.app.DurationFormatter;
import com.alvonex.app.app.AlvoNexApp;
import com.alvonex.app.youtube.task.FetchVideoTask;
import com.alvonex.app.extra.SlidingActivity;
import com.alvonex.app.search.DelayAutoCompleteTextView;
import com.alvonex.app.video.activity.YoutubePlayerActivity;
import com.alvonex.app.video_search.recent.RecentVideosAdapter;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.SearchResult;
import com.google.api.services.youtube.model.Video;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Search screen: a suggestion dropdown backed by YouTube search, above a list of previously opened
 * videos kept by AlvoNexApp.
 */
public class VideoSearchActivity extends SlidingActivity
{

    /**
     * These fields are assigned by ButterKnife.bind in onCreate, stay null until then, and are set
     * back to null when the binding is unbound.
     */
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

    // YouTube object to communicate with Google Apis.
    private YouTube youTube;

    /**
     * Built once in setupRecentVideos over the list AlvoNexApp returns; a null list is shown as
     * zero rows.
     */
    private RecentVideosAdapter recentAdapter;

    /**
     * Must run before setupSearch, because the search adapter keeps the client reference it is
     * given at construction.
     */
    private void initYouTube()
    {
        youTube = AlvoNexApp.getInstance().getYouTube();
    }

    private void setupRecyclerView()
    {
        // Set the layout manager.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setRefreshingColorResources(R.color.primary_dark, R.color.primary_dark, R.color.primary_dark, R.color.primary_dark);

    }

    private void setupSearch()
    {
        // Queries start only at two typed characters: "ab" runs the adapter's filter, "a" does
        // not.
        searchEdt.setThreshold(2);
        // The container is passed so the adapter can show its no_internet snackbar over this
        // layout.
        searchEdt.setAdapter(new YoutubeSearchAdapter(this, container, youTube));
        searchEdt.setLoadingIndicator(
                findViewById(R.id.pb_loading_indicator));
        searchEdt.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(final AdapterView<?> adapterView,
                                    View view, int position, long id)
            {
                // The item comes from YoutubeSearchAdapter.getItem, which returns a SearchResult,
                // so the cast holds.
                SearchResult searchResult = (SearchResult) adapterView
                        .getItemAtPosition(position);
                searchEdt.setText("");
                // hideKeyboard reads the currently focused view for its window token, so it has to
                // run before clearFocus takes focus away from the field.
                hideKeyboard();
                searchEdt.clearFocus();
                Log.e("id", searchResult.getId().getVideoId() + "");
                // The fetch starts only when checkConnection returns true; otherwise the pick is
                // dropped after the field is cleared.
                if(ConnectionChecker.getInstance().checkConnection(viewAnimator, VideoSearchActivity.this))
                    loadVideo(searchResult.getId().getVideoId());
            }
        });
    }

    private void hideKeyboard()
    {
        // Only a focused view supplies the window token; with nothing focused the keyboard is left
        // as it is.
        View view = this.getCurrentFocus();
        if (view != null)
        {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void setupRecentVideos()
    {
        List<DurationFormatter> recentVideos = AlvoNexApp.getInstance().getSearchVideoTags();
        // The header is hidden only for a null list; an empty but non-null list keeps it visible
        // above zero rows.
        if(recentVideos == null)
            this.textTitle.setVisibility(View.GONE);
        else
            this.textTitle.setVisibility(View.VISIBLE);
        recentAdapter = new RecentVideosAdapter(this, this, recentVideos);
        recyclerView.setAdapter(recentAdapter);
    }

    /**
     * Row clicks in RecentVideosAdapter call this; the video goes under the "object" key, the same
     * key loadVideo uses, so the player reads both the same way.
     */
    public void playVideo(DurationFormatter video)
    {
        Intent intent = new Intent(this, YoutubePlayerActivity.class);
        intent.putExtra("object", video);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_search);
        ButterKnife.bind(this);

        // The client must be set before setupSearch builds the adapter, and the recycler needs its
        // layout manager before setupRecentVideos attaches an adapter.
        initYouTube();
        setupSearch();
        setupRecyclerView();
        setupRecentVideos();
    }

    private void loadVideo(String videoId)
    {
        // The task runs the lookup with the shared client, and its onPostExecute casts the result
        // to Video before calling onVideoLoaded.
        new FetchVideoTask(youTube)
        {

            public void onVideoLoaded(Video video)
            {
                // A null result opens nothing and saves nothing.
                if(video != null)
                {
                    DurationFormatter videoFormatted = DurationFormatter.fromVideo(video);
                    // Saving before starting the player puts the video in the recent list the next
                    // time this screen is created, since setupRecentVideos runs only in onCreate.
                    AlvoNexApp.getInstance().saveSearchVideo(videoFormatted);
                    Intent intent = new Intent(VideoSearchActivity.this, YoutubePlayerActivity.class);
                    intent.putExtra("object", videoFormatted);
                    startActivity(intent);
                }
            }

            @Override
            public void onPostExecute(Object result)
            {
                onVideoLoaded((Video) result);
            }

        }.execute(videoId);
    }

    /**
     * The btn_search view acts as a back button; its clicks are wired here by the view binding.
     */
    @OnClick(R.id.btn_search)
    public void onBack()
    {
        onBackPressed();
    }

    @Override
    protected void attachBaseContext(Context newBase)
    {
        // Wrapping the base context lets Calligraphy apply its fonts to views inflated in this
        // activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

}
