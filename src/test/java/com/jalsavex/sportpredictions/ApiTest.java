package com.jalsavex.sportpredictions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;

/**
 * Runs the app against the API stand-in of stubs/server on this machine, at the address that the
 * build gives the app (sportpredictions.server), serving src/test/resources/api-data.json made for
 * today.
 */
public abstract class ApiTest {

    static final long DAY = 24 * 60 * 60 * 1000L;
    static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    static final String OTHER_DAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + DAY));

    static File data;
    static ApiServer server;
    /**
     * The app's requests that Volley has queued and not yet answered on the main thread. Those of
     * an earlier test are dropped: Robolectric clears the main looper between tests.
     */
    static final Set<Request<?>> pending = ConcurrentHashMap.newKeySet();
    static RequestQueue watched;

    @Before
    public void startServer() throws IOException {
        if (server == null) {
            data = File.createTempFile("api-data", ".json");
            startAgain();
        }
        writeData(null);
        RequestQueue queue = VolleySingleton.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue();
        pending.clear();
        if (queue != watched) {
            watched = queue;
            queue.addRequestEventListener((request, event) -> {
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                    pending.add(request);
                } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                    pending.remove(request);
                }
            });
        }
        Robolectric.setupContentProvider(PicassoProvider.class, "com.jalsavex.sportpredictions.com.squareup.picasso");
    }

    static void startAgain() throws IOException {
        server = new ApiServer(URI.create(ExtraMethods.SERVER).getPort(), data);
        server.start();
    }

    /** The test data, src/test/resources/api-data.json, made for today. */
    static String dataText() throws IOException {
        try (InputStream in = ApiTest.class.getResourceAsStream("/api-data.json")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    .replace("OTHER_DAY", OTHER_DAY).replace("TODAY", TODAY);
        }
    }

    /** Serves the given text as the data file, or the test data when it is null. */
    static void writeData(String text) throws IOException {
        Files.write(data.toPath(), (text == null ? dataText() : text).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Lets the main looper run, with the answers of the stand-in, until done and every request
     * is answered, or 10 s pass.
     */
    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!pending.isEmpty() || !done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            settle(20);
        }
    }

    static void settle(long millis) {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** The text of the view with the given id in the list's row, bound by the list's adapter. */
    static String text(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Waits until the list's first row shows the given text in the view with the given id. */
    static void awaitRow(ListView list, int id, String text) {
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0 && text.equals(text(list, 0, id)));
    }

    /** Launches the app and opens the section of the given menu item, as a user does. */
    static MainActivity open(int menuId) {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(activity).clickMenuItem(menuId);
        settle(20);
        return activity;
    }

    /** Taps the list's row at the given position, as bound by its adapter; returns the intent it started. */
    static Intent tap(Activity activity, ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The extras that the daily tips list passes to TipsActivity for the test data's group. */
    static Intent tipsIntent() {
        return new Intent().putExtra("tips_id", "7").putExtra("tips_title", "Banker tips")
                .putExtra("tips_img", "banker.png").putExtra("tips_date", TODAY).putExtra("tips_desc", "Safe picks");
    }

    /** The extras that TipsActivity passes to TipsStatsActivity for the test data's match 70. */
    static Intent statsIntent() {
        return new Intent().putExtra("tip_id", "7").putExtra("mac_id", "70")
                .putExtra("home", "Arsenal").putExtra("away", "Chelsea");
    }

    /** The extras that the news list passes to NewsActivity for the test data's item 5. */
    static Intent newsIntent() {
        return new Intent().putExtra("news_id", "5").putExtra("news_title", "Arsenal top the table")
                .putExtra("news_img", "arsenal-news.png");
    }

    static void assertGone(View view) {
        assertEquals(View.GONE, view.getVisibility());
    }
}
