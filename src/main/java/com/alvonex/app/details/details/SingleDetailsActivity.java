package com.alvonex.app.details.details;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import com.alvonex.app.R;
import com.alvonex.app.details.dif.DetailsFragment;
import com.alvonex.app.extra.SlidingActivity;
import com.alvonex.app.model.FeedItem;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Shows the one FeedItem given under "object" in the same page as the details pager, under a
 * toolbar with back.
 */
public class SingleDetailsActivity extends SlidingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_details);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        FeedItem item = getIntent().getParcelableExtra("object");
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, DetailsFragment.newInstance(item))
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
