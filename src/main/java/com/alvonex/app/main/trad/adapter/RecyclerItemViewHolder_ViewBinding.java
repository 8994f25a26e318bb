/*
 * Fills and clears the three view fields of the adapter package's RecyclerItemViewHolder from a
 * row view.
 */
package com.alvonex.app.main.trad.adapter;

import android.support.v7.widget.CardView;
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

    // A missing id or a wrong view type throws at bind time, with the quoted field name in the
    // message.
    target.textView = Utils.findRequiredViewAsType(source, R.id.title, "field 'textView'", TextView.class);
    target.myImageView = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'myImageView'", ImageView.class);
    target.mainItem = Utils.findRequiredViewAsType(source, R.id.mainItem, "field 'mainItem'", CardView.class);
  }

  @Override
  public void unbind() {
    RecyclerItemViewHolder target = this.target;
    // target is set to null before the fields are cleared, so a second call throws
    // IllegalStateException instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.myImageView = null;
    target.mainItem = null;
  }
}
