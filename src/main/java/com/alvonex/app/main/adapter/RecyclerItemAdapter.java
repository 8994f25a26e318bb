/*
 * Fills each RecyclerView row, inflated from main_item_rows, with one FeedItem from a TagList: its
 * title, label, public name, comment and time, plus a circle-cropped profile image and a
 * centre-cropped main image, both loaded by Glide. RecyclerView drives the adapter through
 * onCreateViewHolder and onBindViewHolder, which pass straight on to createItemViewHolder and
 * bindItem. A row click sends its position and the current list to MainFragment.openDetails.
 * setItems swaps in a new list and redraws every row.
 */
package com.alvonex.app.main.adapter;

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
import com.alvonex.app.app.TagList;
import com.alvonex.app.extra.ItemViewHolder;
import com.alvonex.app.main.fragment.MainFragment;
import com.alvonex.app.model.FeedItem;

/**
 * This adapter shows the items in the recycler
 * view.
 *
 */
public class RecyclerItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	public TagList items;
	private Context context;
	private Resources resources;
	private LayoutInflater inflater;
	private int selectedPosition = -1;
	private boolean enabled = true;
	private MainFragment fragment;

	public RecyclerItemAdapter( Context context, MainFragment fragment, TagList items )
	{
		this.items = items;
		this.context = context;
		this.resources = context.getResources();
		this.inflater = LayoutInflater.from(context);
		this.fragment = fragment;
	}

	@Override
	public int getItemCount()
	{
		// A null list counts as empty, so the adapter can exist before any data arrives.
		return (items == null) ? 0 : items.size();
	}

	public ItemViewHolder createItemViewHolder( ViewGroup parent, int viewType )
	{
		return new RecyclerItemViewHolder(inflater.inflate(R.layout.main_item_rows, parent, false));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType )
	{
		return createItemViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder( RecyclerView.ViewHolder holder, int position )
	{
		bindItem((ItemViewHolder)holder, position);
	}

	public void setItems( TagList items )
	{
		this.items = items;
		notifyDataSetChanged(); // refresh the view
	}

	public void bindItem( final ItemViewHolder viewHolder, final int position )
	{
		FeedItem item = items.get(position);
		// The cast holds because createItemViewHolder builds only RecyclerItemViewHolder rows.
		RecyclerItemViewHolder holder = (RecyclerItemViewHolder) viewHolder;

		holder.title.setText(item.getTitle());
		holder.lable.setText(item.getLabel());
		holder.publicName.setText(item.getPublicName());

		// The user icon shows while the profile image loads, and circleCrop makes the image round.
		Glide.with(context)
				.load(item.getProfileImageUrl())
				.apply(new RequestOptions()
						.placeholder(R.drawable.ic_user)
						.centerCrop()
						.circleCrop())
				.into(holder.myImageViewProfile);

		holder.comment.setText( item.getComment() );
		holder.time.setText(item.getTime());
		Glide.with(context)
				.load(Uri.parse(item.getImageUrl() ) )
				.apply( new RequestOptions()
							.placeholder(R.drawable.ic_placeholder)
							.centerCrop() )
				.into( holder.myImageView );

		// The listener is set again on each bind, so a recycled row reports the position it now
		// shows.
		holder.itemView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Hands over the items field as it stands at click time, together with the row's
				// index into it.
				fragment.openDetails( position, items );
			}
		});
	}
}
