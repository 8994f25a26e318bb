/*
 * Connects TabActivity to its drawer layout. The constructor assigns six view fields by id and
 * gives six drawer items a click listener, each forwarding to TabActivity.onClick. It keeps those
 * items so that unbind can detach the listeners later. unbind clears the activity's fields,
 * removes every listener and drops every reference; a second call throws.
 */
package com.alvonex.app.tab;

import android.support.design.widget.NavigationView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvonex.app.R;

public class TabActivity_ViewBinding implements Unbinder {
  private TabActivity target;

  /**
   * Each button field is kept only so unbind can remove its listener and release the view.
   */
  private View homeButton;

  private View postButton;

  private View videoButton;

  private View rateButton;

  private View inviteButton;

  private View settingButton;

  public TabActivity_ViewBinding(final TabActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when its id is missing from the layout or the view has a
    // different type, naming the field in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.userProfile = Utils.findRequiredViewAsType(source, R.id.userProfile, "field 'userProfile'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.userEmail = Utils.findRequiredViewAsType(source, R.id.userEmail, "field 'userEmail'", TextView.class);
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    // A plain lookup is enough for the click targets, since only setOnClickListener is called on
    // them.
    view = Utils.findRequiredView(source, R.id.home, "method 'onClick'");
    homeButton = view;
    // DebouncingOnClickListener drops quick repeated taps, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every item sends the clicked view, and onClick chooses its action by the view's id.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.post, "method 'onClick'");
    postButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.video, "method 'onClick'");
    videoButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_this_app, "method 'onClick'");
    rateButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite, "method 'onClick'");
    inviteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "method 'onClick'");
    settingButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TabActivity target = this.target;
    // target is cleared on the first call, so any repeated unbind ends in this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.toolbar = null;
    target.userProfile = null;
    target.userName = null;
    target.userEmail = null;
    target.navView = null;

    // The listeners capture the activity, so removing them stops the views from keeping it
    // reachable after unbind.
    homeButton.setOnClickListener(null);
    homeButton = null;
    postButton.setOnClickListener(null);
    postButton = null;
    videoButton.setOnClickListener(null);
    videoButton = null;
    rateButton.setOnClickListener(null);
    rateButton = null;
    inviteButton.setOnClickListener(null);
    inviteButton = null;
    settingButton.setOnClickListener(null);
    settingButton = null;
  }
}
