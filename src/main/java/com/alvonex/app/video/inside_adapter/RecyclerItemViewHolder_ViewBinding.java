/*
 * Finds the five views of an inside-list RecyclerItemViewHolder row by layout id and stores them
 * in the holder's fields, then sets those fields back to null on unbind. All lookups run in the
 * constructor, and unbind may run only once per binding.
 */
package com.alvonex.app.video.inside_adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvonex.app.R;

public class RecyclerItemViewHolder_ViewBinding implements Unbinder {
    private RecyclerItemViewHolder target;

    public RecyclerItemViewHolder_ViewBinding(RecyclerItemViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the row or has a different view type.
        target.myImageView = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'myImageView'", ImageView.class);
        target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    }

    @Override
    public void unbind() {
        RecyclerItemViewHolder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the row's views.
        target.myImageView = null;
        target.duration = null;
        target.title = null;
        target.view = null;
        target.date = null;
    }
}
