/*
 * Robolectric tests that follow the tips screens in the order a user reaches them: the daily tips
 * list in MainActivity, TipsActivity with one group's matches, and TipsStatsActivity with per-team
 * stats. Each test first waits for a list row carrying a known value and only then asserts other
 * cells. The first two tests tap row 0 and check the extras of the intent that tap would start.
 */
package com.jalsavex.sportpredictions;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import com.jalsavex.sportpredictions.tips.TipsActivity;
import com.jalsavex.sportpredictions.tips_stats.TipsStatsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Daily tips, a tip group's matches and a match's team stats. */
@RunWith(RobolectricTestRunner.class)
public class TipsTest extends ApiTest {

    @Test
    public void dailyTipsListGroupsAndOpensTheTapped() {
        MainActivity activity = open(R.id.action_daily_tips);
        ListView list = activity.findViewById(R.id.list);
        // Nothing is read before this row appears, so the description check below runs on filled
        // data.
        awaitRow(list, R.id.tips_title, "Banker tips");
        assertEquals("Safe picks", text(list, 0, R.id.tips_desc));

        // The extras carry the group's id, title and image name, which TipsActivity uses as its
        // input.
        Intent intent = tap(activity, list, 0);
        assertEquals(TipsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("7", intent.getStringExtra("tips_id"));
        assertEquals("Banker tips", intent.getStringExtra("tips_title"));
        assertEquals("banker.png", intent.getStringExtra("tips_img"));
    }

    @Test
    public void tipMatchesShowSortedByTimeAndOpenTeamStats() {
        TipsActivity activity = Robolectric.buildActivity(TipsActivity.class, tipsIntent()).setup().get();
        assertEquals("Banker tips", activity.getTitle());
        ListView list = activity.findViewById(R.id.list);
        awaitRow(list, R.id.mhome, "Arsenal");
        // Exactly two matches. Arsenal at row 0 and Sevilla at row 1 check the time ordering named
        // by the test.
        assertEquals(2, list.getCount());
        assertEquals("Sevilla", text(list, 1, R.id.mhome));
        assertEquals("England - Premier League", text(list, 0, R.id.mcountry));
        ImageView image = activity.findViewById(R.id.tips_image);
        // The header image has no drawable until it loads, so the test polls for one instead of
        // asserting straight away.
        await(() -> image.getDrawable() != null);

        Intent intent = tap(activity, list, 0);
        assertEquals(TipsStatsActivity.class.getName(), intent.getComponent().getClassName());
        // The tip id and match id together select the rows that the stats screen lists.
        assertEquals("7", intent.getStringExtra("tip_id"));
        assertEquals("70", intent.getStringExtra("mac_id"));
        assertEquals("Arsenal", intent.getStringExtra("home"));
        assertEquals("Chelsea", intent.getStringExtra("away"));
    }

    @Test
    public void teamStatsShowOneRowPerTeamWithPlaceholdersForEmptyFields() {
        TipsStatsActivity activity = Robolectric.buildActivity(TipsStatsActivity.class, statsIntent()).setup().get();
        // The title joins the home and away names with " vs ".
        assertEquals("Arsenal vs Chelsea", activity.getTitle());
        ListView list = activity.findViewById(R.id.list);
        awaitRow(list, R.id.mteam, "Arsenal");
        assertEquals(2, list.getCount());
        assertEquals("Chelsea", text(list, 1, R.id.mteam));

        assertEquals("01.12", text(list, 0, R.id.mdate));
        assertEquals("Leeds", text(list, 0, R.id.mhome2));
        assertEquals("0-2", text(list, 0, R.id.mscore4));
        assertEquals("Fulham", text(list, 0, R.id.maway5));
        // An empty field is shown as "-" rather than left blank.
        assertEquals("-", text(list, 0, R.id.mdate6));
        // The count and the label are joined with no space, so "10/3" followed by "Under 2.5+"
        // gives this string.
        assertEquals("10/3Under 2.5+", text(list, 0, R.id.munder));
        assertEquals("10/7Over 2.5+", text(list, 0, R.id.mover));
        assertEquals("76-90", text(list, 0, R.id.mminute6));
        assertEquals("25%", text(list, 0, R.id.mpercent4));
        assertEquals("1/1", text(list, 0, R.id.mfs));
        assertEquals("10%", text(list, 0, R.id.mfspercent8));
        assertEquals("0-0", text(list, 0, R.id.mcs4));
        assertEquals("4-0", text(list, 0, R.id.bv));
        assertEquals("-", text(list, 0, R.id.bdf));
        // On Chelsea's row, both counts are empty and each becomes "-", while the label stays.
        assertEquals("-/-Over 2.5+", text(list, 1, R.id.mover));
    }
}
