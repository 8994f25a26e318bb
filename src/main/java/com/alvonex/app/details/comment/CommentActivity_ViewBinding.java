/*
 * Connects CommentActivity to its layout by looking up the required list and toolbar views into
 * its fields; unbind clears both and throws IllegalStateException if called a second time.
 */
package com.alvonex.app.details.comment;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvonex.app.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  public CommentActivity_ViewBinding(CommentActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first so any repeat call fails at the check above.
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
  }
}
