/*
 * Holds the app's shared constants: server paths with their path-parameter and header names,
 * request codes, Intent, argument, fragment and preference keys, notification, message-state and
 * date-group codes, and input-validation regexes. Braced placeholders in the path templates are
 * named by the PARAM_ constants. The IntDef annotations limit int parameters to listed codes and
 * are checked by lint at build time. Keys come in three forms: literals with the package prefix,
 * bare names, and strings built by concatApplicationID when the class loads.
 */
package com.raltazo.kidsprovider.commons;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

/**
 * Silences the IDE hint that would narrow the access of these public members.
 */
@SuppressWarnings("WeakerAccess")
public class ConstantStrings {

    public static final String APPLICATION_NAME = "ICare";
    public static final int NULL_ID = -1;
    public static final int DEFAULT_FETCH_COUNT = 1000;
    /**
     * MESSAGE_STATES_ALL is -1, outside the 0 and 1 used for real read states, so a filter value
     * meaning all can never equal a message's own state.
     */
    public static final int MESSAGE_STATES_READ = 1;
    public static final int MESSAGE_STATES_UNREAD = 0;
    public static final int MESSAGE_STATES_ALL = -1;

    /**
     * Android never assigns resource id 0, so this value cannot collide with a real drawable.
     */
    public static final int NULL_IMAGE_RES = 0;
    public static final double MAX_DOCUMENT_SIZE = 5;
    /**
     * These codes are strings, unlike the int NOTIFICATION_TYPE_ codes below; for example,
     * ALERT_TYPE_PHOTO "4" and NOTIFICATION_TYPE_PHOTOS 4 compare equal only after converting one
     * to the other's type.
     */
    public static final String ANDROID_TYPE = "2";
    public static final String ALERT_TYPE_REPORT = "1";
    public static final String ALERT_TYPE_PHOTO = "4";

    /**
     * Prefixes a key with the package name, e.g. "ARG_REPORT_OBJECT" becomes
     * "com.raltazo.kidsprovider.ARG_REPORT_OBJECT". Locale.ENGLISH keeps the result the same on
     * every device locale. Keys built this way are set at class load. They are not compile-time
     * constants, so they cannot be switch labels or annotation values.
     */
    public static String concatApplicationID(String value) {
        return String.format(Locale.ENGLISH, "%s.%s", "com.raltazo.kidsprovider", value);
    }

    /**
     * Values are whole minutes, so an API that takes milliseconds needs a conversion: 3 minutes is
     * 3 * 60 * 1000 = 180000 ms. Image uploads get a 5-minute read timeout instead of 3.
     */
    public static final int DEFAULT_READ_TIMEOUT_MINUTES = 3; // minutes
    public static final int DEFAULT_CONNECT_TIMEOUT_MINUTES = 1; // minutes
    public static final int IMAGE_UPLOAD_READ_TIMEOUT_MINUTES = 5; // minutes

    /**
     * Parameter names must match the braced placeholders in the path templates letter for letter,
     * case included: PARAM_CHILD_ID "childID" fills {childID} and PARAM_CLASS_ID "classid" fills
     * {classid}, so "childId" would leave the placeholder unmatched.
     */
    public static final String PARAM_CHILD_ID = "childID";
    public static final String PARAM_PARENT_ID = "parentid";
    public static final String PARAM_PROVIDER_ID = "providerid";
    public static final String PARAM_PROVIDER_NOTE_ID = "providerNoteID";
    public static final String PARAM_CLASS_ID = "classid";
    public static final String PARAM_SKIP_ROWS = "skipRows";
    public static final String PARAM_MESSAGE_STATUS = "messageStatus";
    public static final String PARAM_FETCH_ROWS = "fetchRows";
    public static final String PARAM_REQUEST_DATE = "requestDate";
    public static final String PARAM_DEVICE_TYPE = "deviceType";
    public static final String PARAM_APP_ID = "appID";
    public static final String PARAM_EVALUATION_REPORT_ID = "evaluationreportid";
    public static final String PARAM_EVALUATION_REPORT_TERM_ID = "evaluationreporttermid";
    public static final String PARAM_VERSION = "version";

