/*
 * Connects VideoSearchActivity's five view fields and its back button to views found under the
 * given root, and undoes that in unbind. Each lookup throws if the id is missing or has the wrong
 * type, with a message naming the field or method it was for. unbind runs once only: it clears the
 * activity reference first, so a second call finds null and throws IllegalStateException.
 */
package com.alvonex.app.video_search;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvonex.app.R;
import com.alvonex.app.search.DelayAutoCompleteTextView;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class VideoSearchActivity_ViewBinding implements Unbinder
{
    private VideoSearchActivity activity;
    private View searchButton;


    public VideoSearchActivity_ViewBinding(final VideoSearchActivity activity, View view)
    {
        this.activity = activity;
        activity.searchEdt = Utils.findRequiredViewAsType(view, R.id.searchAuto, "field 'searchEdt'", DelayAutoCompleteTextView.class);
        activity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
        activity.textTitle = Utils.findRequiredViewAsType(view, R.id.text, "field 'textTitle'", TextView.class);
        activity.viewAnimator = Utils.findRequiredViewAsType(view, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
        activity.container = Utils.findRequiredViewAsType(view, R.id.container, "field 'container'", RelativeLayout.class);
        // The button is kept in a field so unbind can detach its listener.
        searchButton = Utils.findRequiredView(view, R.id.btn_search, "method 'onBack'");
        // DebouncingOnClickListener ignores clicks that arrive before it re-enables, so a fast
        // double tap runs onBack once.
        searchButton.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                activity.onBack();
            }
        });
    }

    @Override
    public void unbind()
    {
        VideoSearchActivity activity = this.activity;
        if (activity == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Clearing the reference before the fields makes any repeated unbind fail the null check
        // above.
        this.activity = null;
        activity.searchEdt = null;
        activity.recyclerView = null;
        activity.textTitle = null;
        activity.viewAnimator = null;
        activity.container = null;
        searchButton.setOnClickListener(null);
        searchButton = null;
    }

}
