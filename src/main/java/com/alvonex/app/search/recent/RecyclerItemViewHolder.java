/*
 * Holds the thumbnail, title and time views of one recent post row; the constructor binds them
 * from the row view through ButterKnife, which uses RecyclerItemViewHolder_ViewBinding.
 */
package com.alvonex.app.search.recent;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvonex.app.R;
import com.alvonex.app.extra.ItemViewHolder;

/**
 * Recycler list row item view extension
 */
public class RecyclerItemViewHolder extends ItemViewHolder {

    @BindView(R.id.my_image_view)
    ImageView myImageView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;

    public RecyclerItemViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
