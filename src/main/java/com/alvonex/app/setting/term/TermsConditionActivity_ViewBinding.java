/*
 * Connects a TermsConditionActivity to its layout. The constructor looks up the toolbar, web
 * container and title by id and assigns them to the activity. unbind nulls those fields and
 * forgets the activity. A lookup throws when its id is absent from the layout or the view has the
 * wrong type.
 */
package com.alvonex.app.setting.term;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvonex.app.R;
import com.alvonex.app.webview.LxWebContainerView;

public class TermsConditionActivity_ViewBinding implements Unbinder {
  private TermsConditionActivity target;

  public TermsConditionActivity_ViewBinding(TermsConditionActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webContainerView = Utils.findRequiredViewAsType(source, R.id.web, "field 'webContainerView'", LxWebContainerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    TermsConditionActivity target = this.target;
    // The first unbind clears target, so any later call ends in this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.webContainerView = null;
    target.title = null;
  }
}
