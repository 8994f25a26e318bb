/*
 * Builds a screen with a list of favorite feed items, a list of categories, a search button and a
 * banner ad. onCreateView inflates the layout and binds the view fields through ButterKnife.
 * onActivityCreated then fills both lists from data cached in AlvoNexApp and starts a background
 * label load that refreshes the categories when it returns. Taps come back from TradeAdapter
 * through openDetails and from the search button through onViewClicked. onDestroyView destroys the
 * ad and unbinds the fields, so the views may only be touched between onCreateView and
 * onDestroyView.
 */
package com.alvonex.app.main.trad;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alvonex.app.R;
import com.alvonex.app.app.Category;
import com.alvonex.app.app.DetailsPayload;
import com.alvonex.app.app.AlvoNexApp;
import com.alvonex.app.data.task.LoadLabelsTask;
import com.alvonex.app.details.DetailsActivity;
import com.alvonex.app.main.trad.adapter.TradeAdapter;
import com.alvonex.app.main.trad.category.CategoryAdapter;
import com.alvonex.app.model.FeedItem;
import com.alvonex.app.search.SearchActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class TradeFragment extends Fragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.category)
    RecyclerView category;
    @BindView(R.id.second_panel)
    LinearLayout secondPanel;
    @BindView(R.id.top_panel)
    LinearLayout topPanel;
    @BindView(R.id.adView)
    AdView mAdView;
    /**
     * Replaced by a new adapter on each updateCategories call that finds a label list.
     */
    private CategoryAdapter categoryAdapter;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; unbinding it a second
     * time throws IllegalStateException.
     */
    private Unbinder binding;

    public static TradeFragment newInstance() {
        return new TradeFragment();
    }

    /**
     * Runs from onActivityCreated, after onCreateView has bound the views these calls touch.
     */
    private void initViews() {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        loadData();
        loadAd();

    }

    private void loadData() {
        // Cached favorites and labels are shown first, so the screen fills without waiting for the
        // background task.
        updateTopList();
        updateCategories();

        // Refreshes the categories once the labels have been loaded in the background
        new LoadLabelsTask() {
            @Override
            protected void onPostExecute(List<Category> labels) {
                // isVisible stops a late result from touching views that onDestroyView has already
                // unbound; in that case the labels are not saved either.
                if (isVisible() && labels != null) {
                    AlvoNexApp.getInstance().saveLabels(labels);
                    updateCategories();
                }
                super.onPostExecute(labels);
            }
        }.execute();
    }

    /**
     * A null label list hides the category list and its panel, while an empty list still shows
     * them with no rows.
     */
    private void updateCategories() {
        List<Category> labels = AlvoNexApp.getInstance().getLabels();
        if (labels == null) {
            category.setVisibility(View.GONE);
            secondPanel.setVisibility(View.GONE);
        } else {
            category.setVisibility(View.VISIBLE);
            secondPanel.setVisibility(View.VISIBLE);
            categoryAdapter = new CategoryAdapter(getActivity(), this, labels);
            category.setAdapter(categoryAdapter);
        }
    }

    private void updateTopList() {
        // With zero favorites the list and its top panel are hidden; otherwise a fresh
        // TradeAdapter is built over the app's favorites on every call.
        if (AlvoNexApp.getInstance().getFavorites().size() == 0) {
            recyclerView.setVisibility(View.GONE);
            topPanel.setVisibility(View.GONE);
        } else {
            recyclerView.setAdapter(new TradeAdapter(getActivity(), this, AlvoNexApp.getInstance().getFavorites()));
            recyclerView.setVisibility(View.VISIBLE);
            topPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The ad view is shown only after onAdLoaded and hidden on failure; the other callbacks do
     * nothing.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                mAdView.setVisibility(View.GONE);
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });
    }

    @OnClick(R.id.search)
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        startActivity(intent);
        // Passing zero for both animations turns off the transition into the search screen.
        getActivity().overridePendingTransition(0, 0);
    }

    /**
     * TradeAdapter passes the tapped row index and the full list it shows, so the details screen
     * gets the whole list together with the starting position.
     */
    public void openDetails(int position, List<FeedItem> items) {
        Intent intent = new Intent(getActivity(), DetailsActivity.class);
        intent.putExtra("object", new DetailsPayload(position, items));
        startActivity(intent);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trade, container, false);
        binding = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The ad is destroyed, so its listener hears nothing more. Then the bound view fields are
        // cleared; after this, any late callback that touches a view would throw.
        mAdView.destroy();
        this.binding.unbind();
    }
}
