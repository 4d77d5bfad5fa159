/*
 * Collects the app's shared constants: SharedPreferences keys, intent extras and broadcast
 * actions, fragment tags, Retrofit relative endpoint paths with {name} placeholders, header and
 * parameter names, network timeouts, request codes, and small int or string code groups marked for
 * lint by IntDef and StringDef. The plain literal fields are compile-time constants. Every field
 * built through concatApplicationID is computed by String.format when the class initializes, so
 * those values cannot appear in annotation arguments or switch case labels. Placeholder names
 * inside endpoint paths have to match the parameter constants character for character, because
 * Retrofit fills a path token only from a name equal to it.
 */
package com.zenmevan.icareteachersc.common;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import java.util.Locale;

public class ConstantValues {

    /**
     * {@link android.content.SharedPreferences} constants.
     */
    public static final String PREF_VERSION_INFO = "PREF_VERSION_INFO";
    /**
     * The stored key is the literal text, not the field name. Renaming the field keeps existing
     * saved data, while editing the string leaves earlier values under the old key.
     */
    public static final String PREF_CACHE_PROVIDER_INFO = "CACHECHILDREN";
    /**
     * The prefixed keys come out as, for example, "com.raltazo.kidsprovider.PREF_USER_NAME".
     * Switching a key between prefixed and plain form also changes where its value is stored.
     */
    public static final String PREF_USER_NAME = concatApplicationID(
            "PREF_USER_NAME");
    /**
     * Prefixed keys never equal the bare suffix text, so a plain key with the same suffix would be
     * a separate entry. For example, PREF_USER_NAME is not the string "PREF_USER_NAME".
     */
    public static final String PREF_CARE_CENTER_ID = concatApplicationID(
            "PREF_CARE_CENTER_ID");
    public static final String PREF_CENTER_TYPE = concatApplicationID(
            "PREF_CENTER_TYPE");
    public static final String PREF_API_ADDRESS = concatApplicationID("PREF_API_ADDRESS");
    public static final String PREF_ACCESS_TOKEN = concatApplicationID("PREF_ACCESS_TOKEN");
    public static final String PREF_ACCOUNT_ACTIVITY = concatApplicationID("PREF_ACCOUNT_ACTIVITY");
    /**
     * Keys from here through PREF_REPORT_TYPE are bare literals used exactly as written, except
     * PREF_PROVIDER_POWERS, which is prefixed.
     */
    public static final String PREF_PROVIDED_ID = "PREF_PROVIDED_ID";
    public static final String PREF_PROVIDED_PIN = "PREF_PROVIDED_PIN";
    public static final String PREF_DEVICE_UUID = "PREF_DEVICE_UUID";
    public static final String PREF_SELECTED_CLASS_ID = "PREF_SELECTED_CLASS_ID";
    public static final String PREF_UPDATE_ALERT = "PREF_UPDATE_ALERT";
    public static final String PREF_VERSION = "PREF_VERSION";
    public static final String PREF_DEVICE_TOKEN = "PREF_DEVICE_TOKEN";
    public static final String PREF_DEVICE_REGISTRATION = "PREF_DEVICE_REGISTRATION";
    public static final String PREF_PROVIDER_POWERS = concatApplicationID("PREF_PROVIDER_POWERS");
    public static final String PREF_SPEECH_RECOGNIZER_LANG = "PREF_SPEECH_RECOGNIZER_LANG";
    public static final String PREF_REPORT_TYPE = "PREF_REPORT_TYPE";

    /**
     * Unlike ARG_REPORT_OBJECT and ARG_PROVIDER_NOTE_OBJECT, these argument keys are not prefixed,
     * so sender and receiver should both use these fields rather than retyping the text.
     */
    public static final String ARG_SELECTED_CLASS = "ARG_SELECTED_CLASS";
    public static final String ARG_PROVIDER_ID = "ARG_PROVIDER_ID";

