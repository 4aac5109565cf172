/*
 * Supplies ViewPager pages built from a list of SunnahItem, one page per item. Each page inflates
 * pager_container, shows the item's name in MainActivity's Bangla typeface, and fills a ListView
 * through DetailsListAdapter with the item's SunnahDetail entries. Each page is identified by its
 * root View, which is added on creation and removed on destroy. downloadFile fetches a named file
 * on a background task behind a shared progress dialog and then plays it.
 */
package com.melvolio.sunnah;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tormerix.SunnahDetail;
import com.tormerix.SunnahItem;
import com.melvolio.utils.BanglaHandler;
import com.melvolio.utils.Downloader;
import com.melvolio.utils.PlayerUtils;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {

	private ArrayList<SunnahItem> sunnahItems;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * These view and adapter fields are overwritten by every instantiateItem call, so they refer
	 * to the most recently built page, not necessarily the visible one.
	 */
	private TextView tvPagerTitle,pressedImage;
	private ListView listView;
	private ArrayList<SunnahDetail> sunnahDetails;
	private DetailsListAdapter adapter;
	
	/**
	 * Static, so one progress dialog is shared across instances; each download replaces it, and
	 * onPostExecute dismisses it.
	 */
	public static ProgressDialog progressDialog;

	public ViewPagerAdapter(Context context, ArrayList<SunnahItem> duaItems) {
		this.context = context;
		this.sunnahItems = duaItems;
	}

	public int getCount() {
		return sunnahItems.size();
	}

	public Object instantiateItem(ViewGroup collection, int position) {
		inflater = (LayoutInflater) collection.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot is false, so the view is added to the collection explicitly below; the same
		// View is returned and matched by identity in isViewFromObject.
		View itemView = inflater.inflate(R.layout.pager_container, collection,
				false);

		tvPagerTitle = (TextView) itemView
				.findViewById(R.id.tvPagerTitle);
		tvPagerTitle.setTypeface(MainActivity.getInstance().getBanglaTypeface());
		tvPagerTitle.setText(BanglaHandler.formatBangla(sunnahItems.get(position)
				.getSunnah_name().trim()));
		listView=(ListView)itemView.findViewById(R.id.listView);
		
		
		// The cast requires getSunnahDetails to return an ArrayList at runtime; any other List
		// type throws ClassCastException here.
		sunnahDetails=(ArrayList<SunnahDetail>) sunnahItems.get(position).getSunnahDetails();
		adapter=new DetailsListAdapter(context, sunnahDetails);
		System.out.println(adapter);
		listView.setAdapter(adapter);
	
			collection.addView(itemView);
	
		return itemView;
	}

	@Override
	public void destroyItem(View collection, int position, Object view) {
		((ViewPager) collection).removeView((View) view);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Parcelable saveState() {
		// Returning null means the pager keeps no adapter state across save and restore.
		return null;
	}
	/**
	 * Downloads fileName into the duatos folder through Downloader on a background thread, then
	 * plays it from external storage on the main thread.
	 */
	private void downloadFile(final String fileName, View v) {
        try {
        	 new AsyncTask<String, String, String>() {
                 protected void onPreExecute() {
                         try {
                                 progressDialog = new ProgressDialog(context);
                                 progressDialog.setMessage("Downloading...");
                                 progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                                 progressDialog.setMax(100);
                                 progressDialog.setCancelable(true);
                                 progressDialog.show();
                         } catch (Exception e) {
                                 e.printStackTrace();
                         }
                 }

                 protected String doInBackground(String... aurl) {
                	 String ret = null;
                	 try {
                		 String url = null;
                		 url = "http://files.example:8080/appfilestorage/dua/"
                		 + fileName;
                		 Log.i("DREG", "File Name=" + fileName);
                		 Log.i("DREG", "Url ="+url);
                		 ret = Downloader.downloadFile("duatos",
                		 fileName, url, context);
                	} catch (Exception e) {
                		e.printStackTrace();
                	}
                	return ret;
                         
                 	}

                 protected void onPostExecute(String result) {
                         progressDialog.dismiss();
                         // A non-null result is read as failure and null as completion; on
                         // completion the file is expected in the duatos folder under external
                         // storage, where PlayerUtils plays it.
                         if (result != null)
                                 Toast.makeText(context, "Download Failed",
                                                 Toast.LENGTH_LONG).show();
                         else {
							Toast.makeText(context, "Download Complete",
									Toast.LENGTH_LONG).show();
							String path = Environment
									.getExternalStorageDirectory() + "/duatos/";
							pressedImage.setText("Play");
							PlayerUtils.play(context, path + fileName);
						}
                 }
         	}.execute();
        }

        catch (Exception e) {
                e.printStackTrace();
        }
}
}
