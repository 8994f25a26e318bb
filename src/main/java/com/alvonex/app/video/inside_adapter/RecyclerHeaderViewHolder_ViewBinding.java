/*
 * Finds the six header views of a RecyclerHeaderViewHolder by layout id and stores them in the
 * holder's fields, then sets them back to null on unbind. Each lookup also checks the view's type,
 * so a layout whose view under one of these ids has a different class fails in the constructor,
 * not later in bind.
 */
package com.alvonex.app.video.inside_adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvonex.app.R;

public class RecyclerHeaderViewHolder_ViewBinding implements Unbinder {
    private RecyclerHeaderViewHolder target;

    public RecyclerHeaderViewHolder_ViewBinding(RecyclerHeaderViewHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.details = Utils.findRequiredViewAsType(source, R.id.details, "field 'details'", TextView.class);
        target.favorite = Utils.findRequiredViewAsType(source, R.id.favorite, "field 'favorite'", ImageButton.class);
        // adsContainer is looked up under the id adView and must be a LinearLayout.
        target.adsContainer = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adsContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RecyclerHeaderViewHolder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so that any later unbind call stops at the check
        // above.
        this.target = null;

        target.title = null;
        target.view = null;
        target.date = null;
        target.details = null;
        target.favorite = null;
        target.adsContainer = null;
    }
}