    /**
     * HEADER_PROVIDER_ID and HEADER_CLASS_ID hold the same text as PARAM_PROVIDER_ID and
     * PARAM_CLASS_ID but are separate constants, so renaming a header does not rename the path
     * parameter. HTTP matches header names without regard to case.
     */
    public static final String HEADER_DO_APPROVE = "doApprove";
    public static final String HEADER_DEVICE_TOKEN = "devicetoken";
    public static final String HEADER_PROVIDER_ID = "providerid";
    public static final String HEADER_AUTHORIZATION = "Authorization";
    public static final String HEADER_ALERT_TYPE = "alerttype";
    public static final String HEADER_EVALUATION_REPORT_ID = "evaluationReportID";
    public static final String HEADER_CHILD_ID = "childid";
    public static final String HEADER_CLASS_ID = "classid";
    public static final String HEADER_CHILDREN_ID = "studentids";
    public static final String HEADER_LANG = "lang";
    
    /**
     * These paths have no host and no leading slash, so they are relative and need a base address;
     * braced parts are filled per request, e.g. {parentid} with the value named by
     * PARAM_PARENT_ID.
     */
    public static final String GET_CHATS_LIST = "providerApp/chat/{providerid}";
    public static final String POST_MESSAGE = "providerApp/message";
    public static final String POST_MESSAGE_WITH_ATTACHMENT = "providerApp/message/attachment";
    public static final String GET_CHAT_MESSAGES = "providerApp/chat/message/{parentid}";
    public static final String GET_PARENT_CONTACTS_LIST = "providerApp/chat/contacts/{providerid}";
    public static final String URL_GET_UNREAD_MESSAGES_COUNT = "providerApp/chat/message/unread/{providerid}";
    public static final String URL_UPDATE_MESSAGE_READ_STATE = "providerApp/message/read";

    public static final String URL_PROVIDER_AUTHENTICATION = "mobile/authenticate/provider";
    public static final String URL_GET_PROVIDER_NOTIFICATIONS = "providerNotifications/{providerid}";
    public static final String URL_GET_CLASS_STUDENTS = "providerStudents/{requestDate}";
    public static final String URL_GET_CLASS_EVALUATION_REPORTS = "classEvaluationReports/{classid}";
    public static final String URL_APP_UPDATE = "mobile/appUpdate";
    public static final String URL_GET_CLASS_ALBUMS_MINI = "provider/class/album/mini/{classid}";
    public static final String URL_GET_CLASS_REPORT_VARIANTS = "ClassReportVariants/{classid}";
    public static final String URL_GET_CHILDREN_REPORT_STATUSES = "reportStatus/{classid}";
    public static final String URL_GET_PROVIDER_DATA = "provider/data/{providerid}";

    public static final String URL_CLASS_BROADCAST = "ClassBroadCast";
    public static final String URL_PROVIDER_NOTE = "providerNote";
    public static final String URL_PROVIDER_NOTE_CHILDREN = "providerNoteChildren";
    public static final String URL_NOTIFY_PARENTS = "NotifyParents";
    public static final String URL_POST_PHOTO = "photo";
    public static final String URL_POST_CHILDREN_REPORT = "StudentReportBatch";
    public static final String URL_POST_CHILD_REPORT = "StudentReport";
    public static final String URL_POST_ATTENDANCE = "classAttendance";
    public static final String URL_POST_CHILD_EVALUATION_REPORT = "childEvaluationReport";
    public static final String URL_POST_PROFILE_PHOTO = "childProfilePhoto";
    /**
     * Has three placeholders named by PARAM_CHILD_ID, PARAM_EVALUATION_REPORT_ID and
     * PARAM_EVALUATION_REPORT_TERM_ID; with child 12, report 3 and term 1 the path becomes
     * childEvaluationReportTermItems/12/3/1. The remarks path below takes the same three values.
     */
    public static final String URL_GET_CHILD_EVALUATION_REPORT = "childEvaluationReportTermItems/{childID}/{evaluationreportid}/{evaluationreporttermid}";
    public static final String URL_GET_CHILD_EVALUATION_REMARKS = "studentEvaluationReportTermRemarks/{childID}/{evaluationreportid}/{evaluationreporttermid}";
    public static final String URL_POST_CHILD_EVALUATION_REPORT_REMARKS = "studentEvaluationReportRemarks";
    public static final String URL_GET_EVALUATION_REPORT_ELEMENTS = "evaluationReportElements";

