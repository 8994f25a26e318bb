/*
 * Row holder for the recent list: binding in the constructor fills the image, title and time views
 * from the row layout, so they are ready as soon as the holder exists.
 */
package com.alvonex.app.video_search.recent;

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
    ImageView myImageView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;

    public RecyclerItemViewHolder(View itemView)
    {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
