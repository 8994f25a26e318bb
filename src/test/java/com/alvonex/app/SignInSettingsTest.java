/*
 * Robolectric tests of Facebook sign-in, the settings screen and the web pages it opens. A main
 * screen started with no user finishes and starts LoginActivity, where logIn plays the Facebook
 * SDK's answer back through receiveResult. The web tests drive the page's WebViewClient directly
 * with proxied WebResourceRequest objects and read ShadowWebView's counters, since Robolectric
 * loads no page. click and open come from MainScreenTest.
 */
package com.alvonex.app;

import static com.alvonex.app.MainScreenTest.click;
import static com.alvonex.app.MainScreenTest.open;
import static com.alvonex.app.MainScreenTest.signedInMain;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alvonex.app.app.AlvoNexApp;
import com.alvonex.app.login.LoginActivity;
import com.alvonex.app.model.FeedItem;
import com.alvonex.app.setting.SettingActivity;
import com.alvonex.app.setting.privacy.PrivacyPolicyActivity;
import com.alvonex.app.setting.term.TermsConditionActivity;
import com.alvonex.app.setting.web.WebActivity;
import com.alvonex.app.tab.TabActivity;
import com.facebook.AccessToken;
import com.facebook.login.LoginResults;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Proxy;
import java.util.Arrays;

/** Sign-in, settings and the web pages they open. */
public class SignInSettingsTest extends AppTest {

    /**
     * A token for user id 42 with the email and public_profile permissions; the remaining
     * arguments are null.
     */
    private static final AccessToken TOKEN = new AccessToken("token", "app", "42",
            Arrays.asList("email", "public_profile"), null, null, null, null, null);
    private static final String PRIVACY = "http://www.newsapp.example/privacy";

    private static LoginActivity openSignIn() {
        // Without a signed-in user the main screen finishes at once and starts the sign-in screen.
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        assertTrue(tab.isFinishing());
        return open(shadowOf(tab).getNextStartedActivity(), LoginActivity.class);
    }

    /** Taps the Facebook button; the SDK's login screen answers with the result code and token. */
    private static void logIn(LoginActivity login, int resultCode, AccessToken token) {
        Intent facebook = click(login, R.id.facebook_login);
        // Only an OK answer carries result data; a cancel comes back with none.
        shadowOf(login).receiveResult(facebook, resultCode,
                resultCode == Activity.RESULT_OK ? LoginResults.of(facebook, token) : null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void facebookLoginStaysWithToastOnCancelOrErrorThenSignsIn() {
        LoginActivity login = openSignIn();
        // A cancel and an OK with no token both end in the login_failed toast, with no Firebase
        // user and the screen still open. The toast is reset between them so the second check sees
        // a new one.
        logIn(login, Activity.RESULT_CANCELED, null);
        assertEquals(login.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        logIn(login, Activity.RESULT_OK, null);
        assertEquals(login.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(login.isFinishing());
        // A real token signs into Firebase, starts the main screen and finishes sign-in.
        logIn(login, Activity.RESULT_OK, TOKEN);
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(TabActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void settingsOpenPagesClearHistoryAndLogOut() {
        // A stored token, a history entry and a favorite give logout something to clear.
        AccessToken.setCurrentAccessToken(TOKEN);
        FeedItem post = new FeedItem();
        post.setId("1007");
        AlvoNexApp.getInstance().savePostSearch(post);
        AlvoNexApp.getInstance().toggleFavorite(post);
        SettingActivity settings = open(click(signedInMain(), R.id.setting), SettingActivity.class);
        assertEquals(PRIVACY, url(open(click(settings, R.id.privacy), PrivacyPolicyActivity.class)));
        assertEquals("http://www.newsapp.example/disclaimer", url(open(click(settings, R.id.terms), TermsConditionActivity.class)));
        // Clearing history nulls the stored search list and shows a toast.
        click(settings, R.id.clear_history);
        assertNull(AlvoNexApp.getInstance().getPostSearchTags());
        assertEquals(settings.getString(R.string.search_history_cleared), ShadowToast.getTextOfLatestToast());
        // Logout starts sign-in, signs out of both Firebase and Facebook, drops favorites and
        // finishes settings.
        assertEquals(LoginActivity.class.getName(), click(settings, R.id.logout).getComponent().getClassName());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(AccessToken.getCurrentAccessToken());
        assertTrue(AlvoNexApp.getInstance().getFavorites().isEmpty());
        assertTrue(settings.isFinishing());
    }

    private static PrivacyPolicyActivity openPrivacyPolicy() {
        SettingActivity settings = open(click(signedInMain(), R.id.setting), SettingActivity.class);
        return open(click(settings, R.id.privacy), PrivacyPolicyActivity.class);
    }

    private static WebResourceRequest request(String url, boolean mainFrame) {
        // A dynamic proxy answers getUrl with the parsed URL and every other method with
        // mainFrame, so only getUrl and boolean methods such as isForMainFrame can be asked of it.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) ->
                        method.getName().equals("getUrl") ? Uri.parse(url) : mainFrame);
    }

    private static String url(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    /** Taps the link inside the page; returns the screen it opened. */
    private static Intent tapLink(Activity page, String link) {
        WebView web = page.findViewById(R.id.web_view);
        // Returning true means the page handles the link itself instead of letting the WebView
        // load it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request(link, true)));
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void tappedLinksOpenInWebActivityOrTheirApp() {
        String link = "http://www.newsapp.example/about";
        // An http link opens in a new WebActivity that loads it.
        WebActivity linked = open(tapLink(openPrivacyPolicy(), link), WebActivity.class);
        assertEquals(link, url(linked));
        // A mailto link opens a WebActivity too, which hands it on to another app through
        // ACTION_VIEW.
        WebActivity mail = open(tapLink(linked, "mailto:a@newsapp.example"), WebActivity.class);
        Intent mailApp = shadowOf(mail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mailApp.getAction());
        assertEquals("mailto:a@newsapp.example", mailApp.getDataString());
    }

    @Test
    public void progressErrorReloadAndBackThroughHistory() {
        PrivacyPolicyActivity page = openPrivacyPolicy();
        WebView web = page.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(web);
        WebViewClient client = shadow.getWebViewClient();
        View progress = page.findViewById(R.id.progress_bar), error = page.findViewById(R.id.error_view);
        WebResourceError noHost = new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "no host"; }
        };
        // An error on a sub-resource, not the main frame, leaves the error view hidden, and the
        // page is shown once loading finishes.
        client.onPageStarted(web, PRIVACY, null);
        client.onReceivedError(web, request("http://images.newsapp.example/logo.png", false), noHost);
        client.onPageFinished(web, PRIVACY);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());
        client.onPageStarted(web, PRIVACY, null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // A main-frame host lookup failure shows the error view and hides the progress bar.
        client.onReceivedError(web, request(PRIVACY, true), noHost);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, progress.getVisibility());
        // Reload is called once on the WebView.
        page.findViewById(R.id.reload_button).performClick();
        assertEquals(1, shadow.getReloadInvocations());
        shadow.pushEntryToHistory(PRIVACY);
        shadow.pushEntryToHistory(PRIVACY + "#more");
        // With two history entries the first back goes back in the WebView; after one step there
        // is nothing earlier, so the second back finishes the page.
        page.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}
