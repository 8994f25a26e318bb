/*
 * Holds title, count, panel and card views that CategoryTopViewHolder_ViewBinding fills; its
 * constructor passes a null view to ItemViewHolder and binds nothing itself.
 */
package com.alvonex.app.main.trad.category;

import android.support.v7.widget.CardView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alvonex.app.R;
import com.alvonex.app.extra.ItemViewHolder;

public class CategoryTopViewHolder extends ItemViewHolder {
    @BindView(R.id.title)
    TextView textView;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.top_panel)
    RelativeLayout top_panel;
    @BindView(R.id.mainItem)
    CardView mainItem;

    protected CategoryTopViewHolder() {
        super(null);
    }
}
