/*
 * Shows every sunnah item from the database in a swipeable pager, opening at the item whose id
 * arrives in the "duaDBID" argument. The share menu item sends the page currently shown as plain
 * text. Page selection and scroll state are tracked in mCurrentPosition and mScrollState, which
 * let a pager resting on the first or last page jump to the other end. Pausing stops any playback
 * under way.
 */
package com.melvolio.sunnah;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.tormerix.SunnahDetail;
import com.tormerix.SunnahItem;
import com.melvolio.db.DatabaseAccessor;
import com.melvolio.utils.CircularViewPagerHandler;
import com.melvolio.utils.PlayerUtils;
import com.melvolio.utils.Utils;

import java.util.ArrayList;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class ViewPagerFragment extends Fragment {

	private ArrayList<SunnahItem> sunnahItems;
	private ViewPager viewPager;
	public static ViewPagerAdapter viewPagerAdapter;
	int currentPage;
	String duaDBID;
	private String text="";

	private int mCurrentPosition;
	private int mScrollState;
	static public Integer gPosition;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		MainActivity.showOverflowMenu(false);
		// A failure here is only printed, and getSunnah still runs below.
		try {
			DatabaseAccessor.initDB(getActivity());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The argument must be present; "0" means open at the first page.
		duaDBID = getArguments().getString("duaDBID");
		Log.d("DREG duaDBID",duaDBID);
		sunnahItems = DatabaseAccessor.getSunnah();
		// If no item id matches, currentPage keeps its earlier value, 0 for a new fragment.
		if(!duaDBID.equals("0")){
			// open the pager at the item whose id was passed in
			for(int i=0;i<sunnahItems.size();i++){
				if(sunnahItems.get(i).getSunnah_id().equals(duaDBID)){
					currentPage=i;
					break;
				}
			}
		}
		else{
			currentPage=0;
		}

		View v = inflater.inflate(R.layout.pager_layout, container, false);
		viewPager = (ViewPager) v.findViewById(R.id.pager_layout);
		viewPagerAdapter = new ViewPagerAdapter(getActivity(), sunnahItems);
		viewPager.setAdapter(viewPagerAdapter);
		viewPager.setOnPageChangeListener(new CircularViewPagerHandler(viewPager));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
			viewPager.setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);
		}
		viewPager.setCurrentItem(currentPage);
		// Seeded so the wrap check knows the opening page before any onPageSelected call.
		mCurrentPosition = currentPage;
		
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
				// This runs before mScrollState is updated, so the checks below see the state
				// before this change.
				handleScrollState(state);
				mScrollState = state;
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset,	int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageSelected(int currentPage) {
				// The parameter shadows the currentPage field, so only mCurrentPosition changes
				// here.
				mCurrentPosition = currentPage;
				Log.d("COW",""+currentPage);
			}
		});
		
		// Relies on MainActivity.menu already holding an options menu with menu_share.
		final MenuItem shareItem = MainActivity.menu.findItem(R.id.menu_share);
		shareItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				// The shown sunnah: its name, then each detail with its source when it has one.
				SunnahItem shown = sunnahItems.get(viewPager.getCurrentItem());
				// Rebuilt on every click. For example, detail "X" with source "  S " appends
				// "\n\nX\n--S".
				text = shown.getSunnah_name();
				for (SunnahDetail detail : shown.getSunnahDetails()) {
					String source = detail.getSunnahDetailSource();
					text += "\n\n" + detail.getSunnahDetail() + (TextUtils.isEmpty(source) ? "" : "\n--" + source.trim());
				}
				share(getActivity(),text);
				// Returning false does not consume the click, so normal menu handling still runs.
				return false;
			}
		});
		
		return v;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if(PlayerUtils.isPlaying()){
			PlayerUtils.stopPlaying();
		}
	}
	
	/**Share data - text
	 * 
	 * @param activity
	 * @param text */
	private void share(Activity activity, String text) {
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT, text);
		sendIntent.setType("text/plain");
		if (Utils.isIntentAvailable(getActivity(), sendIntent)) {
			// Newer systems take the chooser title from resources, and older ones use fixed text.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			{
				activity.startActivity(Intent.createChooser(sendIntent,
						getResources().getString(R.string.share_dua)));
			}else
			{
				activity.startActivity(Intent.createChooser(sendIntent,
						"Share this dua....."));
			}

		} else {	// Bring up an error

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				Toast.makeText(activity, getResources().getString(R.string.share_dua_not_available), Toast.LENGTH_SHORT)
				.show();
			}else
			{
				Toast.makeText(activity, "No action to perform share.", Toast.LENGTH_SHORT)
				.show();
			}

		}
	}

	/**
	 * Only reaching idle can trigger a wrap.
	 */
	private void handleScrollState(final int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			setNextItemIfNeeded();
		}
	}
	
	private void setNextItemIfNeeded() {
		// mScrollState still holds the previous state here. When a fling goes through settling to
		// idle, no jump happens. When idle follows directly from another state, such as a drag,
		// the wrap check runs.
		if (!isScrollStateSettling()) {
			handleSetNextItem();
		}
	}

	private boolean isScrollStateSettling() {
		return mScrollState == ViewPager.SCROLL_STATE_SETTLING;
	}
	
	// wrap around: first page jumps to the last, last page jumps to the first
	private void handleSetNextItem() {
		// With 5 items, lastPosition is 4. Resting on 0 moves to 4 and resting on 4 moves to 0,
		// with no animation, while pages 1 to 3 stay put.
		final int lastPosition = viewPager.getAdapter().getCount() - 1;
		if (mCurrentPosition == 0) {
			viewPager.setCurrentItem(lastPosition, false);
		} 
		else if (mCurrentPosition == lastPosition) {
			viewPager.setCurrentItem(0, false);
		}
	}
}
