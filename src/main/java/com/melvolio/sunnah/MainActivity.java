/*
 * Starts the app: opens the database, loads all sunnahs into the static listDataHeader, puts the
 * home grid in the content frame and, on a fresh start, schedules the daily more-apps suggestion.
 * Static fields expose the menu, drawer and activity to the fragments and tests. showOverflowMenu
 * switches the menu between home and pager items whenever the back stack empties or the menu is
 * rebuilt.
 */
package com.melvolio.sunnah;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.melvolio.db.DatabaseAccessor;
import com.melvolio.utils.Utils;
import com.tormerix.SunnahItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * The start: the home screen (grid or list of all sunnahs) in the content frame, the more-apps
 * drawer on the left, and the options menu that the fragments switch between home and pager.
 */
public class MainActivity extends FragmentActivity {
    public static ArrayList<SunnahItem> listDataHeader;
    public static Menu menu;
    public static DrawerLayout mDrawerLayout;
    public static View leftDrawer;
    /**
     * Set in onCreate. Utils.setMyBanglaText reads the typeface through it, so Bangla text can be
     * set only after this activity has been created.
     */
    private static MainActivity instance;
    private Typeface banglaTypeface;

    public static MainActivity getInstance() {
        return instance;
    }

    public Typeface getBanglaTypeface() {
        return banglaTypeface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        banglaTypeface = Typeface.createFromAsset(getAssets(), "fonts/Lohit-Bengali.ttf");
        try {
            // A failure here is only printed; start-up continues and reads the sunnahs regardless.
            DatabaseAccessor.initDB(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        listDataHeader = DatabaseAccessor.getSunnah();

        setContentView(R.layout.activity_main);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        leftDrawer = findViewById(R.id.left_drawer);
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // Zero entries means Back has left the pager, so the home items return and share
                // hides.
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    showOverflowMenu(true);
                }
            }
        });
        // On recreation the fragment manager restores the current fragment itself, and the
        // suggestion is not scheduled again.
        if (savedInstanceState == null) {
            showHome(new GridViewFragment());
            MoreApps.dialogShowRandomApp(this, new Handler(), new Runnable() {
                @Override
                public void run() {
                    MoreApps.dialogShowRandomApps(MainActivity.this);
                    // Stores today's day of month as two digits, e.g. "07". The tests show that a
                    // later start on that day shows the ad instead of the suggestion.
                    Utils.putString(MainActivity.this, "formattedDate",
                            new SimpleDateFormat("dd").format(Calendar.getInstance().getTime()));
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        MainActivity.menu = menu;
        // Derives the state from the back stack, so a menu built while the pager is open shows
        // share.
        showOverflowMenu(getSupportFragmentManager().getBackStackEntryCount() == 0);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Shows the grid/list choice on the home screen (true), or the share action in the pager
     * (false).
     */
    public static void showOverflowMenu(boolean show) {
        // Uses the static menu, so this must not run before onCreateOptionsMenu has stored it.
        menu.findItem(R.id.menu_grid).setVisible(show);
        menu.findItem(R.id.menu_list).setVisible(show);
        menu.findItem(R.id.menu_share).setVisible(!show);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_grid) {
            showHome(new GridViewFragment());
            return true;
        }
        if (item.getItemId() == R.id.menu_list) {
            showHome(new ListViewFragment());
            return true;
        }
        // Share is not handled here; returning super's false lets FragmentActivity offer the item
        // to the fragments next.
        return super.onOptionsItemSelected(item);
    }

    private void showHome(Fragment fragment) {
        // No back-stack entry is added, so switching between grid and list adds no Back step. The
        // commit runs later on the main looper.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }

    /**
     * Opens the pager at the sunnah with this id; Back returns to the home screen.
     */
    public void loadViewPagerFragment(String duaDBID) {
        Bundle arguments = new Bundle();
        arguments.putString("duaDBID", duaDBID);
        ViewPagerFragment fragment = new ViewPagerFragment();
        fragment.setArguments(arguments);
        // Added to the back stack, so Back pops to the previous home fragment and the listener in
        // onCreate restores the home menu.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment)
                .addToBackStack(null).commit();
    }

    @Override
    protected void onDestroy() {
        // Closes the shared DatabaseAccessor; after this, getSunnah() gives null until initDB runs
        // again.
        DatabaseAccessor.closeDB();
        super.onDestroy();
    }
}
