/*
 * Promotes a fixed set of seven related apps inside dialogs. Four parallel arrays hold each app's
 * Bangla name, launcher icon, package id and description, and all four use the same index for the
 * same app. dialogReligious shows a menu of all seven apps that sends the user to a link by
 * package. dialogShowRandomApp decides, by day of month, whether to schedule a promotion or show
 * an advertisement. dialogShowRandomApps draws one app that is not installed and offers its
 * download, keeping the drawn index in a static field that the download button reads when clicked.
 */
package com.melvolio.sunnah;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvolio.utils.BanglaHandler;
import com.melvolio.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;

public class MoreApps {
	/**
	 * Index i in this array, iconNames, packages and descritions describes the same app, so the
	 * four must keep the same order and length (seven each), and an entry added to one must be
	 * added to all.
	 */
	static final String[] applicationNames={"কুরআন মাজীদ","নামাজের সময়","হাফিযী কুরআন","চাকুরী","বর্ণমালা : পড়ি,লিখি,শিখি","কন্টাক্ট ব্যাকআপ","দু'আ"};
	static final int[] iconNames={R.mipmap.ic_quran,R.mipmap.ic_salat_time,R.mipmap.ic_hafizi_quran,R.mipmap.ic_chakuri,R.mipmap.ic_bornomala,R.mipmap.ic_contact_backup,R.mipmap.ic_dua};
	static final String[] packages={"com.melvolio.quran","com.melvolio.namajtime","com.melvolio.hafeziquran","com.melvolio.job.advertise","com.melvolio.bnalphabet","com.melvolio.contact","com.dua.bangla"};
	static final String[] descritions={"প্লে-স্টোরে সব থেকে সমৃদ্ধ বাংলা কুরআন অ্যাপ,\n১. ক) আয়াত খ) সূরা গ) বাংলা অনুবাদসহ তেলাওয়াত \n২. বাংলা/আরবি বিষয়-ভিত্তিক অনুসন্ধান\n৩. দুই-জন অনুবাদকের বাংলা অনুবাদ\n৪. আয়াতের শানে-নুযুল,টিকা, ব্যাখ্যা\n৫. হুবহু হাফিজী কুরআন মাজীদ",
	"সারা বছরের নামাজের সময়-সূচি।\nওয়াক্ত / জামাতের সময় হিসাবে অ্যালার্ম।\nনামাজ শিক্ষা, আরবি/হিজরী তারিখ, মসজিদ অনুসন্ধান।",
	"হাফিজী কুরআন (when Bangladeshi users)\nসম্পূর্ণ হাফিজী কুরআন অফলাইনে, \nসূরা ও পারা হিসাবে দ্রুত ইনডেক্সিংস।",
	"টাটকা চাকুরীর খবর নির্ভরযোগ্য সুত্র থেকে ।",
	"ছবি,অডিও,খেলা দিয়ে বাংলা বর্ণমালা,সংখ্যা শিখি।\nবাচ্চাদের জন্য লেখা,পড়া,অনুশীলন এর অ্যাপ",
	"\"ফোন নষ্ট হোক আর হারিয়ে যাক, কন্টাক্ট হারাবে না\" \nনিজের ইনবক্স/ড্রপবক্স/ডিভাইস এ রেখে দিন. \nঅন্য এন্ড্রয়েড/আইফোনে মিনিটের মধ্যে ট্রান্সফার করে ফেলুন,\n\"কন্টাক্ট ব্যাকআপ\" ব্যবহার করে, কোনো ডুপ্লিকেট ছাড়া!",
	"এই মুহূর্তে প্লে-স্টোরে সব থেকে সমৃদ্ধ দু'আ অ্যাপ।\nদৈনন্দিন জীবন,নামাজ নিয়ে কুরআন,হাদিসের জনপ্রিয় দু'আ, দুরুদ,ইস্তেগফার সমূহ।\nবাংলা-অর্থ,সহীহ হাদীসের দলিল ও উচ্চারণসহ।"};
	/**
	 * Index drawn by dialogShowRandomApps; it is static and shared, so the download button uses
	 * whatever index the latest draw stored.
	 */
	private static int randomNumber;
	/**
	 * Set by dialogShowRandomApp to whether any package in packages is missing from the device; it
	 * is reset to false before each scan.
	 */
	private static boolean isNotInstalled=false;
	
