/*
 * Callback contract for the eight kinds of action-button press and for a calendar request.
 */
package com.zenmevan.icareteachersc.main;

public interface ActionButtonUpdateListener {
    void onActionButtonClicked(ACTION_TYPE action);
    void onCalendarRequest();

    enum ACTION_TYPE {
        ACTION_ATTENDANCE,
        ACTION_CAMERA,
        ACTION_GALLERY,
        ACTION_CAPTURE_VIDEO,
        ACTION_PICK_VIDEO,
        ACTION_SAVE_GRADES,
        ACTION_REPORT,
        ACTION_HOMEWORK
    }
}
