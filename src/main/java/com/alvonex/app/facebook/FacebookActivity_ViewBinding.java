/*
 * Fills FacebookActivity's like view field and routes the close button through a debouncing click
 * listener to onClick; unbind reverses both.
 */
package com.alvonex.app.facebook;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.share.widget.LikeView;
import com.alvonex.app.R;

public class FacebookActivity_ViewBinding implements Unbinder {
  private FacebookActivity target;

  private View closeButton;

  public FacebookActivity_ViewBinding(final FacebookActivity target, View source) {
    this.target = target;

    target.likeView = Utils.findRequiredViewAsType(source, R.id.likeView, "field 'likeView'", LikeView.class);
    closeButton = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
    closeButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    FacebookActivity target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.likeView = null;

    // Dropping the listener stops clicks from reaching the unbound activity.
    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
