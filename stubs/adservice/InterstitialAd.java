package adservice;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Stand-in for an interstitial ad service: no ad SDK or ad server can be had here. It takes the
 * request and shows a dialog plainly marked as a stand-in ad.
 */
public class InterstitialAd {
    public static final String STAND_IN_TEXT = "Stand-in ad: no ad service is reached here.";

    public static void show(Activity activity) {
        new AlertDialog.Builder(activity).setTitle("Ad").setMessage(STAND_IN_TEXT)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
