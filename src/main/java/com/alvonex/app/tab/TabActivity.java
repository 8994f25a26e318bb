/*
 * Runs the main screen: a navigation drawer, a toolbar title and a container that switches among
 * three fragments. onCreate starts Crashlytics, forwards any details payload to DetailsActivity,
 * inflates and binds the layout, and then handles the user. A signed-out user is sent to
 * LoginActivity. For a signed-in user, the drawer header is filled from the Firebase user, and the
 * Facebook, rating and interstitial checks that AlvoNexApp decides are run. onCreate then
 * initializes Mobile Ads, creates a notification channel on Android O and later, wires the drawer
 * toggle, creates the Handler, subscribes to two messaging topics and shows the post fragment.
 * Drawer clicks go to onClick, which switches fragments or opens other screens and then closes the
 * drawer shortly afterwards.
 */
package com.alvonex.app.tab;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.crashlytics.android.Crashlytics;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.alvonex.app.R;
import com.alvonex.app.app.DetailsPayload;
import com.alvonex.app.app.AlvoNexApp;
import com.alvonex.app.details.DetailsActivity;
import com.alvonex.app.facebook.FacebookActivity;
import com.alvonex.app.login.LoginActivity;
import com.alvonex.app.main.fragment.MainFragment;
import com.alvonex.app.main.trad.TradeFragment;
import com.alvonex.app.setting.SettingActivity;
import com.alvonex.app.video.VideoFragment;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.appinvite.AppInviteInvitation;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.messaging.FirebaseMessaging;

