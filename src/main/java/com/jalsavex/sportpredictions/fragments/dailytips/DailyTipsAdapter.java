/*
 * Binds DailyTips items to rows of R.layout.list_item_dailytips, reusing the recycled row when one
 * is given. Each row shows the id, title, date and description as text. Picasso loads the row's
 * image from the server's upload path plus the item's img value. The raw img value is also stored
 * as the ImageView's tag, which DailyTipsFragment reads back on a tap to pass the image name on.
 */
package com.jalsavex.sportpredictions.fragments.dailytips;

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

public class DailyTipsAdapter extends ArrayAdapter<DailyTips> {

    public DailyTipsAdapter(Context context, ArrayList<DailyTips> dailyTips) {
        super(context,0,dailyTips);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View listItemView = convertView;
        if (listItemView == null) {
            listItemView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_dailytips, parent, false);
        }

        DailyTips currentTip = getItem(position);

        int id = currentTip.getId();
        String date = currentTip.getDate();
        String img = currentTip.getImg();
        String title = currentTip.getTitle();
        String desc = currentTip.getDesc();

        TextView mID = listItemView.findViewById(R.id.tips_id);
        TextView mTitle = listItemView.findViewById(R.id.tips_title);
        TextView mDate = listItemView.findViewById(R.id.tips_date);
        TextView mDesc = listItemView.findViewById(R.id.tips_desc);
        ImageView mImage = listItemView.findViewById(R.id.tips_image);

        // The int is turned into text because setText(int) would treat it as a string resource id.
        mID.setText(Integer.toString(id));
        mTitle.setText(title);
        mDate.setText(date);
        mDesc.setText(desc);
        mImage.setTag(img);
        // Picasso loads the image asynchronously. When a recycled ImageView is handed to a new
        // request, that request replaces any load still pending for the view.
        Picasso.get().load(ExtraMethods.SERVER + "/bap/uploads/bdtahminlogo/" + img).into(mImage);
        return listItemView;
    }
}
