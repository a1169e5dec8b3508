/*
 * Visits every screen under three failing conditions: no network, an empty JSON object as the
 * whole data, and text that is not JSON. everyScreenSays walks the launcher's football section,
 * then every other section through the menu, then the three detail screens. For each screen, says
 * waits for the expected message in empty_view and lets more time pass. It then checks that the
 * message held and the loading indicator is gone.
 */
package com.jalsavex.sportpredictions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.jalsavex.sportpredictions.news.NewsActivity;
import com.jalsavex.sportpredictions.tips.TipsActivity;
import com.jalsavex.sportpredictions.tips_stats.TipsStatsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** What every screen says when it is offline, gets an empty answer or a server error. */
@RunWith(RobolectricTestRunner.class)
public class NoDataTest extends ApiTest {

    @Test
    public void offlineEveryScreenSaysSoWithoutAskingForData() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network becomes a disconnected Wi-Fi one, so any connectivity check by the
        // app finds no connection.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // Offline, nothing answers: a data request that went out anyway would fail and show no_data.
        server.stop();
        try {
            everyScreenSays(R.string.no_internet_connection);
        } finally {
            // Restarted in finally so the shared server runs for later tests even when this one
            // fails; startAgain makes a new ApiServer on the same port and data file.
            startAgain();
        }
    }

    @Test
    public void emptyAnswerShowsNoData() throws Exception {
        writeData("{}");
        everyScreenSays(R.string.no_data);
    }

    @Test
    public void serverErrorShowsNoData() throws Exception {
        writeData("not json");
        everyScreenSays(R.string.no_data);
    }

    private void everyScreenSays(int message) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Football is left out here: the launcher already shows it, and the first says call checks
        // it.
        int[] sections = {R.id.action_basketball, R.id.action_hockey, R.id.action_tennis, R.id.action_daily_tips,
                R.id.action_news};
        says(main, message);
        for (int section : sections) {
            shadowOf(main).clickMenuItem(section);
            says(main, message);
        }
        // The detail screens are built directly with the extras that ApiTest gives for the test
        // data's items.
        says(Robolectric.buildActivity(TipsActivity.class, tipsIntent()).setup().get(), message);
        says(Robolectric.buildActivity(TipsStatsActivity.class, statsIntent()).setup().get(), message);
        says(Robolectric.buildActivity(NewsActivity.class, newsIntent()).setup().get(), message);
    }

    private void says(Activity activity, int message) {
        String expected = activity.getString(message);
        await(() -> {
            TextView empty = activity.findViewById(R.id.empty_view);
            return expected.equals(empty.getText().toString());
        });
        // Whatever else arrives does not change it.
        settle(200);
        assertEquals(expected, ((TextView) activity.findViewById(R.id.empty_view)).getText().toString());
        assertGone(activity.findViewById(R.id.loading_indicator));
    }
}
