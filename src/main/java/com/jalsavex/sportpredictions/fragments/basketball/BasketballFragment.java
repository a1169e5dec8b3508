/*
 * Shows basketball predictions in a list, with a spinner of dates above it. When the view is
 * created, it queues a request for the dates and, if a network is connected, a request for today's
 * matches; otherwise it hides the loading indicator and shows a no-connection message. Picking a
 * spinner entry fetches that date's matches. All requests go through the shared Volley queue, and
 * every handler that touches views first returns if the fragment is no longer added. Match rows
 * are parsed by extractFeaturefromJson into a new BasketballAdapter, and the list's empty view
 * doubles as the status line.
 */
package com.jalsavex.sportpredictions.fragments.basketball;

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

public class BasketballFragment extends Fragment{

    private ListView mListview;
    private RequestQueue mQueue;
    /**
     * Backs the spinner. LoadSpinnerDatesData appends to it on each successful response, so
     * calling that method twice would list every date twice.
     */
    ArrayList<String> mDates;
    Spinner mSpinner;
    private TextView mEmptyStateTextView;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_basketball, container, false);

        mListview = rootView.findViewById(R.id.list);
        mQueue = VolleySingleton.getInstance(getActivity().getApplicationContext()).getRequestQueue();
        mDates = new ArrayList<>();
        // Index 0 holds a blank entry, so the server dates start at index 1 and the spinner's
        // first row is empty.
        mDates.add("");
        mSpinner = rootView.findViewById(R.id.tennis_dates);
        // The dates request is queued before the connectivity check below, so it is sent even when
        // that check finds no network.
        LoadSpinnerDatesData();

        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A null item shows the no-data text instead of sending a request.
                // mEmptyStateTextView is assigned further down in onCreateView, but selection
                // callbacks only come once the spinner has an adapter from the dates response, and
                // by then the field is set.
                if(mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()) == null){
                    mEmptyStateTextView.setText(R.string.no_data);
                } else {
                    String selectedDate = mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()).toString();
                    SelectedDateMatches(selectedDate);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // With nothing selected, the list falls back to today's matches.
                TodayMatches();
            }
        });

        ConnectivityManager connMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        mEmptyStateTextView = rootView.findViewById(R.id.empty_view);
        // While the adapter is null or has no rows, the ListView hides itself and shows this
        // TextView, so setting its text is how every status message reaches the user.
        mListview.setEmptyView(mEmptyStateTextView);
        if (networkInfo != null && networkInfo.isConnected()) {
            TodayMatches();
        } else {
            // Here the indicator is found through rootView, because the view is not attached yet;
            // the network handlers look it up through the activity instead.
            View loadingIndicator = rootView.findViewById(R.id.loading_indicator);
            loadingIndicator.setVisibility(View.GONE);
            mEmptyStateTextView.setText(R.string.no_internet_connection);
        }

        return rootView;
    }

    public void LoadSpinnerDatesData() {
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET,
                ExtraMethods.SERVER + "/bap_api/bahis_spark_dailypredictions_dates/basket", null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // An answer that arrives after the fragment has left is dropped.
                        if (!isAdded()) return;
                        try {
                            // If an element lacks "date", the JSONException ends the loop before
                            // the adapter is set, so the dates added so far stay in mDates but the
                            // spinner stays empty.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jsonObj = response.getJSONObject(i);
                                mDates.add(jsonObj.getString("date"));
                            }
                            ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity().getApplicationContext(), android.R.layout.simple_list_item_1, mDates);
                            mSpinner.setAdapter(arrayAdapter);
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
        mQueue.add(jsonArrayRequest);
    }

    public void SelectedDateMatches (String selectedDate){
        // The selected string is appended unchanged as the last path segment.
        String url = ExtraMethods.SERVER + "/bap_api/bahis_spark_dailypredictions_date/basket/" + selectedDate ;

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Looks up the indicator through the activity, so an answer that arrives
                        // after the fragment has left is dropped.
                        if (!isAdded()) return;
                        View loadingIndicator = getActivity().findViewById(R.id.loading_indicator);
                        loadingIndicator.setVisibility(View.GONE);
                        Log.v("RESPONSE Selected Date", String.valueOf(response));
                        // Unlike TodayMatches, an empty array here still installs an adapter with
                        // no rows, so the empty view keeps whatever text it last held.
                        ArrayList<Basketball> basketballs = extractFeaturefromJson(response);
                        BasketballAdapter adapter = new BasketballAdapter(getActivity().getApplicationContext(), basketballs);
                        mListview.setAdapter(adapter);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isAdded()) return;
                View loadingIndicator = getActivity().findViewById(R.id.loading_indicator);
                loadingIndicator.setVisibility(View.GONE);
                // The previous adapter, if any, is cleared, so the empty-view text shows.
                mListview.setAdapter(null);
                mEmptyStateTextView.setText(R.string.no_data);
                error.printStackTrace();
            }
        });
        mQueue.add(jsonArrayRequest);
    }

    public void TodayMatches() {
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET,
                ExtraMethods.SERVER + "/bap_api/bahis_spark_dailypredictions_today/basket", null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (!isAdded()) return;
                        View loadingIndicator = getActivity().findViewById(R.id.loading_indicator);
                        loadingIndicator.setVisibility(View.GONE);
                        Log.v("RESPONSE Today Matches", String.valueOf(response));
                        // An empty array only sets the no-data text and installs no adapter.
                        if (response.length() <= 0) {
                            mEmptyStateTextView.setText(R.string.no_data);
                        } else {
                            ArrayList<Basketball> basketballs = extractFeaturefromJson(response);
                            BasketballAdapter adapter = new BasketballAdapter(getActivity().getApplicationContext(), basketballs);
                            mListview.setAdapter(adapter);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isAdded()) return;
                View loadingIndicator = getActivity().findViewById(R.id.loading_indicator);
                loadingIndicator.setVisibility(View.GONE);
                mEmptyStateTextView.setText(R.string.no_data);
                error.printStackTrace();
            }
        });
        mQueue.add(jsonArrayRequest);
    }

    /**
     * Reads each element's keys "id", "lig", "date2", "home", "away", "t1" and "t2" into a
     * Basketball. The method never returns null. A missing key or a wrong type throws
     * JSONException, which stops the loop and returns the rows parsed so far. For example, with
     * three elements where the second lacks "t2", the list holds one match.
     */
    public static ArrayList<Basketball> extractFeaturefromJson(JSONArray basketballsArray){
        ArrayList<Basketball> basketballs = new ArrayList<Basketball>();
        try {
            for (int i=0; i < basketballsArray.length(); i++){
                JSONObject jsonObject = basketballsArray.getJSONObject(i);

                int id = jsonObject.getInt("id");
                String country = jsonObject.getString("lig");
                String time = jsonObject.getString("date2");
                String home = jsonObject.getString("home");
                String away = jsonObject.getString("away");
                String prediction1 = jsonObject.getString("t1");
                String prediction2 = jsonObject.getString("t2");

                Basketball basketball = new Basketball(id, time, country, home, away, prediction1, prediction2);
                basketballs.add(basketball);
            }
        } catch (JSONException e) {
            Log.e("QueryUtils", "Problem parsing the JSON results", e);

        }
        return basketballs;
    }
}
