package com.alvonex.app.category.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import com.alvonex.app.R;
import com.alvonex.app.extra.SlidingActivity;
import com.alvonex.app.main.fragment.MainFragment;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The posts of one label (the "lable" extra): a MainFragment given the extras as its arguments
 * lists, stores, refreshes and pages them, and opens a row in DetailsActivity.
 */
public class CategoryActivity extends SlidingActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("lable"));
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            MainFragment fragment = MainFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
