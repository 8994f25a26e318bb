package com.alvonex.app.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

import com.alvonex.app.R;
import com.alvonex.app.app.AlvoNexApp;
import com.alvonex.app.extra.ToastHelper;
import com.alvonex.app.setting.privacy.PrivacyPolicyActivity;
import com.alvonex.app.setting.term.TermsConditionActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Settings: privacy policy, terms, clearing the search history and logging out.
 */
public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Click of the four rows (android:onClick in activity_setting).
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.privacy:
                startActivity(new Intent(this, PrivacyPolicyActivity.class));
                break;
            case R.id.terms:
                startActivity(new Intent(this, TermsConditionActivity.class));
                break;
            case R.id.clear_history:
                AlvoNexApp.getInstance().clearSearchTags();
                ToastHelper.showToast(this, getString(R.string.search_history_cleared));
                break;
            case R.id.logout:
                AlvoNexApp.getInstance().logout(this);
                break;
        }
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
