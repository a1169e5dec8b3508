/*
 * Turns a list of Football objects into rows of the 1X2 layout. For each position, getView reuses
 * the recycled row or inflates a new one. It then reads the match fields, removes a fixed
 * two-character sequence from the team names, starts an image load for the country flag, and
 * writes the three prediction values and the tip. Each prediction cell also gets a background
 * resource chosen by ExtraMethods.colorPicker from its own value.
 */
package com.jalsavex.sportpredictions.fragments.football;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsavex.sportpredictions.ExtraMethods;
import com.jalsavex.sportpredictions.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class FootballAdapter extends ArrayAdapter<Football> {

    public FootballAdapter(Context context, ArrayList<Football> football) {
        // The resource id is 0 because getView inflates its own layout instead of relying on
        // ArrayAdapter's default text view.
        super(context, 0, football);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View listItemView = convertView;

        if (listItemView == null) {
            // Passing parent with attachToRoot false gives the row the list's layout params, while
            // the list still attaches the row itself.
            listItemView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_football1x2, parent, false);
        }

        Football currentFootball = getItem(position);

        // get attributes from Football object
        String country = currentFootball.getCountry();
        String date = currentFootball.getDate();
        // Every occurrence of the sequence is removed, wherever it appears in the name. A null
        // name would throw here.
        String home = currentFootball.getHome().replace("\u00c2\u00a0", "");
        String away = currentFootball.getAway().replace("\u00c2\u00a0", "");

        String m1x = currentFootball.getM1x();
        String m12 = currentFootball.getM12();
        String mx2 = currentFootball.getMx2();

        String tip = currentFootball.getTip();

        // initialize textviews
        TextView mtime = listItemView.findViewById(R.id.mtime);
        TextView mhome = listItemView.findViewById(R.id.mhome);
        TextView maway = listItemView.findViewById(R.id.maway);
        TextView mprediction1 = listItemView.findViewById(R.id.mprediction1);
        TextView mpredictionx = listItemView.findViewById(R.id.mpredictionx);
        TextView mprediction2 = listItemView.findViewById(R.id.mprediction2);
        TextView mpredictiontip = listItemView.findViewById(R.id.mpredictiontip);
        ImageView mflag = listItemView.findViewById(R.id.mflag);

        // use picasso to download flag image
        String url = ExtraMethods.SERVER + "/bap_api/flags/" + country + ".png";
        // Picasso loads the image asynchronously. A new load into a reused ImageView replaces any
        // pending request for that view.
        Picasso.get().load(url).into(mflag);

        // set textview values to attributes of football object
        mtime.setText(date);
        mhome.setText(home);
        maway.setText(away);

        // The background is set on every call so that a recycled row does not keep the colour of
        // an earlier match.
        mprediction1.setBackgroundResource(ExtraMethods.colorPicker(m1x));
        mprediction1.setText(m1x);

        mpredictionx.setBackgroundResource(ExtraMethods.colorPicker(m12));
        mpredictionx.setText(m12);

        mprediction2.setBackgroundResource(ExtraMethods.colorPicker(mx2));
        mprediction2.setText(mx2);

        // Rows built with the eight-argument constructor have a null tip here.
        mpredictiontip.setText(tip);

        return listItemView;
    }
}
