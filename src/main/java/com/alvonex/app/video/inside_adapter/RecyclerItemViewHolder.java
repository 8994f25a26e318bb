/*
 * Holds the five views of one row built by InsideVideoListAdapter: thumbnail, duration, title,
 * view count and date. Unlike the holder of the same name in the adapter package, it has no
 * publisher name.
 */
package com.alvonex.app.video.inside_adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvonex.app.R;
import com.alvonex.app.extra.ItemViewHolder;

public class RecyclerItemViewHolder extends ItemViewHolder {
    /** CARD ITEM */
    @BindView(R.id.my_image_view)
    ImageView myImageView;
    @BindView(R.id.duration)
    TextView duration;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.view)
    TextView view;
    @BindView(R.id.date)
    TextView date;

    public RecyclerItemViewHolder(View itemView) {
        super(itemView);
        // Binds the fields once, when the holder is created.
        ButterKnife.bind(this, itemView);
    }
}