    /**
     * A broadcast action must be the same string on the sending side and the registering side.
     * This one and ACTION_CONNECTION_CHANGE are prefixed at class load, while ACTION_CLASS_CHANGE
     * is a bare literal.
     */
    public static final String ACTION_PHOTO_UPLOAD = concatApplicationID("ACTION_PHOTO_UPLOAD");
    /**
     * Broadcast action to notify all listeners about connection status change.
     */
    public static final String ACTION_CONNECTION_CHANGE = concatApplicationID("CONNECTIVITY_CHANGE");
    public static final String ACTION_CLASS_CHANGE = "ACTION_CLASS_CHANGE";

    /**
     * Fragment tags.
     */
    public static final String FRAGMENT_TAG_REPORT = "FRAGMENT_TAG_REPORT";
    /**
     * Each fragment tag here is distinct, because FragmentManager.findFragmentByTag identifies a
     * fragment only by this text, and two fragments sharing a tag could not be told apart.
     */
    public static final String FRAGMENT_TAG_REPORT_TEXT_INPUT = "FRAGMENT_TAG_REPORT_TEXT_INPUT";
    public static final String FRAGMENT_TAG_GRADE_PICKER = "FRAGMENT_TAG_GRADE_PICKER";
    public static final String FRAGMENT_TAG_ADD_QUIZ = "FRAGMENT_TAG_ADD_QUIZ";
    public static final String FRAGMENT_TAG_TEXT_INPUT = "FRAGMENT_TAG_TEXT_INPUT";
    public static final String FRAGMENT_TAG_CHILD_PROFILE_PIC = "FRAGMENT_TAG_CHILD_PROFILE_PIC";
    public static final String FRAGMENT_TAG_CLASS_BROADCAST = "FRAGMENT_TAG_CLASS_BROADCAST";
    public static final String FRAGMENT_TAG_HOMEWORK_WIZARD = "FRAGMENT_TAG_HOMEWORK_WIZARD";
    public static final String FRAGMENT_TAG_DATE_PICKER = "FRAGMENT_TAG_DATE_PICKER";
    public static final String FRAGMENT_TAG_EVALUATION_REPORT_ITEM_VALUE_PICKER = "FRAGMENT_TAG_EVALUATION_REPORT_ITEM_VALUE_PICKER";

    /**
     * {@link android.content.Intent} keys and actions
     */
    public static final String ARG_REPORT_OBJECT = concatApplicationID("ARG_REPORT_OBJECT");
    public static final String ARG_PROVIDER_NOTE_OBJECT = concatApplicationID("ARG_PROVIDER_NOTE_OBJECT");
    public static final String INTENT_KEY_PHOTO_APPROVE = concatApplicationID("INTENT_KEY_PHOTO_APPROVE");
    public static final String INTENT_KEY_CLASS_ID = concatApplicationID("INTENT_KEY_CLASS_ID");
    public static final String INTENT_KEY_PROVIDER_ID = concatApplicationID("INTENT_KEY_PROVIDER_ID");
    public static final String INTENT_KEY_VIDEO_URI = concatApplicationID("INTENT_KEY_VIDEO_URI");
    public static final String INTENT_KEY_CHILDREN_TAGS = concatApplicationID("INTENT_KEY_CHILDREN_TAGS");
    public static final String INTENT_KEY_IS_VIDEO_COMPRESSED = concatApplicationID("INTENT_KEY_IS_VIDEO_COMPRESSED");
    public static final String INTENT_KEY_IMAGE_URIS = concatApplicationID("INTENT_KEY_IMAGE_URIS");
    public static final String INTENT_KEY_NOTIFICATION_ID = concatApplicationID("INTENT_KEY_NOTIFICATION_ID");
    public static final String INTENT_KEY_PHOTO_APPROVE_STATUS = concatApplicationID("INTENT_KEY_PHOTO_APPROVE_STATUS");
    public static final String INTENT_KEY_IMAGE_UPLOAD_DATA = concatApplicationID("INTENT_KEY_IMAGE_UPLOAD_DATA");
    public static final String INTENT_KEY_CHAT_OBJECT = concatApplicationID("INTENT_CHAT_OBJECT");
    public static final String INTENT_KEY_MEDIA_UN_UPLOADED_DATA = concatApplicationID("INTENT_KEY_MEDIA_UN_UPLOADED_DATA");
    /**
     * These two are complete literals with their own package-style prefixes, which differ from
     * each other. They stay the same if the prefix inside concatApplicationID is changed.
     */
    public static final String INTENT_FAILED_PHOTOS = "com.raltazo.icareteachersc.FAILED_PHOTOS";
    public static final String INTENT_UPDATE = "com.zenmevan.icareteachersc.INTENT_UPDATE";

