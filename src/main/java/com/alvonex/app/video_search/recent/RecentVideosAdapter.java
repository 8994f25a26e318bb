/*
 * Shows the saved recent videos as rows with a title, a duration and a Glide-loaded thumbnail,
 * sliding each row in the first time its position is reached. The list is held as given and may be
 * null, which counts as zero rows. A row tap hands its DurationFormatter back to
 * VideoSearchActivity.playVideo, so the adapter needs that activity as well as a context.
 */
package com.alvonex.app.video_search.recent;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alvonex.app.R;
import com.alvonex.app.app.DurationFormatter;
import com.alvonex.app.extra.ItemViewHolder;
import com.alvonex.app.video_search.VideoSearchActivity;

import java.util.List;

public class RecentVideosAdapter extends RecyclerView.Adapter
{
    private Context context;
    private VideoSearchActivity activity;
    private LayoutInflater inflater;
    public List<DurationFormatter> videos;
    private Resources resources;
    /**
     * The highest position animated so far; starting at -1 lets row 0 animate. After rows 0 to 5
     * have slid in, binding row 3 again plays nothing.
     */
    private int lastAnimatedPosition = -1;

    public RecentVideosAdapter(Context context, VideoSearchActivity activity, List<DurationFormatter> videos)
    {
        this.videos = videos;
        this.context = context;
        resources = context.getResources();
        inflater = LayoutInflater.from(context);
        this.activity = activity;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The cast holds because createItemViewHolder makes only RecyclerItemViewHolder rows.
        bindItem((ItemViewHolder) holder, position);
    }

    private void animateItem(View inView, int position)
    {
        if (position > lastAnimatedPosition)
        {
            inView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_left));
            lastAnimatedPosition = position;
        }
    }

    @Override
    public int getItemCount()
    {
        return videos == null ? 0 : videos.size();
    }

    /**
     * Every row uses the same layout.
     */
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType)
    {
        return new RecyclerItemViewHolder(inflater.inflate(R.layout.recent_item_row, parent, false));
    }

    public void bindItem(ItemViewHolder viewHolder, final int position)
    {
        final DurationFormatter video = videos.get(position);
        RecyclerItemViewHolder holder = (RecyclerItemViewHolder) viewHolder;
        holder.title.setText(video.getTitle());
        holder.time.setText(video.getDuration());

        // The placeholder shows until the thumbnail arrives, and centerCrop fills the image view
        // without distortion.
        Glide.with(context)
                .load(video.getThumbnailUrl())
                .apply(new RequestOptions().placeholder(R.drawable.ic_placeholder).centerCrop())
                .into(holder.myImageView);

        // The listener is set on each bind and captures this position's video, so a recycled row
        // opens what it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                activity.playVideo(video);
            }
        });

        animateItem(viewHolder.itemView, position);
    }

}
