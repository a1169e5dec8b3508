/*
 * Turns a list of Football objects into rows of the score layout, using the same
 * recycle-or-inflate, name cleanup and flag loading as the 1X2 adapter. The length of ms1 alone
 * decides how both score cells look. Long values are shown as plain text with no background.
 * Shorter ones get a background from ExtraMethods.colorPicker for each cell.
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

public class FootballAdapterSCORE extends ArrayAdapter<Football> {

    public FootballAdapterSCORE(Context context, ArrayList<Football> football) {
        super(context, 0, football);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View listItemView = convertView;

        if (listItemView == null) {
            // Inflates without attaching to parent, since the list attaches the row.
            listItemView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_footballscore, parent, false);
        }

        Football currentFootball = getItem(position);

        // get attributes from Football object
        String country = currentFootball.getCountry();
        String date = currentFootball.getDate();
        String home = currentFootball.getHome().replace("\u00c2\u00a0", "");
        String away = currentFootball.getAway().replace("\u00c2\u00a0", "");

        // These are null unless the item was built with the seven-argument constructor. In that
        // case ms1.length() below throws a NullPointerException.
        String ms1 = currentFootball.getMs1();
        String ms2 = currentFootball.getMs2();

        // initialize textviews
        TextView mtime = listItemView.findViewById(R.id.mtime);
        TextView mhome = listItemView.findViewById(R.id.mhome);
        TextView maway = listItemView.findViewById(R.id.maway);
        TextView mpredictiontip1 = listItemView.findViewById(R.id.mpredictiontip1);
        TextView mpredictiontip2 = listItemView.findViewById(R.id.mpredictiontip2);
        ImageView mflag = listItemView.findViewById(R.id.mflag);

        // use picasso to download flag image
        String url = ExtraMethods.SERVER + "/bap_api/flags/" + country + ".png";
        // The same flag URL is built from the raw country text, and the load runs asynchronously
        // into mflag.
        Picasso.get().load(url).into(mflag);

        // set textview values to attributes of football object
        mtime.setText(date);
        mhome.setText(home);
        maway.setText(away);

        // For example, "2-1" has length 3 and takes this plain branch, while "1" has length 1 and
        // goes to colorPicker. The length of ms2 is never checked.
        if (ms1.length() >= 3) {
            // This branch clears the background, so a recycled row does not keep the one it
            // already had.
            mpredictiontip1.setBackgroundResource(0);
            mpredictiontip2.setBackgroundResource(0);
            mpredictiontip1.setText(ms1);
            mpredictiontip2.setText(ms2);
        } else {
            // Both cells get a colorPicker background here, so a recycled row from the plain
            // branch gets its colours back.
            mpredictiontip1.setBackgroundResource(ExtraMethods.colorPicker(ms1));
            mpredictiontip1.setText(ms1);
            mpredictiontip2.setBackgroundResource(ExtraMethods.colorPicker(ms2));
            mpredictiontip2.setText(ms2);
        }

        return listItemView;
    }
}