import io.fabric.sdk.android.Fabric;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class TabActivity extends AppCompatActivity {
    /**
     * Assigned in setupNavigationDrawer and read later by the delayed close runnable that onClick
     * posts.
     */
    private DrawerLayout drawerLayout;
    /**
     * Created in onCreate; onClick posts to it, so it has to be set before any drawer item can be
     * clicked.
     */
    private Handler handler;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.userProfile)
    ImageView userProfile;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.userEmail)
    TextView userEmail;
    @BindView(R.id.nav_view)
    NavigationView navView;

    /**
     * Replaced on every loadInterstitialAd call; the listener reads this field when the ad
     * finishes loading.
     */
    private InterstitialAd interstitialAd;

    /**
     * The toggle links the toolbar's navigation icon to the drawer, and syncState makes the icon
     * match the drawer's current open or closed state.
     */
    private void setupNavigationDrawer() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        drawerLayout = findViewById(R.id.drawer_layout);

        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this,
                drawerLayout,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);

        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
    }

    private void updateUserProfile() {
        // With no signed-in user, LoginActivity is opened and finishAffinity finishes this
        // activity and the ones below it in the task. The rest of onCreate still runs after this
        // returns, because finishing is only scheduled.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            startActivity(new Intent(this, LoginActivity.class));
            ActivityCompat.finishAffinity(this);
        } else {
            FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
            // Glide loads the account photo into the header image with a circular crop and shows
            // ic_user as the placeholder.
            Glide.with(this).load(firebaseUser.getPhotoUrl()).apply(new RequestOptions()
                    .placeholder(R.drawable.ic_user)
                    .centerCrop()
                    .circleCrop()).into(userProfile);
            userName.setText(firebaseUser.getDisplayName());
            userEmail.setText(firebaseUser.getEmail());

            checkFacebookLike();

            // The interstitial is requested only when the app reports one is due. The decision
            // lives in AlvoNexApp.
            if (AlvoNexApp.getInstance().shouldShowInterstitial()) {
                loadInterstitialAd();
            }
        }
    }

    /**
     * The ad is shown from onAdLoaded, so it appears as soon as loading completes rather than at a
     * moment this screen chooses.
     */
    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ads_details_interstitial_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.i("Ads", "onAdLoaded");
                interstitialAd.show();
            }
        });
    }

    private void checkFacebookLike() {
        if (AlvoNexApp.getInstance().hasFacebookProvider()) {
            // Asks the Graph API, with the current access token, whether the user's likes include
            // the given page; the answer arrives in onCompleted.
            GraphRequest facebookRequest = new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/likes/YOUR_FACEBOOK_PAGE_ID", null, HttpMethod.GET,
                    new GraphRequest.Callback() {
                        @Override
                        public void onCompleted(GraphResponse response) {
                    /* handle the result */
                            JSONObject jsonObject = response.getJSONObject();
                            // A null JSON body stores nothing. An empty "data" array records
                            // false, and one or more entries record true. A body without "data"
                            // throws JSONException, which is only printed.
                            if (jsonObject != null) {
                                try {
                                    JSONArray dataArray
                                            = jsonObject.getJSONArray("data");
                                    if (dataArray.length() == 0) {
                                        AlvoNexApp.getInstance().setLikeBefore(false);
                                    } else {
                                        AlvoNexApp.getInstance().setLikeBefore(true);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
            );
            // executeAsync returns at once and the callback comes later, so the prompt checks
            // below run before this request can update the like status.
            facebookRequest.executeAsync();
        }

        // Each prompt is decided separately by AlvoNexApp. If both are due, FacebookActivity is
        // started and the rating dialog is also shown on this activity.
        if (AlvoNexApp.getInstance().shouldShowFacebookPrompt()) {
            Intent intent = new Intent(TabActivity.this, FacebookActivity.class);
            startActivity(intent);
        }

        if (AlvoNexApp.getInstance().shouldShowRatePrompt()) {
            showRateDialog();
        }
    }

    /**
     * The dialog offers Rate and Dismiss. Rate records true and Dismiss records false through
     * setRatedBefore.
     */
    private void showRateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(TabActivity.this);
        builder.setTitle(getString(R.string.rate_us));
        // Get the layout inflater
        LayoutInflater inflater = LayoutInflater.from(TabActivity.this);

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        View view = inflater.inflate(R.layout.rate_dialog, null);
        builder.setView(view);
        final AppCompatRatingBar ratingBar = view.findViewById(R.id.ratingBar);

        builder.setPositiveButton(getString(R.string.rate), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Opens the store listing for this package. If no app can handle the market URI, a
                // toast appears instead, and the rated flag is still set to true.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(TabActivity.this,
                            " Coundn't go to market.",
                            Toast.LENGTH_LONG).show();
                }

                AlvoNexApp.getInstance().setRatedBefore(true);
            }
        });
        builder.setNegativeButton(
                getString(R.string.dismiss),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        AlvoNexApp.getInstance().setRatedBefore(false);
                    }
                }
        );

        builder.create().show();
    }

    /**
     * Runs before setContentView, so DetailsActivity is started on top while this activity
     * finishes setting itself up. Nothing happens when the "object" extra is absent.
     */
    private void openDetailsFromIntent() {
        Intent intent = getIntent();
        DetailsPayload payload = intent.getParcelableExtra("object");
        if (payload != null) {
            intent = new Intent(this, DetailsActivity.class);
            intent.putExtra("object", payload);
            startActivity(intent);
        }
    }

    /**
     * The binder attaches this method to six drawer items. Each fragment case also sets the
     * matching toolbar title.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home:
                showFragment(TradeFragment.newInstance(), "home");
                title.setText(getString(R.string.explore));
                break;
            case R.id.post:
                showFragment(MainFragment.newInstance(), "post");
                title.setText(getString(R.string.app_name));
                break;
            case R.id.video:
                showFragment(VideoFragment.newInstance("", ""), "video");
                title.setText(getString(R.string.video));
                break;
            case R.id.rate_this_app:
                openMarketPage();
                break;
            case R.id.invite: {
                // The invitation screen is started with request code 201.
                Intent intent = new AppInviteInvitation.IntentBuilder(getString(R.string.invitation_title))
                        .setMessage(getString(R.string.invitation_message))
                        .setDeepLink(Uri.parse(getString(R.string.invitation_deep_link)))
                        .setCallToActionText(getString(R.string.invitation_cta))
                        .build();
                startActivityForResult(intent, 201);
                break;
            }
            case R.id.setting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
        }

        // The drawer is closed after 100 ms through the Handler. The runnable first checks that
        // the start drawer is still open, so it does nothing if the drawer has already closed.
        Runnable closeDrawer = new Runnable() {
            @Override
            public void run() {
                if (drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.closeDrawers();
                }
            }
        };

        handler.postDelayed(closeDrawer, 100);
    }

    private void openMarketPage() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen out of the back stack once the user leaves it, and
        // NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // If no app handles market links, the same listing is opened as a web address. This
            // second start is not wrapped in a try block.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * Replaced fragments are not added to the back stack and are removed, so a tag is found only
     * for the fragment currently shown. For example, tapping post while post is shown reuses that
     * instance and drops the newly created one; any other switch uses the new instance.
     */
    protected void showFragment(Fragment fragment, String tag) {
        FragmentTransaction fragmentTransaction =
                getSupportFragmentManager().beginTransaction();

        Fragment existing = getSupportFragmentManager().findFragmentByTag(tag);
        if (existing == null) {
            fragmentTransaction.replace(R.id.container, fragment, tag);
            fragmentTransaction.commit();
        } else {
            fragmentTransaction.replace(R.id.container, existing, tag);
            fragmentTransaction.commit();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        // The drawer is looked up by id here instead of through the field.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Crashlytics is started first, so failures in the rest of onCreate can be reported.
        Fabric.with(this, new Crashlytics());

        openDetailsFromIntent();
        setContentView(R.layout.activity_drawer);
        ButterKnife.bind(this);

        updateUserProfile();

        // This runs after updateUserProfile, which may already have requested an interstitial.
        MobileAds.initialize(this, getString(R.string.ads_app_id));

        // Creating a channel whose id already exists does not change its importance, so repeating
        // this on every onCreate has no further effect after the first time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create notification channel.
            String channelId  = getString(R.string.default_notification_channel_id);
            String channelName = getString(R.string.default_notification_channel_name);
            NotificationManager notificationManager =
                    getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_LOW));
        }

        setupNavigationDrawer();
        // The Handler is created only here, after the profile checks.
        handler = new Handler();

        // The app subscribes to both topics on every onCreate.
        FirebaseMessaging.getInstance().subscribeToTopic("blog");
        FirebaseMessaging.getInstance().subscribeToTopic("update_app");

        // The screen starts on the post fragment, the same one the drawer's post item shows.
        showFragment(MainFragment.newInstance(), "post");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including when the user returns from another activity.
        AlvoNexApp.getInstance().incrementCounts();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
