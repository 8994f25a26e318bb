/*
 * Finds each view of a RecyclerItemViewHolder row by its layout id and stores it in the matching
 * holder field, then sets those fields back to null on unbind. The constructor does all four
 * lookups at once, and unbind may run only once per binding.
 */
package com.alvonex.app.video.adapter;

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

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted field name goes into that error message.
        target.myImageView = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'myImageView'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.publisherName = Utils.findRequiredViewAsType(source, R.id.publisherName, "field 'publisherName'", TextView.class);
    }

    @Override
    public void unbind() {
        RecyclerItemViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the row's views.
        target.myImageView = null;
        target.title = null;
        target.date = null;
        target.publisherName = null;
    }
}
