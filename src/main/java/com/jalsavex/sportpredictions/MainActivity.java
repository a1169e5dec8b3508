/*
 * Hosts every section as a fragment placed straight in the activity's content view. onCreate puts
 * football there, the menu inflated from menu_main lists the sections, and each pick builds a
 * fresh fragment of that section and replaces the shown one, keeping the old one on the back
 * stack.
 */
package com.jalsavex.sportpredictions;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.jalsavex.sportpredictions.fragments.basketball.BasketballFragment;
import com.jalsavex.sportpredictions.fragments.dailytips.DailyTipsFragment;
import com.jalsavex.sportpredictions.fragments.football.FootballFragment;
import com.jalsavex.sportpredictions.fragments.hockey.HockeyFragment;
import com.jalsavex.sportpredictions.fragments.news.NewsFragment;
import com.jalsavex.sportpredictions.fragments.tennis.TennisFragment;

/**
 * The launcher: opens on the football section, and the options menu swaps in the other sections.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start: after a recreation the fragment manager restores the shown
        // section itself, and adding again would lay a second football fragment over it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new FootballFragment())
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Fragment fragment;
        // Each pick builds a new fragment, so a section reopened from the menu starts over rather
        // than resuming an earlier instance.
        switch (item.getItemId()) {
            case R.id.action_football:
                fragment = new FootballFragment();
                break;
            case R.id.action_basketball:
                fragment = new BasketballFragment();
                break;
            case R.id.action_hockey:
                fragment = new HockeyFragment();
                break;
            case R.id.action_tennis:
                fragment = new TennisFragment();
                break;
            case R.id.action_daily_tips:
                fragment = new DailyTipsFragment();
                break;
            case R.id.action_news:
                fragment = new NewsFragment();
                break;
            default:
                // Items outside the six sections go to the default handling, and nothing is
                // replaced.
                return super.onOptionsItemSelected(item);
        }
        // Kept on the back stack, the replaced section comes back with Back.
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment)
                .addToBackStack(null)
                .commit();
        return true;
    }
}
