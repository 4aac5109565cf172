/*
 * Checks the sunnah pager: opening it from the grid, the details with their sources, wrapping at
 * the ends, and sharing the page on screen. open taps a grid cell, and page finds the child the
 * pager currently shows.
 */
package com.melvolio.sunnah;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class PagerTest extends AppTest {
    /** Taps the grid cell at position and returns the pager that opens. */
    ViewPager open(int position) {
        GridView grid = (GridView) activity.findViewById(R.id.gridView);
        grid.performItemClick(grid.getChildAt(position), position, 0);
        // Runs the commit of the pager fragment added by loadViewPagerFragment.
        idle();
        return (ViewPager) activity.findViewById(R.id.pager_layout);
    }

    View page(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The pager keeps neighbouring pages as children too. The shown one starts at the
            // scroll offset; e.g. item 1 with page width w sits at left w when scrollX is w.
            if (page.getLeft() == pager.getScrollX()) {
                return page;
            }
        }
        throw new AssertionError("no page shown");
    }

    @Test
    public void theOpenedSunnahShowsItsDetailsWithTheirSources() {
        View page = page(open(0));
        assertEquals(EATING, ((TextView) page.findViewById(R.id.tvPagerTitle)).getText().toString());
        ListView details = (ListView) page.findViewById(R.id.listView);
        assertEquals(3, details.getChildCount());
        View first = details.getChildAt(0);
        assertEquals("খাওয়ার শুরুতে বিসমিল্লাহ বলা।", ((TextView) first.findViewById(R.id.tvTitle)).getText().toString());
        // Sources are shown with a leading "--".
        assertEquals("--সহীহ বুখারী ৫৩৭৬", ((TextView) first.findViewById(R.id.tvSource)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.tvSource).getVisibility());
        // The third detail has no source, so its source line is hidden.
        assertEquals(View.GONE, details.getChildAt(2).findViewById(R.id.tvSource).getVisibility());
    }

    @Test
    public void dragsAtEitherEndWrapToTheOtherEnd() {
        ViewPager pager = open(2);
        assertEquals(2, pager.getCurrentItem());
        // A fake drag with no movement goes from dragging straight to idle, so
        // CircularViewPagerHandler wraps from the last page to the first, and back again.
        pager.beginFakeDrag();
        pager.endFakeDrag();
        assertEquals(0, pager.getCurrentItem());
        pager.beginFakeDrag();
        pager.endFakeDrag();
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void shareSendsTheShownSunnahOrToastsWhenNothingCanShare() {
        ViewPager pager = open(1);
        MainActivity.menu.performIdentifierAction(R.id.menu_share, 0);
        // Nothing resolves a text/plain send yet, so share only shows a toast.
        assertEquals(activity.getString(R.string.share_dua_not_available), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ResolveInfo sharer = new ResolveInfo();
        sharer.activityInfo = new ActivityInfo();
        sharer.activityInfo.packageName = "com.example.sharer";
        sharer.activityInfo.name = "Share";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), sharer);
        // Share uses the page now shown, item 2, not the one that was opened.
        pager.setCurrentItem(2);
        MainActivity.menu.performIdentifierAction(R.id.menu_share, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The sent text is the title, a blank line, then each detail with its source on the next
        // line when it has one. Details are separated by a blank line.
        assertEquals(GREETING + "\n\nপরিচিত-অপরিচিত সবাইকে সালাম দেওয়া।\n--সহীহ বুখারী ১২\n\nদেখা হলে আগে সালাম দেওয়া।",
                sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
