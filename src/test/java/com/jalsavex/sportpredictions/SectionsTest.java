/*
 * Drives MainActivity against the local ApiServer. It covers reaching each section from the menu,
 * leaving a section while its requests are in flight, and listing football, basketball, hockey and
 * tennis for today and for a picked date. The football test also steps through the five prediction
 * types. For each type it checks the adapter class, a first-row cell and which header is shown.
 * The activity field holds the running test's screen, and list() and current() read its list view
 * and shown fragment.
 */
package com.jalsavex.sportpredictions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.jalsavex.sportpredictions.fragments.basketball.BasketballFragment;
import com.jalsavex.sportpredictions.fragments.dailytips.DailyTipsFragment;
import com.jalsavex.sportpredictions.fragments.football.FootballAdapter;
import com.jalsavex.sportpredictions.fragments.football.FootballAdapterSCORE;
import com.jalsavex.sportpredictions.fragments.football.FootballFragment;
import com.jalsavex.sportpredictions.fragments.hockey.HockeyFragment;
import com.jalsavex.sportpredictions.fragments.news.NewsFragment;
import com.jalsavex.sportpredictions.fragments.tennis.TennisFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

/** The launcher and its sections: football, basketball, hockey and tennis. */
@RunWith(RobolectricTestRunner.class)
public class SectionsTest extends ApiTest {

    private MainActivity activity;

    private ListView list() {
        return activity.findViewById(R.id.list);
    }

    @Test
    public void startsOnFootballAndReachesEverySection() {
        activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(current() instanceof FootballFragment);
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        Class<?>[] sections = {FootballFragment.class, BasketballFragment.class, HockeyFragment.class,
                TennisFragment.class, DailyTipsFragment.class, NewsFragment.class};
        // The menu must offer exactly one item per section, in the order of sections, for the loop
        // to match item i to class i.
        assertEquals(sections.length, menu.size());
        // Going from the last item down makes the first pick a real change away from the football
        // shown at launch, and the loop ends on football again.
        for (int i = sections.length - 1; i >= 0; i--) {
            activity.onOptionsItemSelected(menu.getItem(i));
            settle(20);
            assertEquals(sections[i], current().getClass());
        }
        // The answers to the sections swapped out meanwhile arrive without failing.
        await(() -> true);
    }

    @Test
    public void leavingASectionBeforeItsAnswersArriveDropsThem() {
        activity = Robolectric.setupActivity(MainActivity.class);
        // Lets the launcher's own football requests finish first, so pending only fills with the
        // requests of the section opened next.
        await(() -> true);
        int[] sections = {R.id.action_football, R.id.action_basketball, R.id.action_hockey, R.id.action_tennis,
                R.id.action_daily_tips, R.id.action_news};
        for (int section : sections) {
            shadowOf(activity).clickMenuItem(section);
            leaveWhenAsked();
        }
        // Basketball's date spinner carries the id tennis_dates, as in
        // basketballListsTodayThenPickedDate.
        int[][] sports = {{R.id.action_football, R.id.football_dates}, {R.id.action_basketball, R.id.tennis_dates},
                {R.id.action_hockey, R.id.hockey_dates}, {R.id.action_tennis, R.id.tennis_dates}};
        for (int[] sport : sports) {
            shadowOf(activity).clickMenuItem(sport[0]);
            settle(20);
            Spinner dates = activity.findViewById(sport[1]);
            await(() -> dates.getAdapter() != null);
            // Position 2 is OTHER_DAY, so picking it sends a new request whose answer arrives
            // after the section is gone.
            dates.setSelection(2, false);
            leaveWhenAsked();
        }
        // Every section was left with Back, so the back stack returns to the football fragment
        // added at launch.
        assertTrue(current() instanceof FootballFragment);
    }

