package com.alvonex.app.search;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;

/**
 * AutoCompleteTextView that provides delayed suggestion search
 */
public class DelayAutoCompleteTextView extends AutoCompleteTextView {
    /**
     * Message code for pending filter requests, so earlier ones can be cancelled by code.
     */
    private static final int MESSAGE_TEXT_CHANGED= 100;
    /**
     * Default wait in milliseconds between the last keystroke and the actual filter run.
     */
    private int autoCompleteDelay= 750;
    private ProgressBar loadingIndicator;

    /**
     * Quick constructor for easier use
     * @param context The context it will run in
     * @param attrs Atributes
     */
    public DelayAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Overrrides
    @Override
    public void onFilterComplete(int count) {
        if (loadingIndicator != null) {
            loadingIndicator.setVisibility(GONE);
        }
        super.onFilterComplete(count);
    }

    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        // Shown when a request is queued and hidden again in onFilterComplete.
        if (loadingIndicator != null) {
            loadingIndicator.setVisibility(VISIBLE);
        }

        // Send the message, which will be handled by filterHandler after specified period
        filterHandler.removeMessages(MESSAGE_TEXT_CHANGED);
        // Dropping the queued request first means each keystroke restarts the wait, so typing
        // "abcd" quickly filters only once, on "abcd".
        filterHandler.sendMessageDelayed(
                filterHandler.obtainMessage(MESSAGE_TEXT_CHANGED, text),
                autoCompleteDelay
        );
    }

    // Setters
    /**
     * Sets autocomplete delay
     * @param autoCompleteDelay the number of milliseconds to wait
     */
    public void setAutoCompleteDelay(int autoCompleteDelay) {
        this.autoCompleteDelay = autoCompleteDelay;
    }

    /**
     * Sets reference to progress bar
     * @param loadingIndicator the progress bar view
     */
    public void setLoadingIndicator(ProgressBar loadingIndicator) {
        this.loadingIndicator = loadingIndicator;
    }

    /**
     * Created with no Looper, so it posts to the thread that builds the view.
     */
    private final Handler filterHandler= new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Calls the superclass directly so the override above is not entered again.
            DelayAutoCompleteTextView.super.performFiltering((CharSequence) msg.obj, msg.arg1);
        }
    };
}
