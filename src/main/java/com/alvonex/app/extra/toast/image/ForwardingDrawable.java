/*
 * Placeholder drawable that draws nothing until its delegate is set, then passes each draw call to
 * it.
 */
package com.alvonex.app.extra.toast.image;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class ForwardingDrawable extends BitmapDrawable {

  protected Drawable delegate;

  @Override
  public void draw(Canvas canvas) {
    if (delegate != null)
      delegate.draw(canvas);
  }
}
