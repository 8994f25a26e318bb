/*
 * Connects a WebActivity to its layout. The constructor finds the toolbar, web container and title
 * by id and stores them in the activity. unbind clears them and releases the activity. A lookup
 * throws when its id is missing or the view has the wrong type.
 */
package com.alvonex.app.setting.web;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvonex.app.R;
import com.alvonex.app.webview.LxWebContainerView;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webContainerView = Utils.findRequiredViewAsType(source, R.id.web, "field 'webContainerView'", LxWebContainerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.webContainerView = null;
    target.title = null;
  }
}
