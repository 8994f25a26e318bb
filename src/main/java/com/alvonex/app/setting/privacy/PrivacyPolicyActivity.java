/*
 * Displays the privacy policy page inside a web container, under a toolbar that has an Up arrow
 * and its own title text. onCreate inflates the layout, binds the toolbar, container and title
 * through ButterKnife, sets the heading and calls loadUrl with a fixed address. loadUrl gives the
 * container an AppWebViewClient as URL handler and registers a page listener. Back and Up both
 * step back through the container's page history first and leave the activity only when no earlier
 * page exists.
 */
package com.alvonex.app.setting.privacy;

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

public class PrivacyPolicyActivity extends AppCompatActivity {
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
        // Calligraphy has to wrap the base context here, before onCreate inflates the layout, so
        // that the inflated text views can pick up the custom font.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        // Back walks the web history first. For example, after one link is followed from the
        // policy page, the first Back returns to the policy and the second closes the activity.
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
        // Binding has to follow setContentView, because ButterKnife looks the views up in the
        // inflated layout; the fields stay null until then.
        ButterKnife.bind(this);
        title.setText(getString(R.string.privacy_policy));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The action bar's own title is hidden, so only the bound title TextView shows the
        // heading.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        loadUrl("http://www.newsapp.example/privacy");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check covers the case where binding never assigned the container.
        if (webContainerView != null) {
            webContainerView.destroyDrawingCache();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //noinspection SimplifiableIfStatement
        if (item.getItemId() == android.R.id.home) {
            // Up is routed through onBackPressed so it follows the same web-history rule as the
            // Back key; the item is still passed on to the superclass afterwards.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
