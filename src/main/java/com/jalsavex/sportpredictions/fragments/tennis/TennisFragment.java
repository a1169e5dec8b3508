/*
 * Shows tennis predictions in a list, with a spinner of dates to choose from. On view creation it
 * requests the date list and, when a network is active, today's matches; choosing a spinner entry
 * requests that date's matches instead. Each request goes through the shared Volley queue, and its
 * answer is parsed by extractFeaturefromJson into Tennis objects that a fresh TennisAdapter puts
 * into the ListView. Callbacks return early once the fragment is no longer added, and errors or
 * empty answers leave the empty view showing a no-data text.
 */
package com.jalsavex.sportpredictions.fragments.tennis;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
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

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TennisFragment extends Fragment {

    Spinner mSpinner;
    /**
     * Spinner entries: it starts with one empty string, and each date from the server is appended
     * after it.
     */
    ArrayList<String> mDates;
    private RequestQueue mQueue;
    private TextView mEmptyStateTextView;
    private ListView mListview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tennis, container, false);

        // fragment_tennis.xml contains a ListView, so grab the reference for that
        mListview = rootView.findViewById(R.id.list);
        // Requests from all three loaders go through this one queue obtained from VolleySingleton.
        mQueue = VolleySingleton.getInstance(getActivity().getApplicationContext()).getRequestQueue();
        mDates = new ArrayList<>();
        mDates.add("");

        mSpinner = rootView.findViewById(R.id.tennis_dates);

        // Dates are requested before the listener is attached; the spinner only gets its adapter
        // once the answer arrives.
        LoadSpinnerDatesData();


        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads the current selection through the spinner rather than the position
                // argument; a null item shows the no-data text and makes no request.
                if (mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()) == null) {
                    mEmptyStateTextView.setText(R.string.no_data);

                } else {
                    String date = mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()).toString();
                    // For the leading empty entry the date is "", so the request URL ends in
                    // "/tenis/".
                    SelectedDateMatches(date);

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // With nothing selected, it falls back to today's matches.
                TodayMatches();
            }
        });


        // Get a reference to the ConnectivityManager to check state of network connectivity
        ConnectivityManager connMgr = (ConnectivityManager)
                getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Get details on the currently active default data network
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();


        mEmptyStateTextView = rootView.findViewById(R.id.empty_view);
        // The list shows this text view whenever its adapter is missing or empty, which is how the
        // no-data and no-connection messages appear.
        mListview.setEmptyView(mEmptyStateTextView);

        // Only today's matches depend on this check; the date list request above was queued either
        // way.
        if (networkInfo != null && networkInfo.isConnected()) {

            TodayMatches();

        }else{
            // Hide loading indicator because there is no connection
            View loadingIndicator = rootView.findViewById(R.id.loading_indicator);
            loadingIndicator.setVisibility(View.GONE);
            mEmptyStateTextView.setText(R.string.no_internet_connection);

        }
        return rootView;
    }

    /**
     * Requests the dates that have predictions, appends each object's date field to mDates, then
     * sets a new spinner adapter over the whole list. A JSONException stops the loop and skips the
     * adapter update, so the spinner keeps the adapter it had; network errors are only printed.
     */
    public void LoadSpinnerDatesData() {
        String url = ExtraMethods.SERVER + "/bap_api/bahis_spark_dailypredictions_dates/tenis";

        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url,
                null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // An answer that arrives after the fragment has left is dropped.
                if (!isAdded()) return;

                try {
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject allJsonObject = response.getJSONObject(i);
                        String date = allJsonObject.getString("date");
                        mDates.add(date);
                    }
                    mSpinner.setAdapter(new ArrayAdapter<>(getActivity().getApplicationContext(), android.R.layout.simple_list_item_1, mDates));


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {


                        error.printStackTrace();
                    }
                }

        );
        mQueue.add(request);
    }


    /**
     * Requests matches for one date, with the date string appended unchanged as the last URL
     * segment. Unlike TodayMatches there is no length check, so an empty array gives an empty
     * adapter and the empty view shows whatever text it has.
     */
    public void SelectedDateMatches(String sdate) {

        String url = ExtraMethods.SERVER + "/bap_api/bahis_spark_dailypredictions_date/tenis/" + sdate;

        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url,
                null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {

                if (!isAdded()) return;
                // Hide loading indicator because the data has been loaded
                View loadingIndicator = getActivity().findViewById(R.id.loading_indicator);
                loadingIndicator.setVisibility(View.GONE);
                Log.v("RESPONSE Selected Date", String.valueOf(response));
                ArrayList<Tennis> tennis = extractFeaturefromJson(response);
                TennisAdapter listViewAdapter = new TennisAdapter(getActivity().getApplicationContext(), tennis);
                // A new adapter replaces the old one on each answer, so rows from an earlier date
                // are dropped.
                mListview.setAdapter(listViewAdapter);
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (!isAdded()) return;
                        View loadingIndicator = getActivity().findViewById(R.id.loading_indicator);
                        loadingIndicator.setVisibility(View.GONE);
                        // The list of an earlier date is cleared, so the no-data text shows.
                        mListview.setAdapter(null);
                        mEmptyStateTextView.setText(R.string.no_data);
                        error.printStackTrace();
                    }
                }

        );

        mQueue.add(request);
    }

    public void TodayMatches() {
        String url = ExtraMethods.SERVER + "/bap_api/bahis_spark_dailypredictions_today/tenis";

        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url,
                null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {

                if (!isAdded()) return;
                // Hide loading indicator because the data has been loaded
                View loadingIndicator = getActivity().findViewById(R.id.loading_indicator);
                loadingIndicator.setVisibility(View.GONE);

                Log.v("RESPONSE Today Matches", String.valueOf(response));

                // An empty array only changes the empty-view text; any adapter already on the list
                // is kept.
                if (response.length() <= 0) {
                    mEmptyStateTextView.setText(R.string.no_data);
                }else{

                    ArrayList<Tennis> tennis = extractFeaturefromJson(response);
                    TennisAdapter listViewAdapter = new TennisAdapter(getActivity().getApplicationContext(), tennis);
                    mListview.setAdapter(listViewAdapter);
                }
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (!isAdded()) return;
                        View loadingIndicator = getActivity().findViewById(R.id.loading_indicator);
                        loadingIndicator.setVisibility(View.GONE);
                        mEmptyStateTextView.setText(R.string.no_data);

                        error.printStackTrace();
                    }
                }


        );
        mQueue.add(request);
    }

    /**
     * Converts each array element into a Tennis, reading id as an int and lig, date2, home, away,
     * t1 and t2 as strings. One JSONException ends the loop, so the result holds only the elements
     * before it: with three elements where the second lacks t2, one Tennis comes back. It never
     * returns null.
     */
    public static ArrayList<Tennis> extractFeaturefromJson(JSONArray response) {
        ArrayList<Tennis> tennisMatches = new ArrayList<Tennis>();

        try {
            for (int i = 0; i < response.length(); i++) {
                JSONObject allJsonObject = response.getJSONObject(i);
                int id = allJsonObject.getInt("id");
                String lig = allJsonObject.getString("lig");
                String date2 = allJsonObject.getString("date2");
                String home = allJsonObject.getString("home");
                String away = allJsonObject.getString("away");
                String t1 = allJsonObject.getString("t1");
                String t2 = allJsonObject.getString("t2");
                // Arguments follow the constructor order, so date2 becomes the time and lig the
                // country.
                tennisMatches.add(new Tennis(id,date2, lig, home, away, t1, t2));
            }

        } catch (JSONException e) {
            // If an error is thrown when executing any of the above statements in the "try" block,
            // catch the exception here, so the app doesn't crash. Print a log message
            // with the message from the exception.
            Log.e("QueryUtils", "Problem parsing the JSON results", e);


        }
        // Return the list of tennis matches
        return tennisMatches;
    }


}
