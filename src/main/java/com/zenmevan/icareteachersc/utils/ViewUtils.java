/*
 * Shows or hides the offline-mode text inside a given view; it does nothing when the view is null
 * or lacks that child, and GONE frees its layout space.
 */
package com.zenmevan.icareteachersc.utils;

import android.view.View;
import android.widget.TextView;

import com.zenmevan.icareteachersc.R;

/**
 * View Utility Class
 */
public class ViewUtils {
    public static void toggleOfflineAlert(View view, boolean show) {
        if(view != null) {
            TextView offlineModeTextView = view.findViewById(R.id.tvOfflineMode);
            if(offlineModeTextView != null) {
                offlineModeTextView.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }
    }
}
