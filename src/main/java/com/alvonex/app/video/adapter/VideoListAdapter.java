package com.alvonex.app.video.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alvonex.app.R;
import com.alvonex.app.extra.ItemViewHolder;
import com.alvonex.app.video.VideoFragment;
import com.google.api.client.util.DateTime;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoSnippet;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

/**
 * Adapter for the main video list. Each row shows title, date, channel and thumbnail, and a tap is
 * handed to the fragment.
 */
public class VideoListAdapter extends RecyclerView.Adapter {

    //Cards variables
    private VideoList videos;
    private Context context;
    private Resources resources;
    private LayoutInflater inflater;
    private VideoFragment fragment;
    private static final DecimalFormat countFormat = new DecimalFormat("#,###,###");

    private int selectedPosition = -1;

    /**
     * Public constructor
     *
     * @param context context
     * @param videos  videos
     */
    public VideoListAdapter(Context context, VideoFragment fragment, VideoList videos) {
        this.videos = videos;
        this.context = context;
        this.resources = context.getResources();
        this.inflater = LayoutInflater.from(context);
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before any data arrives.
        return videos == null ? 0 : videos.size();
    }

    /**
     * Create a new {@link RecyclerView.ViewHolder} for the given view type
     *
     * @param parent   the parent view
     * @param viewType the view type
     * @return a new item view holder
     */
    public ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // gives the row its layout params.
        return new RecyclerItemViewHolder(inflater.inflate(R.layout.video_item_row, parent, false));
    }

    /**
     * A new parser is built per call because SimpleDateFormat is not thread-safe. The quoted 'Z'
     * is matched as a literal, so the text is read as UTC. Input without the millisecond part
     * throws ParseException.
     */
    public String formatDate(DateTime dateTime) throws ParseException {
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        parser.setTimeZone(TimeZone.getTimeZone("UTC"));
        org.joda.time.DateTime time = new org.joda.time.DateTime(parser.parse(dateTime.toString()).getTime(), DateTimeZone.UTC);
        return DateTimeFormat.forPattern("MMM dd HH:mm").withZone(DateTimeZone.getDefault()).print(time);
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
        // Skips binding when the list is empty.
        if (videos.size() == 0) {
            return;
        }

        final Video video = videos.get(position);
        VideoSnippet snippet = video.getSnippet();
        // All holders come from createHolder, so this cast holds.
        final RecyclerItemViewHolder recyclerItemViewHolder = (RecyclerItemViewHolder) holder;

        recyclerItemViewHolder.title.setText(snippet.getTitle());

        // On a parse failure the date view keeps whatever text the recycled holder showed before.
        try {
            recyclerItemViewHolder.date.setText(formatDate(snippet.getPublishedAt()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        recyclerItemViewHolder.publisherName.setText(video.getSnippet().getChannelTitle());

        // Loads the high thumbnail URL into the image view, with ic_placeholder passed as an
        // option.
        Glide.with(context)
                .load(snippet.getThumbnails().getHigh().getUrl())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.ic_placeholder)
                        .centerCrop()
                )
                .into(recyclerItemViewHolder.myImageView);

        // The listener is replaced on every bind, so a recycled row opens the video now at this
        // position.
        recyclerItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.openVideo(video);
            }
        });
    }

    /**
     * Keeps the given list by reference, with no copy, and redraws every row.
     */
    public void updateVideos(VideoList videos) {
        this.videos = videos;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; there is only one row layout.
        return createHolder(parent, viewType);
    }
}