    // Chat Media Object
    public static final String INTENT_MEDIA_TYPE = concatApplicationID("INTENT_MEDIA_TYPE");

    /**
     * {@link retrofit2.Retrofit} Endpoints
     */
    public static final String URL_PROVIDER_AUTHENTICATION = "mobile/authenticate/provider";
    /**
     * The address ends in "/", as a Retrofit base URL must. The two segments below also end in
     * "/", so appending them in order gives base, app segment, then action-log segment, each with
     * a single separator.
     */
    public static final String URL_FIRE_BASE = "https://firebase-project.example/";
    public static final String URL_FIRE_BASE_APP = "iCareKids/";
    public static final String URL_FIRE_BASE_ACTION_LOG = "Messaging/ActionLog/";
    public static final String URL_REGISTER_DEVICE = "providerDeviceRegistration";
    public static final String URL_GET_PROVIDER_DATA = "provider/data/{providerid}";
    public static final String URL_DEVICE_PLATFORM = "provider/platform/{providerid}";
    public static final String URL_GET_PROVIDER_NOTIFICATIONS = "providerNotifications/{providerid}";
    public static final String URL_UPDATE_MESSAGE_READ_STATE = "providerApp/message/read";
    public static final String URL_GET_CHILDREN_REPORT_STATUSES = "reportStatus/{classid}";
    public static final String URL_GET_CLASS_REPORT_VARIANTS = "ClassReportVariants/{classid}";
    public static final String URL_GET_CHILDREN = "providerStudents";
    public static final String URL_PUSH_NOTIFICATION = "notify/parent";
    public static final String URL_POST_CHILD_REPORT = "StudentReport";
    public static final String URL_POST_CHILDREN_REPORT = "StudentReportBatch";
    public static final String URL_POST_ATTENDANCE = "classAttendance";
    public static final String URL_POST_PROFILE_PHOTO = "childProfilePhoto";
    public static final String URL_POST_VIDEO = "video";
    public static final String URL_APP_UPDATE = "mobile/appUpdate";
    public static final String URL_PROVIDER_NOTE = "providerNote";
    public static final String URL_POST_PHOTO = "photo";
    public static final String URL_POST_GRADES = "quizGrades";
    /**
     * These chat paths lack the URL_ prefix in their field names but follow the same relative-path
     * form. GET_CHAT_MESSAGES takes {parentid}, which matches PARAM_PARENT_ID.
     */
    public static final String GET_CHATS_LIST = "providerApp/chat/{providerid}";
    public static final String GET_CHAT_MESSAGES = "providerApp/chat/message/{parentid}";
    public static final String URL_GET_UNREAD_MESSAGES_COUNT = "providerApp/chat/message/unread/{providerid}";
    public static final String POST_MESSAGE = "providerApp/message";
    public static final String POST_MESSAGE_WITH_ATTACHMENT = "providerApp/message/attachment";
    public static final String GET_PARENT_CONTACTS_LIST = "providerApp/chat/contacts/{providerid}";
    /**
     * Each token is filled separately. For example, subject 3 and term 7 give
     * "subTermQuizzes/3/7"; the tokens match PARAM_SUBJECT_ID and PARAM_TERM_ID.
     */
    public static final String URL_GET_QUIZ_LIST = "subTermQuizzes/{subjectid}/{termid}";
    public static final String URL_GET_ASSESSMENT_DATA = "assessmentData/{subjectid}/{termid}/{quizid}";
    public static final String URL_NEW_QUIZ = "quiz";
    public static final String URL_CLASS_BROADCAST = "ClassBroadCast";
    public static final String URL_NOTIFY_PARENTS = "NotifyParents";
    /**
     * The date token is {requesteddate}, which matches PARAM_DATE, not PARAM_REQUEST_DATE
     * ("requestdate").
     */
    public static final String URL_GET_HOMEWORK = "classHomework/{classid}/{requesteddate}";
    public static final String URL_DELETE_HOMEWORK = "providerClassHomework/{homeworkid}";
    public static final String URL_POST_HOMEWORK = "providerClassHomework";
    public static final String URL_POST_HOMEWORK_ATTACH = "providerClassHomeworkAttachments";
    public static final String URL_GET_HOMEWORK_ASSIGNING_DATA = "providerClassHomeworkAssigningData/{classid}";
    public static final String URL_GET_PROVIDER_POWERS = "provider/power/{providerid}";
    public static final String URL_PROVIDER_NOTE_CHILDREN = "providerNoteChildren";


