/*
 * Assigns the row holder's three views from the given view, throwing if an id is missing or has
 * the wrong type, and clears them in unbind. unbind works once only: it drops the holder reference
 * before clearing the fields, so a second call finds null and throws IllegalStateException.
 */
package com.alvonex.app.video_search.recent;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvonex.app.R;

public class RecyclerItemViewHolder_ViewBinding implements Unbinder
{
    private RecyclerItemViewHolder holder;


    public RecyclerItemViewHolder_ViewBinding(RecyclerItemViewHolder holder, View view)
    {
        this.holder = holder;

        holder.myImageView = Utils.findRequiredViewAsType(view, R.id.my_image_view, "field 'myImageView'", ImageView.class);
        holder.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        holder.time = Utils.findRequiredViewAsType(view, R.id.time, "field 'time'", TextView.class);
    }

    @Override
    public void unbind()
    {
        RecyclerItemViewHolder holder = this.holder;
        if (holder == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.holder = null;
        holder.myImageView = null;
        holder.title = null;
        holder.time = null;
    }

}
