/*
 * Shows the recent search posts as rows with thumbnail, title and time, and hands each click to
 * SearchActivity.openDetails with the tapped position and the full list. onCreateViewHolder and
 * onBindViewHolder route through createItemViewHolder and bindItem, which rely on every holder
 * being a RecyclerItemViewHolder. A row slides in only the first time its position is reached
 * going down the list.
 */
package com.alvonex.app.search.recent;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alvonex.app.R;
import com.alvonex.app.extra.ItemViewHolder;
import com.alvonex.app.model.FeedItem;
import com.alvonex.app.search.SearchActivity;

import java.util.List;

/**
 * Recent posts list adapter
 */
public class RecentPostsAdapter extends RecyclerView.Adapter {

    /**
     * Starting at -1 lets position 0 animate: binding rows 0 to 5 animates each one, while
     * scrolling back to row 3 does not, because 3 is not above 5.
     */
    private int lastAnimatedPosition= -1;

    /**
     * The same list object SearchActivity passed in, sent whole to openDetails on each click.
     */
    public List<FeedItem> feedItems;
    private Resources resources;
    private Context context;
    private LayoutInflater inflater;
    private SearchActivity activity;

    /**
     * Full constructor
     * @param context The context it will run in
     * @param feedItems List of feed items
     */
    public RecentPostsAdapter(Context context, SearchActivity activity, List<FeedItem> feedItems) {
        this.feedItems= feedItems;
        this.context= context;
        this.resources = context.getResources();
        this.inflater = LayoutInflater.from(context);
        this.activity= activity;
    }

    /**
     * Animates appearing items
     */
    private void animateItem(final View viewToAnimate, int position) {
        if (position > lastAnimatedPosition) {
            Animation slideAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_left);
            viewToAnimate.startAnimation(slideAnimation);
            lastAnimatedPosition = position;
        }
    }

    // Overrides
    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        return feedItems == null ? 0 : feedItems.size();
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerItemViewHolder(inflater.inflate(R.layout.recent_item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindItem((ItemViewHolder) holder, position);
    }

    public void bindItem(final ItemViewHolder itemHolder, final int position) {
        final FeedItem item= feedItems.get(position);

        // The cast holds because createItemViewHolder only builds RecyclerItemViewHolder.
        RecyclerItemViewHolder holder= (RecyclerItemViewHolder) itemHolder;
        holder.title.setText(item.getTitle());
        holder.time.setText(item.getTime());

        // The placeholder shows while the image loads, and the loaded image is center-cropped to
        // the view.
        Glide.with(context).load(Uri.parse(item.getImageUrl())).apply(new RequestOptions().placeholder(R.drawable.ic_placeholder).centerCrop()).into(holder.myImageView);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at bind time.
                activity.openDetails(position, feedItems);
            }
        });

        animateItem(itemHolder.itemView, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}
