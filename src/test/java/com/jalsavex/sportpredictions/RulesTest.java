/*
 * Checks the rules the screens rest on, with no server running. These are colorPicker's bands, the
 * dash fill of TipsStatsActivity.bosmu, how each list parser treats a bad element, and which cells
 * FootballAdapterSCORE colours. Parser input comes from ApiTest.dataText, the same JSON the
 * server-backed tests are given.
 */
package com.jalsavex.sportpredictions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalsavex.sportpredictions.fragments.basketball.BasketballFragment;
import com.jalsavex.sportpredictions.fragments.dailytips.DailyTipsFragment;
import com.jalsavex.sportpredictions.fragments.football.Football;
import com.jalsavex.sportpredictions.fragments.football.FootballAdapterSCORE;
import com.jalsavex.sportpredictions.fragments.football.FootballFragment;
import com.jalsavex.sportpredictions.fragments.hockey.HockeyFragment;
import com.jalsavex.sportpredictions.fragments.news.NewsFragment;
import com.jalsavex.sportpredictions.fragments.tennis.TennisFragment;
import com.jalsavex.sportpredictions.news.NewsActivity;
import com.jalsavex.sportpredictions.tips.TipsActivity;
import com.jalsavex.sportpredictions.tips_stats.TipsStatsActivity;
import com.squareup.picasso.PicassoProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void colorPickerGivesStrongerColoursToHigherChancesAndNeutralToText() {
        // The bands are percent < 40 low, < 60 mid, else high, so 39 and 40 sit either side of the
        // first boundary and 60 opens the top band.
        assertEquals(R.drawable.cell_low, ExtraMethods.colorPicker("39"));
        assertEquals(R.drawable.cell_mid, ExtraMethods.colorPicker("40"));
        // "%59" still counts as 59, because colorPicker removes every % before parsing, wherever
        // it stands.
        assertEquals(R.drawable.cell_mid, ExtraMethods.colorPicker("%59"));
        assertEquals(R.drawable.cell_high, ExtraMethods.colorPicker("60"));
        // parseDouble rejects "1X" and the empty string with NumberFormatException, which
        // colorPicker turns into the neutral drawable instead of throwing.
        assertEquals(R.drawable.cell_neutral, ExtraMethods.colorPicker("1X"));
        assertEquals(R.drawable.cell_neutral, ExtraMethods.colorPicker(""));
    }

    @Test
    public void bosmuFillsAnEmptyFieldWithTheDashesOfItsKind() {
        // Each kind of field has its own count of dashes: seven for last, four for over, goals, hf
        // and correct, three for big. A non-empty value comes back unchanged.
        assertEquals("-,-,-,-,-,-,-", TipsStatsActivity.bosmu("last", ""));
        assertEquals("-,-,-,-", TipsStatsActivity.bosmu("over", ""));
        assertEquals("-,-,-,-", TipsStatsActivity.bosmu("goals", ""));
        assertEquals("-,-,-,-", TipsStatsActivity.bosmu("hf", ""));
        assertEquals("-,-,-,-", TipsStatsActivity.bosmu("correct", ""));
        assertEquals("-,-,-", TipsStatsActivity.bosmu("big", ""));
        assertEquals("x,4-0", TipsStatsActivity.bosmu("big", "x,4-0"));
    }

    @Test
    public void parsersStopAtABadElementAndKeepTheRowsBeforeIt() throws Exception {
        JSONObject data = new JSONObject(ApiTest.dataText());
        JSONObject futbol = data.getJSONObject("futbol");
        JSONObject spark = data.getJSONObject("spark");
        // Each parser gets a sample row of its own array from the test data; the football parser
        // also takes the type key of that array.
        check(futbol.getJSONArray("1x2"), rows -> FootballFragment.extractFeaturefromJson(rows, "1x2"));
        check(futbol.getJSONArray("dc"), rows -> FootballFragment.extractFeaturefromJson(rows, "dc"));
        check(spark.getJSONArray("basket"), BasketballFragment::extractFeaturefromJson);
        check(spark.getJSONArray("hokey"), HockeyFragment::extractFeaturefromJson);
        check(spark.getJSONArray("tenis"), TennisFragment::extractFeaturefromJson);
        check(data.getJSONArray("tips"), DailyTipsFragment::extractFeaturefromJson);
        check(data.getJSONArray("tip_maclar"), TipsActivity::extractFeaturefromJson);
        check(data.getJSONArray("tip_takimlar"), TipsStatsActivity::extractFeaturefromJson);
        check(data.getJSONArray("news"), NewsFragment::extractFeaturefromJson);
        check(data.getJSONArray("news"), NewsActivity::extractFeaturefromJson);
    }

    /**
     * Builds a good row, an empty object, then the good row again. A parser that stops at the
     * empty object returns only the first row, so exactly 1 proves it keeps earlier rows and
     * stops. A result of 2 would mean it skipped the bad element, and 0 that it dropped
     * everything.
     */
    private void check(JSONArray good, Function<JSONArray, List<?>> parser) throws Exception {
        JSONArray rows = new JSONArray().put(good.get(0)).put(new JSONObject()).put(good.get(0));
        assertEquals(1, parser.apply(rows).size());
    }

    @Test
    public void scoreAdapterColoursOnlyShortValues() {
        Context context = RuntimeEnvironment.getApplication();
        // RulesTest does not extend ApiTest, so it registers Picasso's provider itself, as ApiTest
        // does before each test, before the adapter builds rows.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.jalsavex.sportpredictions.com.squareup.picasso");
        FootballAdapterSCORE adapter = new FootballAdapterSCORE(context, new ArrayList<>(Arrays.asList(
                new Football(1, "18:00", "england", "Arsenal", "Chelsea", "2-1", "1-1"),
                new Football(2, "18:00", "england", "Arsenal", "Chelsea", "35", "65"))));
        FrameLayout parent = new FrameLayout(context);

        TextView score = adapter.getView(0, null, parent).findViewById(R.id.mpredictiontip1);
        assertEquals("2-1", score.getText().toString());
        // A score such as 2-1 gets no background. The second row's 35 and 65 get colorPicker's
        // bands instead: 35 is low and 65 is high.
        assertNull(score.getBackground());

        TextView under = adapter.getView(1, null, parent).findViewById(R.id.mpredictiontip1);
        TextView over = adapter.getView(1, null, parent).findViewById(R.id.mpredictiontip2);
        assertEquals(R.drawable.cell_low, shadowOf(under.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.cell_high, shadowOf(over.getBackground()).getCreatedFromResId());
    }
}
