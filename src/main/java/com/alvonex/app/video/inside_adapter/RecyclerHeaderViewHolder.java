package com.alvonex.app.video.inside_adapter;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alvonex.app.R;
import com.alvonex.app.extra.ItemViewHolder;

/**
 * Holder for the header views, including the favorite button and the ad container.
 */
public class RecyclerHeaderViewHolder extends ItemViewHolder {
    /** CARD ITEM */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.view)
    TextView view;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.details)
    TextView details;
    @BindView(R.id.favorite)
    ImageButton favorite;
    @BindView(R.id.adView)
    LinearLayout adsContainer;

    /**
     * Passes a null item view and binds nothing. The fields stay null unless a
     * RecyclerHeaderViewHolder_ViewBinding fills them.
     */
    protected RecyclerHeaderViewHolder() {
        super(null);
    }
}
