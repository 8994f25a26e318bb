/*
 * Shows a list of FeedItem rows for TradeFragment, one TradeTopViewHolder per row with title,
 * label, time and an image loaded by Glide. A tap on a row calls the fragment's openDetails with
 * that row's position and the whole list. The item count treats a null list as empty.
 */
package com.alvonex.app.main.trad.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alvonex.app.R;
import com.alvonex.app.extra.ItemViewHolder;
import com.alvonex.app.main.trad.TradeFragment;
import com.alvonex.app.model.FeedItem;

import java.util.List;

public class TradeAdapter extends RecyclerView.Adapter {
    /**
     * Read at bind time and at click time; a null list counts as zero rows.
     */
    public List<FeedItem> items;
    private Context context;
    private Resources resources;
    private LayoutInflater inflater;
    private int selectedPosition = -1;
    private TradeFragment fragment;
    private boolean enabled = true;

    public TradeAdapter(Context context, TradeFragment fragment, List<FeedItem> items) {
        this.items = items;
        this.context = context;
        this.resources = context.getResources();
        this.inflater = LayoutInflater.from(context);
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the trade_top_row layout.
        return createTopViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindItem((ItemViewHolder) holder, position);
    }

    public ItemViewHolder createTopViewHolder(ViewGroup parent, int viewType) {
        return new TradeTopViewHolder(inflater.inflate(R.layout.trade_top_row, parent, false));
    }

    public void bindItem(ItemViewHolder viewHolder, final int position) {
        final FeedItem item = items.get(position);
        // The cast holds because onCreateViewHolder only creates TradeTopViewHolder instances.
        TradeTopViewHolder holder = (TradeTopViewHolder) viewHolder;
        holder.title.setText(item.getTitle());
        holder.lable.setText(item.getLabel());
        holder.time.setText(item.getTime());
        // Uri.parse needs a non-null image URL; the placeholder shows while the image loads, and
        // centerCrop fills the image view.
        Glide.with(context).load(Uri.parse(item.getImageUrl())).apply(new RequestOptions().placeholder(R.drawable.ic_placeholder).centerCrop()).into(holder.myImageView);

        // position is captured when the row is bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.openDetails(position, items);
            }
        });
    }

}
