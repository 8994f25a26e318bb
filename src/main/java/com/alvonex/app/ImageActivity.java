/*
 * Shows one image full screen in a zoomable view under a toolbar with an up arrow. The image
 * source arrives as the "image_name" intent extra and is handed to Glide for loading. Without that
 * extra the screen closes at once.
 */
package com.alvonex.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alvonex.app.extra.TouchImageView;

public class ImageActivity extends AppCompatActivity {

    @BindView(R.id.my_image_view)
    TouchImageView myImageView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private String imageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_image);
        // Binding has to follow setContentView, because the annotated fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        // This relies on setSupportActionBar above. Once it is enabled, the up arrow reports
        // android.R.id.home to onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        imageName = getIntent().getStringExtra("image_name");

        // Passes 4 as the maximum zoom to the view.
        myImageView.setMaxZoom(4f);

        // A missing extra closes the screen through onBackPressed, and onCreate still returns
        // normally.
        if (imageName == null)
            onBackPressed();
        else {
            // The placeholder shows until loading ends, and centerInside scales a large image down
            // to fit without cropping it.
            Glide.with(this)
                    .load(imageName)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ic_placeholder)
                            .centerInside())
                    .into(myImageView);
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow acts like the back key, and the superclass result is still
                // returned.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
