package com.jalsavex.sportpredictions.fragments.football;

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
import android.widget.Button;
import android.widget.LinearLayout;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows football predictions for one date and one prediction type (1x2, uo, dc, ht, score). It
 * loads the available dates into a spinner and switches the list's adapter and header row to match
 * the chosen type.
 */
public class FootballFragment extends Fragment {
    ArrayList<String> mDates;
    Button m1x2T;
    Button mUO;
    Button mDouble;
    Button mHalftime;
    Button mScore;
    /**
     * Text view that is displayed when the list is empty
     */
    private TextView mEmptyStateTextView;
    private LinearLayout mLL1X2T;
    private LinearLayout mLLUO;
    private LinearLayout mLLDC;
    private LinearLayout mLLHT;
    private LinearLayout mLLSCORE;
    private ListView mListview;
    private RequestQueue mQueue;
    Spinner mSpinner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_football, container, false);
        // Find a reference to the {@link ListView} in the layout
        mListview = rootView.findViewById(R.id.list);
        mLL1X2T = rootView.findViewById(R.id.linearlayout1X2);
        mLLUO = rootView.findViewById(R.id.linearlayoutover);
        mLLDC = rootView.findViewById(R.id.linearlayoutdc);
        mLLHT = rootView.findViewById(R.id.linearlayoutht);
        mLLSCORE = rootView.findViewById(R.id.linearlayoutscore);
        // Only the 1x2 header starts visible because the first list loaded is today's 1x2 matches.
        // INVISIBLE keeps the rows' space in the layout, unlike GONE.
        mLLUO.setVisibility(View.INVISIBLE);
        mLLDC.setVisibility(View.INVISIBLE);
        mLLHT.setVisibility(View.INVISIBLE);
        mLLSCORE.setVisibility(View.INVISIBLE);

        //Volley Singleton Instance
        mQueue = VolleySingleton.getInstance(getActivity().getApplicationContext()).getRequestQueue();

        //Getting Dates
        mDates = new ArrayList<>();
        // The empty first entry stands for "no date chosen"; the button handlers swap it for
        // today's date, and the loaded dates are appended after it, so real dates start at index
        // 1.
        mDates.add("");

        // Dates Spinner set up
        mSpinner = rootView.findViewById(R.id.football_dates);

        LoadSpinnerDatesData();
        // Selecting a spinner date always lists 1x2 predictions, whichever type button was pressed
        // last.
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // getItemAtPosition returns null while the spinner has no adapter, which is the
                // case until the dates request succeeds, so this branch only shows the no-data
                // text.
                if (mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()) != null) {
                    String date = mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()).toString();

                    SelectedDateMatches(date, "1x2");
                } else {
                    // Traditional way to display the empty_view textview which is created
                    mEmptyStateTextView.setText(R.string.no_data);
                }

            }

            // When the spinner has no selection, today's matches are reloaded.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Get the Today Matches from the API
                TodayMatches();
            }

        });

        // To Display 1x2 Predictions
        m1x2T = rootView.findViewById(R.id.button1x2);

        // Each type button reads the current spinner date and falls back to today's date when the
        // blank first entry is selected.
        m1x2T.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()) != null) {
                    String date = mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()).toString();

                    // To check if there is no match for the specific date or not
                    if (date.isEmpty()) {

                        // Today's date is formatted as four-digit year, month and day joined by
                        // hyphens, in the device's default time zone, because it becomes the last
                        // path segment of the request URL.
                        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                        Log.v("Veri yok", today);

                        SelectedDateMatches(today, "1x2");
                    } else {

                        SelectedDateMatches(date, "1x2");
                    }
                } else {

                    // Traditional way to display the empty_view textview which is created
                    mEmptyStateTextView.setText(R.string.no_data);
                }


            }
        });

        mUO = rootView.findViewById(R.id.buttonuo);
        mUO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()) != null) {
                    String date = mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()).toString();

                    // To check if there is no match for the specific date or not
                    if (date.isEmpty()) {

                        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                        Log.v("Veri yok", today);

                        SelectedDateMatches(today, "uo");
                    } else {

                        SelectedDateMatches(date, "uo");
                    }
                } else {

                    // Traditional way to display the empty_view textview which is created
                    mEmptyStateTextView.setText(R.string.no_data);
                }
            }
        });

        mDouble = rootView.findViewById(R.id.buttondc);
        mDouble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()) != null) {
                    String date = mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()).toString();

                    // To check if there is no match for the specific date or not
                    if (date.isEmpty()) {

                        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                        Log.v("Veri yok", today);

                        SelectedDateMatches(today, "dc");
                    } else {

                        SelectedDateMatches(date, "dc");
                    }
                } else {

                    // Traditional way to display the empty_view textview which is created
                    mEmptyStateTextView.setText(R.string.no_data);
                }
            }
        });

        mScore = rootView.findViewById(R.id.buttonscore);
        mScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()) != null) {
                    String date = mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()).toString();

                    // To check if there is no match for the specific date or not
                    if (date.isEmpty()) {

                        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                        Log.v("Veri yok", today);

                        SelectedDateMatches(today, "score");
                    } else {

                        SelectedDateMatches(date, "score");
                    }
                } else {

                    // Traditional way to display the empty_view textview which is created
                    mEmptyStateTextView.setText(R.string.no_data);
                }
            }
        });

        mHalftime = rootView.findViewById(R.id.buttonht);
        mHalftime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()) != null) {
                    String date = mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()).toString();

                    // To check if there is no match for the specific date or not
                    if (date.isEmpty()) {

                        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                        Log.v("Veri yok", today);

                        SelectedDateMatches(today, "ht");
                    } else {

                        SelectedDateMatches(date, "ht");
                    }
                } else {

                    // Traditional way to display the empty_view textview which is created
                    mEmptyStateTextView.setText(R.string.no_data);
                }
            }
        });

        // Get a reference to the ConnectivityManager to check state of network connectivity
        ConnectivityManager connMgr = (ConnectivityManager)
                getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        // Get details on the currently active default data network
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        // Find a reference to the {@link TextView} in the layout
        mEmptyStateTextView = rootView.findViewById(R.id.empty_view);
        // The list shows this text view whenever its adapter is empty or unset, which is how the
        // no-data and offline messages become visible.
        mListview.setEmptyView(mEmptyStateTextView);
        // getActiveNetworkInfo returns null when there is no default network, so both checks are
        // needed before requesting data.
        if (networkInfo != null && networkInfo.isConnected()) {

            // Display today's matches
            TodayMatches();

        } else {

            // Hide the loading indicator
            View progressBar = rootView.findViewById(R.id.loading_indicator);
            // Without a request, nothing else hides the loading indicator, so it is hidden here
            // before the offline message is shown.
            progressBar.setVisibility(View.GONE);
            // Update empty state with no connection error message
            mEmptyStateTextView.setText(R.string.no_internet_connection);
        }
        return rootView;
    }

    // Method to load dates into spinner
    public void LoadSpinnerDatesData() {

        // The date list is always fetched for the 1x2 type, and the same dates are then used for
        // all five prediction types.
        String url = ExtraMethods.SERVER + "/bap_api/bahis_dailypredictions_futbol_dates/1x2";

        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // An answer that arrives after the fragment has left is dropped.
                        if (!isAdded()) return;

                        // A JSONException on any entry skips setting the adapter, so the spinner
                        // stays empty and every button falls into its null branch.
                        try {
                            // Parsing json array response
                            // loop through each json object

                            for (int i = 0; i < response.length(); i++) {
                                JSONObject obj = response.getJSONObject(i);
                                String date = obj.getString("date");
                                //Setting Dates Spinners Values
                                mDates.add(date);
                            }
                            // The adapter is set only after all dates are appended to mDates,
                            // which starts with the empty entry, so the first item shown is always
                            // that blank entry.
                            mSpinner.setAdapter(new ArrayAdapter<String>(getActivity().getApplicationContext(), android.R.layout.simple_list_item_1, mDates));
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
        // Both requests go through the shared Volley queue, and their listeners run on the main
        // thread, so they can touch views directly.
        mQueue.add(request);
    }

    // Method to list the matches for the selected date
    public void SelectedDateMatches(String date, final String type) {

        // Url for the API
        String url = ExtraMethods.SERVER + "/bap_api/bahis_dailypredictions_futbol_date/" + type + "/" + date;

        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (!isAdded()) return;
                        // Hide loading indicator so error message will be visible
                        View loadingIndicator = getActivity().findViewById(R.id.loading_indicator);
                        loadingIndicator.setVisibility(View.GONE);

                        Log.v("RESPONSE Selected Date", String.valueOf(response));

                        // Each branch shows only the header row for its type and hides the other
                        // four. uo and score both build seven-argument Football objects and share
                        // FootballAdapterSCORE, while 1x2, dc and ht use FootballAdapter.
                        if (type == "1x2") {
                            ArrayList<Football> mFootball = extractFeaturefromJson(response, "1x2");
                            mLL1X2T.setVisibility(View.VISIBLE);
                            mLLUO.setVisibility(View.INVISIBLE);
                            mLLDC.setVisibility(View.INVISIBLE);
                            mLLSCORE.setVisibility(View.INVISIBLE);
                            mLLHT.setVisibility(View.INVISIBLE);
                            // Setting ListView Adapter
                            final FootballAdapter adapter = new FootballAdapter(getActivity().getApplicationContext(), mFootball);
                            mListview.setAdapter(adapter);
                        } else if (type == "uo") {

                            ArrayList<Football> mFootball = extractFeaturefromJson(response, "uo");
                            mLL1X2T.setVisibility(View.INVISIBLE);
                            mLLUO.setVisibility(View.VISIBLE);
                            mLLDC.setVisibility(View.INVISIBLE);
                            mLLSCORE.setVisibility(View.INVISIBLE);
                            mLLHT.setVisibility(View.INVISIBLE);
                            // Setting ListView Adapter
                            final FootballAdapterSCORE adapterSCORE = new FootballAdapterSCORE(getActivity().getApplicationContext(), mFootball);
                            mListview.setAdapter(adapterSCORE);
                        } else if (type == "dc") {
                            ArrayList<Football> mFootball = extractFeaturefromJson(response, "dc");
                            mLL1X2T.setVisibility(View.INVISIBLE);
                            mLLUO.setVisibility(View.INVISIBLE);
                            mLLDC.setVisibility(View.VISIBLE);
                            mLLSCORE.setVisibility(View.INVISIBLE);
                            mLLHT.setVisibility(View.INVISIBLE);
                            // Setting ListView Adapter
                            final FootballAdapter adapter = new FootballAdapter(getActivity().getApplicationContext(), mFootball);
                            mListview.setAdapter(adapter);
                        } else if (type == "ht") {
                            ArrayList<Football> mFootball = extractFeaturefromJson(response, "ht");
                            mLL1X2T.setVisibility(View.INVISIBLE);
                            mLLUO.setVisibility(View.INVISIBLE);
                            mLLDC.setVisibility(View.INVISIBLE);
                            mLLSCORE.setVisibility(View.INVISIBLE);
                            mLLHT.setVisibility(View.VISIBLE);
                            // Setting ListView Adapter
                            final FootballAdapter adapter = new FootballAdapter(getActivity().getApplicationContext(), mFootball);

                            mListview.setAdapter(adapter);
                        } else if (type == "score") {
                            ArrayList<Football> mFootball = extractFeaturefromJson(response, "score");
                            mLL1X2T.setVisibility(View.INVISIBLE);
                            mLLUO.setVisibility(View.INVISIBLE);
                            mLLDC.setVisibility(View.INVISIBLE);
                            mLLSCORE.setVisibility(View.VISIBLE);
                            mLLHT.setVisibility(View.INVISIBLE);
                            // Setting ListView Adapter
                            final FootballAdapterSCORE adapterSCORE = new FootballAdapterSCORE(getActivity().getApplicationContext(), mFootball);
                            mListview.setAdapter(adapterSCORE);
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isAdded()) return;
                View loadingIndicator = getActivity().findViewById(R.id.loading_indicator);
                loadingIndicator.setVisibility(View.GONE);
                // On a failed request, the adapter it had before is cleared, so the empty-view
                // text shows.
                mListview.setAdapter(null);
                mEmptyStateTextView.setText(R.string.no_data);
                error.printStackTrace();
            }
        });
        mQueue.add(request);

    }

    // Method to display today's matches only
    public void TodayMatches() {

        // Url for the API
        String url = ExtraMethods.SERVER + "/bap_api/bahis_dailypredictions_futbol_today/1x2";

        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        if (!isAdded()) return;
                        // Hide loading indicator so error message will be visible
                        View loadingIndicator = getActivity().findViewById(R.id.loading_indicator);
                        loadingIndicator.setVisibility(View.GONE);

                        Log.v("RESPONSE Today Matches", String.valueOf(response));

                        // If there are matches
                        if (response.length() > 0) {
                            //To list matches
                            ArrayList<Football> mFootball = extractFeaturefromJson(response, "1x2");

                            // Setting ListView Adapter
                            final FootballAdapter adapter = new FootballAdapter(getActivity().getApplicationContext(), mFootball);

                            mListview.setAdapter(adapter);
                        } else {
                            // Traditional way to display the empty_view textview which is created
                            mEmptyStateTextView.setText(R.string.no_data);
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

        mQueue.add(request);

    }

    /**
     * Return list of {@link Football} objects that has been built up from
     * parsing the given JSONArray.
     */
    public static ArrayList<Football> extractFeaturefromJson(JSONArray footballJSONArray, String type) {

        // Create an empty ArrayList that we can start adding {@link Football}s to.
        ArrayList<Football> football = new ArrayList<>();

// Try to parse the depending on the type of command. If there's a problem with the format,
// catch the resulting JSONException.
        try {

            // Each type reads its own JSON keys, and dc and ht use different key names for country
            // and teams than the other three, so a server field rename must be matched in the
            // right branch. A type matching no branch yields an empty list.
            if (type == "1x2") {
                // Loop through each Football Match in the JSON Array
                for (int i = 0; i < footballJSONArray.length(); i++) {

                    // Fetch the Football JSON
                    JSONObject currentJSONObjectFeature = footballJSONArray.getJSONObject(i);

                    // Getting used features
                    int featureID = currentJSONObjectFeature.getInt("id");

                    String country = currentJSONObjectFeature.getString("country");
                    String date = currentJSONObjectFeature.getString("date");
                    String homeTeam = currentJSONObjectFeature.getString("home");
                    String awayTeam = currentJSONObjectFeature.getString("away");
                    String odd_1 = currentJSONObjectFeature.getString("m1");
                    String odd_x = currentJSONObjectFeature.getString("mx");
                    String odd_2 = currentJSONObjectFeature.getString("m2");
                    String tip = currentJSONObjectFeature.getString("tip");

                    // Create 1x2 Odds Match object from the JSON response.
                    Football f = new Football(featureID, date, country, homeTeam, awayTeam, odd_1, odd_x, odd_2, tip);

                    // Add the new {@link Football} to the list of football matches.
                    football.add(f);
                }
            } else if (type == "uo") {

                for (int i = 0; i < footballJSONArray.length(); i++) {

                    JSONObject currentJSONObjectFeature = footballJSONArray.getJSONObject(i);

                    int featureID = currentJSONObjectFeature.getInt("id");
                    String country = currentJSONObjectFeature.getString("country");
                    String date = currentJSONObjectFeature.getString("date");
                    String homeTeam = currentJSONObjectFeature.getString("home");
                    String awayTeam = currentJSONObjectFeature.getString("away");
                    String odd_u = currentJSONObjectFeature.getString("mu");
                    String odd_o = currentJSONObjectFeature.getString("mo");

                    // uo and score both use the seven-argument constructor, and dc and ht both use
                    // the eight-argument one. The adapter and the visible header row are what tell
                    // these apart, not the Football object.
                    Football f = new Football(featureID, date, country, homeTeam, awayTeam, odd_u, odd_o);

                    football.add(f);

                }
            } else if (type == "dc") {

                for (int i = 0; i < footballJSONArray.length(); i++) {

                    JSONObject currentJSONObjectFeature = footballJSONArray.getJSONObject(i);

                    int featureID = currentJSONObjectFeature.getInt("id");
                    // dc rows take country and teams from lig_bayrak, takim_a and takim_b, not
                    // from country, home and away.
                    String country = currentJSONObjectFeature.getString("lig_bayrak");
                    String date = currentJSONObjectFeature.getString("date");
                    String homeTeam = currentJSONObjectFeature.getString("takim_a");
                    String awayTeam = currentJSONObjectFeature.getString("takim_b");
                    String odd_1x = currentJSONObjectFeature.getString("mac_1x");
                    String odd_12 = currentJSONObjectFeature.getString("mac_12");
                    String odd_x2 = currentJSONObjectFeature.getString("mac_x2");

                    Football f = new Football(featureID, date, country, homeTeam, awayTeam, odd_1x, odd_12, odd_x2);

                    football.add(f);

                }
            } else if (type == "ht") {

                for (int i = 0; i < footballJSONArray.length(); i++) {

                    JSONObject currentJSONObjectFeature = footballJSONArray.getJSONObject(i);
                    int featureID = currentJSONObjectFeature.getInt("id");
                    String country = currentJSONObjectFeature.getString("lig_bayrak");
                    String date = currentJSONObjectFeature.getString("date");
                    String homeTeam = currentJSONObjectFeature.getString("takim_a");
                    String awayTeam = currentJSONObjectFeature.getString("takim_b");
                    // The ht keys read here are separate from the full-match 1x2 keys m1, mx and
                    // m2.
                    String odd_1 = currentJSONObjectFeature.getString("mac_iy_1");
                    String odd_x = currentJSONObjectFeature.getString("mac_iy_x");
                    String odd_2 = currentJSONObjectFeature.getString("mac_iy_2");

                    Football f = new Football(featureID, date, country, homeTeam, awayTeam, odd_1, odd_x, odd_2);

                    football.add(f);
                }

            } else if (type == "score") {

                for (int i = 0; i < footballJSONArray.length(); i++) {

                    JSONObject currentJSONObjectFeature = footballJSONArray.getJSONObject(i);

                    int featureID = currentJSONObjectFeature.getInt("id");
                    String country = currentJSONObjectFeature.getString("country");
                    String date = currentJSONObjectFeature.getString("date");
                    String homeTeam = currentJSONObjectFeature.getString("home");
                    String awayTeam = currentJSONObjectFeature.getString("away");
                    String score_1 = currentJSONObjectFeature.getString("ms1");
                    String score_2 = currentJSONObjectFeature.getString("ms2");

                    // The two score values go into the same constructor slots that uo uses for its
                    // two odds.
                    Football f = new Football(featureID, date, country, homeTeam, awayTeam, score_1, score_2);

                    football.add(f);

                }
            }

        } catch (JSONException e) {
            // If an error is thrown when executing any of the above statements in the "try" block,
            // catch the exception here, so the app doesn't crash. Print a log message
            // with the message from the exception.
            Log.e("QueryUtils", "Problem parsing the JSON results", e);
        }
        // Return the list of football matches
        return football;
    }
}
