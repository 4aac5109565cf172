/*
 * Listens to one ViewPager: onPageSelected keeps the position, and onPageScrollStateChanged
 * compares each new state with the one before it.
 */
package com.melvolio.utils;

import android.support.v4.view.ViewPager;

/**
 * Wraps a ViewPager at its ends: an idle that does not follow a settling swipe jumps from the
 * first page to the last, and from the last page to the first.
 */
public class CircularViewPagerHandler implements ViewPager.OnPageChangeListener {
    private final ViewPager viewPager;
    private int currentPosition;
    private int scrollState;

    public CircularViewPagerHandler(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // A normal swipe goes dragging, settling, idle and is left alone. A drag that cannot move
        // goes dragging, then idle; e.g. with three pages, such a drag at page 2 jumps to page 0.
        if (state == ViewPager.SCROLL_STATE_IDLE && scrollState != ViewPager.SCROLL_STATE_SETTLING) {
            int lastPosition = viewPager.getAdapter().getCount() - 1;
            if (currentPosition == 0) {
                // No smooth scroll, so no settling state follows the jump.
                viewPager.setCurrentItem(lastPosition, false);
            } else if (currentPosition == lastPosition) {
                viewPager.setCurrentItem(0, false);
            }
        }
        // Saved after the check, so the next call compares against this state.
        scrollState = state;
    }
}
