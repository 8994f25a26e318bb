/*
 * Holds a title text, an image and a card view, whose fields ButterKnife fills through
 * RecyclerItemViewHolder_ViewBinding; the constructor passes a null view to ItemViewHolder and
 * binds nothing itself.
 */
package com.alvonex.app.main.trad.adapter;

import android.support.v7.widget.CardView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alvonex.app.R;
import com.alvonex.app.extra.ItemViewHolder;

public class RecyclerItemViewHolder extends ItemViewHolder {
    @BindView(R.id.title)
    TextView textView;
    @BindView(R.id.my_image_view)
    ImageView myImageView;
    @BindView(R.id.mainItem)
    CardView mainItem;


    protected RecyclerItemViewHolder() {
        super(null);
    }
}
