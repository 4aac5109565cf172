/*
 * Static helpers shared across the app: package-manager checks, launching apps or their store
 * pages, one private preferences file, reading assets as text, Bangla text setup and the ad call.
 */
package com.melvolio.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.TextView;

import com.melvolio.sunnah.AppsAdvertisement;
import com.melvolio.sunnah.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import adservice.InterstitialAd;

public class Utils {
    private static final String PREFERENCES = "sunnah";
    /**
     * Package names are appended to this prefix. MoreAppsTest keeps its own copy and expects,
     * e.g., the prefix followed by com.dua.bangla.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Throws NameNotFoundException for a package that is not installed, and the catch
            // turns that into false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openAnotherApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // Null when the package is missing or has no launcher activity; then nothing is started.
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    public static void gotoLink(Activity activity, String packageName) {
        gotoPlaystoreLink(activity, packageName);
    }

    public static void gotoLink(Activity activity, AppsAdvertisement app) {
        gotoPlaystoreLink(activity, app.getPackageName());
    }

    /**
     * Opens the app's store page.
     */
    public static void gotoPlaystoreLink(Activity activity, String packageName) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE + packageName)));
    }

    public static void setMyBanglaText(Activity activity, TextView textView, String text) {
        // Reads the typeface from MainActivity's static instance, so this needs
        // MainActivity.onCreate to have run.
        textView.setTypeface(MainActivity.getInstance().getBanglaTypeface());
        textView.setText(BanglaHandler.formatBangla(text));
    }

    /**
     * @return the stored text, or "" when none is stored under key
     */
    public static String getString(Context context, String key) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // apply updates the in-memory copy at once and writes to disk later, so a getString right
        // after this already sees the value.
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void showAdvertisement(Activity activity) {
        InterstitialAd.show(activity);
    }

    /**
     * @return the asset's text read as UTF-8, or "" when it cannot be read
     */
    public static String getJsonDataUTF8(Context context, String assetName) {
        try {
            InputStream in = context.getAssets().open(assetName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            in.close();
            // Decoding happens only after all bytes are buffered, so a multi-byte character split
            // across two 8192-byte reads still decodes whole.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Neither stream is closed here; callers close them. A 20000-byte input is written as 8192,
     * 8192 and 3616 bytes.
     */
    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int read; (read = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * @return whether any activity takes this intent
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY keeps only activities that take CATEGORY_DEFAULT, which are the ones
        // startActivity can pick for an implicit intent.
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}
