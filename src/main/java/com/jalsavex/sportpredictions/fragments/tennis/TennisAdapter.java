/*
 * Turns a list of Tennis objects into ListView rows built from the list_item_tennis layout. For
 * each position it reuses or inflates a row, copies the time and player names into text views, and
 * shows both predictions with a background chosen by ExtraMethods.colorPicker.
 */
package com.jalsavex.sportpredictions.fragments.tennis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalsavex.sportpredictions.ExtraMethods;
import com.jalsavex.sportpredictions.R;

import java.util.ArrayList;

public class TennisAdapter extends ArrayAdapter<Tennis> {

    /**
     * Passes 0 as the layout resource because getView inflates its own row and never uses the
     * ArrayAdapter default view.
     */
    public TennisAdapter(@NonNull Context context, ArrayList<Tennis> tennisdata) {
        super(context, 0, tennisdata);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View listItemView = convertView;
        // A recycled row from the ListView is reused; only when none is given is a new row
        // inflated, with attachToRoot false because the ListView attaches it itself.
        if (listItemView == null) {
            listItemView = LayoutInflater.from(getContext()).inflate(
                    R.layout.list_item_tennis, parent, false);
        }
        // Find the Tennis object in the given position in the list of Tennis objects
        Tennis currentTennis = getItem(position);
        String mtime = currentTennis.getTime();
        // Removes every occurrence of the character pair U+00C2 U+00A0 from the player names; any
        // other text passes through unchanged.
        String mhome = currentTennis.getHome().replace("\u00c2\u00a0", "");
        String maway = currentTennis.getAway().replace("\u00c2\u00a0", "");
        String mprediction1 = currentTennis.getM1();
        String mprediction2 = currentTennis.getM2();



        TextView time = listItemView.findViewById(R.id.mtime);
        TextView home = listItemView.findViewById(R.id.mhome);
        TextView away = listItemView.findViewById(R.id.maway);
        TextView prediction1 = listItemView.findViewById(R.id.mprediction1);
        TextView prediction2 = listItemView.findViewById(R.id.mprediction2);

        time.setText(mtime);
        home.setText(mhome);
        away.setText(maway);
        // Background and text are set on every call, so a recycled row never keeps the colour of
        // the match it showed before.
        prediction1.setBackgroundResource(ExtraMethods.colorPicker(mprediction1));
        prediction1.setText(mprediction1);
        prediction2.setBackgroundResource(ExtraMethods.colorPicker(mprediction2));
        prediction2.setText(mprediction2);



        return listItemView;


    }

}
