/*
 * Turns a list of Basketball matches into rows of R.layout.list_item_basketball for a ListView.
 * getView reuses the recycled row when one is given and otherwise inflates a new one. It then
 * copies the country, time, team names and both predictions into the row's TextViews. Each
 * prediction cell also gets a background that ExtraMethods.colorPicker chooses from that cell's
 * own text.
 */
package com.jalsavex.sportpredictions.fragments.basketball;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalsavex.sportpredictions.ExtraMethods;
import com.jalsavex.sportpredictions.R;

import java.util.ArrayList;

public class BasketballAdapter extends ArrayAdapter<Basketball> {

    public BasketballAdapter(Context context, ArrayList<Basketball> basketball) {
        // Resource id 0 is passed because getView inflates and binds its own layout and never
        // falls back to ArrayAdapter's default TextView binding.
        super(context,0,basketball);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View listItemView = convertView;
        if (listItemView == null) {
            listItemView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_basketball, parent, false);
        }

        Basketball currentMatch = getItem(position);

        String country = currentMatch.getCountry();
        String time = currentMatch.getTime();
        // Each occurrence of the two-character pair U+00C2 U+00A0 is removed from the team names,
        // while a lone U+00A0 is left in place.
        String home = currentMatch.getHome().replace("\u00c2\u00a0", "");
        String away = currentMatch.getAway().replace("\u00c2\u00a0", "");
        String prediction1 = currentMatch.getM1();
        String prediction2 = currentMatch.getM2();


        TextView mCountry = listItemView.findViewById(R.id.mflag);
        TextView mTime = listItemView.findViewById(R.id.mtime);
        TextView mHome = listItemView.findViewById(R.id.mhome);
        TextView mAway = listItemView.findViewById(R.id.maway);
        TextView mPrediction1 = listItemView.findViewById(R.id.mprediction1);
        TextView mPrediction2 = listItemView.findViewById(R.id.mprediction2);

        mCountry.setText(country);
        mTime.setText(time);
        mHome.setText(home);
        mAway.setText(away);
        // Both the background and the text are set on every call, so a recycled row never keeps
        // the previous match's color or prediction.
        mPrediction1.setBackgroundResource(ExtraMethods.colorPicker (prediction1));
        mPrediction1.setText(prediction1);
        mPrediction2.setBackgroundResource(ExtraMethods.colorPicker (prediction2));
        mPrediction2.setText(prediction2);

        return listItemView;
    }
}
