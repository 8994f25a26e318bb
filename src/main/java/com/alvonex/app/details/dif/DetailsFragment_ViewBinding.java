/*
 * Binds a DetailsFragment's view fields and click handlers to the views found under a source view,
 * and clears them again on unbind. The constructor looks up each required view by id, casts it to
 * the field's type and stores it on the fragment. It also attaches three debounced click listeners
 * that call back into the fragment, and it keeps those three views so unbind can detach the
 * listeners. unbind works once: it nulls target first, so a second call throws
 * IllegalStateException.
 */
package com.alvonex.app.details.dif;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvonex.app.R;
import com.alvonex.app.webview.LxWebViewIntent;
import com.google.android.gms.plus.PlusOneButton;

public class DetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private DetailsFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View viewMyImageView;

  private View viewCommentMore;

  private View viewPostComment;

  /**
   * Each Utils lookup fails with an exception whose message includes the quoted description if the
   * id is absent under source, so a missing view fails binding right away and never leaves a null
   * field.
   */
  public DetailsFragment_ViewBinding(final DetailsFragment target, View source) {
    this.target = target;

    View view;
    target.commentList = Utils.findRequiredViewAsType(source, R.id.commentList, "field 'commentList'", RecyclerView.class);
    target.commentSection = Utils.findRequiredViewAsType(source, R.id.commentSection, "field 'commentSection'", RelativeLayout.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", RelativeLayout.class);
    // Fetched as a plain View first because this view is both a field and a click target; it is
    // then cast for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.my_image_view, "field 'myImageView' and method 'ImageOpen'");
    target.myImageView = Utils.castView(view, R.id.my_image_view, "field 'myImageView'", ImageView.class);
    viewMyImageView = view;
    // The debouncing listener filters rapid repeated clicks before doClick forwards the tap to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ImageOpen();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    target.plusOneButton = Utils.findRequiredViewAsType(source, R.id.plus_one_button, "field 'plusOneButton'", PlusOneButton.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.wvSimpleFrame = Utils.findRequiredViewAsType(source, R.id.wv_simple_frame, "field 'wvSimpleFrame'", LxWebViewIntent.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // No field is assigned here: commentMore and postComment both go to onViewClicked with the
    // clicked view, so the fragment must tell them apart by that view.
    view = Utils.findRequiredView(source, R.id.commentMore, "method 'onViewClicked'");
    viewCommentMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.postComment, "method 'onViewClicked'");
    viewPostComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind hits the guard above and does no work.
    this.target = null;

    target.commentList = null;
    target.commentSection = null;
    target.main = null;
    target.myImageView = null;
    target.title = null;
    target.time = null;
    target.comment = null;
    target.plusOneButton = null;
    target.scrollView = null;
    target.wvSimpleFrame = null;
    target.progressBar = null;

    // Removing the listeners drops the anonymous classes' references to the fragment held by these
    // views.
    viewMyImageView.setOnClickListener(null);
    viewMyImageView = null;
    viewCommentMore.setOnClickListener(null);
    viewCommentMore = null;
    viewPostComment.setOnClickListener(null);
    viewPostComment = null;
  }
}
