/*
 * Minimal RecyclerView view holder that only wraps the given item view.
 */
package com.alvonex.app.extra;

import android.support.v7.widget.RecyclerView;
import android.view.View;

// View holder class
public class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View v) {
        super(v);
    }
}
