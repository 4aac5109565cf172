/*
 * Starts the whole app without a device and prints each name in the home grid, reusing
 * AppTest.shown to read the cells.
 */
package com.melvolio.sunnah;

import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start (not a test; left out of the normal run): launches MainActivity under Robolectric and
 * prints the sunnah names that its home screen shows. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs posted main-looper work, such as the commit that puts the grid in place, before the
        // grid is looked up.
        shadowOf(getMainLooper()).idle();
        GridView grid = (GridView) activity.findViewById(R.id.gridView);
        System.out.println("Home screen of " + activity.getString(R.string.app_name) + ":");
        for (String name : AppTest.shown(grid)) {
            System.out.println("  " + name);
        }
    }
}