    /**
     * {@link retrofit2.Retrofit} Headers.
     */
    public static final String HEADER_AUTHORIZATION = "Authorization";
    public static final String HEADER_DEVICE = "device";
    public static final String HEADER_PROVIDERPASS = "providerpass";
    public static final String HEADER_LANG = "lang";
    public static final String HEADER_PROVIDER_ID = "providerid";
    public static final String HEADER_DO_APPROVE = "doApprove";
    public static final String HEADER_CHILD_ID = "childid";
    /**
     * The server sees the header as "studentids", whatever the field name says.
     */
    public static final String HEADER_CHILDREN_ID = "studentids";
    public static final String HEADER_CLASS_ID = "classid";
    public static final String HEADER_ALERT_TYPE = "alerttype";
    public static final String HEADER_DEVICE_TOKEN = "devicetoken";

    public static final String URL_GET_CLASS_ALBUMS_MINI = "provider/class/album/mini/{classid}";

    public static final String URL_GET_GRADING_INFO = "providerGradingInfo/{classid}";

    public static final String URL_POST_CHILD_EVALUATION_REPORT_REMARKS = "studentEvaluationReportRemarks";
    public static final String URL_GET_EVALUATION_REPORT_ELEMENTS = "evaluationReportElements";
    public static final String URL_GET_CLASS_EVALUATION_REPORTS = "classEvaluationReports/{classid}";
    /**
     * The {childID} token matches PARAM_CHILD_ID exactly. HEADER_CHILD_ID is the lowercase
     * "childid" and would not fill this placeholder.
     */
    public static final String URL_GET_CHILD_EVALUATION_REPORT = "childEvaluationReportTermItems/{childID}/{evaluationreportid}/{evaluationreporttermid}";
    public static final String URL_GET_CHILD_EVALUATION_REMARKS = "studentEvaluationReportTermRemarks/{childID}/{evaluationreportid}/{evaluationreporttermid}";
    public static final String URL_POST_CHILD_EVALUATION_REPORT = "childEvaluationReport";
    /**
     * Matches the {parentid} token in GET_CHAT_MESSAGES.
     */
    public static final String PARAM_PARENT_ID = "parentid";

    /**
     * {@link retrofit2.Retrofit} and {@link okhttp3.OkHttpClient} parameters constants.
     */
    public static final int SHORT_CONNECT_TIMEOUT_SECONDS = 20;
    /**
     * Units differ by field: the short connect timeout is in seconds and the others are in
     * minutes, so each must be paired with the matching TimeUnit. For example, 20 seconds is a
     * third of the 1-minute default.
     */
    public static final int DEFAULT_CONNECT_TIMEOUT_MINUTES = 1;
    public static final int DEFAULT_READ_TIMEOUT_MINUTES = 3;
    /**
     * Image uploads get a 5-minute read timeout against the 3-minute default, since large bodies
     * take longer to answer.
     */
    public static final int IMAGE_UPLOAD_READ_TIMEOUT_MINUTES = 5;


    /**
     * {@link #DEFAULT_SHOW_ALERTS} the default value of the showAlerts flag.
     */
    public static final Boolean DEFAULT_SHOW_ALERTS = true;

    /**
     * {@link #DEFAULT_FETCH_COUNT} is the default page size.
     */
    public static final int DEFAULT_FETCH_COUNT = 1000;

    /**
     * Type of the digital report body
     */
    @StringDef({REPORT_TYPE_DAILY, REPORT_TYPE_TERM})
    public @interface DateGroupTypes {
    }

