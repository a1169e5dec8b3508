/*
 * Follows one news item from the news section's list to its detail screen. The test waits for the
 * served list and taps the first row, then checks the target class and extras of the intent this
 * starts. It then builds NewsActivity with that same intent and waits for its content, the hidden
 * loading indicator and the image.
 */
package com.jalsavex.sportpredictions;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsavex.sportpredictions.news.NewsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The news list and a news item. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest extends ApiTest {

    @Test
    public void newsListOpensTheTappedItemWithItsContent() {
        MainActivity main = open(R.id.action_news);
        ListView list = main.findViewById(R.id.list);
        awaitRow(list, R.id.tips_title, "Arsenal top the table");
        assertEquals(2, list.getCount());

        Intent intent = tap(main, list, 0);
        assertEquals(NewsActivity.class.getName(), intent.getComponent().getClassName());
        // Comparing the Bundle strings checks every key and value at once against what newsIntent
        // expects.
        assertEquals(newsIntent().getExtras().toString(), intent.getExtras().toString());

        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
        assertEquals("Arsenal top the table", ((TextView) activity.findViewById(R.id.news_title)).getText().toString());
        TextView content = activity.findViewById(R.id.news_content);
        // trim keeps the check independent of whitespace before or after the shown content.
        await(() -> content.getText().toString().trim().equals("Arsenal won again."));
        assertGone(activity.findViewById(R.id.loading_indicator));
        ImageView image = activity.findViewById(R.id.news_image);
        await(() -> image.getDrawable() != null);
    }
}
