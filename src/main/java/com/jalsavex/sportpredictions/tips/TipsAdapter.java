/*
 * Builds one list_item_tips row for each Tips shown in TipsActivity's ListView, reusing
 * convertView when the list offers one. Besides the teams, the tip, the score and the
 * country-league line, it writes the group id and the match id into the tip_id and mac_id text
 * views, which TipsActivity's click listener reads back. The club logos and the flag are loaded
 * through Picasso from folders under ExtraMethods.SERVER.
 */
package com.jalsavex.sportpredictions.tips;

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

public class TipsAdapter extends ArrayAdapter<Tips> {

    public TipsAdapter(Context context, ArrayList<Tips> tips){
        // The resource id is 0 because getView inflates its own layout and never uses
        // ArrayAdapter's default view.
        super(context,0,tips);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View listItemView = convertView;
        // A row is inflated only when there is no recycled row. Every field of a recycled row is
        // set again below, so no value from an earlier item stays on it.
        if (listItemView == null) {
            listItemView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_tips, parent, false);
        }


        Tips currentTip = getItem(position);

        final int mac_id = currentTip.getMac_id();
        int tahmin_id = currentTip.getTahmin_id();
        String league = currentTip.getLeague();
        final String country = currentTip.getCountry();
        String flag = currentTip.getFlag();
        String home = currentTip.getHome();
        String home_logo = currentTip.getHome_logo();
        String away = currentTip.getAway();
        String away_logo = currentTip.getAway_logo();

        String tip = currentTip.getTip();
        String score = currentTip.getScore();

        ImageView mflag = listItemView.findViewById(R.id.mflag);
        TextView mcountry = listItemView.findViewById(R.id.mcountry);

        TextView  mhome = listItemView.findViewById(R.id.mhome);
        TextView  maway = listItemView.findViewById(R.id.maway);
        TextView  mtip = listItemView.findViewById(R.id.mtip);

        ImageView home_img = listItemView.findViewById(R.id.mhomelogo);
        ImageView away_img = listItemView.findViewById(R.id.mawaylogo);
        TextView mscore = listItemView.findViewById(R.id.mscore);

        TextView  tip_id = listItemView.findViewById(R.id.tip_id);
        TextView  mac_id_ = listItemView.findViewById(R.id.mac_id);


        String tahminId = Integer.toString(tahmin_id);
        tip_id.setText(tahminId);

        String macid = Integer.toString(mac_id);
        mac_id_.setText(macid);

        mhome.setText(home);
        maway.setText(away);
        // Example: tip "1" is shown as "Tip:1".
        mtip.setText("Tip:"+tip);
        mcountry.setText(country + " - "+ league);

        // Only a Java null shows "-"; any string, including an empty one, is shown as given.
        if (score == null ){
            mscore.setText("-");
        }else {
            mscore.setText(score);
        }



        // The logo values are file names added to the club-logo folder. The flag is a name that
        // gets ".png" appended, so a flag "x" loads SERVER + "/bap_api/flags/x.png".
        Picasso.get().load(ExtraMethods.SERVER + "/bap/uploads/clublogo/" +home_logo).into(home_img);
        Picasso.get().load(ExtraMethods.SERVER + "/bap/uploads/clublogo/" +away_logo).into(away_img);
        Picasso.get().load(ExtraMethods.SERVER + "/bap_api/flags/" +flag+".png").into(mflag);


        return  listItemView;
    }

}
