/*
 * Checks the home screen: the start shows the grid in the Bangla typeface, the overflow items swap
 * between grid and list, and a list tap opens the pager that Back leaves.
 */
package com.melvolio.sunnah;

import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HomeTest extends AppTest {
    @Test
    public void startShowsTheSunnahsInTheirOrderInTheBanglaTypeface() {
        GridView grid = (GridView) activity.findViewById(R.id.gridView);
        assertEquals(Arrays.asList(EATING, SLEEPING, GREETING), shown(grid));
        // Compares against the very typeface the activity loaded, so the cell must use that font,
        // not a default one.
        assertEquals(activity.getBanglaTypeface(), ((TextView) grid.getChildAt(0).findViewById(R.id.tvGridBase)).getTypeface());
    }

    @Test
    public void theOverflowSwitchesToTheListAndBack() {
        // Runs the item through onOptionsItemSelected, which replaces the content fragment; idle
        // lets the commit run.
        MainActivity.menu.performIdentifierAction(R.id.menu_list, 0);
        idle();
        assertEquals(Arrays.asList(EATING, SLEEPING, GREETING), shown((ListView) activity.findViewById(R.id.listView)));
        MainActivity.menu.performIdentifierAction(R.id.menu_grid, 0);
        idle();
        assertEquals(3, ((GridView) activity.findViewById(R.id.gridView)).getChildCount());
    }

    @Test
    public void aTapInTheListOpensThatSunnahAndBackReturnsHome() {
        MainActivity.menu.performIdentifierAction(R.id.menu_list, 0);
        idle();
        ListView list = (ListView) activity.findViewById(R.id.listView);
        // Row 2 is the third sunnah, so the pager opens at item 2.
        list.performItemClick(list.getChildAt(2), 2, 0);
        idle();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager_layout);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(MainActivity.menu.findItem(R.id.menu_share).isVisible());
        // This is the pager's menu state: share shown, grid and list hidden.
        assertFalse(MainActivity.menu.findItem(R.id.menu_list).isVisible());

        activity.onBackPressed();
        idle();
        // Back pops to the list, the fragment that was replaced, not to the grid.
        assertEquals(3, ((ListView) activity.findViewById(R.id.listView)).getChildCount());
        assertTrue(MainActivity.menu.findItem(R.id.menu_list).isVisible());
        assertFalse(MainActivity.menu.findItem(R.id.menu_share).isVisible());
    }
}
