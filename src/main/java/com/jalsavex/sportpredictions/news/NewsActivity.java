/*
 * Shows one news article: the title and image come from the launching intent, and the body is
 * fetched from the server by id when a network is active. The answer is parsed into News objects,
 * and the first one's HTML content is rendered into a text view. Each resume loads a native ad
 * into a template view and an interstitial whose listener schedules it to show after a delay;
 * pausing drops that pending show and the listener. The up button in the action bar closes the
 * activity.
 */
package com.jalsavex.sportpredictions.news;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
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
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsActivity extends AppCompatActivity {

    /**
     * Replaced with a new instance on every onResume.
     */
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    /**
     * Created in onCreate so onPause always has a handler to clear; onAdLoaded swaps in a new one,
     * and only the current one is cleared.
     */
    Handler interstitialAdhandler;

    //VIEWS
    private TextView mContent;
    private ListView mListview;
    private TextView mEmptyStateTextView;
    private RequestQueue mQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        interstitialAdhandler = new Handler();
        //Load admob app
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        //add back button to the app bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        //get news intent information from news fragment
        String myImage = getIntent().getStringExtra("news_img");
        String myTitle = getIntent().getStringExtra("news_title");

        //display title
        TextView title = findViewById(R.id.news_title);
        title.setText(myTitle);

        //display news image with picasso
        ImageView news_image = findViewById(R.id.news_image);
        // The image file name is appended as the last path segment; if the news_img extra is
        // missing, Java string concatenation inserts the text "null".
        String url = ExtraMethods.SERVER + "/bap/uploads/bdtahminlogo/haberler/" + myImage;
        Picasso.get().load(url).into(news_image);

        mContent = findViewById(R.id.news_content);
        mQueue = VolleySingleton.getInstance(getApplicationContext()).getRequestQueue();

        // Get a reference to the ConnectivityManager to check state of network connectivity
        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        // Get details on the currently active default data network
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        mEmptyStateTextView = findViewById(R.id.empty_view);


        if (networkInfo != null && networkInfo.isConnected()) {
            // The article id is read from the intent only when a request will be made.
            String newsid = getIntent().getStringExtra("news_id");
            Newsinfo(newsid);

        } else {
            // Hide loading indicator because there is no connection
            View loadingIndicator = findViewById(R.id.loading_indicator);
            loadingIndicator.setVisibility(View.GONE);
            mEmptyStateTextView.setText(R.string.no_internet_connection);

        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        String TAG = "TAG";
        Log.v(TAG, "Application resumed");


        // LOAD Native Ad
        Bundle extras = new Bundle();
        // Limits ads to the G content rating; the same extras bundle is reused for the native ad,
        // the interstitial and any reload after a failed load.
        extras.putString("max_ad_content_rating", "G");

        // Once loaded, the native ad is handed to the template view in this layout.
        AdLoader adLoader = new AdLoader.Builder(this, "YOUR_NATIVE_AD_UNIT_ID")
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        TemplateView template = findViewById(R.id.my_template);
                        template.setNativeAd(unifiedNativeAd);

                    }

                })
                .build();

        adLoader.loadAd(new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build());

        // LOAD INTERSTITIAL AD
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        mInterstitialAd.loadAd(new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build());

        // Set after loadAd is called; onPause removes it again.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.v(TAG, "Left onAdLoaded");


                // A new Handler is created each time, and the field points to it so onPause can
                // cancel its delayed show.
                interstitialAdhandler = new Handler();
                // The show is delayed by 3 * 50000 ms, that is 150000 ms or 150 seconds after the
                // ad loads.
                interstitialAdhandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Checks isLoaded again because the ad state may change during the delay.
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }

                    }
                }, 3 * 50000L);

            }

            @Override
            public void onAdClosed() {

                Log.v(TAG, "Left onAdClosed");


            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.v(TAG, "Left onAdFailedToLoad");

                // Get a reference to the ConnectivityManager to check state of network connectivity
                ConnectivityManager connMgr = (ConnectivityManager)
                        getSystemService(Context.CONNECTIVITY_SERVICE);
                // Get details on the currently active default data network
                NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

                // A failed load is retried only when no network is active; with a connection it is
                // just logged.
                if (networkInfo != null && networkInfo.isConnected()) {
                    Log.v(TAG, "Left internet var");


                } else {
                    // INTERNET YOK FULLSCREEN AD
                    Log.v(TAG, "Left internet yok");
                    mInterstitialAd.loadAd(new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build());

                }

            }

            @Override
            public void onAdLeftApplication() {
                Log.v(TAG, "Left onAdLeftApplication");

            }
        });


    }

    @Override
    protected void onPause() {
        super.onPause();
        String TAG = "TAG";
        Log.v(TAG, "Application paused");
        // Passing null removes every pending runnable and message, so the delayed show cannot fire
        // while the activity is paused.
        interstitialAdhandler.removeCallbacksAndMessages(null);
        // An ad that loads after this pause posts no delayed show
        mInterstitialAd.setAdListener(null);
    }

    @Override
    protected void onDestroy() {
        String TAG = "TAG";
        Log.v(TAG, "Application Destroyed");
        super.onDestroy();
        if (mAdView != null) {
            mAdView.setAdListener(null);

        }
        // Guarded because the interstitial only exists once onResume has run.
        if (mInterstitialAd != null) {
            mInterstitialAd.setAdListener(null);

        }
    }

    /**
     * Fetches the article by id and shows the first object's content. An empty array shows the
     * no-data text; an error hides the indicator and shows the same text.
     */
    public void Newsinfo(String newsid) {

        String url = ExtraMethods.SERVER + "/bap_api/bahis_spark_dailypredictions_news_info/" + newsid;

        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url,
                null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {

                // Hide loading indicator because the data has been loaded
                View loadingIndicator = findViewById(R.id.loading_indicator);
                loadingIndicator.setVisibility(View.GONE);

                Log.v("RESPONSE Today Matches", String.valueOf(response));

                if (response.length() <= 0) {
                    mEmptyStateTextView.setText(R.string.no_data);
                }else{

                    // Only the first parsed item is shown, and Html.fromHtml renders its content
                    // as HTML.
                    ArrayList<News> news = extractFeaturefromJson(response);
                    Log.v("Content", news.get(0).getContent());
                    mContent.setText(Html.fromHtml(news.get(0).getContent()));
                }
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        View loadingIndicator = findViewById(R.id.loading_indicator);
                        loadingIndicator.setVisibility(View.GONE);
                        mEmptyStateTextView.setText(R.string.no_data);

                        error.printStackTrace();
                    }
                }


        );
        mQueue.add(request);
    }

    /**
     * Builds a News from each element's id, title, content and add_date; a JSONException stops the
     * loop and returns what was parsed before it.
     */
    public static ArrayList<News> extractFeaturefromJson(JSONArray response) {
        ArrayList<News> newsDetail = new ArrayList<News>();

        try {
            for (int i = 0; i < response.length(); i++) {
                JSONObject allJsonObject = response.getJSONObject(i);
                int id = allJsonObject.getInt("id");
                String title = allJsonObject.getString("title");
                String content = allJsonObject.getString("content");
                String add_date = allJsonObject.getString("add_date");
                newsDetail.add(new News(id, title, content, add_date));
            }

        } catch (JSONException e) {
            // If an error is thrown when executing any of the above statements in the "try" block,
            // catch the exception here, so the app doesn't crash. Print a log message
            // with the message from the exception.
            Log.e("QueryUtils", "Problem parsing the JSON results", e);


        }
        // Return the list of news
        return newsDetail;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up button enabled in onCreate finishes this activity; other items go to
        // the default handling.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
