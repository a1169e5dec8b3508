/*
 * Lists daily tips fetched from the server and opens TipsActivity for the tapped one. When the
 * view is created, it checks connectivity. If a network is connected, ListTips queues one request
 * on the shared Volley queue; its handlers hide the loading indicator and either fill the list
 * through extractFeaturefromJson and DailyTipsAdapter or show the no-data text. Without a
 * connection, the indicator is hidden at once and a no-connection message is shown. A tap reads
 * the tip's values back from the row's views and image tag and sends them to TipsActivity as
 * string extras.
 */
package com.jalsavex.sportpredictions.fragments.dailytips;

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
import com.jalsavex.sportpredictions.tips.TipsActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DailyTipsFragment extends Fragment {

    private ListView mListview;
    private RequestQueue mQueue;
    private TextView mEmptyStateTextView;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dailytips, container, false);

        mListview = rootView.findViewById(R.id.list);
        mQueue = VolleySingleton.getInstance(getActivity().getApplicationContext()).getRequestQueue();

        ConnectivityManager connMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        mEmptyStateTextView = rootView.findViewById(R.id.empty_view);
        // While the adapter is null or has no rows, the ListView hides itself and shows this
        // TextView, so its text carries every status message.
        mListview.setEmptyView(mEmptyStateTextView);

        if (networkInfo != null && networkInfo.isConnected()) {
            ListTips();
        } else {
            View loadingIndicator = rootView.findViewById(R.id.loading_indicator);
            loadingIndicator.setVisibility(View.GONE);
            mEmptyStateTextView.setText(R.string.no_internet_connection);
        }

        // The listener is attached whatever the connectivity result, but without an adapter there
        // are no rows to tap.
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                TextView mID = view.findViewById(R.id.tips_id);
                TextView mTitle = view.findViewById(R.id.tips_title);
                TextView mDesc = view.findViewById(R.id.tips_desc);
                TextView mDate = view.findViewById(R.id.tips_date);
                ImageView mImage = view.findViewById(R.id.tips_image);

                // The tag was set by DailyTipsAdapter.getView to the item's img value, the same
                // value that built the Picasso URL.
                Log.v("Log", mImage.getTag().toString());

                // The id is read back from its displayed text, so TipsActivity receives every
                // extra, "tips_id" included, as a String.
                String tips_id = mID.getText().toString();
                String tips_title = mTitle.getText().toString();
                String tips_desc = mDesc.getText().toString();
                String tips_date = mDate.getText().toString();
                String tips_img = mImage.getTag().toString();
                Intent i = new Intent(getContext(), TipsActivity.class);
                i.putExtra("tips_id", tips_id);
                i.putExtra("tips_title", tips_title);
                i.putExtra("tips_date", tips_date);
                i.putExtra("tips_img", tips_img);
                i.putExtra("tips_desc", tips_desc);
                startActivity(i);
            }
        });

        return rootView;
    }

    public void ListTips() {
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET,
                ExtraMethods.SERVER + "/bap_api/bahis_spark_dailypredictions_tips_list", null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // The indicator is found through getActivity(), so an answer that arrives
                        // after the fragment has left is dropped.
                        if (!isAdded()) return;
                        // The indicator lives in the activity's layout lookup, which is why the
                        // isAdded check above must come first.
                        View loadingIndicator = getActivity().findViewById(R.id.loading_indicator);
                        loadingIndicator.setVisibility(View.GONE);
                        Log.v("RESPONSE Today Matches", String.valueOf(response));
                        // An empty array only sets the no-data text and installs no adapter.
                        if (response.length() <= 0) {
                            mEmptyStateTextView.setText(R.string.no_data);
                        } else {
                            ArrayList<DailyTips> dailyTips = extractFeaturefromJson(response);
                            DailyTipsAdapter adapter = new DailyTipsAdapter(getActivity().getApplicationContext(), dailyTips);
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
     * Reads the keys "id", "title", "description", "img" and "date" from each element. Note that
     * the DailyTips constructor takes them in the order id, title, img, desc, date. The method
     * never returns null. A missing key or a wrong type ends the loop, and the tips parsed before
     * it are returned; for example, with four elements where the third lacks "img", the list holds
     * two tips.
     */
    public static ArrayList<DailyTips> extractFeaturefromJson(JSONArray dailyTipsArray){
        ArrayList<DailyTips> dailyTips = new ArrayList<DailyTips>();
        try {
            for (int i=0; i < dailyTipsArray.length(); i++){
                JSONObject jsonObject = dailyTipsArray.getJSONObject(i);

                int id = jsonObject.getInt("id");
                String title = jsonObject.getString("title");
                String desc = jsonObject.getString("description");
                String img = jsonObject.getString("img");
                String date = jsonObject.getString("date");

                DailyTips dailyTip = new DailyTips(id, title, img, desc, date);
                dailyTips.add(dailyTip);
            }
        } catch (JSONException e) {
            Log.e("QueryUtils", "Problem parsing the JSON results", e);

        }
        return dailyTips;
    }

}
