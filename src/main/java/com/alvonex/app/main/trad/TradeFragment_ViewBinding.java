/*
 * Wires TradeFragment's view fields and its search click handler to views in a given layout, and
 * undoes that wiring in unbind. The constructor runs once per bind, and unbind must follow it
 * exactly once.
 */
package com.alvonex.app.main.trad;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvonex.app.R;
import com.google.android.gms.ads.AdView;

public class TradeFragment_ViewBinding implements Unbinder {
    private TradeFragment target;

    /**
     * Kept so that unbind can remove the click listener, which refers back to the fragment.
     */
    private View searchView;

    public TradeFragment_ViewBinding(final TradeFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", RecyclerView.class);
        target.secondPanel = Utils.findRequiredViewAsType(source, R.id.second_panel, "field 'secondPanel'", LinearLayout.class);
        target.topPanel = Utils.findRequiredViewAsType(source, R.id.top_panel, "field 'topPanel'", LinearLayout.class);
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
        (searchView = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        TradeFragment target = this.target;
        // Clearing target before the fields makes a second unbind fail at once instead of nulling
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.category = null;
        target.secondPanel = null;
        target.topPanel = null;
        target.mAdView = null;

        searchView.setOnClickListener(null);
        searchView = null;
    }
}
