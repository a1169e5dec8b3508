package com.jalsavex.sportpredictions.fragments.hockey;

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

/**
 * A simple {@link Fragment} subclass.
 */
public class HockeyFragment extends Fragment {

    private ListView mListview;
    private TextView mEmptyStateTextView;
    private RequestQueue mQueue;
    Spinner mSpinner;
    ArrayList<String> mDates;

    public HockeyFragment() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_hockey, container, false);

        // Find a reference to the {@link ListView} in the layout
        mListview = rootView.findViewById(R.id.list);
        // The queue must be obtained before LoadSpinnerDatesData, which adds its request to
        // mQueue.
        mQueue = VolleySingleton.getInstance(getActivity().getApplicationContext()).getRequestQueue();

        // mDates is created fresh on every view creation, so fetched dates are only ever appended
        // once per view.
        mDates = new ArrayList<String>();
        // The blank first entry gives the spinner a leading placeholder; the fetched dates are
        // appended after it.
        mDates.add("");
        mSpinner = rootView.findViewById(R.id.hockey_dates);
        // The fetch is asynchronous, so the adapter is set only when the response arrives. Dates
        // are requested even when offline, because this runs before the connectivity check.
        LoadSpinnerDatesData();
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // mEmptyStateTextView is assigned further down. This works because selection
                // callbacks run on the main thread only after onCreateView has returned.
                Object item = mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition());
                if (item == null) {
                    mEmptyStateTextView.setText(R.string.no_data);
                } else {
                    // The spinner item's text is sent unchanged as the last path segment of the
                    // date request.
                    String selectedDate = mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()).toString();
                    SelectedDateMatches(selectedDate);
                }
            }

            // With no selection, the list falls back to today's matches.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                //if selected nothing
                TodayMatches();
            }

        });
        // Get a reference to the ConnectivityManager to check state of network connectivity
        ConnectivityManager connMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        // Get details on the currently active default data network
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        // Find a reference to the {@link TextView} in the layout
        mEmptyStateTextView = rootView.findViewById(R.id.empty_view);
        // While the list has no adapter or an empty one, the empty-state text is shown in its
        // place.
        mListview.setEmptyView(mEmptyStateTextView);

        // If there is a network connection, fetch data
        if (networkInfo != null && networkInfo.isConnected()) {
            // Only today's matches are fetched here; a date list is fetched later when a spinner
            // entry is selected.
            TodayMatches();
        } else {
            // In the online case the indicator is hidden from the response handlers instead.
            View loadingIndicator = rootView.findViewById(R.id.loading_indicator);
            loadingIndicator.setVisibility(View.GONE);
            // Update empty state with no connection error message
            mEmptyStateTextView.setText(R.string.no_internet_connection);
        }
        return rootView;
    }

    /**
     * Appends each "date" value to mDates after the placeholder and then sets a new spinner
     * adapter. A JSONException stops the loop and skips setting the adapter, so the spinner keeps
     * whatever adapter it had before.
     */
    public void LoadSpinnerDatesData(){
        // Formulate the request and handle the response.
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET,
                ExtraMethods.SERVER + "/bap_api/bahis_spark_dailypredictions_dates/hokey",
                null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // An answer that arrives after the fragment has left is dropped.
                        if (!isAdded()) return;
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                // Get the JSONObject at position i and add its date
                                JSONObject obj = response.getJSONObject(i);
                                mDates.add(obj.getString("date"));
                            }
                            // The adapter is built over mDates itself, not over a copy.
                            mSpinner.setAdapter(new ArrayAdapter<String>(getActivity().getApplicationContext(),
                                    android.R.layout.simple_list_item_1, mDates));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }


        });

        // Add the request to the RequestQueue.
        mQueue.add(request);
    }

    /**
     * tarih goes into the URL path as given. An empty array produces an empty adapter, so the
     * empty view keeps whatever text it already shows.
     */
    public void SelectedDateMatches(String tarih){
        String SPINNER_MATCHES_REQUEST_URL = ExtraMethods.SERVER + "/bap_api/bahis_spark_dailypredictions_date/hokey/"+tarih;
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET,
                SPINNER_MATCHES_REQUEST_URL,
                null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // The indicator is looked up through the activity, so it must be findable
                        // in the activity's view hierarchy.
                        if (!isAdded()) return;
                        View loadingIndicator = getActivity().findViewById(R.id.loading_indicator);
                        loadingIndicator.setVisibility(View.GONE);
                        Log.v("RESPONSE Selected Date", String.valueOf(response));

                        // Parse response to retrieve a list of Hockey objects
                        ArrayList<Hockey> hockeys = extractFeaturefromJson(response);

                        // Create a new {@link HockeyAdapter} of the matches and show it in the UI
                        HockeyAdapter hockeyAdapter = new HockeyAdapter(getActivity().getApplicationContext(), hockeys);
                        // Each response replaces the adapter instead of updating the old one.
                        mListview.setAdapter(hockeyAdapter);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isAdded()) return;
                View loadingIndicator = getActivity().findViewById(R.id.loading_indicator);
                loadingIndicator.setVisibility(View.GONE);
                // The list of an earlier date is cleared, so the no data message shows
                mListview.setAdapter(null);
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
     * This method get the today matches from the specified URL
     */
    public void TodayMatches() {
        // Formulate the request and handle the response.
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET,
                ExtraMethods.SERVER + "/bap_api/bahis_spark_dailypredictions_today/hokey",
                null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (!isAdded()) return;
                        View loadingIndicator = getActivity().findViewById(R.id.loading_indicator);
                        loadingIndicator.setVisibility(View.GONE);
                        Log.v("RESPONSE Today Matches", String.valueOf(response));

                        // On an empty array the current adapter is left in place and only the
                        // empty-state text changes.
                        if (response.length() <= 0) {
                            mEmptyStateTextView.setText(R.string.no_data);
                        } else {
                            // Parse response to retrieve a list of Hockey objects
                            ArrayList<Hockey> hockeys = extractFeaturefromJson(response);

                            // Create a new {@link HockeyAdapter} of the matches and show it in the UI
                            HockeyAdapter hockeyAdapter = new HockeyAdapter(getActivity().getApplicationContext(), hockeys);
                            mListview.setAdapter(hockeyAdapter);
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
     * Return a list of {@link Hockey} objects that has been built up from
     * parsing a JSON response.
     */
    public static ArrayList<Hockey> extractFeaturefromJson(JSONArray hockeyJSON) {
        // Create an empty ArrayList that we can start adding hockeys to
        ArrayList<Hockey> mOdds = new ArrayList<>();

        // Try to parse JSON response. If there's a problem with the way the JSON
        // is formatted, a JSONException exception object will be thrown.
        // Catch the exception so the app doesn't crash, and print the error message to the logs.
        try {

            // For each match in the array, create a {@link Hockey} object
            for (int i = 0; i < hockeyJSON.length(); i++) {

                // Get match JSON object at position i
                JSONObject oddObject = hockeyJSON.getJSONObject(i);
                // getInt also accepts a numeric string, but throws if "id" is missing or not a
                // number. That ends the whole loop.
                int id = oddObject.getInt("id");
                // The JSON key "lig" fills the country field and "date2" fills the time field.
                String flag = oddObject.getString("lig");
                String mtime = oddObject.getString("date2");
                String home = oddObject.getString("home");
                String away = oddObject.getString("away");
                String mprediction1 = oddObject.getString("mac_1y");
                String mpredictionx = oddObject.getString("mac_xy");
                String mprediction2 = oddObject.getString("mac_2y");

                // Create a new {@link Hockey} object from the JSON response.
                Hockey hockey = new Hockey(id, mtime, flag, home, away, mprediction1, mpredictionx, mprediction2);

                // Add the new {@link Hockey} to the list.
                mOdds.add(hockey);
            }

        } catch (JSONException e) {
            // If an error is thrown when executing any of the above statements in the "try" block,
            // catch the exception here, so the app doesn't crash. Print a log message
            // with the message from the exception.
            Log.e("QueryUtils", "Problem parsing the JSON results", e);
        }

        // Return the list of mOdds
        return mOdds;

    }

}