    public static final String URL_REGISTER_DEVICE = "providerDeviceRegistration";
    public static final String URL_PUSH_NOTIFICATION = "notify/parent";
    /**
     * Unlike the relative paths above, this one is absolute; it and the next two strings each end
     * in a slash, so joining all three in order gives a path ending iCareKids/Messaging/ActionLog/
     * with no doubled or missing separators.
     */
    public static final String URL_FIRE_BASE = "https://realtime-db.example/";
    public static final String URL_FIRE_BASE_APP = "iCareKids/";
    public static final String URL_FIRE_BASE_ACTION_LOG = "Messaging/ActionLog/";
    /**
     * Ends with an open id= query parameter, so a package name must be appended to complete the
     * store link.
     */
    public static final String MARKET_URL = "https://play.google.com/store/apps/details?id=";
    public static final String URL_ABOUT_ICARE = "aboutICare";
    public static final String URL_ABOUT_CARE_CENTER = "aboutCenter";

    public static final int NOTIFICATION_TYPE_EVENTS = 1;
    public static final int NOTIFICATION_TYPE_STUDENT_NOTIFICATION = 2;
    public static final int NOTIFICATION_TYPE_DAILY_REPORTS = 3;
    public static final int NOTIFICATION_TYPE_PHOTOS = 4;
    public static final int NOTIFICATION_TYPE_MESSAGES = 5;
    public static final int NOTIFICATION_TYPE_EVALUATION_REPORT = 6;
    public static final int NOTIFICATION_TYPE_TEACHER_NOTIFICATION = 20;

    public static final String REPORT_TYPE_DAILY = "1";
    public static final String REPORT_TYPE_TERM = "2";

    /**
     * REGEX_URL and REGEX_EMAIL have no ^ or $ anchors, so String.matches still requires the whole
     * input to match, while Matcher.find also accepts a URL or address inside longer text.
     */
    public static final String REGEX_URL = "(http|https)://([a-zA-Z0-9.]|%[0-9A-Za-z]|/|:[0-9]?|(/[\\w-]+)*)*";
    /**
     * Accepts three, three and four digits separated by dashes, with the first digit 2 to 9:
     * 212-555-0100 matches, while 112-555-0100 and 2125550100 do not.
     */
    public static final String REGEX_PHONE = "^[2-9]\\d{2}-\\d{3}-\\d{4}$";
    public static final String REGEX_EMAIL = "\\w+([-+.']\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
    /**
     * 12345 and 12345-6789 match; 1234 and 12345-678 do not.
     */
    public static final String REGEX_ZIP = "^\\d{5}(-\\d{4})?$";

    public static final int CAPTURE_IMAGE_CALLBACK = 8888;

    public static final int TYPE_NURSERY = 1;
    public static final int TYPE_SCHOOL = 4;

    /**
     * Any stored form made with name() or ordinal() depends on the spelling and order shown here.
     */
    public enum PROVIDER_POWERS {
        PHOTO_APPROVE, REPORT_APPROVE, PARENT_MESSAGING
    }

    public static final int REMARK_NONE = 0;

    /**
     * Lists only REMARK_NONE, so lint accepts just 0 where this annotation marks an int.
     */
    @IntDef({REMARK_NONE})
    @Retention(value = RetentionPolicy.SOURCE)
    public @interface EvaluationReportRemarkType {
    }

    /**
     * Lists codes 1 to 6 but not NOTIFICATION_TYPE_TEACHER_NOTIFICATION (20), so lint flags 20
     * where this annotation is required. SOURCE retention leaves nothing of the check at runtime.
     */
    @IntDef({NOTIFICATION_TYPE_EVENTS, NOTIFICATION_TYPE_STUDENT_NOTIFICATION, NOTIFICATION_TYPE_DAILY_REPORTS, NOTIFICATION_TYPE_PHOTOS, NOTIFICATION_TYPE_MESSAGES, NOTIFICATION_TYPE_EVALUATION_REPORT})
    @Retention(value = RetentionPolicy.SOURCE)
    public @interface PushNotificationTypes {
    }

    @IntDef({MESSAGE_STATES_READ, MESSAGE_STATES_UNREAD, MESSAGE_STATES_ALL})
    @Retention(value = RetentionPolicy.SOURCE)
    public @interface MessageReadStates {
    }

    /**
     * BOTH equals GLOBAL | PER_NODE (1 | 2 = 3), so a bit test such as (value & GLOBAL) != 0 is
     * true for both GLOBAL and BOTH.
     */
    public static final int GLOBAL = 1;
    public static final int PER_NODE = 2;
    public static final int BOTH = 3;

    @IntDef({GLOBAL, PER_NODE, BOTH})
    @Retention(value = RetentionPolicy.SOURCE)
    public @interface DateGroupTypes {
    }

