/*
 * Binds one team's statistics record to a list row for an adapter view such as ListView. getView
 * either reuses or inflates the row layout and reads the item at the given position. It then
 * splits each of the item's comma-separated strings and copies fixed field positions into fixed
 * TextViews, so the field order inside each string is a contract with whatever code builds the
 * TipsStats objects. The club logo is fetched by Picasso from a path under ExtraMethods.SERVER,
 * using the item's logo value. Nothing is kept between calls: each call overwrites every view it
 * looks up.
 */
package com.jalsavex.sportpredictions.tips_stats;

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

/**
 * An {@link TipsStatsAdapter} knows how to create a list item layout for each team
 * in the data source (a list of {@link TipsStats} objects).
 * <p>
 * These list item layouts will be provided to an adapter view like ListView
 * to be displayed to the user.
 */
public class TipsStatsAdapter extends ArrayAdapter<TipsStats> {

    /**
     * The context is used to inflate the layout file, and the list is the data we want
     * to populate into the lists.
     *
     * @param context   The current context. Used to inflate the layout file.
     * @param tipsStats A List of TipsStats objects to display in a list
     */
    public TipsStatsAdapter(Context context, ArrayList<TipsStats> tipsStats) {
        // The layout resource argument is unused because getView inflates its own layout,
        // so 0 is passed here.
        super(context, 0, tipsStats);
    }