    /**
     * These are strings for the StringDef above, while DEFAULT_REPORT_TYPE is an int, so comparing
     * them needs a conversion. For example, Integer.parseInt(REPORT_TYPE_DAILY) gives 1, which
     * equals DEFAULT_REPORT_TYPE.
     */
    public static final String REPORT_TYPE_DAILY = "1";
    public static final String REPORT_TYPE_TERM = "2";
    public static final int DEFAULT_REPORT_TYPE = 1;
    /**
     * The request codes in this class, including CHAT_MESSAGE_DETAILS, are all distinct and below
     * 65536, the 16-bit limit AndroidX places on codes started from a fragment.
     */
    public static final int REQUEST_CAMERA = 45221;
    public static final int REQUEST_DOCUMENTS = 45222;
    public static final int REQUEST_MESSAGE_WITH_ATTACHMENT = 19582;
    public static final int INTENT_REQUEST_MESSAGE_WITH_ATTACHMENT = 2233;
    public static final int REQUEST_SELECT_IMAGE_IN_ALBUM = 45225;
    /**
     * The two center types are not consecutive, so test against these fields rather than a numeric
     * range.
     */
    public static final int TYPE_NURSERY = 1;
    public static final int TYPE_SCHOOL = 4;
    /**
     * DropBox application key.
     */
    public static final String DROP_BOX_APP_KEY = "YOUR_DROPBOX_APP_KEY";

    /**
     * Type of the push notifications
     */
    @IntDef({NOTIFICATION_TYPE_EVENTS, NOTIFICATION_TYPE_STUDENT_NOTIFICATION, NOTIFICATION_TYPE_DAILY_REPORTS, NOTIFICATION_TYPE_PHOTOS, NOTIFICATION_TYPE_MESSAGES, NOTIFICATION_TYPE_EVALUATION_REPORT, NOTIFICATION_TYPE_TEACHER_NOTIFICATION})
    public @interface PushNotificationTypes {
    }

    /**
     * A new type needs both a field here and an entry in the IntDef list above. The values are
     * literals, so they work as switch case labels; 20 sits apart from the 1 to 6 run.
     */
    public static final int NOTIFICATION_TYPE_EVENTS = 1;
    public static final int NOTIFICATION_TYPE_STUDENT_NOTIFICATION = 2;
    public static final int NOTIFICATION_TYPE_DAILY_REPORTS = 3;
    public static final int NOTIFICATION_TYPE_PHOTOS = 4;
    public static final int NOTIFICATION_TYPE_MESSAGES = 5;
    public static final int NOTIFICATION_TYPE_EVALUATION_REPORT = 6;
    public static final int NOTIFICATION_TYPE_TEACHER_NOTIFICATION = 20;

    /**
     * Messages Read states
     */
    @IntDef({MESSAGE_STATES_UNREAD, MESSAGE_STATES_READ, MESSAGE_STATES_ALL})
    public @interface MessageReadStates {
    }

    /**
     * MESSAGE_STATES_ALL shares -1 with NULL_ID and UNKNOWN, so a -1 on its own does not show
     * which meaning was intended.
     */
    public static final int MESSAGE_STATES_UNREAD = 0;
    public static final int MESSAGE_STATES_READ = 1;
    public static final int MESSAGE_STATES_ALL = -1;

    /**
     * Date params names
     */
    public static final String PARAM_REQUEST_DATE = "requestdate";
    /**
     * Differs from PARAM_REQUEST_DATE by one letter, and each name reaches the server as its own
     * parameter.
     */
    public static final String PARAM_DATE = "requesteddate";

    /**
     * Media params names
     */
    public static final String PARAM_PROVIDER_ID = "providerid";
    /**
     * Alert types are string codes ("4" here, "1" for ALERT_TYPE_REPORT), so they are compared as
     * text, not as numbers.
     */
    public static final String ALERT_TYPE_MEDIA = "4";
    public static final String PARAM_DEFAULT_QUIZ = "DefaultQuiz";
    public static final String PARAM_POST_BROADCAST = "BroadcastText";
    public static final String PARAM_CLASS_ID = "classid";
    public static final String PARAM_PHONE = "Phone";
    public static final String ALERT_TYPE_REPORT = "1";