	/**
	 * Builds a dialog listing all seven apps, where each row dismisses the dialog and passes its
	 * own hard-coded package id to Utils.gotoLink. The rows are wired by hand rather than through
	 * the packages array, so a package id change must be made in both places.
	 */
	protected static void dialogReligious(final Activity activity) {
        final Dialog dialog=new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.dialog_custom_row);
		dialog.setCancelable(true);
		
		LinearLayout layout_hafizi_quran=(LinearLayout)dialog.findViewById(R.id.layout_hafizi_quran);
		LinearLayout layout_bornamala=(LinearLayout)dialog.findViewById(R.id.layout_bornamala);
		LinearLayout layout_contact_backup=(LinearLayout)dialog.findViewById(R.id.layout_contact_backup);
		LinearLayout layout_quran_bangla=(LinearLayout)dialog.findViewById(R.id.layout_quran_bangla);
		LinearLayout layout_chakuri=(LinearLayout)dialog.findViewById(R.id.layout_chakuri);
		LinearLayout layout_dua_bangla=(LinearLayout)dialog.findViewById(R.id.layout_dua_bangla);
		LinearLayout layout_salat_time=(LinearLayout)dialog.findViewById(R.id.layout_salat_time);

		TextView tv_others=(TextView)dialog.findViewById(R.id.tv_others);
		// Each label's text comes from the layout and is passed back through Utils.setMyBanglaText
		// with the activity, once per label.
		Utils.setMyBanglaText(activity, tv_others, tv_others.getText().toString());
		TextView txt_quran_bangla=(TextView)dialog.findViewById(R.id.txt_quran_bangla);
		Utils.setMyBanglaText(activity, txt_quran_bangla, txt_quran_bangla.getText().toString());
		TextView txt_salat_time=(TextView)dialog.findViewById(R.id.txt_salat_time);
		Utils.setMyBanglaText(activity, txt_salat_time, txt_salat_time.getText().toString());
		TextView txt_bornomala=(TextView)dialog.findViewById(R.id.txt_bornomala);
		Utils.setMyBanglaText(activity, txt_bornomala, txt_bornomala.getText().toString());
		TextView txt_contact_backup=(TextView)dialog.findViewById(R.id.txt_contact_backup);
		Utils.setMyBanglaText(activity, txt_contact_backup, txt_contact_backup.getText().toString());
		TextView txt_dua_bangla=(TextView)dialog.findViewById(R.id.txt_dua_bangla);
		Utils.setMyBanglaText(activity, txt_dua_bangla, txt_dua_bangla.getText().toString());
		TextView txt_chakuri=(TextView)dialog.findViewById(R.id.txt_chakuri);
		Utils.setMyBanglaText(activity, txt_chakuri, txt_chakuri.getText().toString());
		
