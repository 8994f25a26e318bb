/*
 * Feeds the search field's dropdown: its filter runs a YouTube search for the typed text, and each
 * row shows one result's title. performFiltering runs on a worker thread under the Filter contract
 * and only builds a FilterResults; publishResults then runs on the UI thread, swaps the list and
 * notifies the view. getItem returns the SearchResult itself, which the activity casts back when a
 * row is picked. The container and activity are kept for the connection check and the failure
 * snackbar.
 */
package com.alvonex.app.video_search;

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
import com.alvonex.app.extra.ToastHelper;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.SearchListResponse;
import com.google.api.services.youtube.model.SearchResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class YoutubeSearchAdapter extends BaseAdapter implements Filterable
{
    private List<SearchResult> emptyResults = new ArrayList<>();

    private Activity activity;
    /**
     * Replaced as a whole by each published search; row positions index straight into it.
     */
    private List<SearchResult> results;

    private ViewGroup container;
    private YouTube youTube;

    public YoutubeSearchAdapter(Activity activity, ViewGroup container, YouTube youTube)
    {
        this.activity = activity;
        this.container = container;
        this.youTube = youTube;
    }

    public SearchResult getResult(int position)
    {
        return results.get(position);
    }

    @Override
    public int getCount()
    {
        return results.size();
    }

    @Override
    public Object getItem(int position)
    {
        return getResult(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The id is just the position, so the same id names different results across searches.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A recycled row view is reused; simple_dropdown_item is inflated only when the list
        // offers none.
        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.simple_dropdown_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.text1)).setText(
                getResult(position).getSnippet().getTitle());
        return convertView;
    }

    @Override
    public Filter getFilter()
    {
        return new Filter()
        {
            @Override
            protected FilterResults performFiltering(CharSequence constraint)
            {
                // With null text, no connection or a failed request this stays empty (count 0,
                // values null), so publishResults keeps the old list and invalidates.
                FilterResults filterResults = new FilterResults();
                //check internet connection
                if (constraint != null && ConnectionChecker.getInstance().checkConnection(container, activity))
                {
                    // Asks for the snippet part of at most 10 video results matching the text;
                    // execute blocks, which this method can do because it runs off the UI thread.
                    try
                    {
                        // Construct the API request.
                        YouTube.Search.List list = youTube.search().list("snippet");
                        //set api key
                        list = list.setMaxResults(10L).setQ(constraint.toString()).setType("video").setKey("YOUR_YOUTUBE_API_KEY");
                        //query Api
                        SearchListResponse searchResponse = list.execute();
                        if (searchResponse != null)
                        {
                            // Assign the filtered values to the FilterResults object
                            filterResults.values = searchResponse.getItems();
                            // The count mirrors the list size, e.g. 10 items gives 10, which
                            // publishResults uses to choose a refresh over an invalidate.
                            filterResults.count = searchResponse.getItems().size();
                        }
                    } catch (IOException e)
                    {
                        // A failed request is printed and reported with the no_internet message,
                        // leaving filterResults empty.
                        e.printStackTrace();
                        ToastHelper.showSnackbarOnUiThread(container, activity, activity.getResources().getString(R.string.no_internet));
                    }
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence contraint,
                                          FilterResults filterResults)
            {
                // results is replaced here, on the UI thread, by any list the search gave. Zero or
                // missing results invalidate the data instead of refreshing it.
                if (filterResults != null && filterResults.values != null)
                    results = (List<SearchResult>) filterResults.values;
                if (filterResults != null && filterResults.count > 0)
                {
                    notifyDataSetChanged();
                } else
                {
                    notifyDataSetInvalidated();
                }
            }

        };
    }

}
