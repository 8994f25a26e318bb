/*
 * Fills and clears the four view fields of CategoryTopViewHolder from a given view.
 */
package com.alvonex.app.main.trad.category;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvonex.app.R;

public class CategoryTopViewHolder_ViewBinding implements Unbinder {
    private CategoryTopViewHolder target;

    public CategoryTopViewHolder_ViewBinding(CategoryTopViewHolder target, View source) {
        this.target = target;

        // Each required lookup throws when the id is absent or the view is not of the expected
        // type, and the error names the field.
        target.textView = Utils.findRequiredViewAsType(source, R.id.title, "field 'textView'", TextView.class);
        target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
        target.top_panel = Utils.findRequiredViewAsType(source, R.id.top_panel, "field 'top_panel'", RelativeLayout.class);
        target.mainItem = Utils.findRequiredViewAsType(source, R.id.mainItem, "field 'mainItem'", CardView.class);
    }

    @Override
    public void unbind() {
        CategoryTopViewHolder target = this.target;
        // target is cleared before the fields, so calling unbind twice throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;
        target.count = null;
        target.top_panel = null;
        target.mainItem = null;
    }
}
