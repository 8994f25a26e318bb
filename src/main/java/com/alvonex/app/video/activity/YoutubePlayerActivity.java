package com.alvonex.app.video.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.alvonex.app.R;
import com.alvonex.app.app.AlvoNexApp;
import com.alvonex.app.app.DurationFormatter;
import com.alvonex.app.extra.SlidingActivity;
import com.alvonex.app.video.VideoListTask;
import com.alvonex.app.video.adapter.VideoList;
import com.alvonex.app.video.inside_adapter.InsideVideoListAdapter;
import com.alvonex.app.video.inside_adapter.RecyclerHeaderViewHolder;
import com.alvonex.app.webview.LxWebViewIntent;
import com.alvonex.app.youtube.task.FetchVideoTask;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.api.services.youtube.model.Video;

import java.util.Collections;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Plays the video given under "object" (a DurationFormatter) in the video's embed page, above a
 * header (title, views, date, description, ad) and a list of related videos.
 */
public class YoutubePlayerActivity extends SlidingActivity {

    private LxWebViewIntent webView;
    private RecyclerHeaderViewHolder header;
    private InsideVideoListAdapter adapter;

    /**
     * YouTube's embedded player wants the app named in the Referer header.
     */
    private void play(String videoId) {
        webView.loadUrl("https://www.youtube.com/embed/" + videoId,
                Collections.singletonMap("Referer", "https://" + getPackageName()));
    }

    /**
     * Called by InsideVideoListAdapter: switches the player and the header to the tapped video.
     */
    public void showVideo(Video video) {
        play(video.getId());
        header.bind(video);
    }

    /**
     * The related videos are the latest of the video's channel.
     */
    private void loadRelated(String channelId) {
        new VideoListTask(AlvoNexApp.getInstance().getYouTube(), channelId) {
            @Override
            protected void onPostExecute(VideoList result) {
                if (result != null)
                    adapter.updateVideos(result);
            }
        }.execute((String) null);
    }

    /**
     * The banner goes into the header's ad container only when an ad is loaded, so on no fill the
     * container stays empty.
     */
    private void loadAd() {
        final LinearLayout adsContainer = findViewById(R.id.adView);
        final AdView adView = new AdView(this);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adsContainer.addView(adView);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);
        webView = findViewById(R.id.web_view);
        header = new RecyclerHeaderViewHolder(findViewById(R.id.header));
        DurationFormatter video = getIntent().getParcelableExtra("object");

        play(video.getId());
        adapter = new InsideVideoListAdapter(this, this, new VideoList(null));
        ((RecyclerView) findViewById(R.id.recyclerView)).setAdapter(adapter);
        new FetchVideoTask(AlvoNexApp.getInstance().getYouTube()) {
            @Override
            protected void onPostExecute(Object result) {
                if (result != null) {
                    Video video = (Video) result;
                    header.bind(video);
                    loadRelated(video.getSnippet().getChannelId());
                }
            }
        }.execute(video.getId());

        loadAd();
    }

    @Override
    protected void onDestroy() {
        // Stops the playback with the screen.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
