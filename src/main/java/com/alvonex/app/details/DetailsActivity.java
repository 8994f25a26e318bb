/*
 * Shows a swipeable pager of feed items taken from a parcelable payload, and lets the user share
 * the item on screen. onCreate binds the views, reads the payload from the "object" extra and
 * hands it to setupPager, which builds the adapter, opens the start page and allows edge
 * swipe-back only on the first page. Each share button goes through onClick to
 * createShortLinkAndShare, which keeps a progress dialog up while a short dynamic link is built
 * and then routes the link by button id to one of four share helpers. A banner ad is always
 * requested, and an interstitial is requested only when the app instance says to show one.
 */
package com.alvonex.app.details;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvonex.app.R;
import com.alvonex.app.app.DetailsPayload;
import com.alvonex.app.app.AlvoNexApp;
import com.alvonex.app.extra.SlidingActivity;
import com.alvonex.app.extra.ToastHelper;
import com.alvonex.app.model.FeedItem;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Its four bound views exist only after ButterKnife.bind in onCreate; payload and interstitialAd
 * are set later and may stay null.
 */
public class DetailsActivity extends SlidingActivity {

    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tabDots)
    TabLayout tabDots;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.bottom)
    LinearLayout bottom;

    /**
     * Read once in onCreate; the pager adapter and onClick both index its item list by the pager's
     * current position.
     */
    private DetailsPayload payload;
    /**
     * Assigned only when shouldShowInterstitial allows it; its listener shows the ad as soon as it
     * loads.
     */
    private InterstitialAd interstitialAd;

    private void shareOnTwitter(Uri prefixLink) {

        Log.e("link twitter",  "" + prefixLink);
        // The tweet text starts with the short link, while the attached url is the current page's
        // own link from payload, not the short one.
        new TweetComposer.Builder(this)
                .text(prefixLink + " Share by TriviaHub\nwww.triviahub.example")
                .url(Uri.parse(payload.getItems().get(pager.getCurrentItem()).getLink()))
                .show();
    }

    /**
     * Created lazily by showProgress and reused for every later share, so at most one dialog
     * instance exists per activity.
     */
    private ProgressDialog progressDialog;

    // Shortens the link first, then shares it through the channel picked by id.
    private void createShortLinkAndShare(String realLink, final int id) {
        // The dialog stays up until onComplete runs, whether the link task succeeded or failed.
        showProgress();
        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLink(Uri.parse(realLink))
                .setDynamicLinkDomain("links.triviahub.example")
                .setAndroidParameters(new DynamicLink.AndroidParameters.Builder("com.alvonex.app")
                        .setMinimumVersion(1)
                        .build())
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(Task<ShortDynamicLink> task) {
                        // Any failure is reported as no connection, whatever its cause; an id
                        // other than the four checked below shares nothing, though the dialog
                        // still closes.
                        if (task.isSuccessful()) {
                            Uri shortLink = task.getResult().getShortLink();
                            if (id == R.id.facebook) {
                                shareToFacebook(shortLink);
                            } else if (id == R.id.share) {
                                shareGeneric(shortLink);
                            } else if (id == R.id.whatsapp) {
                                shareToWhatsApp(shortLink);
                            } else if (id == R.id.twitter) {
                                shareOnTwitter(shortLink);
                            }
                        } else {
                            ToastHelper.showToast(DetailsActivity.this, getString(R.string.no_internet));
                        }
                        hideProgress();
                    }
                });
    }


    private void shareToWhatsApp(Uri prefixLink) {

        Log.e("link whatsApp", "" + prefixLink);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Targeting one package means no chooser appears; when that package is absent
        // startActivity throws ActivityNotFoundException, which becomes a toast.
        intent.setPackage("com.whatsapp");
        intent.putExtra(Intent.EXTRA_TEXT, prefixLink + "");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            ToastHelper.showToast(this, "Whatsapp have not been installed.");
        }
    }

    private void shareToFacebook(Uri prefixLink) {
        // The share dialog gets only the short link as its content URL, with no text of its own.
        ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
                .setContentUrl(prefixLink)
                .build();
        new ShareDialog(this).show(shareLinkContent);
    }

    private void shareGeneric(Uri prefixLink) {
        // No package is set, so the system offers every app that accepts a plain-text send.
        Intent shareLinkIntent = new Intent();
        shareLinkIntent.setAction(Intent.ACTION_SEND);
        shareLinkIntent.putExtra(Intent.EXTRA_TEXT, String.valueOf(prefixLink));
        shareLinkIntent.setType("text/plain");
        startActivity(shareLinkIntent);
    }

    private void loadBannerAd() {
        // The banner keeps the visibility the layout gave it until the listener shows it on load
        // or hides it on failure.
        final AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adView.setVisibility(View.GONE);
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

    private void setupPager() {
        // Toolbar setup runs first, so the up arrow appears even when the payload is empty and no
        // pager is built.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Checked once per creation; when true the ad is requested now and shown by its own
        // listener whenever it loads.
        if (AlvoNexApp.getInstance().shouldShowInterstitial()) {
            loadInterstitialAd();
        }
        // A null or empty payload leaves the pager without an adapter, and the bottom bar is never
        // animated in.
        if (payload != null && payload.getItems().size() > 0) {
            DetailsPagerAdapter adapter = new DetailsPagerAdapter(getSupportFragmentManager(), payload);
            pager.setAdapter(adapter);
            pager.setOffscreenPageLimit(0);

            // Passing true makes the dots rebuild when the adapter's data changes.
            tabDots.setupWithViewPager(pager, true);
            // For example, with 5 items and a current index of 2, the third item opens first.
            pager.setCurrentItem(payload.getCurrentIndex());
            showBottomBar();
            // Swipe-back is enabled only on page 0, the same rule the listener below applies on
            // every page change, so on later pages horizontal swipes go to the pager.
            if (payload.getCurrentIndex() == 0) {
                SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(true);
            } else {
                SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
            }
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (position == 0) {
                        SwipeBackHelper.getCurrentPage(DetailsActivity.this).setSwipeBackEnable(true);
                    } else {
                        SwipeBackHelper.getCurrentPage(DetailsActivity.this).setSwipeBackEnable(false);
                    }
                    // Each page change replays the bottom bar animation.
                    showBottomBar();
                }
            });

        }
    }

    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ads_details_interstitial_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.i("Ads", "onAdLoaded");
                // The ad appears as soon as it loads, whichever page the user is on at that
                // moment.
                interstitialAd.show();
            }
        });
    }

    private void showBottomBar() {
        animateBottomIn();
    }

    private void animateBottomIn() {
        // Translation 0 returns the bar to its layout position; when it is already there the
        // animation has no visible effect.
        bottom.animate()
                .translationY(0)
                .setInterpolator(new DecelerateInterpolator(2));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply its font settings to views
        // inflated here.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    public void showProgress() {
        // Calling it again while shown simply calls show on the same dialog.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.setIndeterminate(true);
        }
        progressDialog.show();
    }

    public void hideProgress() {
        // The null check covers a call before any share ever ran, as onDestroy may make.
        if ((progressDialog != null) && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // A short link still pending drops its listener with the screen, so its dialog closes here.
        hideProgress();
        super.onDestroy();
    }

    @OnClick
    public void onClick(View v) {
        // The item comes from the pager's current page, so sharing acts on the visible item;
        // payload must be non-null here.
        FeedItem post = payload.getItems().get(pager.getCurrentItem());
        if (post != null)
            switch (v.getId()) {
                case R.id.facebook:
                    createShortLinkAndShare(post.getLink(), R.id.facebook);
                    break;
                case R.id.share:
                    createShortLinkAndShare(post.getLink(), R.id.share);
                    break;
                case R.id.whatsapp:
                    createShortLinkAndShare(post.getLink(), R.id.whatsapp);
                    break;
                case R.id.twitter:
                    createShortLinkAndShare(post.getLink(), R.id.twitter);
                    break;
            }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, and the payload must be read before setupPager,
        // which depends on it. A missing "object" extra leaves payload null.
        setContentView(R.layout.activity_details);
        ButterKnife.bind(this);
        // Ads are initialized with the app id before the ad loads in setupPager and loadBannerAd
        // run.
        MobileAds.initialize(this, getString(R.string.ads_app_id));
        payload = getIntent().getParcelableExtra("object");
        setupPager();
        loadBannerAd();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts like back, and super still runs for every item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
