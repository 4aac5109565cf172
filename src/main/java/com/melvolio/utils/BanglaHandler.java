/*
 * Returns its input unchanged; Utils.setMyBanglaText passes every Bangla string through it after
 * setting the typeface.
 */
package com.melvolio.utils;

/**
 * Prepares text for the app's Bangla typeface.
 */
public class BanglaHandler {
    /**
     * The typeface is a Unicode Bengali font and the platform shapes Bengali itself, so the text
     * is shown as given.
     */
    public static String formatBangla(String text) {
        return text;
    }
}