    /**
     * Codes rise from UPCOMING 1 to EARLIER 6, so sorting by code orders groups from the future
     * back to the oldest; UNKNOWN, at -1, sorts before them all.
     */
    public static final int UPCOMING = 1;
    public static final int TODAY = 2;
    public static final int YESTERDAY = 3;
    public static final int PAST_WEEK = 4;
    public static final int THIS_MONTH = 5;
    public static final int EARLIER = 6;
    public static final int UNKNOWN = -1;

    /**
     * A boxed Boolean is not a compile-time constant, so unlike the int and String constants here,
     * its value is read from this class at runtime rather than copied into callers.
     */
    public static final Boolean DEFAULT_SHOWALERTS = true;

    /**
     * Intent keys must be the same text on the sending and receiving sides. This group mixes
     * package-prefixed literals, bare names and keys built by concatApplicationID.
     */
    public static final String INTENT_CLASS_POSITION = "com.raltazo.kidsprovider.INTENT_CLASS_POSITION";
    public static final String INTENT_EXTRA_LIST_VARIANTS = "INTENT_EXTRA_LIST_VARIANTS";
    public static final String INTENT_ATTENDANCE_COUNT = "com.raltazo.kidsprovider.INTENT_ATTENDANCE_COUNT";
    public static final String INTENT_PHOTOS = "com.raltazo.kidsprovider.PHOTOS";
    /**
     * The codes 6666, 7777, 8888, 19582, 45221, 45222, 45225 and 55151 in this class are all
     * distinct, so a result handler can tell them apart, and each is below 65536, the 16-bit range
     * AndroidX FragmentActivity accepts for request codes.
     */
    public static final int REQUEST_CAMERA = 45221;
    public static final int REQUEST_DOCUMENTS = 45222;
    public static final int REQUEST_SELECT_IMAGE_IN_ALBUM = 45225;
    public static final int INTENT_REQUEST_GET_CHOOSER = 6666;
    public static final int INTENT_REQUEST_GET_IMAGES = 7777;
    /**
     * Computed by concatApplicationID during class initialization; it reads no other field, so
     * field order here does not matter.
     */
    public static final String INTENT_KEY_PHOTO_APPROVE = concatApplicationID("INTENT_KEY_PHOTO_APPROVE");
    public static final String INTENT_KEY_CHILDREN_TAGS = concatApplicationID("INTENT_KEY_CHILDREN_TAGS");
    public static final String INTENT_KEY_IMAGE_PATHS = concatApplicationID("INTENT_KEY_IMAGE_PATHS");
    /**
     * Its text is INTENT_KEY_CHILDRENIDS, not the constant's own name, so code reading this extra
     * must use the constant.
     */
    public static final String INTENT_KEY_CHILDID = "INTENT_KEY_CHILDRENIDS";
    public static final String INTENT_KEY_IMAGEURL = "INTENT_KEY_IMAGEURL";
    public static final String INTENT_KEY_CLASSID = "INTENT_KEY_CLASSID";
    public static final String INTENT_SELECTED_CHILD = "INTENT_SELECTED_CHILD";
    public static final String INTENT_SELECTED_CLASS = "com.raltazo.kidsprovider.SELECTED_CLASS";
    public static final String INTENT_EXTRA_CLASS_EVALUATION_REPORTS = "INTENT_EXTRA_CLASS_EVALUATION_REPORTS";
    public static final String INTENT_KEY_PROVIDER_ID = concatApplicationID("INTENT_KEY_PROVIDER_ID");
    public static final String INTENT_KEY_NOTIFICATION_ID = concatApplicationID("INTENT_KEY_NOTIFICATION_ID");
    public static final String INTENT_KEY_PHOTO_APPROVE_STATUS = concatApplicationID("INTENT_KEY_PHOTO_APPROVE_STATUS");
    public static final String INTENT_KEY_IMAGE_UPLOAD_DATA = concatApplicationID("INTENT_KEY_IMAGE_UPLOAD_DATA");
    public static final String INTENT_KEY_IMAGE_UN_UPLOADED_DATA = concatApplicationID("INTENT_KEY_IMAGE_UN_UPLOADED_DATA");
    /**
     * The suffix passed is INTENT_CHAT_OBJECT, so the key is
     * com.raltazo.kidsprovider.INTENT_CHAT_OBJECT, with no KEY_ in it.
     */
    public static final String INTENT_KEY_CHAT_OBJECT = concatApplicationID("INTENT_CHAT_OBJECT");

