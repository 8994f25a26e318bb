/*
 * Connects SearchActivity's annotated view fields and its click handler to views of the inflated
 * layout; ButterKnife.bind creates it with the activity as target and its view hierarchy as
 * source.
 */
package com.alvonex.app.search;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvonex.app.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View searchButton;

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout lacking any of these views fails at bind time.
    target.searchEdt = Utils.findRequiredViewAsType(source, R.id.searchAuto, "field 'searchEdt'", DelayAutoCompleteTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text, "field 'textTitle'", TextView.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onBack'");
    searchButton = view;
    // The debouncing listener ignores further taps until its queued re-enable has run on the main
    // thread, so a quick double tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // The target is cleared first, so a second unbind call throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdt = null;
    target.recyclerView = null;
    target.textTitle = null;
    target.viewAnimator = null;
    target.container = null;

    searchButton.setOnClickListener(null);
    searchButton = null;
  }
}
