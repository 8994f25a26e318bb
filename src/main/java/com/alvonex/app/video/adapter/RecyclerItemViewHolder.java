/*
 * Holds the four views of one row in the plain video list, a thumbnail and three text fields,
 * which VideoListAdapter fills in bindItem.
 */
package com.alvonex.app.video.adapter;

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
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.date) TextView date;
    @BindView(R.id.publisherName) TextView publisherName;

    public RecyclerItemViewHolder(View itemView) {
        super(itemView);
        // Binds the annotated fields from itemView once per holder, so each later bind reuses the
        // same views.
        ButterKnife.bind(this, itemView);
    }
}
