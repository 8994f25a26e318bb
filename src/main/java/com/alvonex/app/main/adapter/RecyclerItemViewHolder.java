/*
 * Holds the seven views of one feed row, which ButterKnife looks up by id when the holder is
 * built, so that RecyclerItemAdapter can fill them on each bind.
 */
package com.alvonex.app.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvonex.app.R;
import com.alvonex.app.extra.ItemViewHolder;

public class RecyclerItemViewHolder extends ItemViewHolder
{
	@BindView(R.id.my_image_view)
	ImageView       myImageView;

	@BindView(R.id.lable)
	TextView        lable;

	@BindView(R.id.time)
	TextView        time;
	@BindView(R.id.my_image_view_profile)
	ImageView       myImageViewProfile;
	@BindView(R.id.public_name)
	TextView publicName;
	@BindView(R.id.comment)
	TextView comment;

	@BindView(R.id.title)
	TextView title;

	public RecyclerItemViewHolder( View itemView )
	{
		super(itemView);
		// If the row layout lacks one of these views, this bind throws.
		ButterKnife.bind(this, itemView);
	}
}
