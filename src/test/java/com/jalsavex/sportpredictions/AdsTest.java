/*
 * Starts each detail screen (TipsActivity, TipsStatsActivity and NewsActivity) with the extras its
 * list would pass. It drives the screen through setup, a pause and resume, then pause, stop and
 * destroy, so the code of every stage runs against the local ApiServer.
 */
package com.jalsavex.sportpredictions;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.jalsavex.sportpredictions.news.NewsActivity;
import com.jalsavex.sportpredictions.tips.TipsActivity;
import com.jalsavex.sportpredictions.tips_stats.TipsStatsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The detail screens' ad code on the ad stand-in, through their whole life, and their Up arrow. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest extends ApiTest {

    @Test
    public void detailScreensRunTheirAdCodeAndCloseOnUp() {
        upCloses(Robolectric.buildActivity(TipsActivity.class, tipsIntent()));
        upCloses(Robolectric.buildActivity(TipsStatsActivity.class, statsIntent()));
        upCloses(Robolectric.buildActivity(NewsActivity.class, newsIntent()));
    }

    private void upCloses(ActivityController<? extends AppCompatActivity> controller) {
        AppCompatActivity activity = controller.setup().get();
        controller.pause().resume();
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // Before this, the screen must show the Up arrow in its action bar; the press counts only
        // if the screen then ends, which isFinishing reports.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }
}
