// Stand-in for the LightCompressor library's CompressionListener: the members this app calls. No
// registry serves that library in a form that fits the calls.
package com.abedelazizshe.lightcompressorlibrary;

/** Called on the main thread for each video, by its index in the list given to VideoCompressor. */
public interface CompressionListener {

    void onStart(int index);

    void onSuccess(int index, long size, String path);

    void onFailure(int index, String failureMessage);

    void onProgress(int index, float percent);

    void onCancelled(int index);
}
