/*
 * Base of the UI tests. It holds the controller and activity, the three titles in the order the
 * data lists them, and helpers to run posted work and to read rows.
 */
package com.melvolio.sunnah;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts MainActivity as a user does and destroys it (closing the database) after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final String EATING = "খাওয়ার সুন্নাহ";
    static final String SLEEPING = "ঘুমানোর সুন্নাহ";
    static final String GREETING = "সালামের সুন্নাহ";

    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Runs the fragment commit posted by onCreate, so the home grid exists when a test starts.
        idle();
    }

    @After
    public void stop() {
        controller.destroy();
    }

    static void idle() {
        // Runs only work already due on the paused main looper; delayed tasks wait until a test
        // moves the clock with idleFor.
        shadowOf(getMainLooper()).idle();
    }

    /** The texts that an adapter view's rows show, in order. */
    static List<String> shown(AdapterView<?> view) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            View row = view.getChildAt(i);
            // A row is either a TextView itself or a group whose first child is the text. Only
            // laid-out child rows are read.
            texts.add(((TextView) (row instanceof TextView ? row : ((ViewGroup) row).getChildAt(0))).getText().toString());
        }
        return texts;
    }
}
