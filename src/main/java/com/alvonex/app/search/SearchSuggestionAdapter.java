/*
 * Supplies the autocomplete dropdown with Blogger posts whose search matches the typed text. The
 * framework calls the filter's performFiltering on a worker thread, where the connection check and
 * the blocking search run; publishResults then swaps the post list on the UI thread and notifies
 * the dropdown, and getView shows each post's title. posts stays null until the first results that
 * contain items are published.
 */
package com.alvonex.app.search;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.alvonex.app.R;
import com.alvonex.app.app.ConnectionChecker;
import com.alvonex.app.app.AlvoNexApp;
import com.alvonex.app.extra.ToastHelper;
import com.google.api.services.blogger.Blogger;
import com.google.api.services.blogger.model.Post;
import com.google.api.services.blogger.model.PostList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Blogger posts adapter
 */
public class SearchSuggestionAdapter extends BaseAdapter implements Filterable {

    private Activity activity;
    private ViewGroup container;
    /**
     * Read by getCount, getItem and getView; only publishResults replaces it.
     */
    private List<Post> posts;
    private List<Object> items= new ArrayList<>();

    public SearchSuggestionAdapter(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    /**
     * Searches posts by phrase
     * @param phrase search phrase
     * @return parsed PostList
     */
    private PostList searchPosts(String phrase) throws IOException {
        // An IOException is handed on, so the caller shows the no-internet message.
        PostList results= null;

        try {
            Blogger.Posts.Search search = AlvoNexApp.getInstance().getBlogger().posts()
                    .search("YOUR_BLOG_ID", phrase);

            // The phrase goes into the request's q again, the same value the search call already
            // received.
            search.setQ(phrase);

            results = search.setKey("YOUR_API_KEY").execute();
        }
        catch (IOException e) {
            e.printStackTrace();
            throw e;
        }

        return results;
    }

    // Getters
    public Post getPost(int index) {
        return posts.get(index);
    }

    // Overrides
    @Override
    public int getCount() {
        return posts.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults= new Filter.FilterResults();
                try {
                    // A null constraint skips the search and returns empty results with count 0,
                    // which invalidates the dropdown.
                    if (constraint != null) {
                        // When offline the empty results go back without a request.
                        if(!ConnectionChecker.getInstance().checkConnection(container, activity))
                            return filterResults;

                        PostList allPosts= searchPosts(constraint.toString());

                        // A search with no match gives null items, leaving values null, so
                        // publishResults keeps the previous posts and invalidates the dropdown.
                        if(allPosts.getItems()!=null) {
                            filterResults.values= allPosts.getItems();
                            filterResults.count= allPosts.getItems().size();
                        }
                    }
                }
                catch (IOException e) {
                    e.printStackTrace();
                    // This runs off the UI thread, so the message goes through the UI-thread
                    // snackbar helper; the empty results are still returned below.
                    ToastHelper.showSnackbarOnUiThread(container, activity, activity.getResources().getString(R.string.no_internet));
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint,FilterResults results) {
                // posts is replaced here, on the UI thread, by any list the search gave. Zero or
                // missing results invalidate the data set instead of reporting a change.
                if(results!=null && results.values!=null) posts = (List<Post>) results.values;
                if(results!=null && results.count>0) notifyDataSetChanged();
                else notifyDataSetInvalidated();
            }
        };
    }

    @Override
    public Object getItem(int position) {
        return getPost(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids are not stable across searches.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated only when there is no view to recycle; recycled rows just receive a
        // new title.
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.simple_dropdown_item, parent, false);
        }

        TextView text= convertView.findViewById(R.id.text1);
        text.setText(getPost(position).getTitle());

        return convertView;
    }
}