    /**
     * The adapter view calls this for each visible position, and getItem maps that position into
     * the list given to the constructor. The method returns either the recycled convertView or a
     * newly inflated row, filled in place with the current item's values.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Check if the existing view is being reused, otherwise inflate the view
        View listItemView = convertView;
        // A recycled row still holds the previous item's text and image. That is harmless here
        // because every view this method looks up is overwritten below.
        if (listItemView == null) {
            // Passing false means the row is not attached to parent. The parent only supplies
            // layout params, and the adapter view adds the returned row itself.
            listItemView = LayoutInflater.from(getContext()).inflate(
                    R.layout.list_item_tips_stats, parent, false);
        }

        // Get the {@link TipsStats} object located at this position in the list
        TipsStats currentTipsStats = getItem(position);

        // Each stats field is a comma-separated record
        String team = currentTipsStats.getTeam();
        // The logo value goes into the image URL as is, with no encoding, so it must already be a
        // usable path segment.
        String logo = currentTipsStats.getLogo();
        String last1 = currentTipsStats.getLast_1();
        // String.split drops trailing empty strings, so "x,L,H,2-1," yields four fields, not five.
        // The row code below reads indexes 0 to 4 of each last-match array, so each last_N string
        // needs five fields, the last not empty, or getView throws ArrayIndexOutOfBoundsException.
        String[] lastArray1 = last1.split(",");
        String last2 = currentTipsStats.getLast_2();
        String[] lastArray2 = last2.split(",");
        String last3 = currentTipsStats.getLast_3();
        String[] lastArray3 = last3.split(",");
        String last4 = currentTipsStats.getLast_4();
        String[] lastArray4 = last4.split(",");
        String last5 = currentTipsStats.getLast_5();
        String[] lastArray5 = last5.split(",");
        String last6 = currentTipsStats.getLast_6();
        String[] lastArray6 = last6.split(",");
        // Only indexes 1 and 2 of the over and under arrays are read further down.
        String over = currentTipsStats.getOver();
        String[] overArray = over.split(",");
        String under = currentTipsStats.getUnder();
        String[] underArray = under.split(",");
        // Each of the six goals_inmin records is read at indexes 0, 1 and 2. Those fields feed the
        // minute, percent and matches views that carry the same number as the record.
        String goals_inmin1 = currentTipsStats.getGoals_inmin_1();
        String[] goals_inminArray1 = goals_inmin1.split(",");
        String goals_inmin2 = currentTipsStats.getGoals_inmin_2();
        String[] goals_inminArray2 = goals_inmin2.split(",");
        String goals_inmin3 = currentTipsStats.getGoals_inmin_3();
        String[] goals_inminArray3 = goals_inmin3.split(",");
        String goals_inmin4 = currentTipsStats.getGoals_inmin_4();
        String[] goals_inminArray4 = goals_inmin4.split(",");
        String goals_inmin5 = currentTipsStats.getGoals_inmin_5();
        String[] goals_inminArray5 = goals_inmin5.split(",");
        String goals_inmin6 = currentTipsStats.getGoals_inmin_6();
        String[] goals_inminArray6 = goals_inmin6.split(",");
        // Nine hf records are split here, each later read at indexes 0 to 2. Record N fills the
        // views suffixed N-1, and record 1 fills the unsuffixed views: hf_4 fills mfs3,
        // mfspercent3 and mfsmatches3.
        String hf1 = currentTipsStats.getHf_1();
        String[] hfArray1 = hf1.split(",");
        String hf2 = currentTipsStats.getHf_2();
        String[] hfArray2 = hf2.split(",");
        String hf3 = currentTipsStats.getHf_3();
        String[] hfArray3 = hf3.split(",");
        String hf4 = currentTipsStats.getHf_4();
        String[] hfArray4 = hf4.split(",");
        String hf5 = currentTipsStats.getHf_5();
        String[] hfArray5 = hf5.split(",");
        String hf6 = currentTipsStats.getHf_6();
        String[] hfArray6 = hf6.split(",");
        String hf7 = currentTipsStats.getHf_7();
        String[] hfArray7 = hf7.split(",");
        String hf8 = currentTipsStats.getHf_8();
        String[] hfArray8 = hf8.split(",");
        String hf9 = currentTipsStats.getHf_9();
        String[] hfArray9 = hf9.split(",");
        // The five correct-score records use the same shifted suffixes as hf. correct_score_1
        // fills mcs, mcsp and mcsm, while correct_score_5 fills mcs4, mcsp4 and mcsm4. Each record
        // needs at least three fields.
        String correct_score1 = currentTipsStats.getCorrect_score_1();
        String[] correct_scoreArray1 = correct_score1.split(",");
        String correct_score2 = currentTipsStats.getCorrect_score_2();
        String[] correct_scoreArray2 = correct_score2.split(",");
        String correct_score3 = currentTipsStats.getCorrect_score_3();
        String[] correct_scoreArray3 = correct_score3.split(",");
        String correct_score4 = currentTipsStats.getCorrect_score_4();
        String[] correct_scoreArray4 = correct_score4.split(",");
        String correct_score5 = currentTipsStats.getCorrect_score_5();
        String[] correct_scoreArray5 = correct_score5.split(",");
        // Only index 1 of big_vic and big_lose is displayed, so each string needs at least two
        // fields. Index 0 is split off but never used.
        String big_vic = currentTipsStats.getBig_vic();
        String[] big_vicArray = big_vic.split(",");
        String big_lose = currentTipsStats.getBig_lose();
        String[] big_loseArray = big_lose.split(",");


        // Find the club logo ImageView and team name TextView in the list item layout.
        ImageView logoView = listItemView.findViewById(R.id.mlogo);
        // The Picasso load that follows runs asynchronously, so the logo can appear after this row
        // has been returned. Calling into on a recycled ImageView replaces any request still
        // pending for that view, so an earlier item's logo does not land on this row.
        TextView teamView = listItemView.findViewById(R.id.mteam);
        //Api link for getting images
        Picasso.get().load(ExtraMethods.SERVER + "/bap/uploads/clublogo/" + logo).into(logoView);
        // The team name is the only text shown without splitting, so a comma in it stays part of
        // the name.
        teamView.setText(team);

        // Six recent-match rows are filled here, one per last_N record. Fields 0 to 4 go to the
        // date, league, home, score and away views in that order. For example, a last_3 value of
        // "x,Liga,Alpha,2-1,Beta" puts x in mdate3, Liga in mleague3, Alpha in mhome3, 2-1 in
        // mscore3 and Beta in maway3.
        TextView mdateView = listItemView.findViewById(R.id.mdate);
        TextView mdate2View = listItemView.findViewById(R.id.mdate2);
        TextView mdate3View = listItemView.findViewById(R.id.mdate3);
        TextView mdate4View = listItemView.findViewById(R.id.mdate4);
        TextView mdate5View = listItemView.findViewById(R.id.mdate5);
        TextView mdate6View = listItemView.findViewById(R.id.mdate6);
        // Unlike the hf and correct-score views, these suffixes match the record number: mdate2
        // takes last_2, and the unsuffixed mdate takes last_1.
        mdateView.setText(lastArray1[0]);
        mdate2View.setText(lastArray2[0]);
        mdate3View.setText(lastArray3[0]);
        mdate4View.setText(lastArray4[0]);
        mdate5View.setText(lastArray5[0]);
        mdate6View.setText(lastArray6[0]);

        // The league column comes from field 1 of each last-match record.
        TextView mleagueView = listItemView.findViewById(R.id.mleague);
        TextView mleague2View = listItemView.findViewById(R.id.mleague2);
        TextView mleague3View = listItemView.findViewById(R.id.mleague3);
        TextView mleague4View = listItemView.findViewById(R.id.mleague4);
        TextView mleague5View = listItemView.findViewById(R.id.mleague5);
        TextView mleague6View = listItemView.findViewById(R.id.mleague6);
        mleagueView.setText(lastArray1[1]);
        mleague2View.setText(lastArray2[1]);
        mleague3View.setText(lastArray3[1]);
        mleague4View.setText(lastArray4[1]);
        mleague5View.setText(lastArray5[1]);
        mleague6View.setText(lastArray6[1]);

        // The home column comes from field 2 of each last-match record.
        TextView mhomeView = listItemView.findViewById(R.id.mhome);
        TextView mhome2View = listItemView.findViewById(R.id.mhome2);
        TextView mhome3View = listItemView.findViewById(R.id.mhome3);
        TextView mhome4View = listItemView.findViewById(R.id.mhome4);
        TextView mhome5View = listItemView.findViewById(R.id.mhome5);
        TextView mhome6View = listItemView.findViewById(R.id.mhome6);
        mhomeView.setText(lastArray1[2]);
        mhome2View.setText(lastArray2[2]);
        mhome3View.setText(lastArray3[2]);
        mhome4View.setText(lastArray4[2]);
        mhome5View.setText(lastArray5[2]);
        mhome6View.setText(lastArray6[2]);

        // The score is field 3, shown as plain text and not parsed, so whatever format the data
        // uses, such as "2-1", appears unchanged.
        TextView mscoreView = listItemView.findViewById(R.id.mscore);
        TextView mscore2View = listItemView.findViewById(R.id.mscore2);
        TextView mscore3View = listItemView.findViewById(R.id.mscore3);
        TextView mscore4View = listItemView.findViewById(R.id.mscore4);
        TextView mscore5View = listItemView.findViewById(R.id.mscore5);
        TextView mscore6View = listItemView.findViewById(R.id.mscore6);
        mscoreView.setText(lastArray1[3]);
        mscore2View.setText(lastArray2[3]);
        mscore3View.setText(lastArray3[3]);
        mscore4View.setText(lastArray4[3]);
        mscore5View.setText(lastArray5[3]);
        mscore6View.setText(lastArray6[3]);

        // The away column reads field 4, the highest index read from these records, so a record
        // with only four fields first fails here.
        TextView mawayView = listItemView.findViewById(R.id.maway);
        TextView maway2View = listItemView.findViewById(R.id.maway2);
        TextView maway3View = listItemView.findViewById(R.id.maway3);
        TextView maway4View = listItemView.findViewById(R.id.maway4);
        TextView maway5View = listItemView.findViewById(R.id.maway5);
        TextView maway6View = listItemView.findViewById(R.id.maway6);
        mawayView.setText(lastArray1[4]);
        maway2View.setText(lastArray2[4]);
        maway3View.setText(lastArray3[4]);
        maway4View.setText(lastArray4[4]);
        maway5View.setText(lastArray5[4]);
        maway6View.setText(lastArray6[4]);


        // Under and over come from separate records, and each view depends only on its own record.
        TextView munderView = listItemView.findViewById(R.id.munder);
        TextView moverView = listItemView.findViewById(R.id.mover);
        // Each line shows field 2, a slash, then field 1, with the label appended directly and no
        // space. For an under string "a,7,10" the text is "10/7Under 2.5+". Field 0 of over and
        // under is never shown, but each string still needs at least three fields.
        munderView.setText(underArray[2] + "/" + underArray[1] + "Under 2.5+");
        // The "2.5" in both labels is a fixed literal in this code; it is not read from the data.
        moverView.setText(overArray[2] + "/" + overArray[1] + "Over 2.5+");

        // The six minute views take field 0 of goals_inmin_1 to goals_inmin_6, and each view
        // number matches its record number.
        TextView mminute1View = listItemView.findViewById(R.id.mminute1);
        TextView mminute2View = listItemView.findViewById(R.id.mminute2);
        TextView mminute3View = listItemView.findViewById(R.id.mminute3);
        TextView mminute4View = listItemView.findViewById(R.id.mminute4);
        TextView mminute5View = listItemView.findViewById(R.id.mminute5);
        TextView mminute6View = listItemView.findViewById(R.id.mminute6);
        mminute1View.setText(goals_inminArray1[0]);
        mminute2View.setText(goals_inminArray2[0]);
        mminute3View.setText(goals_inminArray3[0]);
        mminute4View.setText(goals_inminArray4[0]);
        mminute5View.setText(goals_inminArray5[0]);
        mminute6View.setText(goals_inminArray6[0]);

        TextView mpercent1View = listItemView.findViewById(R.id.mpercent1);
        TextView mpercent2View = listItemView.findViewById(R.id.mpercent2);
        TextView mpercent3View = listItemView.findViewById(R.id.mpercent3);
        TextView mpercent4View = listItemView.findViewById(R.id.mpercent4);
        TextView mpercent5View = listItemView.findViewById(R.id.mpercent5);
        TextView mpercent6View = listItemView.findViewById(R.id.mpercent6);
        // The value is shown exactly as received; no percent sign or rounding is added here, so
        // any symbol must already be in the data.
        mpercent1View.setText(goals_inminArray1[1]);
        mpercent2View.setText(goals_inminArray2[1]);
        mpercent3View.setText(goals_inminArray3[1]);
        mpercent4View.setText(goals_inminArray4[1]);
        mpercent5View.setText(goals_inminArray5[1]);
        mpercent6View.setText(goals_inminArray6[1]);

        // The matches column is field 2 of each goals_inmin record, which makes 2 the lowest index
        // those records must reach.
        TextView mmatches1View = listItemView.findViewById(R.id.mmatches1);
        TextView mmatches2View = listItemView.findViewById(R.id.mmatches2);
        TextView mmatches3View = listItemView.findViewById(R.id.mmatches3);
        TextView mmatches4View = listItemView.findViewById(R.id.mmatches4);
        TextView mmatches5View = listItemView.findViewById(R.id.mmatches5);
        TextView mmatches6View = listItemView.findViewById(R.id.mmatches6);
        mmatches1View.setText(goals_inminArray1[2]);
        mmatches2View.setText(goals_inminArray2[2]);
        mmatches3View.setText(goals_inminArray3[2]);
        mmatches4View.setText(goals_inminArray4[2]);
        mmatches5View.setText(goals_inminArray5[2]);
        mmatches6View.setText(goals_inminArray6[2]);

        // Nine first-scorer rows are filled: mfs takes hf_1, and mfsK takes hf_(K+1), up to mfs8
        // from hf_9.
        TextView mfsView = listItemView.findViewById(R.id.mfs);
        TextView mfs1View = listItemView.findViewById(R.id.mfs1);
        TextView mfs2View = listItemView.findViewById(R.id.mfs2);
        TextView mfs3View = listItemView.findViewById(R.id.mfs3);
        TextView mfs4View = listItemView.findViewById(R.id.mfs4);
        TextView mfs5View = listItemView.findViewById(R.id.mfs5);
        TextView mfs6View = listItemView.findViewById(R.id.mfs6);
        TextView mfs7View = listItemView.findViewById(R.id.mfs7);
        TextView mfs8View = listItemView.findViewById(R.id.mfs8);
        mfsView.setText(hfArray1[0]);
        mfs1View.setText(hfArray2[0]);
        mfs2View.setText(hfArray3[0]);
        mfs3View.setText(hfArray4[0]);
        mfs4View.setText(hfArray5[0]);
        mfs5View.setText(hfArray6[0]);
        mfs6View.setText(hfArray7[0]);
        mfs7View.setText(hfArray8[0]);
        mfs8View.setText(hfArray9[0]);


        // The percent column is field 1 of each hf record, shown unchanged.
        TextView mfspercentView = listItemView.findViewById(R.id.mfspercent);
        TextView mfspercent1View = listItemView.findViewById(R.id.mfspercent1);
        TextView mfspercent2View = listItemView.findViewById(R.id.mfspercent2);
        TextView mfspercent3View = listItemView.findViewById(R.id.mfspercent3);
        TextView mfspercent4View = listItemView.findViewById(R.id.mfspercent4);
        TextView mfspercent5View = listItemView.findViewById(R.id.mfspercent5);
        TextView mfspercent6View = listItemView.findViewById(R.id.mfspercent6);
        TextView mfspercent7View = listItemView.findViewById(R.id.mfspercent7);
        TextView mfspercent8View = listItemView.findViewById(R.id.mfspercent8);
        mfspercentView.setText(hfArray1[1]);
        mfspercent1View.setText(hfArray2[1]);
        mfspercent2View.setText(hfArray3[1]);
        mfspercent3View.setText(hfArray4[1]);
        mfspercent4View.setText(hfArray5[1]);
        mfspercent5View.setText(hfArray6[1]);
        mfspercent6View.setText(hfArray7[1]);
        mfspercent7View.setText(hfArray8[1]);
        mfspercent8View.setText(hfArray9[1]);

        // The matches column is field 2 of each hf record, so each of the nine hf strings needs
        // three fields.
        TextView mfsmatchesView = listItemView.findViewById(R.id.mfsmatches);
        TextView mfsmatches1View = listItemView.findViewById(R.id.mfsmatches1);
        TextView mfsmatches2View = listItemView.findViewById(R.id.mfsmatches2);
        TextView mfsmatches3View = listItemView.findViewById(R.id.mfsmatches3);
        TextView mfsmatches4View = listItemView.findViewById(R.id.mfsmatches4);
        TextView mfsmatches5View = listItemView.findViewById(R.id.mfsmatches5);
        TextView mfsmatches6View = listItemView.findViewById(R.id.mfsmatches6);
        TextView mfsmatches7View = listItemView.findViewById(R.id.mfsmatches7);
        TextView mfsmatches8View = listItemView.findViewById(R.id.mfsmatches8);
        mfsmatchesView.setText(hfArray1[2]);
        mfsmatches1View.setText(hfArray2[2]);
        mfsmatches2View.setText(hfArray3[2]);
        mfsmatches3View.setText(hfArray4[2]);
        mfsmatches4View.setText(hfArray5[2]);
        mfsmatches5View.setText(hfArray6[2]);
        mfsmatches6View.setText(hfArray7[2]);
        mfsmatches7View.setText(hfArray8[2]);
        mfsmatches8View.setText(hfArray9[2]);

        // Five correct-score rows are filled: mcs takes correct_score_1, and mcsK takes
        // correct_score_(K+1), up to mcs4 from correct_score_5.
        TextView mcsView = listItemView.findViewById(R.id.mcs);
        TextView mcs1View = listItemView.findViewById(R.id.mcs1);
        TextView mcs2View = listItemView.findViewById(R.id.mcs2);
        TextView mcs3View = listItemView.findViewById(R.id.mcs3);
        TextView mcs4View = listItemView.findViewById(R.id.mcs4);

        mcsView.setText(correct_scoreArray1[0]);
        mcs1View.setText(correct_scoreArray2[0]);
        mcs2View.setText(correct_scoreArray3[0]);
        mcs3View.setText(correct_scoreArray4[0]);
        mcs4View.setText(correct_scoreArray5[0]);

        // Field 1 of each correct-score record goes into the mcsp views.
        TextView mcspView = listItemView.findViewById(R.id.mcsp);
        TextView mcsp1View = listItemView.findViewById(R.id.mcsp1);
        TextView mcsp2View = listItemView.findViewById(R.id.mcsp2);
        TextView mcsp3View = listItemView.findViewById(R.id.mcsp3);
        TextView mcsp4View = listItemView.findViewById(R.id.mcsp4);
        mcspView.setText(correct_scoreArray1[1]);
        mcsp1View.setText(correct_scoreArray2[1]);
        mcsp2View.setText(correct_scoreArray3[1]);
        mcsp3View.setText(correct_scoreArray4[1]);
        mcsp4View.setText(correct_scoreArray5[1]);

        // Field 2 of each correct-score record goes into the mcsm views, the last field read from
        // those records.
        TextView mcsmView = listItemView.findViewById(R.id.mcsm);
        TextView mcsm1View = listItemView.findViewById(R.id.mcsm1);
        TextView mcsm2View = listItemView.findViewById(R.id.mcsm2);
        TextView mcsm3View = listItemView.findViewById(R.id.mcsm3);
        TextView mcsm4View = listItemView.findViewById(R.id.mcsm4);
        mcsmView.setText(correct_scoreArray1[2]);
        mcsm1View.setText(correct_scoreArray2[2]);
        mcsm2View.setText(correct_scoreArray3[2]);
        mcsm3View.setText(correct_scoreArray4[2]);
        mcsm4View.setText(correct_scoreArray5[2]);

        // bv shows big_vic and bdf shows big_lose, each from field 1 only. For example, a big_vic
        // value of "x,5-0" displays 5-0.
        TextView bvView = listItemView.findViewById(R.id.bv);
        TextView bdfView = listItemView.findViewById(R.id.bdf);
        bvView.setText(big_vicArray[1]);
        bdfView.setText(big_loseArray[1]);

        // Return the whole list item layout so that it can be shown in the ListView.
        return listItemView;
    }
}
