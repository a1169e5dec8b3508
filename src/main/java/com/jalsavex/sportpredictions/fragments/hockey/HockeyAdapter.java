/*
 * Turns each Hockey in the list into a list_item_hockey row. It reuses a recycled row view when
 * one is given. It fills four text fields with the country, time and team names. It fills three
 * prediction fields with their text and with a background that ExtraMethods.colorPicker chooses
 * from the same string. HockeyFragment builds a new adapter for each server answer and sets it on
 * its ListView.
 */
package com.jalsavex.sportpredictions.fragments.hockey;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalsavex.sportpredictions.ExtraMethods;
import com.jalsavex.sportpredictions.R;

import java.util.ArrayList;

public class HockeyAdapter extends ArrayAdapter<Hockey> {

    public HockeyAdapter(Context context, ArrayList<Hockey> hockeys) {
        // Resource id 0 works because getView is overridden and inflates its own layout, so
        // ArrayAdapter's default row creation is never reached.
        super(context, 0, hockeys);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Check if the existing view is being reused, otherwise inflate the view
        View listItemView = convertView;
        if (listItemView == null) {
            // The parent supplies only the layout params. attachToRoot is false because the
            // ListView adds the returned row itself.
            listItemView = LayoutInflater.from(getContext()).inflate(
                    R.layout.list_item_hockey, parent, false);
        }

        // Get the {@link Hockey} object located at this position in the list
        Hockey currentHockey = getItem(position);


        String flag = currentHockey.getCountry();
        String time = currentHockey.getTime();
        // Strip mis-decoded non-breaking spaces from the team names
        String home = currentHockey.getHome().replace("\u00c2\u00a0","");
        String away = currentHockey.getAway().replace("\u00c2\u00a0","");
        String mprediction1 = currentHockey.getM1();
        String mpredictionx = currentHockey.getMx();
        String mprediction2 = currentHockey.getM2();

        // Find the TextViews in the list_item_hockey layout
        TextView flagTextView = listItemView.findViewById(R.id.mflag);
        TextView mtimeTextView = listItemView.findViewById(R.id.mtime);
        TextView mhomeTextView = listItemView.findViewById(R.id.mhome);
        TextView maway = listItemView.findViewById(R.id.maway);
        TextView prediction1 = listItemView.findViewById(R.id.mprediction1);
        TextView predictionx = listItemView.findViewById(R.id.mpredictionx);
        TextView prediction2 = listItemView.findViewById(R.id.mprediction2);

        flagTextView.setText(flag);

        mtimeTextView.setText(time);

        mhomeTextView.setText(home);

        maway.setText(away);

        // The background is set on every call, not only when the row is inflated, so a recycled
        // row never keeps the colour of the match it showed before.
        prediction1.setBackgroundResource(ExtraMethods.colorPicker(mprediction1));
        prediction1.setText(mprediction1);

        predictionx.setBackgroundResource(ExtraMethods.colorPicker(mpredictionx));
        predictionx.setText(mpredictionx);

        prediction2.setBackgroundResource(ExtraMethods.colorPicker(mprediction2));
        prediction2.setText(mprediction2);

        return listItemView;
    }
}
