/*
 * Callbacks the report screen raises for button taps, child switches and retries, sent to its
 * registered listener.
 */
package com.raltazo.kidsprovider.report;

public interface ReportActionListener {

    void onSaveClicked();

    void onRetryClicked();

    void onResetClicked();

    void requestSelectChildren(int requestCode);

    void onChildChanged(int newChildPosition, String newChildId);

    void onRemarkClicked();
}
