/*
 * Connects DetailsActivity to its layout: the constructor looks up four required views into the
 * activity's fields and gives the four share buttons click listeners that forward to onClick,
 * keeping each button so unbind can detach it. unbind clears those fields and listeners and may
 * run only once; a second call throws IllegalStateException.
 */
package com.alvonex.app.details;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvonex.app.R;

public class DetailsActivity_ViewBinding implements Unbinder {
  private DetailsActivity target;

  private View facebookView;

  private View whatsappView;

  private View twitterView;

  private View shareView;

  public DetailsActivity_ViewBinding(DetailsActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the quoted field or method when the id
    // is missing or the view has another type.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabDots = Utils.findRequiredViewAsType(source, R.id.tabDots, "field 'tabDots'", TabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.facebook, "method 'onClick'");
    facebookView = view;
    // The debouncing listener ignores further clicks on debounced views until it re-enables them
    // on the main thread, so a quick double tap starts only one short-link request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.whatsapp, "method 'onClick'");
    whatsappView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.twitter, "method 'onClick'");
    twitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled before anything else is cleared, so a repeat call fails at the check above.
    DetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.tabDots = null;
    target.toolbar = null;
    target.bottom = null;

    // Removing the listeners drops each handler's reference back to the activity.
    facebookView.setOnClickListener(null);
    facebookView = null;
    whatsappView.setOnClickListener(null);
    whatsappView = null;
    twitterView.setOnClickListener(null);
    twitterView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
