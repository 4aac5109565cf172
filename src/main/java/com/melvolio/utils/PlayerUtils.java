/*
 * Keeps one static MediaPlayer shared by all callers: play replaces it, and stopPlaying stops it,
 * releases it and forgets it.
 */
package com.melvolio.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.File;

/**
 * Plays one audio file at a time.
 */
public class PlayerUtils {
    private static MediaPlayer mediaPlayer;

    public static void play(Context context, String path) {
        // Releases any earlier player first, so a new file cuts off the one still playing.
        stopPlaying();
        // create returns null when the file cannot be played.
        mediaPlayer = MediaPlayer.create(context, Uri.fromFile(new File(path)));
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public static boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public static void stopPlaying() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            // Clearing the field makes later stopPlaying calls no-ops and makes isPlaying false.
            mediaPlayer = null;
        }
    }
}
