/*
 * Holds the title, count and card views of a category_row item for CategoryAdapter; the
 * constructor passes the row up, and ButterKnife.bind fills the fields before the adapter first
 * binds data.
 */
package com.alvonex.app.main.trad.category;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvonex.app.R;
import com.alvonex.app.extra.ItemViewHolder;

public class RecyclerItemViewHolder extends ItemViewHolder {
    @BindView(R.id.title)
    TextView textView;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.mainItem)
    CardView mainItem;

   public RecyclerItemViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
