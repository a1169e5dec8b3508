/*
 * Shows the matches of one tip group picked on an earlier screen, whose intent supplies the group
 * id, the title and a header image name. onCreate checks connectivity, then TipsMatches queues a
 * Volley GET; extractFeaturefromJson turns the JSON array it returns into a time-sorted list of
 * Tips, which TipsAdapter displays. The empty view shows the no-connection or no-data message.
 * Tapping a row reads the ids and team names back from that row's views and opens
 * TipsStatsActivity with them. onResume loads a native ad and an interstitial that is shown 150
 * seconds after it loads, and onPause cancels that pending show.
 */
package com.jalsavex.sportpredictions.tips;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.jalsavex.sportpredictions.ExtraMethods;
import com.jalsavex.sportpredictions.R;
import com.jalsavex.sportpredictions.VolleySingleton;
import com.jalsavex.sportpredictions.tips_stats.TipsStatsActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TipsActivity extends AppCompatActivity {

    private TextView mEmptyStateTextView;
    private ListView mListview;

    private RequestQueue mQueue;

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    /**
     * Created in onCreate so it exists when onPause clears it; onAdLoaded swaps in a new Handler,
     * and later calls then use that one.
     */
    Handler interstitialAdhandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips);


        interstitialAdhandler = new Handler();
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(TipsActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The up arrow's press reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        Intent intent = getIntent();
        // A file name that is added to the server's tip-logo folder to build the header image URL.
        String tips_image = intent.getStringExtra("tips_img");
        setTitle(intent.getStringExtra("tips_title"));

        ImageView imageView = findViewById(R.id.tips_image);
        Picasso.get().load(ExtraMethods.SERVER + "/bap/uploads/bdtahminlogo/" +tips_image).into(imageView);

        mListview = findViewById(R.id.list);
        mQueue = VolleySingleton.getInstance(getApplicationContext()).getRequestQueue();

        ConnectivityManager connMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when no network is active; the request is only queued when it is non-null
        // and connected.
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        // Find a reference to the {@link Textview} in the layout
        mEmptyStateTextView = findViewById(R.id.empty_view);
        // The ListView shows this view until an adapter with rows is set, so both the
        // no-connection and the no-data messages appear through it.
        mListview.setEmptyView(mEmptyStateTextView);

        // If there is a network connection, fetch data
        if (networkInfo != null && networkInfo.isConnected()) {

            String tahmin_id = intent.getStringExtra("tips_id");
            // The group id from the "tips_id" extra becomes the last path segment of the request
            // URL.
            TipsMatches(tahmin_id);


        } else {
            // Otherwise, display error
            // First, hide loading indicator so error message will be visible
            View loadingIndicator = findViewById(R.id.loading_indicator);
            // The indicator is hidden here because, with no request sent, no listener will hide
            // it.
            loadingIndicator.setVisibility(View.GONE);

            // Update empty state with no connection error message
            mEmptyStateTextView.setText(R.string.no_internet_connection);
        }

        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The values come back from the row's text views, which TipsAdapter filled from
                // the Tips at this position.
                TextView id_tip_list = view.findViewById(R.id.tip_id);
                TextView  mac_id_list= view.findViewById(R.id.mac_id);
                TextView  mhome_list= view.findViewById(R.id.mhome);
                TextView  maway_list= view.findViewById(R.id.maway);


                String id_tip_text = id_tip_list.getText().toString();
                String mac_id_text = mac_id_list.getText().toString();
                String mhome_text = mhome_list.getText().toString();
                String  maway_text = maway_list.getText().toString();

                Intent intent = new Intent(TipsActivity.this.getBaseContext(), TipsStatsActivity.class );

                // "tip_id" carries the group id and "mac_id" the match id, both as decimal text.
                intent.putExtra("tip_id",id_tip_text);
                intent.putExtra("mac_id",mac_id_text);
                intent.putExtra("home",mhome_text);
                intent.putExtra("away",maway_text);
                TipsActivity.this.startActivity(intent);

            }
        });

        Log.v("Tip image",tips_image);

    }

    //RESUME
    @Override
    protected void onResume() {
        super.onResume();
        Log.v("TAG", "Application resumed");

        Bundle extras = new Bundle();
        // Setting "max_ad_content_rating" to "G" asks for general-audience ads. The same bundle
        // goes with the native request, the interstitial request and the retry in
        // onAdFailedToLoad.
        extras.putString("max_ad_content_rating", "G");

        AdLoader.Builder builder = new AdLoader.Builder(this, "ca-app-pub-0000000000000000/0000000001");
        // A loaded native ad is put into the my_template TemplateView.
        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        TemplateView template = findViewById(R.id.my_template);
                        template.setNativeAd(unifiedNativeAd);
                    }
                });

        AdLoader adLoader = builder.build();
        // This runs on every resume, so each return to the screen requests a new native ad.
        adLoader.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build());

