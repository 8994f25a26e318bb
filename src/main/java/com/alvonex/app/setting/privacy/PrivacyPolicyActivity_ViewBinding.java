/*
 * Connects a PrivacyPolicyActivity to its layout. The constructor finds the toolbar, web container
 * and title by id and stores them in the activity's fields. unbind clears those fields and drops
 * the reference to the activity. Each lookup throws when the id is missing or the view has a
 * different type.
 */
package com.alvonex.app.setting.privacy;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvonex.app.R;
import com.alvonex.app.webview.LxWebContainerView;

public class PrivacyPolicyActivity_ViewBinding implements Unbinder {
  private PrivacyPolicyActivity target;

  public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webContainerView = Utils.findRequiredViewAsType(source, R.id.web, "field 'webContainerView'", LxWebContainerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    PrivacyPolicyActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.webContainerView = null;
    target.title = null;
  }
}
