/*
 * Displays the terms-of-service page inside a web container, under a toolbar that has an Up arrow
 * and its own title text. onCreate inflates the layout, binds the toolbar, container and title
 * through ButterKnife, sets the heading and calls loadUrl with a fixed disclaimer address. loadUrl
 * attaches an AppWebViewClient as URL handler and registers a page listener on the container. Back
 * and Up both go back through the container's history first and close the activity only when no
 * earlier page remains.
 */
package com.alvonex.app.setting.term;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvonex.app.R;
import com.alvonex.app.webview.AppWebViewClient;
import com.alvonex.app.webview.LxWebContainerView;
import com.alvonex.app.webview.PageListener;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class TermsConditionActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.web)
    LxWebContainerView webContainerView;
    @BindView(R.id.title)
    TextView title;

    private void loadUrl(String url) {
        webContainerView.addUrlHandler(new AppWebViewClient(this));
        webContainerView.loadUrl(url);
        webContainerView.addPageListener(new PageListener() {
            @Override
            public void onError(int errorCode, String description, String failingUrl) {

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }

            @Override
            public void onPageFinished(String url) {

            }

            @Override
            public void onPageStarted(String url, Bitmap favicon) {

            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context is wrapped with Calligraphy in attachBaseContext because this runs before
        // onCreate inflates any views, which lets those views use the custom font.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        // The container's history takes priority. With two pages visited, the first Back shows the
        // terms page again and the second one finishes the activity.
        if (webContainerView.canGoBack()) {
            webContainerView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feeback);
        // ButterKnife can only find the views after setContentView has inflated them; before this
        // call the three fields are null.
        ButterKnife.bind(this);
        title.setText(getString(R.string.term_service));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar's built-in title is turned off, so the bound title view is the only heading
        // shown.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        loadUrl("http://www.newsapp.example/disclaimer");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check guards against a container that binding never assigned.
        if (webContainerView != null) {
            webContainerView.destroyDrawingCache();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //noinspection SimplifiableIfStatement
        if (item.getItemId() == android.R.id.home) {
            // Up goes through onBackPressed and so obeys the same history rule as Back; the
            // superclass still receives the item afterwards.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
