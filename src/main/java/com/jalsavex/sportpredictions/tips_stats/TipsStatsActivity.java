/*
 * Shows one tip's team statistics for a match. onCreate reads tip_id, mac_id, home and away from
 * the launching intent and sets the title, then calls MatchStats only if a network is connected;
 * MatchStats fetches a JSON array over Volley. extractFeaturefromJson turns that array into
 * TipsStats objects, running each text field through bosmu to replace empty values with dash
 * placeholders, and the list is bound to the ListView through TipsStatsAdapter. One TextView
 * serves as the list's empty view for no connection, no data and request errors. onResume loads a
 * banner and a delayed interstitial, and onPause cancels the pending show.
 */
package com.jalsavex.sportpredictions.tips_stats;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.jalsavex.sportpredictions.ExtraMethods;
import com.jalsavex.sportpredictions.R;
import com.jalsavex.sportpredictions.VolleySingleton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TipsStatsActivity extends AppCompatActivity {

    private RequestQueue mQueue;
    private ListView mListview;

    // if there is a network issue, set empty TextView
    private TextView mEmptyStateTextView;

    private AdView mAdView;

    // gecikmeli interstitial reklam için
    Handler interstitialAdhandler;
    /**
     * Replaced with a fresh instance on every onResume; onPause detaches its listener.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips_stats);

        //Admob Ad
        interstitialAdhandler = new Handler();
        // The completion callback is empty, and onResume requests ads without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        //Enable Back Button on action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // tipsticker_tip_ids gelen parametreyi idsine attı
        String id = getIntent().getStringExtra("tip_id");
        // A missing extra gives null here, so the title reads "null vs null" and the request URL
        // contains the text null.
        String mac_id = getIntent().getStringExtra("mac_id");
        String takim_ev = getIntent().getStringExtra("home");
        String takim_dep = getIntent().getStringExtra("away");

        //Set Title of Activity on Action Bar
        TipsStatsActivity.this.setTitle(takim_ev + " vs " + takim_dep);

        // The list is looked up before the connectivity check because setEmptyView below needs it
        // in both branches.
        mListview = findViewById(R.id.list);

        // Obtain a reference to the {@link VolleySingleton} to access
        // the RequestQueue
        mQueue = VolleySingleton.getInstance(this.getApplicationContext()).getRequestQueue();

        // network issue check
        ConnectivityManager connMgr = (ConnectivityManager)
                this.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, and the check below
        // treats that the same as a disconnected one.
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        // empty view
        mEmptyStateTextView = findViewById(R.id.empty_view);
        // With the empty view set first, the TextView shows whenever the list has no adapter or an
        // empty one, so the messages set later appear without any visibility changes.
        mListview.setEmptyView(mEmptyStateTextView);

        // If there is a network issue
        if (networkInfo == null || !networkInfo.isConnected()) {
            // hide loading indicator
            View loadingIndicator = findViewById(R.id.loading_indicator);
            // Offline, no request is made, so nothing else would hide the loading indicator.
            loadingIndicator.setVisibility(View.GONE);
            // Update empty state with no connection error message
            mEmptyStateTextView.setText(R.string.no_internet_connection);

        }
        else{

            // The request is asynchronous, so onCreate returns before the list is filled.
            MatchStats(id, mac_id);

        }

        Log.v("Tip mac id", id + "- " + mac_id);

    }


    @Override
    protected void onResume() {
        super.onResume();
        Log.v("TAG", "Application resumed");

        // Admob Ad
        mAdView = findViewById(R.id.adView);
        // This runs on every resume, so each return to the activity requests a new banner.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        //Admob InterstitialAd

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // A new interstitial is created and loaded on each resume, so the instance that onPause
        // detached is not reused.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.v("TAG", "Left onAdLoaded");

                // Each load creates a new Handler and stores it in the field, so onPause can
                // cancel only the show posted after the latest load.
                interstitialAdhandler = new Handler();
                // 150000 ms is two and a half minutes; show is called only if the ad still reports
                // loaded when the delay ends.
                interstitialAdhandler.postDelayed(new Runnable() {
                    public void run() {
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                    }
                }, 150000);
            }

            @Override
            public void onAdClosed() {
                Log.v("TAG", "Left onAdClosed");
            }

            @Override
            public void onAdFailedToLoad(int i) {
                Log.v("TAG", "Left onAdFailedToLoad");

                // Check internet connection
                ConnectivityManager connMgr = (ConnectivityManager)
                        getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                // For Ad check Internet again!!!!
                if (networkInfo != null && networkInfo.isConnected()) {
                    Log.v("TAG", "Left internet var");

                } else {
                    Log.v("TAG", "Left internet yok");
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());

                }
            }

            @Override
            public void onAdLeftApplication() {
                Log.v("TAG", "Left onAdLeftApplication");
            }
        });


    }
    @Override
    protected void onPause() {
        super.onPause();
        Log.v("TAG", "Application paused");
        // Drops delayed shows posted to the handler currently stored, and detaches the listener so
        // that an ad that loads later posts none, so the interstitial does not pop up while paused.
        // The field is first set in onCreate, so it is non-null even if no ad ever loaded.
        interstitialAdhandler.removeCallbacksAndMessages(null);
        mInterstitialAd.setAdListener(null);
    }

    @Override
    protected void onDestroy() {
        Log.v("TAG", "Application Destroyed");
        super.onDestroy();
        // mAdView is assigned only in onResume, so it is null if the activity is destroyed without
        // ever resuming.
        if (mAdView != null) {
            mAdView.setAdListener(null);

        }
    }

    // tahmin ve maç id'sine göre takım istatistiklerini çeker
    public void MatchStats(String tip_id, String mac_id) {
        // The URL is the shared server base, then the path, then the two ids as given, with no
        // encoding; for example, tip 12 and match 34 give
        // .../bahis_spark_dailypredictions_tip_takimlar/12/34.
        String link = ExtraMethods.SERVER + "/bap_api/bahis_spark_dailypredictions_tip_takimlar/" + tip_id + "/" + mac_id;

        // A null body makes this a plain GET. Volley delivers both listeners on the main thread,
        // so they can touch views directly.
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, link
                ,null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // The indicator is hidden in both listeners, so it disappears whatever the
                // outcome.
                View loadingIndicator = findViewById(R.id.loading_indicator);
                loadingIndicator.setVisibility(View.GONE);
                Log.v("RESPONSE Today Matches", String.valueOf(response));

                // Check to see if in Response Array length is zero
                if (response.length() > 0) {
                    // Read Response Array extract features and put in ArrayList
                    ArrayList<TipsStats> matches = extractFeaturefromJson(response);

                    // Update UI with ArrayList info using ArrayAdapter
                    TipsStatsAdapter tipsStatsAdapter = new TipsStatsAdapter(getApplicationContext(), matches);
                    // An empty parse result still sets an adapter, and the list then falls back to
                    // the empty view.
                    mListview.setAdapter(tipsStatsAdapter);

                } else {
                    // A zero-length array leaves the list without an adapter, so the empty view
                    // shows this message.
                    mEmptyStateTextView.setText(R.string.no_data);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                View loadingIndicator = findViewById(R.id.loading_indicator);
                loadingIndicator.setVisibility(View.GONE);
                // Error message on empty TextView
                mEmptyStateTextView.setText(R.string.no_data);
                error.printStackTrace();
            }
        });

        //Adding JsonArrayRequest to Request QueueAdapter
        mQueue.add(jsonArrayRequest);
    }

    /**
     * Builds one TipsStats per array element, in order. getInt and getString throw on a missing
     * key, and one try wraps the whole loop, so the first bad element ends parsing and only the
     * elements before it are returned; a bad first element yields an empty list.
     */
    public static ArrayList<TipsStats> extractFeaturefromJson(JSONArray tipsResponse) {

        ArrayList<TipsStats> tipsstats  = new ArrayList<>();



        try {

            for (int i = 0; i < tipsResponse.length(); i++) {

                JSONObject jsonObject = tipsResponse.getJSONObject(i);

                // The ids must be present and numeric; the remaining fields are read as text
                // whatever their JSON type.
                int id = jsonObject.getInt("id");
                int tahminid = jsonObject.getInt("bahis_bd_tahmin_id");
                int macid= jsonObject.getInt("bahis_bd_mac_id");
                String team = jsonObject.getString("team");
                String logo = jsonObject.getString("logo");
                String last_1 = jsonObject.getString("last_1");
                // Each raw value goes through bosmu with a key naming its group, and that key sets
                // the width of the placeholder used when the value is empty.
                last_1 = bosmu("last", last_1);
                String last_2 = jsonObject.getString("last_2");
                last_2 = bosmu("last", last_2);
                String last_3 = jsonObject.getString("last_3");
                last_3 = bosmu("last", last_3);
                String last_4 = jsonObject.getString("last_4");
                last_4 = bosmu("last", last_4);
                String last_5 = jsonObject.getString("last_5");
                last_5 = bosmu("last", last_5);
                String last_6 = jsonObject.getString("last_6");
                last_6 = bosmu("last", last_6);
                String over = jsonObject.getString("over");
                over = bosmu("over", over);
                String under = jsonObject.getString("under");
                // under is passed with the over key, so it gets the same four-dash placeholder.
                under = bosmu("over", under);
                String goals_inmin_1 = jsonObject.getString("goals_inmin_1");
                goals_inmin_1 = bosmu("goals", goals_inmin_1);
                String goals_inmin_2 = jsonObject.getString("goals_inmin_2");
                goals_inmin_2 = bosmu("goals", goals_inmin_2);
                String goals_inmin_3 = jsonObject.getString("goals_inmin_3");
                goals_inmin_3 = bosmu("goals", goals_inmin_3);
                String goals_inmin_4 = jsonObject.getString("goals_inmin_4");
                goals_inmin_4 = bosmu("goals", goals_inmin_4);
                String goals_inmin_5 = jsonObject.getString("goals_inmin_5");
                goals_inmin_5 = bosmu("goals", goals_inmin_5);
                String goals_inmin_6 = jsonObject.getString("goals_inmin_6");
                goals_inmin_6 = bosmu("goals", goals_inmin_6);
                String hf_1 = jsonObject.getString("hf_1");
                hf_1 = bosmu("hf", hf_1);
                String hf_2 = jsonObject.getString("hf_2");
                hf_2 = bosmu("hf", hf_2);
                String hf_3 = jsonObject.getString("hf_3");
                hf_3 = bosmu("hf", hf_3);
                String hf_4 = jsonObject.getString("hf_4");
                hf_4 = bosmu("hf", hf_4);
                String hf_5 = jsonObject.getString("hf_5");
                hf_5 = bosmu("hf", hf_5);
                String hf_6 = jsonObject.getString("hf_6");
                hf_6 = bosmu("hf", hf_6);
                String hf_7 = jsonObject.getString("hf_7");
                hf_7 = bosmu("hf", hf_7);
                String hf_8 = jsonObject.getString("hf_8");
                hf_8 = bosmu("hf", hf_8);
                String hf_9 = jsonObject.getString("hf_9");
                hf_9 = bosmu("hf", hf_9);
                String correct_score_1 = jsonObject.getString("correct_score_1");
                correct_score_1 = bosmu("correct", correct_score_1);
                String correct_score_2 = jsonObject.getString("correct_score_2");
                correct_score_2 = bosmu("correct", correct_score_2);
                String correct_score_3 = jsonObject.getString("correct_score_3");
                correct_score_3 = bosmu("correct", correct_score_3);
                String correct_score_4 = jsonObject.getString("correct_score_4");
                correct_score_4 = bosmu("correct", correct_score_4);
                String correct_score_5 = jsonObject.getString("correct_score_5");
                correct_score_5 = bosmu("correct", correct_score_5);
                String big_vic = jsonObject.getString("big_vic");
                big_vic = bosmu("big", big_vic);
                // The JSON key here is big_los.
                String big_lose = jsonObject.getString("big_los");
                big_lose = bosmu("big", big_lose);

                // Arguments follow the constructor's positional order exactly.
                TipsStats tipsStats = new TipsStats(id, tahminid, macid, team, logo, last_1, last_2, last_3, last_4,
                        last_5, last_6, over, under, goals_inmin_1, goals_inmin_2, goals_inmin_3, goals_inmin_4, goals_inmin_5,
                        goals_inmin_6, hf_1, hf_2, hf_3, hf_4, hf_5, hf_6, hf_7, hf_8, hf_9, correct_score_1, correct_score_2,
                        correct_score_3, correct_score_4, correct_score_5, big_vic, big_lose);

                tipsstats.add(tipsStats);

            }

        } catch (JSONException e) {
            Log.e("QueryUtils", "Problem parsing the JSON results", e);

        }
        return tipsstats;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow enabled in onCreate arrives as android.R.id.home and closes this
        // activity; other items go to the superclass.
        switch (item.getItemId()) {
            //android.R.id.home id to go back to parent! Part of Action Bar
            case android.R.id.home:
                this.finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // boş gelen değeri istek türüne göre "-" yer tutucularıyla doldurur

    public static String bosmu(String istek, String deger) {
        // istek is compared by reference, so a branch is taken only when the caller passes the
        // same interned String, as the string literals in extractFeaturefromJson are. An empty
        // deger becomes a comma-joined run of dashes: seven for last, four for over, goals, hf and
        // correct, and three for big. A non-empty value is returned unchanged, and deger must be
        // non-null.
        if (istek == "last") {
            if (deger.isEmpty()) {
                return "-,-,-,-,-,-,-";
            } else {
                return deger;
            }
        }
        else if (istek == "over") {
            if (deger.isEmpty()) {
                return "-,-,-,-";
            } else {
                return deger;
            }
        }
        else if (istek == "goals") {
            if (deger.isEmpty()) {
                return "-,-,-,-";
            } else {
                return deger;
            }
        }
        else if (istek == "hf") {
            if (deger.isEmpty()) {
                return "-,-,-,-";
            } else {
                return deger;
            }
        }
        else if (istek == "correct") {
            if (deger.isEmpty()) {
                return "-,-,-,-";
            } else {
                return deger;
            }
        }
        else if (istek == "big") {
            if (deger.isEmpty()) {
                return "-,-,-";
            } else {
                return deger;
            }
        }
        else {
            // An unknown key returns the key itself, not deger; for example, bosmu("x", "2-1")
            // yields x.
            return istek;
        }
    }


}
