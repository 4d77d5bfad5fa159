// Stand-in for the LightCompressor library's SaveLocation: the members this app calls. No registry
// serves that library in a form that fits the calls.
package com.abedelazizshe.lightcompressorlibrary.config;

import android.os.Environment;

/** The shared-storage folder a compressed video is saved under. */
public enum SaveLocation {
    pictures(Environment.DIRECTORY_PICTURES),
    downloads(Environment.DIRECTORY_DOWNLOADS),
    movies(Environment.DIRECTORY_MOVIES);

    public final String directory;

    SaveLocation(String directory) {
        this.directory = directory;
    }
}
