/*
 * Walks one search for the name "smith" from the launcher to the first bill and prints the visible
 * text of each screen along the way. It asserts nothing, so it shows what a user would read
 * instead of checking it.
 */
package com.oblatix.desototaxCollector;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part only: opens the app from its launcher activity under Robolectric, against the
 * tax service already running, and prints what each screen shows as a user goes through it.
 * Run with: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity_.class).setup().get();
        print("Launcher", splash.getWindow().getDecorView());
        // The launcher is printed twice, before and after SPLASH_MILLIS, to show what changes once
        // its delay has passed.
        settle(SplashActivity.SPLASH_MILLIS);
        print("Launcher", splash.getWindow().getDecorView());
        splash.findViewById(R.id.btn_searchdetails).performClick();
        Activity search = Robolectric.buildActivity(SearchFragmentActivity_.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        settle(1000);
        print("Search form", search.getWindow().getDecorView());
        ((EditText) search.findViewById(R.id.et_srch_prptyname)).setText("smith");
        search.findViewById(R.id.btn_srchdetails).performClick();
        settle(1000);
        print("Search results", search.getWindow().getDecorView());
        RecyclerView results = (RecyclerView) search.findViewById(R.id.rc_searchresult);
        // A search with no hits leaves the list empty, and the bill step is then skipped instead
        // of failing.
        if (results != null && results.getChildCount() > 0) {
            results.getChildAt(0).performClick();
            settle(1500);
            print("Tax bill", search.getWindow().getDecorView());
        }
    }

    /** Lets the app's requests come back and its screens draw. */
    static void settle(long millis) throws InterruptedException {
        // Sleeps in 50 ms steps and advances the main looper by the same amount, so 1000 ms takes
        // 20 steps. The real time lets background requests finish, and the looper time delivers
        // their results.
        for (long waited = 0; waited < millis; waited += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    static void print(String screen, View root) {
        System.out.println("== " + screen);
        print(root);
    }

    static void print(View view) {
        // A view that is not visible is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty field prints its hint in brackets. When there is no hint either, the text
            // becomes "[null]" and nothing is printed.
            String text = textView.getText().length() > 0 ? textView.getText().toString() : "[" + textView.getHint() + "]";
            if (!text.equals("[null]")) {
                System.out.println("  " + text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
