package com.alvonex.app.video.inside_adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alvonex.app.R;
import com.alvonex.app.app.DurationFormatter;
import com.alvonex.app.app.AlvoNexApp;
import com.alvonex.app.extra.ItemViewHolder;
import com.alvonex.app.video.activity.YoutubePlayerActivity;
import com.alvonex.app.video.adapter.VideoList;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoContentDetails;
import com.google.api.services.youtube.model.VideoSnippet;
import com.google.api.services.youtube.model.VideoStatistics;

import java.text.DecimalFormat;
import java.text.ParseException;

/**
 * Adapter for the video list shown inside YoutubePlayerActivity. A tap switches the player to that
 * video rather than opening a new screen.
 */
public class InsideVideoListAdapter extends RecyclerView.Adapter {

    //Cards variables
    private VideoList videos;
    private Context context;
    private Resources resources;
    private LayoutInflater inflater;
    private YoutubePlayerActivity player;
    private static final DecimalFormat countFormat = new DecimalFormat("#,###,###");

    private int selectedPosition = -1;

    /**
     * Public constructor
     *
     * @param context context
     * @param videos  videos
     */
    public InsideVideoListAdapter(Context context, YoutubePlayerActivity player, VideoList videos) {
        this.videos = videos;
        this.context = context;
        this.resources = context.getResources();
        this.inflater = LayoutInflater.from(context);
        this.player = player;
    }

    private Video getVideo(int i) {
        return videos.get(i);
    }

    @Override
    public int getItemCount() {
        // Unlike VideoListAdapter, this never treats null as empty. The list must be non-null from
        // construction and on every updateVideos.
        return videos.size();
    }

    /**
     * Create a new {@link RecyclerView.ViewHolder} for the given view type
     *
     * @param parent   the parent view
     * @param viewType the view type
     * @return a new item view holder
     */
    public ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        return new RecyclerItemViewHolder(inflater.inflate(R.layout.video_item_inside_row, parent, false));
    }

    /**
     * Bind the data to the given view index
     *
     * @param holder   the item view holder, whose view to bind the data
     * @param position the index for which to bind the data
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder) holder, position);
    }

    /**
     * Bind the data to the given view index
     *
     * @param holder   the item view holder, whose view to bind the data
     * @param position the index for which to bind the data
     */
    public void bindItem(ItemViewHolder holder, int position) {
        // position must be within the list, because getVideo does no range check.
        final Video video = getVideo(position);
        VideoSnippet snippet = video.getSnippet();
        // Content details and statistics are dereferenced below, so every Video in the list must
        // carry both.
        VideoContentDetails contentDetails = video.getContentDetails();
        VideoStatistics stats = video.getStatistics();
        final RecyclerItemViewHolder recyclerItemViewHolder = (RecyclerItemViewHolder) holder;

        recyclerItemViewHolder.title.setText(snippet.getTitle());

        try {
            // On a ParseException the date view keeps the text from the row's previous use.
            recyclerItemViewHolder.date.setText(AlvoNexApp.getInstance().formatDate24h(snippet.getPublishedAt()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        recyclerItemViewHolder.duration.setText(DurationFormatter.format(contentDetails.getDuration()));
        // Groups digits by thousands with the locale's separator; for example, 1234567 becomes
        // "1,234,567 Views" in an English locale.
        recyclerItemViewHolder.view.setText(countFormat.format(stats.getViewCount()) + " Views");

        // Loads the high thumbnail URL into the image view, with ic_placeholder passed as an
        // option.
        Glide.with(context)
                .load(snippet.getThumbnails().getHigh().getUrl())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.ic_placeholder)
                        .centerCrop()
                )
                .into(recyclerItemViewHolder.myImageView);

        // Set on every bind so a recycled row shows the video now at its position.
        recyclerItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                player.showVideo(video);
            }
        });
    }

    /**
     * Keeps videos by reference and redraws every row. videos must not be null.
     */
    public void updateVideos(VideoList videos) {
        this.videos = videos;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row uses video_item_inside_row.
        return createHolder(parent, viewType);
    }
}
