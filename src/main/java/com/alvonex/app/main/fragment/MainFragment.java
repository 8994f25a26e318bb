package com.alvonex.app.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alvonex.app.R;
import com.alvonex.app.app.ConnectionChecker;
import com.alvonex.app.app.DetailsPayload;
import com.alvonex.app.app.AlvoNexApp;
import com.alvonex.app.app.TagList;
import com.alvonex.app.data.task.FeedLoadTask;
import com.alvonex.app.details.DetailsActivity;
import com.alvonex.app.main.adapter.RecyclerItemAdapter;
import com.alvonex.app.model.FeedItem;
import com.alvonex.app.search.SearchActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class MainFragment extends Fragment implements
		SwipeRefreshLayout.OnRefreshListener,
		OnMoreListener
{
	@BindView(R.id.adView)
	AdView mAdView;

	@BindView(R.id.recyclerView)
	SuperRecyclerView recyclerView;

	private Unbinder unbinder;

	private RecyclerItemAdapter adapter;

	TagList items;

	/**
	 * The label whose posts are listed (the "lable" argument CategoryActivity passes on); null lists
	 * every post, stored as the home list.
	 */
	String label;

	private String storeKey()
	{
		return label == null ? "home_tag" : label;
	}

	/**
	 * A null result is ignored. result.first becomes the list's next page token, which the next
	 * FeedLoadTask receives; a null token stops pagination in onMoreAsked.
	 */
	private void appendResult( Pair<String, List<FeedItem>> result )
	{
		if( result != null ) {
			items.setNextPageToken(result.first);
			items.addAll(result.second);
			adapter.setItems( items );
		}
	}

	public static MainFragment newInstance()
	{
		return new MainFragment();
	}

	/**
	 * Initialize the recycler view.
	 */
	private void setupRecyclerView()
	{
		// Runs from onActivityCreated, after onCreateView has bound recyclerView and mAdView.
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager( layoutManager );
		recyclerView.setRefreshListener(this);
		recyclerView.setRefreshingColorResources(R.color.primary_dark,
				R.color.primary_dark,
				R.color.primary_dark,
				R.color.primary_dark);
		recyclerView.setupMoreListener( this, 1 );
		// Add separators for recycler view
		recyclerView.addItemDecoration(
				new HorizontalDividerItemDecoration.Builder(getActivity())
						.color(ContextCompat.getColor(getActivity(), R.color.home_time_color))
						.sizeResId(R.dimen.dp)
						.build());

		// items must exist before loadData, because setupAdapter adds to it and the task reads its
		// next page token.
		items = new TagList();

		loadData();
		loadAds();
	}

	/**
	 * The stored list (home or label) is shown at once. Without it the adapter exists but is attached
	 * only by loadData, through the task or the offline branch.
	 */
	private void setupAdapter()
	{
		if( AlvoNexApp.getInstance().loadTagList(storeKey()) != null ) {
			items.addAll(AlvoNexApp.getInstance().loadTagList(storeKey()));
			adapter = new RecyclerItemAdapter( getActivity(), this, items );
			recyclerView.setAdapter( adapter );
		}
		else {
			adapter = new RecyclerItemAdapter(getActivity(), this, items);
		}
	}

	private void loadData()
	{
		setupAdapter();

		if( ConnectionChecker
				.getInstance()
				.checkConnection(recyclerView,
						getActivity()) ) {
			new FeedLoadTask(label){
				public void onLoaded( Pair<String, List<FeedItem>> result )
				{
					// isVisible skips results that arrive after the fragment is hidden or its view
					// torn down. A fresh list and adapter replace the cached rows, and saveTagList
					// overwrites the stored list.
					if( isVisible() && result != null ) {
						AlvoNexApp.getInstance().saveTagList(storeKey(), result.second);
						items = new TagList();
						adapter = new RecyclerItemAdapter( getActivity(), MainFragment.this, items );
						recyclerView.setAdapter(adapter);
						appendResult( result );
					}
				}

				@Override
				public void onPostExecute( Object result )
				{
					onLoaded( (Pair<String, List<FeedItem>>) result );
				}
			}.execute(items.getNextPageToken());
		}
		else {
			// Offline: show whatever setupAdapter gathered, possibly an empty list.
			recyclerView.setAdapter(adapter);
		}
	}

	private void stopLoadMore()
	{
		recyclerView.hideMoreProgress();
	}

	private void hideRefreshing()
	{
		recyclerView.getSwipeToRefresh().setRefreshing(false);
	}

	/**
	 * Request for ad.
	 */
	private void loadAds()
	{
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		mAdView.setAdListener(new AdListener()
		{
			@Override
			public void onAdClosed()
			{

			}

			@Override
			public void onAdFailedToLoad( int errorCode )
			{
				// Hidden on failure so no blank space is left; onAdLoaded shows it again.
				mAdView.setVisibility( View.GONE );
			}

			@Override
			public void onAdLeftApplication()
			{

			}

			@Override
			public void onAdLoaded()
			{
				mAdView.setVisibility( View.VISIBLE );
			}

			@Override
			public void onAdOpened()
			{

			}
		});
	}

	@Override
	public void onMoreAsked( int numberOfItems, int itemsBeforeMore, int maxLastVisiblePosition )
	{
		Log.e("nextToken", "" + items.getNextPageToken() + "Robin");

		// A null token means the last result carried no further page.
		if( items.getNextPageToken() == null ) {
			stopLoadMore();
		}
		else {
			// load more feeds in background.
			if( ConnectionChecker
					.getInstance()
					.checkConnection(recyclerView,
							getActivity()) ) {
				new FeedLoadTask(label) {
					public void onLoaded( Pair<String, List<FeedItem>> result )
					{
						if( isVisible() && result != null ) {
							// add the new page to the stored list.
							AlvoNexApp.getInstance().appendTagList(storeKey(), result.second);
							appendResult( result );
						}
						else if( isVisible() ) {
							// Nothing came: the progress goes, and a later scroll asks again.
							stopLoadMore();
							recyclerView.setLoadingMore(false);
						}
					}

					@Override
					public void onPostExecute( Object result )
					{
						onLoaded( (Pair<String, List<FeedItem>>) result );
					}
				}.execute(items.getNextPageToken());
			}
			else {
				stopLoadMore();
				recyclerView.setLoadingMore(false);
			}
		}
	}

	public void openDetails( int position, TagList otherItems )
	{
		Intent intent = new Intent(getActivity(), DetailsActivity.class);
		DetailsPayload payload = new DetailsPayload(position, otherItems);
		// The details screen reads the position and the whole list under the "object" key.
		intent.putExtra("object", payload);
		startActivity(intent);
	}

	@Override
	public void onRefresh()
	{
		if( ConnectionChecker
				.getInstance()
				.checkConnection(recyclerView,
						getActivity()) ) {
			// The first page is asked for; items is replaced only when it arrives, so a failed
			// refresh keeps the shown list and its next page. The adapter keeps showing the old
			// list until appendResult calls setItems.
			new FeedLoadTask(label) {
				public void onLoaded( Pair<String, List<FeedItem>> result )
				{
					// The spinner is cleared for any answer while visible, and at once when offline.
					if( isVisible() ) hideRefreshing();
					if( isVisible() && result != null ) {
						AlvoNexApp.getInstance().saveTagList(storeKey(), result.second);
						items = new TagList();
						appendResult( result );
					}
				}

				@Override
				public void onPostExecute( Object result )
				{
					onLoaded( (Pair<String, List<FeedItem>>) result );
				}
			}.execute((String) null);
		}
		else {
			hideRefreshing();
		}

	}

	/**
	 * When the activity has been created, call setupRecyclerView
	 * to initialize it.
	 *
	 * @param savedInstanceState state .
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		setupRecyclerView();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		if( getArguments() != null ) label = getArguments().getString("lable");
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate( R.menu.search, menu );
	}

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
	{
		View v = inflater.inflate( R.layout.activity_main, container, false );
		unbinder = ButterKnife.bind(this, v);
		return v;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// The ad is destroyed, so its listener hears nothing more. After unbind, mAdView and
		// recyclerView are null; task callbacks rely on isVisible to avoid touching them.
		mAdView.destroy();
		unbinder.unbind();
	}

	@Override
	public boolean onOptionsItemSelected( MenuItem item )
	{
		if( item.getItemId() == R.id.search ) {
			startActivity(new Intent(getActivity(), SearchActivity.class));
		}
		return super.onOptionsItemSelected(item);
	}
}
