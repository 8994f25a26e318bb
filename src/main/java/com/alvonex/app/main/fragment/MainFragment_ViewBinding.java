/*
 * Looks up MainFragment's ad view and SuperRecyclerView in the fragment's layout by id and type,
 * throwing if either is missing, and sets both fields back to null on unbind.
 */
package com.alvonex.app.main.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvonex.app.R;
import com.google.android.gms.ads.AdView;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class MainFragment_ViewBinding implements Unbinder
{
	private MainFragment target;

	public MainFragment_ViewBinding(MainFragment target, View source)
	{
		this.target = target;

		target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView,
				"field 'mAdView'",AdView.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView,
				"field 'recyclerView'", SuperRecyclerView.class);
	}

	@Override
	public void unbind()
	{
		MainFragment target = this.target;
		// Unbinding twice throws; MainFragment calls unbind only once, from onDestroyView.
		if( target == null ) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// After this, task callbacks must not touch these views, which is why MainFragment checks
		// isVisible first.
		target.mAdView = null;
		target.recyclerView = null;
	}
}
