/*
 * Builds each news row from list_item_news. It shows the item's id and title, loads the image from
 * the server's uploads path with Picasso, and stores the image file name as the ImageView's tag.
 * NewsFragment's click handler reads the id and title back from the TextViews and the file name
 * from that tag to start NewsActivity. These three row fields are therefore the only way the
 * item's data reaches the click.
 */
package com.jalsavex.sportpredictions.fragments.news;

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

public class NewsAdapter extends ArrayAdapter <News> {

    public NewsAdapter(Context context, ArrayList<News> Item) {
        super(context, 0, Item);
    }

    @Override
    public View getView(int position, View listItemView, ViewGroup parent) {

        if (listItemView == null) {
            listItemView = LayoutInflater.from(getContext()).inflate(
                    R.layout.list_item_news, parent, false);
        }

        News currentItem = getItem(position);
        int id = currentItem.getId();
        String img = currentItem.getImg();
        String title = currentItem.getTitle();

        TextView id_textview = listItemView.findViewById(R.id.tips_id);
        TextView title_textview = listItemView.findViewById(R.id.tips_title);
        ImageView imageview = listItemView.findViewById(R.id.tips_image);

        // Integer.toString is needed because setText with a bare int would treat it as a string
        // resource id.
        id_textview.setText(Integer.toString(id));
        title_textview.setText(title);
        imageview.setTag(img);

        Picasso.get().load(ExtraMethods.SERVER + "/bap/uploads/bdtahminlogo/haberler/"+img).into(imageview);

        return listItemView;
    }
}
