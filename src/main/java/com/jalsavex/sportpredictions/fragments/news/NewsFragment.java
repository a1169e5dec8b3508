package com.jalsavex.sportpredictions.fragments.news;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.jalsavex.sportpredictions.ExtraMethods;
import com.jalsavex.sportpredictions.R;
import com.jalsavex.sportpredictions.VolleySingleton;
import com.jalsavex.sportpredictions.news.NewsActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class NewsFragment extends Fragment {

    private ListView mListview;
    private TextView mEmptyStateTextView;
    private RequestQueue mQueue;

    public NewsFragment() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        Log.v("newsfragment", "AAA");
        View rootView = inflater.inflate(R.layout.fragment_news, container, false);

        // Find a reference to the {@link ListView} in the layout
        mListview = rootView.findViewById(R.id.list);

        mQueue = VolleySingleton.getInstance(getActivity().getApplicationContext()).getRequestQueue();

        // Get a reference to the ConnectivityManager to check state of network connectivity
        ConnectivityManager connMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        // Get details on the currently active default data network
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        // Find a reference to the {@link TextView} in the layout
        mEmptyStateTextView = rootView.findViewById(R.id.empty_view);
        // While the list is empty or has no adapter, the empty-state text is shown instead.
        mListview.setEmptyView(mEmptyStateTextView);
        // If there is a network connection, fetch data
        if (networkInfo != null && networkInfo.isConnected()) {
            // In the online case the loading indicator is hidden by ListNews' answer handlers.
            ListNews();
        } else {
            View loadingIndicator = rootView.findViewById(R.id.loading_indicator);
            loadingIndicator.setVisibility(View.GONE);
            // Update empty state with no connection error message
            mEmptyStateTextView.setText(R.string.no_internet_connection);
        }

        // News data is read back from the clicked row's views, not from the adapter. NewsAdapter
        // must therefore keep writing the id text, the title text and the image tag.
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                TextView id_textview = view.findViewById(R.id.tips_id);
                TextView title_textview = view.findViewById(R.id.tips_title);
                ImageView news_image = view.findViewById(R.id.tips_image);
                // The tag is set by NewsAdapter on every bind, so it is present for any row the
                // adapter produced.
                Log.v("Log", news_image.getTag().toString());
                // The id goes into the intent as a String, not an int.
                String news_id = id_textview.getText().toString();
                String news_title = title_textview.getText().toString();
                String news_img = news_image.getTag().toString();

                // NewsActivity receives the extras under the keys "news_id", "news_title" and
                // "news_img".
                Intent intent = new Intent(getContext(), NewsActivity.class);
                intent.putExtra("news_id",news_id);
                intent.putExtra("news_title",news_title);
                intent.putExtra("news_img",news_img);

                startActivity(intent);
            }
        });

        return rootView;
    }

    /**
     * Fetches the news list and shows it. An empty array leaves the current adapter and sets the
     * no-data text; a request failure sets the same text.
     */
    public void ListNews() {
        // Formulate the request and handle the response.
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET,
                ExtraMethods.SERVER + "/bap_api/bahis_spark_dailypredictions_news_list",
                null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // An answer that arrives after the fragment has left is dropped.
                        if (!isAdded()) return;
                        View loadingIndicator = getActivity().findViewById(R.id.loading_indicator);
                        loadingIndicator.setVisibility(View.GONE);
                        Log.v("RESPONSE Today Matches", String.valueOf(response));

                        // Only a non-empty array replaces the adapter.
                        if (response.length() <= 0) {
                            mEmptyStateTextView.setText(R.string.no_data);
                        } else {
                            // Parse response to retrieve a list of News objects
                            ArrayList<News> news_items = extractFeaturefromJson(response);

                            // Create a new {@link NewsAdapter} of the news items and show it in the UI
                            NewsAdapter newsAdapter = new NewsAdapter(getActivity().getApplicationContext(), news_items);
                            mListview.setAdapter(newsAdapter);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isAdded()) return;
                View loadingIndicator = getActivity().findViewById(R.id.loading_indicator);
                loadingIndicator.setVisibility(View.GONE);
                // Set empty state text to the no data message
                mEmptyStateTextView.setText(R.string.no_data);
                // Display error in LogCat
                error.printStackTrace();
            }
        });

        // Add the request to the RequestQueue.
        mQueue.add(request);
    }

    /**
     * Return a list of {@link News} objects that has been built up from
     * parsing a JSON response.
     */
    public static ArrayList<News> extractFeaturefromJson(JSONArray newsJSON) {
        // Create an empty ArrayList that we can start adding news items to
        ArrayList<News> newsItems = new ArrayList<>();

        // One malformed element ends the loop. Items parsed before it are still returned, so the
        // list can be shortened.
        try {

            // For each item in the array, create a {@link News} object
            for (int i = 0; i < newsJSON.length(); i++) {

                // Get news JSON object at position i
                JSONObject newsObject = newsJSON.getJSONObject(i);
                // getInt throws if "id" is missing or not a number, which ends parsing at this
                // element.
                int id = newsObject.getInt("id");
                String title = newsObject.getString("title");
                String img = newsObject.getString("img");
                // Create a new {@link News} object from the JSON response.
                News news = new News(id, title, img);

                // Add the new {@link News} to the list.
                newsItems.add(news);
            }

        } catch (JSONException e) {
            // If an error is thrown when executing any of the above statements in the "try" block,
            // catch the exception here, so the app doesn't crash. Print a log message
            // with the message from the exception.
            Log.e("QueryUtils", "Problem parsing the JSON results", e);
        }

        // Return the list of newsItems
        return newsItems;

    }

}
