package com.alvonex.app;

import android.os.Bundle;
import android.support.v7.app.e_2;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a.a.c_2;
import com.alvonex.app.extra.TouchImageView;

/**
 * Full-screen view of one image whose location arrives in the "image_name" intent extra.
 */
public class ImageActivity extends e_2 {

    @BindView(R.id.my_image_view)
    TouchImageView myImageView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private String imageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_image);
        // Binding must follow setContentView, otherwise the toolbar and image view ids cannot be
        // found in the layout.
        ButterKnife.bind(this);

        a(toolbar);

        c().a(true);

        imageName = getIntent().getStringExtra("image_name");

        myImageView.setMaxZoom(4f);

        // With no "image_name" extra the screen closes instead of loading anything.
        if (imageName == null)
            onBackPressed();
        else {
            c_2.a(this)
                    .a(imageName)
                    .a(new com.a.a.g.e_2()
                            .a(R.drawable.ic_placeholder)
                            .h())
                    .a(myImageView);
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is handled here, and every item still reaches the superclass
        // afterwards.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
