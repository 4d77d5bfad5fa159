package com.raltazo.kidsprovider.camera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Passes the received intent with its image data on to {@link FileUploadService}.
 *
 */
public class RetryReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        FileUploadService.enqueueWork(context, intent);
    }

}