    /**
     * Messages params names
     */
    public static final String PARAM_FETCH_ROWS = "fetchRows";
    /**
     * Together with PARAM_FETCH_ROWS this pages results. For example, with DEFAULT_FETCH_COUNT of
     * 1000, the second page skips 1000 rows and fetches 1000.
     */
    public static final String PARAM_SKIP_ROWS = "skipRows";
    public static final String PARAM_MESSAGE_STATUS = "messageStatus";
    public static final String PARAM_APP_ID = "appid";

    /**
     * Attachment actions
     */
    public static final int ATTACHMENT_CAMERA_ACTION = 1;
    public static final int ATTACHMENT_GALLERY_ACTION = 2;
    public static final int ATTACHMENT_DOCUMENT_ACTION = 3;
    /**
     * The two view types only need to differ, so a list can tell item rows from the loading row.
     */
    public static final int VIEW_TYPE_ITEM = 2;
    public static final int VIEW_TYPE_LOADING = 1;
    public static final int CHAT_MESSAGE_DETAILS = 55151;
    public static final String EMPTY_STRING = "";
    public static final int NULL_ID = -1;
    public static final int UNKNOWN = -1;
    /**
     * Params names
     */
    public static final String PARAM_TERM_ID = "termid";
    public static final String PARAM_SUBJECT_ID = "subjectid";
    public static final String PARAM_QUIZ_ID = "quizid";
    public static final String PARAM_CHILD_ID = "childID";
    public static final String PARAM_HOMEWORK_ID = "homeworkid";
    public static final String PARAM_EVALUATION_REPORT_ID = "evaluationreportid";
    public static final String PARAM_PROVIDER_NOTE_ID = "providerNoteID";
    public static final String PARAM_MEDIA_TYPE = "mediaType";
    public static final String PARAM_ALBUM_ID = "albumID";
    public static final String PARAM_VERSION = "version";
    public static final String PARAM_DEVICE_TYPE = "deviceType";
    public static final String PARAM_EVALUATION_REPORT_TERM_ID = "evaluationreporttermid";
    /**
     * HTTP header names ignore case, so the mixed case here does not matter as a header. Path
     * tokens such as {evaluationreportid} from PARAM_EVALUATION_REPORT_ID must match exactly.
     */
    public static final String HEADER_EVALUATION_REPORT_ID = "evaluationReportID";
    /**
     * The max percentage.
     */
    public static final int MAX_PERCENTAGE = 100;
    /**
     * 0 is never a valid Android resource id, so it can mark the absence of an image.
     */
    public static final int NULL_IMAGE_RES = 0;
    public static final double MAX_DOCUMENT_SIZE = 5.0;
    /**
     * Sorting these date groups in ascending order gives UPCOMING (1), TODAY (2), YESTERDAY (3),
     * PAST_WEEK (4), THIS_MONTH (5), EARLIER (6), running from the future back to the oldest.
     */
    public static final int TODAY = 2;
    public static final int YESTERDAY = 3;
    public static final int PAST_WEEK = 4;
    public static final int THIS_MONTH = 5;
    public static final int EARLIER = 6;
    public static final int UPCOMING = 1;
    public static final int ANDROID_TYPE = 2;

    /**
     * Inserting or reordering constants changes the ordinal() of every constant after the change.
     * name() returns the upper-case text exactly as written.
     */
    public enum PROVIDER_POWERS {
        PHOTO_APPROVE,
        REPORT_APPROVE,
        PARENT_MESSAGING,
        PHOTO_UPLOAD,
        VIDEO_UPLOAD
    }

    /**
     * @param argument will be appended to the application ID indicating for which field we need
     *                 to get a unique id for. That way, a fields unique id will always be fixed yet always unique.
     * @return The argument prefixed with the application ID.
     */
    public static String concatApplicationID(String argument) {
        // A fixed locale keeps the result identical on every device. For example, "PREF_USER_NAME"
        // gives "com.raltazo.kidsprovider.PREF_USER_NAME".
        return String.format(Locale.ENGLISH, "%s.%s", "com.raltazo.kidsprovider", argument);
    }
}
