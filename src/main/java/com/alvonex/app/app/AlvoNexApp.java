/*
 * A process-wide singleton that sets up fonts, Facebook and Twitter at start-up and keeps the
 * app's local state in the default SharedPreferences. That state is held as Gson JSON lists:
 * per-tag feed pages, the home feed, labels, favorites and two recent-search lists, plus counters
 * that decide when the rate, Facebook and interstitial prompts appear. Most list methods read the
 * whole JSON array, change it in memory and write it back with apply. Being synchronized on the
 * instance keeps these read-modify-write steps from interleaving with one another. It also builds
 * Blogger and YouTube clients whose requests carry the package name and signing-certificate SHA-1,
 * formats API dates for display, and logs the user out.
 */
package com.alvonex.app.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.facebook.login.LoginManager;
import com.facebook.FacebookSdk;
import com.alvonex.app.R;
import com.alvonex.app.login.LoginActivity;
import com.alvonex.app.model.FeedItem;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.util.DateTime;
import com.google.api.services.blogger.Blogger;
import com.google.api.services.youtube.YouTube;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.twitter.sdk.android.core.Twitter;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class AlvoNexApp extends MultiDexApplication {

    /**
     * Set in onCreate, so getInstance returns null before the application object has been created.
     */
    private static AlvoNexApp instance;
    private SharedPreferences preferences;
    /**
     * Holds the day of the month at start-up as text, e.g. "7" on the seventh.
     */
    private String today;

    public static synchronized AlvoNexApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Assigned after preferences, so a caller that reaches the instance through getInstance
        // finds preferences ready.
        instance = this;
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath(getString(R.string.font_SourceSansPro_Regular))
                .setFontAttrId(R.attr.fontPath)
                .build());

        today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        FacebookSdk.sdkInitialize(getApplicationContext());
        Twitter.initialize(this);
    }


    /**
     * The trailing Z is matched as a literal letter here and the text read as UTC, while
     * formatDate12h takes the instant from the DateTime itself. Text that does not match throws
     * ParseException to the caller.
     */
    public synchronized String formatDate24h(DateTime dateTime) throws ParseException {
        SimpleDateFormat sourceSdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        sourceSdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Example: text ending in T14:30:00.000Z prints with time 14:30 on a device set to UTC,
        // and with 16:30 in a zone two hours ahead.
        Date date = sourceSdf.parse(dateTime.toString());
        org.joda.time.DateTime itemDateTime = new org.joda.time.DateTime(date.getTime(), DateTimeZone.UTC);
        return DateTimeFormat.forPattern("dd MMM HH:mm")
                .withZone(DateTimeZone.getDefault()).print(itemDateTime);
    }

    public synchronized String formatDate12h(DateTime dateTime) throws ParseException {
        // getValue is milliseconds since the epoch, so the body has no step that can throw
        // ParseException. Example: a value of 0 prints "01 Jan 12:00 AM" when the default zone is
        // UTC.
        Date date = new Date(dateTime.getValue());
        org.joda.time.DateTime itemDateTime = new org.joda.time.DateTime(date.getTime(), DateTimeZone.UTC);
        return DateTimeFormat.forPattern("dd MMM hh:mm a")
                .withZone(DateTimeZone.getDefault()).print(itemDateTime);
    }

    public synchronized List<FeedItem> loadTagList(String tag) {
        Gson gson = new Gson();
        // An absent key yields "", which Gson turns into null, so callers must handle a null list.
        String json = preferences.getString(tag, "");
        return gson.fromJson(json, new TypeToken<List<FeedItem>>() {
        }.getType());
    }

    public synchronized void saveTagList(String tag, List<FeedItem> tagList) {
        if (tagList != null) {
            Gson gson = new Gson();
            String jsonTags = gson.toJson(tagList);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(tag, jsonTags);
            editor.apply();
        }
    }

    public void logout(Activity activity) {
        // This check must run before the Firebase signOut below, because hasFacebookProvider reads
        // the current Firebase user.
        if (hasFacebookProvider())
            LoginManager.getInstance().logOut();
        // Clearing wipes every stored value, including favorites, saved lists, labels and the
        // prompt counters.
        preferences.edit().clear().apply(); // clear shared preference
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.signOut(); // clear firebase account
        Intent login = new Intent(activity, LoginActivity.class);
        // The activity is started from the application context, which requires NEW_TASK.
        // finishAffinity then closes the caller's activities so that back does not return to them.
        login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(login);
        ActivityCompat.finishAffinity(activity);
    }

    /**
     * Stored under "lable_tag", and getLabels reads the same key, so the two keys must stay
     * matched.
     */
    public synchronized void saveLabels(List<Category> labels) {
        if (labels != null) {
            Gson gson = new Gson();
            String jsonTags = gson.toJson(labels);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("lable_tag", jsonTags);
            editor.apply();
        }
    }

    public synchronized List<Category> getLabels() {
        Gson gson = new Gson();
        String json = preferences.getString("lable_tag", "");
        return gson.fromJson(json, new TypeToken<List<Category>>() {
        }.getType());
    }

    private void saveFavorites(List<FeedItem> tagList) {
        if (tagList != null) {
            Gson gson = new Gson();
            String jsonTags = gson.toJson(tagList);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("favorite_tag", jsonTags);
            editor.apply();
        }
    }

    /**
     * Reads the stored favorites, drops an entry with the given id and writes the list back in
     * full.
     */
    private void removeFavorite(String id) {
        List<FeedItem> favorites = getFavorites();
        for (int i = 0; i < favorites.size(); i++) {
            if (favorites.get(i).getId().equals(id))
                favorites.remove(i);
        }
        saveFavorites(favorites);
    }

    /**
     * @return true for favorite, false for not favorite
     */
    public synchronized boolean toggleFavorite(FeedItem post) {
        // Returns the new state. A null post changes nothing and returns false, a stored id is
        // removed (false), and otherwise the post is appended (true).
        boolean isFav = false;
        if (post != null) {
            if (isFavorite(post.getId()))
                removeFavorite(post.getId());
            else {
                List<FeedItem> favorites = getFavorites();
                favorites.add(post);
                saveFavorites(favorites);
                isFav = true;
            }
        }
        return isFav;
    }


    public synchronized void saveHome(List<FeedItem> tagList) {
        if (tagList != null) {
            Gson gson = new Gson();
            String jsonTags = gson.toJson(tagList);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("home_tag", jsonTags);
            editor.apply();
        }
    }

    /**
     * Appends to the stored home list instead of replacing it as saveHome does. With nothing
     * stored yet, it starts from an empty list.
     */
    public synchronized void appendHome(List<FeedItem> tagList) {
        if (tagList != null) {
            List<FeedItem> tags = getHomeTags();
            if (tags == null) tags = new ArrayList<>();
            tags.addAll(tagList);
            Gson gson = new Gson();
            String jsonTags = gson.toJson(tags);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("home_tag", jsonTags);
            editor.apply();
        }
    }

    /**
     * Unlike the other getters, this one never returns null: a missing or emptied key gives a new
     * empty list.
     */
    public synchronized List<FeedItem> getFavorites() {
        List<FeedItem> list = new ArrayList<>();
        Gson gson = new Gson();
        String json = preferences.getString("favorite_tag", "");
        List<FeedItem> obj = gson.fromJson(json, new TypeToken<List<FeedItem>>() {
        }.getType());
        if (obj == null) {
            return list;
        } else {
            return obj;
        }
    }

    public synchronized List<FeedItem> getHomeTags() {
        Gson gson = new Gson();
        String json = preferences.getString("home_tag", "");
        return gson.fromJson(json, new TypeToken<List<FeedItem>>() {
        }.getType());
    }

    /**
     * Works like appendHome, but for any key: the new items are added after the ones already
     * stored under tag.
     */
    public synchronized void appendTagList(String tag, List<FeedItem> tagList) {
        if (tagList != null) {
            List<FeedItem> tags = loadTagList(tag);
            if (tags == null) tags = new ArrayList<>();
            tags.addAll(tagList);
            Gson gson = new Gson();
            String jsonTags = gson.toJson(tags);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(tag, jsonTags);
            editor.apply();
        }
    }

    /**
     * Keeps searched items as a most-recent-last list without duplicates. An entry with the same
     * id is removed before the new one is added at the end. Example: with [a, b, c] stored, saving
     * b gives [a, c, b].
     */
    public synchronized void saveSearchVideo(DurationFormatter tag) {
        if (tag != null) {
            List<DurationFormatter> tags = getSearchVideoTags();
            if (tags == null) tags = new ArrayList<>();
            // indexOfSearchVideo reads preferences again. Its index still fits tags because
            // nothing is written between the two reads.
            int position = indexOfSearchVideo(tag.getId());
            if (position != -1)
                tags.remove(position);
            tags.add(tag);

            Gson gson = new Gson();
            String jsonTags = gson.toJson(tags);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("search_video_tag", jsonTags);
            editor.apply();
        }
    }

    /**
     * A linear scan that returns the first index whose id matches, or -1 when there is no match or
     * nothing is stored.
     */
    private int indexOfSearchVideo(String id) {
        List<DurationFormatter> tags = getSearchVideoTags();
        if (tags != null) {
            for (int i = 0; i < tags.size(); i++)
                if (tags.get(i).getId().equals(id))
                    return i;
            return -1;
        } else return -1;
    }

    private int indexOfPostSearch(String id) {
        List<FeedItem> tags = getPostSearchTags();
        if (tags != null) {
            for (int i = 0; i < tags.size(); i++)
                if (tags.get(i).getId().equals(id))
                    return i;
            return -1;
        } else return -1;
    }

    public synchronized List<DurationFormatter> getSearchVideoTags() {
        Gson gson = new Gson();
        String json = preferences.getString("search_video_tag", "");
        return gson.fromJson(json, new TypeToken<List<DurationFormatter>>() {
        }.getType());
    }

    public synchronized List<FeedItem> getPostSearchTags() {
        Gson gson = new Gson();
        String json = preferences.getString("post_search_tag", "");
        return gson.fromJson(json, new TypeToken<List<FeedItem>>() {
        }.getType());
    }

    /**
     * Storing "" instead of removing the keys still makes both getters return null afterwards.
     */
    public synchronized void clearSearchTags() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("search_video_tag", "");
        editor.putString("post_search_tag", "");
        editor.apply();
    }

    /**
     * Same most-recent-last rule as saveSearchVideo, applied to the "post_search_tag" list.
     */
    public synchronized void savePostSearch(FeedItem tag) {
        if (tag != null) {
            List<FeedItem> tags = getPostSearchTags();
            if (tags == null) tags = new ArrayList<>();
            int position = indexOfPostSearch(tag.getId());
            if (position != -1)
                tags.remove(position);
            tags.add(tag);

            Gson gson = new Gson();
            String jsonTags = gson.toJson(tags);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("post_search_tag", jsonTags);
            editor.apply();
        }
    }


    /**
     * The root URL of the Google API clients: the system property api.root.url, else Google's own.
     */
    public static String getApiRootUrl() {
        return System.getProperty("api.root.url", Blogger.DEFAULT_ROOT_URL);
    }

    @SuppressLint("ObsoleteSdkInt")
    public synchronized Blogger getBlogger() {
        // Allow network calls on the calling thread
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        // A new transport, JSON factory and client are built on every call; nothing is cached.
        HttpTransport transport = new NetHttpTransport();
        JacksonFactory jsonFactory = new JacksonFactory();

        // Workaround for application restriction with SHA-1 fingerprint
        HttpRequestInitializer bloggerInit = new HttpRequestInitializer() {
            @Override
            public void initialize(HttpRequest request) throws IOException {
                String packageName = getPackageName();
                // The fingerprint is computed and logged once for each request the client sends.
                String packageSignature = SignatureHelper.getSha1Fingerprint(AlvoNexApp.getInstance(), packageName);
                Log.e("sha key", packageSignature);
                // These two headers identify the calling app to an API key that is restricted to
                // Android apps.
                request.getHeaders().set("X-Android-Package", packageName);
                request.getHeaders().set("X-Android-Cert", packageSignature);
            }
        };

        return new Blogger.Builder(transport, jsonFactory, bloggerInit)
                .setRootUrl(getApiRootUrl())
                .setApplicationName(getString(R.string.app_name)).build();
    }

    /**
     * The YouTube client of every video screen: every request carries the package name
     * and signing-certificate SHA-1.
     */
    public YouTube getYouTube() {
        // Unlike getBlogger, this method is not synchronized, leaves the thread policy alone and
        // logs nothing. It too builds a fresh client on each call.
        return new YouTube.Builder(new NetHttpTransport(), new JacksonFactory(), new HttpRequestInitializer() {
            @Override
            public void initialize(HttpRequest request) throws IOException {
                String packageName = getPackageName();
                request.getHeaders().set("X-Android-Package", packageName);
                request.getHeaders().set("X-Android-Cert", SignatureHelper.getSha1Fingerprint(AlvoNexApp.this, packageName));
            }
        }).setRootUrl(getApiRootUrl()).setApplicationName(getString(R.string.app_name)).build();
    }

    /**
     * Scans the current Firebase user's linked sign-in providers for facebook.com. It needs a
     * signed-in user, because user is dereferenced.
     */
    public boolean hasFacebookProvider() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        for (UserInfo userInfo : user.getProviderData())
            if (userInfo.getProviderId().equals("facebook.com"))
                return true;
        return false;
    }

    private boolean isLikeBefore() {
        // Defaults to true, so the Facebook prompt stays off until setLikeBefore(false) has been
        // stored.
        return preferences.getBoolean("likeBefore", true);
    }


    public void setLikeBefore(boolean likeBefore) {
        preferences.edit().putBoolean("likeBefore", likeBefore).apply();
    }


    private boolean isRatedBefore() {
        return preferences.getBoolean("ratedBefore", false);
    }

    public void setRatedBefore(boolean ratedBefore) {
        preferences.edit().putBoolean("ratedBefore", ratedBefore).apply();
    }

    /**
     * Increase the view count and the facebook
     * prompt count by one
     */
    public void incrementCounts() {
        // Two separate edits, each applied, so both counters grow together: e.g. 4 and 4 become 5
        // and 5.
        preferences.edit().putInt("count", getCount() + 1).apply();
        preferences.edit().putInt("Fbcount", getFbCount() + 1).apply();
    }

    private int getCount() {
        return preferences.getInt("count", 0);
    }

    private int getFbCount() {
        return preferences.getInt("Fbcount", 0);
    }

    /**
     * rate dialog will show on every 5 views and if the user did not rate the app before
     *
     * @return the condition to show dialog
     */
    public boolean shouldShowRatePrompt() {
        // Example: while rated is false, counts of 5, 10 and 15 show the prompt. A count of 0 does
        // not, even though 0 % 5 is also 0.
        return !isRatedBefore() && getCount() % 5 == 0 && getCount() != 0;
    }

    /**
     * facebook dialog will show on every 3 views for users signed in with facebook
     * who did not like the page before
     *
     * @return the condition to show dialog
     */
    public boolean shouldShowFacebookPrompt() {
        // Unlike the rate prompt, a count of 0 also passes here, so this prompt can show before
        // any view has been counted. hasFacebookProvider runs first and needs a signed-in user.
        return hasFacebookProvider() && !isLikeBefore() && getFbCount() % 3 == 0;
    }

    /**
     * A linear scan over getFavorites, which never returns null.
     */
    public synchronized boolean isFavorite(String id) {
        for (FeedItem item : getFavorites()) {
            if (item.getId().equals(id))
                return true;
        }
        return false;
    }

    public synchronized boolean shouldShowInterstitial() {
        int count = preferences.getInt("InterstitialCount", 0);
        // The counter is incremented and stored before the decision, so calls alternate: the first
        // returns false (1), the second true (2), the third false (3).
        count++;
        preferences.edit().putInt("InterstitialCount", count).apply();
        return count % 2 == 0;
    }

}
