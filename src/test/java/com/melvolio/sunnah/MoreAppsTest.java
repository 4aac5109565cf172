/*
 * Checks the more-apps features: the drawer rows from the apps asset, the delayed daily suggestion
 * of an uninstalled app, the ad shown instead of it, and the store links. Installed apps are faked
 * in Robolectric's package manager. started() takes the next intent the activity started, so each
 * call sees a new one.
 */
package com.melvolio.sunnah;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import adservice.InterstitialAd;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MoreAppsTest extends AppTest {
    /**
     * Copy of the private prefix in Utils; both must match for the link checks to pass.
     */
    static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Registering the package makes Utils.isAppInstalled report it as installed.
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theDrawerListsTheAppsOfTheAssetAndOpensOrFindsThem() {
        // false opens the drawer without animation, so it is open at once.
        MainActivity.mDrawerLayout.openDrawer(MainActivity.leftDrawer, false);
        idle();
        assertTrue(MainActivity.mDrawerLayout.isDrawerOpen(MainActivity.leftDrawer));
        MoreAppsFragment drawer = (MoreAppsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.left_drawer);
        RecyclerView apps = (RecyclerView) drawer.getView();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < apps.getChildCount(); i++) {
            View app = apps.getChildAt(i);
            titles.add(((TextView) app.findViewById(R.id.tvMoreAppsTitle)).getText().toString());
            // Every odd row hides viewRight; rows 0 and 2 keep it visible.
            assertEquals(i % 2 == 1 ? View.GONE : View.VISIBLE, app.findViewById(R.id.viewRight).getVisibility());
        }
        // Compared as sets, so the row order is not checked.
        assertEquals(new HashSet<>(Arrays.asList(MoreApps.applicationNames)), new HashSet<>(titles));

        List<AppsAdvertisement> listed = drawer.appsAdvertisements;
        String installed = listed.get(0).getPackageName();
        install(installed);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = installed;
        launcher.activityInfo.name = installed + ".Main";
        // A launcher activity for that package lets getLaunchIntentForPackage return an intent, so
        // the click launches the app rather than its store page.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(installed), launcher);
        apps.getChildAt(0).performClick();
        assertEquals(installed, started().getComponent().getPackageName());
        // Robolectric draws no frames, so the test moves the drawer's slide on to its end.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        MainActivity.mDrawerLayout.computeScroll();
        idle();
        assertFalse(MainActivity.mDrawerLayout.isDrawerOpen(MainActivity.leftDrawer));

        apps.getChildAt(1).performClick();
        // Only the first app was installed, so a click on the second row opens that app's store
        // page.
        assertEquals(STORE_PAGE + listed.get(1).getPackageName(), started().getDataString());
    }

    @Test
    public void theDailySuggestionNamesAMissingAppAndDownloadGoesToItsStorePage() {
        for (String packageName : MoreApps.packages) {
            // Leaves exactly one app missing, so the suggestion must name it.
            if (!packageName.equals("com.dua.bangla")) {
                install(packageName);
            }
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(9));
        // Nine seconds after the start nothing is shown; by ten seconds the suggestion appears.
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("দু'আ", ((TextView) dialog.findViewById(R.id.tvChangeTranslator)).getText().toString());
        dialog.findViewById(R.id.buttonDownload).performClick();
        // Download both closes the dialog and opens the missing app's store page.
        assertFalse(dialog.isShowing());
        assertEquals(STORE_PAGE + "com.dua.bangla", started().getDataString());
    }

    @Test
    public void aStartOnTheDayOfTheSuggestionShowsTheAdInstead() {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        Dialog suggestion = ShadowDialog.getLatestDialog();
        suggestion.findViewById(R.id.iv_close).performClick();
        assertFalse(suggestion.isShowing());

        // Restarts on the same day: the first start stored the day under formattedDate, so this
        // start shows the ad instead. Reassigning controller lets @After destroy the second
        // activity.
        controller.destroy();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // The ad dialog is recognised by its fixed message.
        assertEquals(InterstitialAd.STAND_IN_TEXT, shadowOf((AlertDialog) ad).getMessage().toString());
    }

    @Test
    public void aLaterStartWithEveryAppInstalledShowsTheAdInstead() {
        for (String packageName : MoreApps.packages) {
            install(packageName);
        }
        controller.destroy();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertEquals(InterstitialAd.STAND_IN_TEXT, shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void aRowOfTheOtherAppsDialogGoesToItsStorePage() {
        MoreApps.dialogReligious(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("চাকুরী", ((TextView) dialog.findViewById(R.id.txt_chakuri)).getText().toString());
        dialog.findViewById(R.id.layout_chakuri).performClick();
        assertFalse(dialog.isShowing());
        // The row closes the dialog and links to the store page of its app.
        assertEquals(STORE_PAGE + "com.melvolio.job.advertise", started().getDataString());
    }
}