		layout_quran_bangla.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				dialog.dismiss();
				Utils.gotoLink(activity, "com.melvolio.quran");
			}
		});
		layout_salat_time.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				dialog.dismiss();
				Utils.gotoLink(activity, "com.melvolio.namajtime");
			}
		});
		layout_bornamala.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				dialog.dismiss();
				Utils.gotoLink(activity, "com.melvolio.bnalphabet");
			}
		});
		layout_hafizi_quran.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				dialog.dismiss();
				Utils.gotoLink(activity, "com.melvolio.hafeziquran");
			}
		});
		layout_contact_backup.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				dialog.dismiss();
				Utils.gotoLink(activity, "com.melvolio.contact");
			}
		});
		layout_chakuri.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				dialog.dismiss();
				Utils.gotoLink(activity, "com.melvolio.job.advertise");
			}
		});
		layout_dua_bangla.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				dialog.dismiss();
				Utils.gotoLink(activity, "com.dua.bangla");
			}
		});
		if(dialog.isShowing()) {
			dialog.dismiss();
		}else {
			dialog.show();
		}
    }

	/**
	 * Compares the stored key formattedDate with today's two-digit day of month, e.g. "07"; if
	 * they match, an advertisement is shown. Otherwise every package is scanned, and the first one
	 * not installed stops the scan and posts runnable to handler after 10000 ms (10 seconds); if
	 * all are installed, the advertisement is shown instead. The key is only read here, never
	 * written. context must be an Activity, and any exception, including a failed cast, is caught
	 * and ignored.
	 */
	public static void dialogShowRandomApp(final Context context,Handler handler,Runnable runnable){
		try {
			Calendar calendar=Calendar.getInstance();
			SimpleDateFormat df=new SimpleDateFormat("dd");
			String formattedDate=df.format(calendar.getTime());
			if(!Utils.getString(context, "formattedDate").equals(formattedDate)){
				isNotInstalled=false;
				for(int i=0;i<packages.length;i++){
					if(!Utils.isAppInstalled(context, packages[i])){
						isNotInstalled=true;
						Log.d("DREG isNotInstalled", ""+i);
						break;
					}else{
						Log.d("DREG i", ""+i);
					}
				}
				if(isNotInstalled){
					handler.postDelayed(runnable, 10000);
				}else{
					Utils.showAdvertisement((Activity)context);
				}
			}else {
				Utils.showAdvertisement((Activity)context);
			}
		} catch (Exception e) {
			
		}
	}
	/**
	 * Shows a non-cancelable dialog with a random uninstalled app's icon, name and description,
	 * plus close and download controls. The draw repeats until isAppInstalled returns false, so
	 * the method returns only when at least one package is missing. context must be an Activity,
	 * and MainActivity.getInstance() must be set, because its Bangla typeface is used.
	 */
	public static void dialogShowRandomApps(final Context context){
		final Dialog dialog;
		int min = 0;
		int max = applicationNames.length-1;
		Random random = new Random();
		// pick a random app that is not installed yet
		do{
			// nextInt(max - min + 1) with min 0 and max 6 gives 0..6, so every app is reachable;
			// for example, nextInt(7) returning 3 selects packages[3], com.melvolio.job.advertise.
			randomNumber = random.nextInt(max - min + 1) + min;
			Log.d("DREG_DREG", applicationNames[randomNumber]+": "+Utils.isAppInstalled(context, packages[randomNumber]));
		}while(Utils.isAppInstalled(context, packages[randomNumber]));
		dialog=new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.layout_download);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Back presses and outside touches cannot close the dialog; only the close icon or the
		// download button dismisses it.
		dialog.setCancelable(false);
		
		ImageView imageView=(ImageView)dialog.findViewById(R.id.img);
		imageView.setBackgroundResource(iconNames[randomNumber]);
		
		TextView tvChangeTranslator=(TextView)dialog.findViewById(R.id.tvChangeTranslator);
		tvChangeTranslator.setTypeface(MainActivity.getInstance().getBanglaTypeface());
		tvChangeTranslator.setText(BanglaHandler.formatBangla(applicationNames[randomNumber]));
		
		TextView tvReadMe=(TextView)dialog.findViewById(R.id.tvReadMe);
		tvReadMe.setTypeface(MainActivity.getInstance().getBanglaTypeface());
		tvReadMe.setText(BanglaHandler.formatBangla(descritions[randomNumber]));
		
		ImageView ivClose=(ImageView)dialog.findViewById(R.id.iv_close);
		ivClose.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		Button downloadButton=(Button)dialog.findViewById(R.id.buttonDownload);
		downloadButton.setTypeface(MainActivity.getInstance().getBanglaTypeface());
		downloadButton.setText(BanglaHandler.formatBangla(context.getResources().getString(R.string.download)));
		downloadButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				// packages[randomNumber] is read from the static field at click time, not captured
				// when the index was drawn.
				Utils.gotoPlaystoreLink((Activity) context, packages[randomNumber]);
			}
		});
		
		// Activity.isDestroyed exists only from API 17, so older versions check isFinishing alone;
		// showing a dialog on a finishing or destroyed Activity fails because its window token is
		// gone.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (!((Activity) context).isFinishing()&&! ((Activity) context).isDestroyed()) {
            	dialog.show();
            }
        } else {
            if (!((Activity) context).isFinishing()) {
            	dialog.show();
            }
        }
	}
}
