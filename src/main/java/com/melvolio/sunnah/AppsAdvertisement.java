/*
 * Immutable record of one listed app, filled by the constructor. Utils.gotoLink reads its package
 * name to open the store page, and the tests read it to check which app a drawer row launches.
 */
package com.melvolio.sunnah;

/**
 * One of the maker's other apps, as listed in the asset more_apps.json.
 */
public class AppsAdvertisement {
    private final String id;
    private final String title;
    private final String packageName;
    private final String icon;
    private final String description;

    public AppsAdvertisement(String id, String title, String packageName, String icon, String description) {
        this.id = id;
        this.title = title;
        this.packageName = packageName;
        this.icon = icon;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The name of the app's mipmap.
     */
    public String getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }
}
