// Stand-in for the LightCompressor library's VideoCompressor: the members this app calls. No
// registry serves that library in a form that fits the calls.
package com.abedelazizshe.lightcompressorlibrary;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.abedelazizshe.lightcompressorlibrary.config.Configuration;
import com.abedelazizshe.lightcompressorlibrary.config.SharedStorageConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Writes each video, unchanged (this stand-in does not re-encode), to
 * [shared folder of saveAt]/[subFolderName]/[videoNames[i]].mp4 on the calling thread, then
 * reports onStart, onProgress and onSuccess (or onFailure) for it on the main looper.
 */
public class VideoCompressor {

    public static void start(Context context, List<Uri> uris, boolean isStreamable,
                             SharedStorageConfiguration storage, Configuration configuration,
                             CompressionListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        for (int i = 0; i < uris.size(); i++) {
            final int index = i;
            main.post(() -> listener.onStart(index));
            String name = configuration.videoNames != null && index < configuration.videoNames.size()
                    ? configuration.videoNames.get(index) : "VID_" + System.currentTimeMillis();
            File output = new File(folder(context, storage), name + ".mp4");
            try (InputStream in = context.getContentResolver().openInputStream(uris.get(index));
                 OutputStream out = new FileOutputStream(output)) {
                if (in == null) {
                    throw new IOException("Cannot open " + uris.get(index));
                }
                byte[] buffer = new byte[64 * 1024];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException | RuntimeException e) {
                output.delete();
                main.post(() -> listener.onFailure(index, String.valueOf(e.getMessage())));
                continue;
            }
            main.post(() -> {
                listener.onProgress(index, 100f);
                listener.onSuccess(index, output.length(), output.getPath());
            });
        }
    }

    /** The shared folder, or the app's own folder of that kind where the shared one can't be made. */
    @SuppressWarnings("deprecation")
    private static File folder(Context context, SharedStorageConfiguration storage) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(storage.saveAt.directory),
                storage.subFolderName);
        if (!(folder.isDirectory() || folder.mkdirs()) || !folder.canWrite()) {
            File own = context.getExternalFilesDir(storage.saveAt.directory);
            folder = new File(own != null ? own : context.getFilesDir(), storage.subFolderName);
            folder.mkdirs();
        }
        return folder;
    }
}
