/*
 * Holds the views of a header row for one video and fills its text fields from that video's
 * snippet and statistics. The constructor binds all six fields once, and bind can then be called
 * with any Video. bind sets only title, view count, date and description, so it leaves the
 * favorite button and the ad container untouched.
 */
package com.alvonex.app.video.inside_adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvonex.app.R;
import com.alvonex.app.app.AlvoNexApp;
import com.alvonex.app.extra.ItemViewHolder;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoSnippet;

import java.text.DecimalFormat;
import java.text.ParseException;

public class RecyclerHeaderViewHolder extends ItemViewHolder {
    /** CARD ITEM */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.view)
    TextView view;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.details)
    TextView details;
    @BindView(R.id.favorite)
    ImageButton favorite;
    /**
     * The field is bound to the view with id adView.
     */
    @BindView(R.id.adView)
    LinearLayout adsContainer;

    public RecyclerHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Shows the video's title, view count, date and description.
     */
    public void bind(Video video) {
        VideoSnippet snippet = video.getSnippet();
        title.setText(snippet.getTitle());
        // The pattern groups digits in thousands, so a count of 1234567 shows as "1,234,567
        // Views". A new formatter is built on each call.
        view.setText(new DecimalFormat("#,###,###").format(video.getStatistics().getViewCount()) + " Views");
        // On a ParseException the trace is printed and date keeps whatever text it had before,
        // while the description below is still set.
        try {
            date.setText(AlvoNexApp.getInstance().formatDate24h(snippet.getPublishedAt()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        details.setText(snippet.getDescription());
    }
}