    /** Goes Back as soon as the section has asked the server, and lets the answers arrive. */
    private void leaveWhenAsked() {
        // One main-thread task at a time, so no answer arrives before Back.
        for (int i = 0; pending.isEmpty(); i++) {
            // Bounds the wait: a section that sends no request within 100 tasks fails here instead
            // of looping forever.
            assertTrue(i < 100);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Back pops the menu's replace off the back stack, so the answers reach a fragment that is
        // no longer shown.
        activity.onBackPressed();
        await(() -> true);
    }

    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void footballListsTodayThenPickedDateThenEachType() {
        activity = Robolectric.setupActivity(MainActivity.class);
        ListView list = list();
        awaitRow(list, R.id.mhome, "Arsenal");
        assertEquals("65", text(list, 0, R.id.mprediction1));
        assertEquals("20", text(list, 0, R.id.mpredictionx));
        assertEquals("1", text(list, 0, R.id.mpredictiontip));
        View cell = list.getAdapter().getView(0, null, list).findViewById(R.id.mprediction1);
        assertEquals(R.drawable.cell_high, shadowOf(cell.getBackground()).getCreatedFromResId());
        assertGone(activity.findViewById(R.id.loading_indicator));

        Spinner dates = activity.findViewById(R.id.football_dates);
        await(() -> dates.getAdapter() != null);
        // Three entries: position 2 is OTHER_DAY, and picking position 0 below brings back today's
        // Arsenal row.
        assertEquals(3, dates.getAdapter().getCount());
        assertEquals(OTHER_DAY, dates.getItemAtPosition(2));
        // setSelection(int, false) picks as the drop-down does on a device: Robolectric's
        // setSelection(int) also calls the listener at once, which would ask twice.
        dates.setSelection(2, false);
        awaitRow(list, R.id.mhome, "Real Madrid");

        dates.setSelection(0, false);
        awaitRow(list, R.id.mhome, "Arsenal");
        // Each type's button swaps the list's adapter and header. The expected value is the first
        // row's figure in that type's array of the test data.
        showType(R.id.buttonuo, R.id.linearlayoutover, FootballAdapterSCORE.class, R.id.mpredictiontip2, "65");
        showType(R.id.buttondc, R.id.linearlayoutdc, FootballAdapter.class, R.id.mprediction1, "85");
        showType(R.id.buttonht, R.id.linearlayoutht, FootballAdapter.class, R.id.mpredictionx, "45");
        showType(R.id.buttonscore, R.id.linearlayoutscore, FootballAdapterSCORE.class, R.id.mpredictiontip1, "2-1");
        showType(R.id.button1x2, R.id.linearlayout1X2, FootballAdapter.class, R.id.mprediction2, "15");

        ImageView flag = (ImageView) list.getAdapter().getView(0, null, list).findViewById(R.id.mflag);
        await(() -> flag.getDrawable() != null);
    }

    private void showType(int button, int header, Class<?> adapter, int cell, String text) {
        ListView list = list();
        ((Button) activity.findViewById(button)).performClick();
        // Waiting on the adapter class as well as the text keeps a list of the previous type from
        // passing.
        await(() -> adapter.isInstance(list.getAdapter()) && list.getCount() > 0 && text.equals(text(list, 0, cell)));
        int[] headers = {R.id.linearlayout1X2, R.id.linearlayoutover, R.id.linearlayoutdc, R.id.linearlayoutht,
                R.id.linearlayoutscore};
        for (int id : headers) {
            // Exactly the clicked type's header is VISIBLE; the other four are INVISIBLE rather
            // than GONE, so they keep their space in the layout.
            assertEquals(id == header ? View.VISIBLE : View.INVISIBLE, activity.findViewById(id).getVisibility());
        }
    }

    @Test
    public void basketballListsTodayThenPickedDate() {
        sport(R.id.action_basketball, R.id.tennis_dates, "Lakers", "Fenerbahce");
        // In the basketball row the mflag view is a TextView holding the league name, which text()
        // reads.
        assertEquals("EuroLeague", text(list(), 0, R.id.mflag));
    }

    @Test
    public void hockeyListsTodayThenPickedDate() {
        sport(R.id.action_hockey, R.id.hockey_dates, "Rangers", "CSKA");
        assertEquals("22", text(list(), 0, R.id.mpredictionx));
    }

    @Test
    public void tennisListsTodayThenPickedDate() {
        sport(R.id.action_tennis, R.id.tennis_dates, "Sinner", "Swiatek");
    }

    /**
     * Shared by basketball, hockey and tennis. It opens the section from the menu and waits for
     * today's first home team. It then checks for three spinner entries with TODAY at position 1,
     * picks OTHER_DAY at position 2 and waits for that day's first home team.
     */
    private void sport(int menuId, int spinnerId, String todayHome, String otherDayHome) {
        activity = open(menuId);
        ListView list = list();
        awaitRow(list, R.id.mhome, todayHome);
        Spinner dates = activity.findViewById(spinnerId);
        await(() -> dates.getAdapter() != null);
        assertEquals(3, dates.getAdapter().getCount());
        assertEquals(TODAY, dates.getItemAtPosition(1));
        dates.setSelection(2, false);
        awaitRow(list, R.id.mhome, otherDayHome);
    }
}