//Interstitial


        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
        mInterstitialAd.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build());




        // loadAd completes asynchronously, so its result arrives through this listener.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.v("TAG", "Left onAdLoaded");

                // The field now holds this Handler, so the removeCallbacksAndMessages call in
                // onPause reaches the pending show posted on it.
                interstitialAdhandler = new Handler();
                // Show the interstitial after a delay of 150 seconds
                interstitialAdhandler.postDelayed(new Runnable() {
                    public void run() {
                        // The check runs when the delay fires, so show is only called on an ad
                        // that is still loaded.
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                    }
                }, 150000);
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
                Log.v("TAG", "Left onAdClosed");

            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.v("TAG", "Left onAdFailedToLoad");

                // The load is retried only when offline. With a connection the failure is only
                // logged; without one, the same request is sent again at once.
                ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
                if (isConnected) {
                    Log.v("TAG", "Left internet var");
                } else {
                    Log.v("TAG", "Left internet yok");
                    // extras is the bundle captured from onResume.
                    mInterstitialAd.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build());

                }
            }
            @Override
            public void onAdLeftApplication() {
                Log.v("TAG", "Left onAdLeftApplication");

                // Code to be executed when the user has left the app.
            }
        });
    }

    //PAUSE
    @Override
    protected void onPause() {
        super.onPause();
        Log.v("TAG", "Application paused");

        // Drops a pending delayed show, and detaches the listener so that an ad that loads later
        // posts none, so the interstitial never appears while this screen is paused.
        interstitialAdhandler.removeCallbacksAndMessages(null);
        mInterstitialAd.setAdListener(null);
    }



    @Override
    protected void onDestroy() {
        Log.v("TAG", "Application Destroyed");

        super.onDestroy();
        if (mAdView != null) {
            mAdView.setAdListener(null);
        }
        // Detaching the listener stops further ad callbacks from reaching this destroyed activity.
        if (mInterstitialAd != null) {
            mInterstitialAd.setAdListener(null);
        }

    }

    /**
     * Fetches the match array for one tip group. The loading indicator is hidden on any answer.
     * On error, the empty view reads no_data.
     */
    public void TipsMatches(String tahmin_id){
        // Example: id "7" gives SERVER + "/bap_api/bahis_spark_dailypredictions_tip_maclar/7".
        String url = ExtraMethods.SERVER + "/bap_api/bahis_spark_dailypredictions_tip_maclar/" + tahmin_id;
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {

                View loadingIndicator = findViewById(R.id.loading_indicator);
                loadingIndicator.setVisibility(View.GONE);

                Log.v("RESPONSE Today Matches", String.valueOf(response));
                // An empty array still counts as a successful response, so the no-data message is
                // set here rather than in the error listener.
                if (response.length() > 0) {
                    final ArrayList<Tips> tips = extractFeaturefromJson(response);
                    // The rows are inflated with the application context.
                    TipsAdapter adapter = new TipsAdapter(getApplicationContext(), tips);
                    mListview.setAdapter(adapter);

                } else {
                    mEmptyStateTextView.setText(R.string.no_data);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                View loadingIndicator = findViewById(R.id.loading_indicator);
                loadingIndicator.setVisibility(View.GONE);
                mEmptyStateTextView.setText(R.string.no_data);
                error.printStackTrace();
            }
        });
        // Requests go on the shared Volley queue, which delivers both listeners on the main
        // thread, so they can touch views directly.
        mQueue.add(request);
    }

    /**
     * Turns each array element into a Tips. Every key is read with getInt or getString, so a
     * missing key or a non-numeric id throws JSONException. That exception ends the loop, and only
     * the tips added before the bad element are returned. Because the list is re-sorted after each
     * add, it is ordered by time whether parsing finishes or stops early.
     */
    public static ArrayList<Tips> extractFeaturefromJson(JSONArray tipsJsonResponse){
        // Create an empty ArrayList that we can start adding tips to
        ArrayList<Tips> tips = new ArrayList<>();

        try {

            for(int i = 0 ; i < tipsJsonResponse.length(); i++){

                JSONObject currentTip = tipsJsonResponse.getJSONObject(i);

                int tahmin_id = currentTip.getInt("tahmin_id");
                int mac_id = currentTip.getInt("id");
                String saat = currentTip.getString("time");
                String league = currentTip.getString("league");
                String country = currentTip.getString("country");
                String flag = currentTip.getString("flag");
                String home = currentTip.getString("home");
                String home_logo = currentTip.getString("home_img");
                String away = currentTip.getString("away");
                String away_logo = currentTip.getString("away_img");

                String tip = currentTip.getString("tip");
                String score = currentTip.getString("score");
                String description = currentTip.getString("description");

                tips.add(new Tips(tahmin_id,mac_id,saat,flag,league,country,home,home_logo,away,away_logo,tip,score,description));

// Sort the list by time, ascending
                Collections.sort(tips, new Comparator<Tips>() {
                    @Override
                    public int compare(Tips p1, Tips p2) {
                        // Compares the strings character by character, ignoring case. So "09:30"
                        // comes before "10:00", but "9:30" would come after "10:00", since '9' is
                        // greater than '1'.
                        return p1.getTime().compareToIgnoreCase(p2.getTime());
                    }
                });




            }

        } catch (JSONException e) {

            Log.e("QueryUtils", "Problem parsing the JSON results", e);
        }
        return tips;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle item selection
        switch (item.getItemId())
        {
            // The up arrow enabled in onCreate arrives with this id, and finishing returns to the
            // previous screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