    public static final String INTENT_UPDATE = "INTENT_UPDATE";
    public static final String INTENT_FAILED_PHOTOS = "com.raltazo.kidsprovider.FAILED_PHOTOS";
    public static final String ACTION_CHANGED = "com.raltazo.kidsprovider.ACTION_CHANGED";
    public static final String ACTION_LOGOUT = "com.raltazo.kidsprovider.ACTION_LOGOUT";
    public static final String ACTION_ATTENDANCE_CHANGE = "com.raltazo.kidsprovider.ATTENDANCE_CHANGE";
    public static final String ACTION_PROVIDER_DATA_UPDATE = concatApplicationID("ACTION_PROVIDER_DATA_UPDATE");

    public static final int REQUEST_MESSAGE_WITH_ATTACHMENT = 19582;
    public static final int CHAT_MESSAGE_DETAILS = 55151;

    public static final String ARG_CLASS_ID = "ARG_CLASS_ID";
    public static final String ARG_SELECTED_CHILD = "ARG_SELECTED_CHILD";
    public static final String ARG_SELECTED_CLASS = "ARG_SELECTED_CLASS";
    public static final String ARG_CLASS_NAME = "ARG_CLASS_NAME";
    public static final String ARG_PROVIDER_ID = "ARG_PROVIDER_ID";
    public static final String ARG_REPORT_OBJECT = concatApplicationID("ARG_REPORT_OBJECT");
    public static final String ARG_PROVIDER_NOTE_OBJECT = concatApplicationID("ARG_PROVIDER_NOTE_OBJECT");
    public static final String ARG_SELECTED_CHILD_ID = "ARG_SELECTED_CHILD_ID";

    /**
     * Preference keys are the names that values are saved under, so changing the text of any key
     * leaves data saved under the old text unread.
     */
    public static final String PREF_CLASSES = "PREF_CLASSES";
    public static final String PREF_CACHE_ABOUT = "CACHEABOUT";
    public static final String PREF_CACHE_INFO = "CACHEINFO";
    public static final String PREF_DEVICE_REGISTRATION = "PREF_DEVICE_REGISTRATION";
    public static final String PREF_CHECK_UPDATE = "PREF_CHECK_UPDATE";
    public static final String PREF_REPORT_TYPE = "PREF_REPORT_TYPE";
    /**
     * Saved under the text PHONENUMBER, which differs from the constant's name.
     */
    public static final String PREF_USER_PASSWORD = "PHONENUMBER";
    public static final String PREF_LANG = "LANG";
    public static final String PREF_CENTER_TYPE = "PREF_CENTER_TYPE";
    public static final String PREF_UPDATE_ALERT = "PREF_UPDATE_ALERT";
    public static final String PREF_CURRENT_CLASS_NAME = "CURRENTCLASSNAME";
    public static final String PREF_CURRENT_CLASS_ID = "CURRENTCLASSID";
    public static final String PREF_CURRENT_CLASS_SELECTED = "CURRENTCLASSSELECTED";
    public static final String PREF_PROVIDED_ID = "PROVIDEDID";
    public static final String PREF_VERSION_INFO = "PREF_VERSION_INFO";
    public static final String PREF_CACHE_PROVIDER_INFO = concatApplicationID("PREF_CACHE_PROVIDER_INFO");
    public static final String PREF_CARE_CENTER_ID = concatApplicationID("PREF_CARE_CENTER_ID");
    public static final String PREF_PROVIDER_POWERS = concatApplicationID("PREF_PROVIDER_POWERS");
    public static final String PREF_PROVIDER_NAME = concatApplicationID("PREF_PROVIDER_NAME");
    public static final String PREF_USER_NAME = concatApplicationID("PREF_USER_NAME");
    public static final String PREF_API_ADDRESS = concatApplicationID("PREF_API_ADDRESS");
    public static final String PREF_ACCESS_TOKEN = concatApplicationID("PREF_ACCESS_TOKEN");
    public static final String PREF_ACCOUNT_ACTIVITY = concatApplicationID("PREF_ACCOUNT_ACTIVITY");

    public static final String FRAGMENT_TAG_ABOUT_PROVIDER_NOTES = "FRAGMENT_TAG_ABOUT_PROVIDER_NOTES";
    public static final String FRAGMENT_TAG_EVALUATION_REPORT_ITEM_VALUE_PICKER = "FRAGMENT_TAG_EVALUATION_REPORT_ITEM_VALUE_PICKER";
    public static final String FRAGMENT_TAG_REPORT_TEXT_INPUT = "FRAGMENT_TAG_REPORT_TEXT_INPUT";

    public static final int VIEW_TYPE_LOADING = 1;
    public static final int VIEW_TYPE_ITEM = 2;

    public static final String EMPTY_STRING = "";

}
