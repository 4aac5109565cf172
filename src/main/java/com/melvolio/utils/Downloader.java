/*
 * Copies the bytes at a URL to a file named fileName in a folder under external storage, returning
 * an error text instead of throwing.
 */
package com.melvolio.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Fetches a file into a folder of external storage.
 */
public class Downloader {
    /**
     * @return null when the file was saved, else why it was not
     */
    public static String downloadFile(String folder, String fileName, String url, Context context) {
        File directory = new File(Environment.getExternalStorageDirectory(), folder);
        // Its result is ignored. If the folder cannot be made, opening the output stream throws
        // and the error text is returned.
        directory.mkdirs();
        try {
            InputStream in = new URL(url).openStream();
            OutputStream out = new FileOutputStream(new File(directory, fileName));
            Utils.copy(in, out);
            out.close();
            in.close();
            return null;
        } catch (IOException e) {
            // toString gives the exception class and its message.
            return e.toString();
        }
    }
}
