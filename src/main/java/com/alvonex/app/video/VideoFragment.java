/*
 * Shows the newest videos from the app's YouTube client in a SuperRecyclerView, one page at a
 * time, through VideoListTask with no channel filter. onActivityCreated builds the adapter on an
 * empty VideoList and starts the first load. Pull to refresh and the more listener both go through
 * loadVideos: a null token replaces the list, and any other token appends to it. The videos field
 * is the shared state, and because a first-page load swaps in a new object, the adapter is handed
 * the current list after every successful load. openVideo starts the player, and the search menu
 * item opens VideoSearchActivity.
 */
package com.alvonex.app.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.alvonex.app.R;
import com.alvonex.app.app.AlvoNexApp;
import com.alvonex.app.app.ConnectionChecker;
import com.alvonex.app.app.DurationFormatter;
import com.alvonex.app.video.activity.YoutubePlayerActivity;
import com.alvonex.app.video.adapter.VideoList;
import com.alvonex.app.video.adapter.VideoListAdapter;
import com.alvonex.app.video_search.VideoSearchActivity;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.Video;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

/**
 * The channel's latest videos, a page at a time: pull to refresh reloads the first page, the end
 * of the list loads the next one.
 */
public class VideoFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener,
        OnMoreListener
{
    /**
     * Assigned in onCreateView, so it is null until the view exists; every load path and spinner
     * call uses it.
     */
    SuperRecyclerView recyclerView;

    private VideoListAdapter adapter;

    private YouTube youTube;

    /**
     * Backs the adapter: replaced by a first-page result, appended to by later pages; its next
     * page token decides in onMoreAsked whether another page is asked for.
     */
    VideoList videos;

    /**
     * The two arguments are not used.
     */
    public static VideoFragment newInstance(String param1, String param2)
    {
        return new VideoFragment();
    }

    /**
     * Stops both spinners, and lets a later scroll to the end ask for the next page again.
     */
    private void stopSpinners()
    {
        recyclerView.getSwipeToRefresh().setRefreshing(false);
        recyclerView.hideMoreProgress();
        recyclerView.setLoadingMore(false);
    }

    /**
     * Loads the page after pageToken (null for the first page, which replaces the list). Offline,
     * the top toast shows and the spinners stop; so they do when the load fails.
     */
    private void loadVideos( final String pageToken )
    {
        if( ConnectionChecker
                .getInstance()
                .checkConnection(recyclerView,
                        getActivity()) ) {
            // A null channel id makes VideoListTask search without a channel filter.
            new VideoListTask(youTube, null) {
                @Override
                protected void onPostExecute( VideoList result )
                {
                    // A result that arrives after the fragment stopped being visible is dropped,
                    // and so is its spinner reset; a null result means the request threw an
                    // IOException.
                    if( isVisible() && result != null ) {
                        if( pageToken != null ) {
                            // A later page is added to the existing list and its token replaces
                            // the old one, so the next onMoreAsked continues after it: first page
                            // token A, this page's token B, and the list then holds B.
                            videos.addAll(result);
                            videos.setNextPageToken(result.getNextPageToken());
                        }
                        else {
                            // The first page replaces the whole list, keeping the token that page
                            // came with.
                            videos = result;
                        }
                        // Passes the list object itself, since after a first-page load it is no
                        // longer the one the adapter was built with.
                        adapter.updateVideos(videos);
                    }
                    else if( isVisible() ) {
                        stopSpinners();
                    }
                }
            }.execute(pageToken);
        }
        else {
            stopSpinners();
        }
    }

    public void openVideo( Video video )
    {
        Intent intent = new Intent(getActivity(), YoutubePlayerActivity.class);
        // The player reads the video back from the "object" extra as a DurationFormatter.
        intent.putExtra("object", DurationFormatter.fromVideo(video));
        startActivity(intent);
    }

    @Override
    public void onRefresh()
    {
        // A null token asks for the first page, which replaces everything loaded so far.
        loadVideos(null);
    }

    @Override
    public void onMoreAsked( int numberOfItems, int itemsBeforeMore, int maxLastVisiblePosition )
    {
        // A null token means the last page has been loaded.
        if( videos.getNextPageToken() == null ) {
            recyclerView.hideMoreProgress();
        }
        else {
            // Asks for the page after the stored token; the answer appends in loadVideos.
            loadVideos(videos.getNextPageToken());
        }
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState )
    {
        super.onActivityCreated(savedInstanceState);
        youTube = AlvoNexApp.getInstance().getYouTube();
        // An empty list, so the adapter has data before the first page arrives.
        videos = new VideoList(null);
        adapter = new VideoListAdapter(getActivity(), this, videos);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setRefreshListener(this);
        recyclerView.setRefreshingColorResources(R.color.primary_dark,
                R.color.primary_dark,
                R.color.primary_dark,
                R.color.primary_dark);
        // The more listener uses a threshold of one item.
        recyclerView.setupMoreListener(this, 1);
        recyclerView.setAdapter(adapter);
        // The first page loads as soon as the list is wired up.
        loadVideos(null);
    }

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the search item never shows.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu( Menu menu, MenuInflater inflater )
    {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.search, menu);
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        View v = inflater.inflate(R.layout.fragment_video, container, false);
        recyclerView = v.findViewById(R.id.recyclerView);
        return v;
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item )
    {
        if( item.getItemId() == R.id.search ) {
            startActivity(new Intent(getActivity(), VideoSearchActivity.class));
        }
        // The search item still falls through to super, so its result is returned for every item.
        return super.onOptionsItemSelected(item);
    }
}
