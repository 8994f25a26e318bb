/*
 * Holds the five views of a trade_top_row item; the constructor passes the row to ItemViewHolder,
 * then ButterKnife.bind fills the fields through TradeTopViewHolder_ViewBinding, so they are set
 * before TradeAdapter binds data.
 */
package com.alvonex.app.main.trad.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvonex.app.R;
import com.alvonex.app.extra.ItemViewHolder;

public class TradeTopViewHolder extends ItemViewHolder {
    @BindView(R.id.mainItem)
    CardView mainItem;
    @BindView(R.id.my_image_view)
    ImageView myImageView;
    @BindView(R.id.lable)
    TextView lable;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.title)
    TextView title;

    public TradeTopViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
