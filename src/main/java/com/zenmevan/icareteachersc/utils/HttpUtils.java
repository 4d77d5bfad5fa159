/*
 * Declares the app's REST API as a Retrofit service interface: Retrofit.create turns it into an
 * object whose methods each build a Call for one endpoint, and nothing is sent until the caller
 * runs execute or enqueue on that Call. Paths are relative, so the base URL comes from whichever
 * Retrofit instance creates the service, as ProviderUtils.notifyParents does. Each method picks
 * how its arguments reach the server: @Path fills a placeholder in the URL, @Query appends a URL
 * parameter, and @Header adds a request header such as the provider id. Bodies are serialized by
 * that instance's converter.
 */
package com.zenmevan.icareteachersc.utils;

import com.raltazo.kidsprovider.beans.AttendanceBean;
import com.raltazo.kidsprovider.beans.BaseResponseObject;
import com.raltazo.kidsprovider.beans.ChildBean;
import com.raltazo.kidsprovider.beans.ClassBroadcastBean;
import com.zenmevan.icareteachersc.beans.DeviceModel;
import com.zenmevan.icareteachersc.beans.ProviderPowersBean;
import com.raltazo.kidsprovider.beans.ResponseObjectBean;
import com.raltazo.kidsprovider.beans.UpdateStatusBean;
import com.raltazo.kidsprovider.beans.appupdate.AppUpdateResponseObject;
import com.zenmevan.icareteachersc.beans.grading.AssessmentDataBean;
import com.zenmevan.icareteachersc.beans.grading.ProviderGradingDataBean;
import com.zenmevan.icareteachersc.beans.grading.quizzes.QuizAdditionBean;
import com.zenmevan.icareteachersc.beans.grading.quizzes.QuizBasicBean;
import com.zenmevan.icareteachersc.beans.grading.quizzes.QuizDataPostBean;
import com.zenmevan.icareteachersc.beans.homework.AssigningHomeworkNeededDataBean;
import com.zenmevan.icareteachersc.beans.homework.HomeworkBean;
import com.zenmevan.icareteachersc.beans.homework.HomeworkIDBean;
import com.zenmevan.icareteachersc.beans.media.AlbumBeanMini;
import com.raltazo.kidsprovider.beans.messaging.ChatsListResponseBean;
import com.raltazo.kidsprovider.beans.messaging.MessagePostObject;
import com.raltazo.kidsprovider.beans.messaging.MessagePostResponseBean;
import com.raltazo.kidsprovider.beans.messaging.MessagePostResponseObject;
import com.raltazo.kidsprovider.beans.messaging.MessagesListResponseBean;
import com.raltazo.kidsprovider.beans.messaging.ParentContactsListResponseBean;
import com.raltazo.kidsprovider.beans.messaging.UnreadMessagesCountResponse;
import com.raltazo.kidsprovider.beans.notification.NotificationBean;
import com.raltazo.kidsprovider.beans.provider.CredentialsObject;
import com.raltazo.kidsprovider.beans.provider.ProviderDataResponseBean;
import com.raltazo.kidsprovider.beans.providernotes.ChildProviderNoteBean;
import com.raltazo.kidsprovider.beans.providernotes.ProviderNoteBean;
import com.raltazo.kidsprovider.beans.providernotes.ProviderNoteMinifiedBean;
import com.raltazo.kidsprovider.beans.providernotes.ProviderNoteResponseObject;
import com.zenmevan.icareteachersc.beans.pushnotification.PushNotificationBean;
import com.zenmevan.icareteachersc.beans.report.ChildReportBean;
import com.raltazo.kidsprovider.beans.report.ChildReportStatusBean;
import com.zenmevan.icareteachersc.beans.report.ReportVariants;
import com.raltazo.kidsprovider.beans.evaluationreport.ChildEvaluationReportDataBean;
import com.raltazo.kidsprovider.beans.evaluationreport.ChildEvaluationReportItemBean;
import com.raltazo.kidsprovider.beans.evaluationreport.EvaluationReportBean;
import com.raltazo.kidsprovider.beans.evaluationreport.EvaluationReportDataBean;
import com.raltazo.kidsprovider.beans.evaluationreport.remarks.EvaluationReportRemark;
import com.raltazo.kidsprovider.beans.evaluationreport.remarks.EvaluationReportRemarkPostData;
import com.raltazo.kidsprovider.beans.user.AuthorizationObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface HttpUtils {
    /**
     * Standard HTTP status codes that callers can compare against response codes; as interface
     * fields they are implicitly public static final, so they are read as HttpUtils.STATUS_OK
     * without implementing the interface.
     */
    int STATUS_OK = 200;
    int STATUS_CREATED = 201;
    int STATUS_ACCEPTED = 202;
    int STATUS_BAD_REQUEST = 400;
    int STATUS_UNAUTHORIZED = 401;
    int STATUS_FORBIDDEN = 403;
    int STATUS_METHOD_NOT_ALLOWED = 405;
    int STATUS_CONFLICT = 409;
    int STATUS_INTERNAL_SERVER_ERROR = 500;
    //user auth
    @POST("mobile/authenticate/provider")
    Call<AuthorizationObject> authenticateProvider(@Body CredentialsObject credentials);

    @GET("subTermQuizzes/{subjectid}/{termid}")
    Call<ArrayList<QuizBasicBean>> getSubTermQuizzes(
            @Path("subjectid") String subTermId,
            @Path("termid") String termId,
            @Query("DefaultQuiz") Boolean onlyDefaultQuizzes,
            @Header("providerid") String providerId,
            @Header("classid") String classid);
    @GET("assessmentData/{subjectid}/{termid}/{quizid}")
    Call<AssessmentDataBean> getAssessmentData(
            @Path("subjectid") String subTermId,
            @Path("termid") String termId,
            @Path("quizid") String quizId,
            @Header("providerid") String providerId,
            @Header("classid") String classid);

    @POST("quiz")
    Call<QuizBasicBean> postNewQuiz(
            @Body QuizAdditionBean quizAdditionBean,
            @Header("providerid") String providerId);

    /**
     * Call<Void> means no response body is parsed, so the caller learns the outcome only from the
     * status code or from onFailure.
     */
    @POST("quizGrades")
    Call<Void> postGrades(
            @Body QuizDataPostBean quizGrades,
            @Header("providerid") String providerId);

    /**
     * The homework id travels in the URL and the provider id in a header; like the other Void
     * calls, success shows only in the response status.
     */
    @DELETE("providerClassHomework/{homeworkid}")
    Call<Void> deleteHomework(@Path("homeworkid") String homeworkId, @Header("providerid") String providerId);

    @POST("classAttendance")
    Call<Void> PostAttendance(@Body AttendanceBean attendance, @Header("providerid") String providerId);
    /**
     * Here the provider id is a URL segment rather than the providerid header.
     */
    @GET("providerNotifications/{providerid}")
    Call<ArrayList<NotificationBean>> getProviderNotifications(@Path("providerid") String id);

    @GET("ClassReportVariants/{classid}")
    Call<ReportVariants> getClassListVariants(@Path("classid") String classId, @Header("providerid") String providerId);

    @GET("reportStatus/{classid}")
    Call<ArrayList<ChildReportStatusBean>> getClassReportStatuses(
            @Path("classid") String classId,
            @Header("providerid") String providerId);
    /**
     * Multipart upload: each map entry becomes one form part named by its map key, so the caller
     * chooses the part names and content types. doApprove is an int header and is sent as its
     * decimal text.
     */
    @Multipart
    @POST("photo")
    Call<ResponseBody> UploadPhoto(@PartMap() Map<String, RequestBody> partMap,
                                   @Header("doApprove") int doApprove,
                                   @Header("providerid") String providerId);

    /**
     * Same multipart shape as UploadPhoto, but the child is named in a header and no doApprove
     * value is sent.
     */
    @Multipart
    @POST("childProfilePhoto")
    Call<ResponseBody> UploadProfilePhoto(@PartMap Map<String, RequestBody> partMap,
                                          @Header("providerid") String providerId,
                                          @Header("childid") String childId);
    /**
     * The reply is parsed as ResponseObjectBean, whereas UploadPhoto returns the raw OkHttp
     * ResponseBody, which the caller must read and close.
     */
    @Multipart
    @POST("video")
    Call<ResponseObjectBean> UploadVideo(@PartMap() Map<String, RequestBody> partMap,
                                   @Header("doApprove") int doApprove,
                                   @Header("providerid") String providerId);


    @GET("ClassBroadCast/{classid}")
    Call<ClassBroadcastBean> getClassBroadcast(@Path("classid") String classId, @Header("providerid") String providerId);

    @GET("provider/class/album/mini/{classid}")
    Call<ArrayList<AlbumBeanMini>> getClassAlbums(@Path("classid") String classId, @Header("providerid") String providerId);
    /**
     * Sends no provider id; deviceType is an int query parameter, written as decimal text like
     * every other int argument in this interface.
     */
    @GET("mobile/appUpdate")
    Call<AppUpdateResponseObject> CheckUpdate(
            @Query("version") String version,
            @Query("appid") String appId,
            @Query("deviceType") int deviceType);

    /**
     * The caller formats requestdate; Retrofit percent-encodes path values, including any slash,
     * so the date stays a single segment.
     */
    @GET("providerStudents/{requestdate}")
    Call<ArrayList<ChildBean>> getProviderClassChildren(@Path("requestdate") String requestingDate, @Header("providerid") String providerId, @Header("classid") String classId);



    /**
     * Single-child report: the child is named in the childid header and the report content is the
     * body.
     */
    @POST("StudentReport")
    Call<Void> postChildReport(
            @Body ChildReportBean childReportBean,
            @Header("providerid") String providerId,
            @Header("childid") String childID,
            @Header("doApprove") int doApprove);
    /**
     * Batch form of postChildReport: one report body, with the target children packed into the
     * single studentids header string. Retrofit sends that string unchanged, so the caller decides
     * its format.
     */
    @POST("StudentReportBatch")
    Call<Void> postChildrenReport(@Body ChildReportBean childReportBean,
                                  @Header("providerid") String providerId,
                                  @Header("studentids") String studentIds,
                                  @Header("doApprove") int doApprove);
    @POST("notify/parent")
    Call<Void> sendPushNotification(@Body PushNotificationBean notification);

    /**
     * Uses the nested DeviceModel types for both the request and the response. unRegisterDevice
     * undoes this with a DELETE keyed by device type and token.
     */
    @POST("provider/platform/{providerid}")
    Call<DeviceModel.ResponseObject> registerDevice(@Body DeviceModel.UserPlatform deviceModel, @Path("providerid") String providerId);

    @POST("ClassBroadCast")
    Call<Void> PostBroadcast(
            @Body ClassBroadcastBean classBroadcastBean,
            @Header("providerid") String providerId);
    @GET("providerGradingInfo/{classid}")
    Call<ProviderGradingDataBean> getGradingInfo(@Path("classid") String classId, @Header("providerid") String providerId);

    @GET("classEvaluationReports/{classid}")
    Call<ArrayList<EvaluationReportBean>> getClassEvaluationReports(@Path("classid") String classId, @Header("providerid") String providerId);

    @GET("childEvaluationReportTermItems/{childID}/{evaluationreportid}/{evaluationreporttermid}")
    Call<ArrayList<ChildEvaluationReportItemBean>> getChildEvaluationReportItems(
            @Path("childID") String childId,
            @Path("evaluationreportid") String reportId,
            @Path("evaluationreporttermid") String termId,
            @Header("providerid") String providerId);

    @GET("studentEvaluationReportTermRemarks/{childID}/{evaluationreportid}/{evaluationreporttermid}")
    Call<ArrayList<EvaluationReportRemark>> getChildEvaluationReportRemarks(
            @Path("childID") String childId,
            @Path("evaluationreportid") String reportId,
            @Path("evaluationreporttermid") String termId,
            @Header("providerid") String providerId);

    @POST("childEvaluationReport")
    Call<Void> postChildEvaluationReport(@Body ChildEvaluationReportDataBean childEvaluationReportDataBean, @Header("providerid") String providerId);

    @POST("studentEvaluationReportRemarks")
    Call<Void> postChildEvaluationReportRemarks(@Body EvaluationReportRemarkPostData remarkPostData, @Header("providerid") String providerId);

    /**
     * Unlike deleteHomework, this sends no providerid header; the body alone describes the
     * homework, and the reply is parsed as a HomeworkIDBean.
     */
    @POST("providerClassHomework")
    Call<HomeworkIDBean> postHomework(@Body HomeworkBean homeworkBean);

    @GET("classHomework/{classid}/{requesteddate}")
    Call<ArrayList<HomeworkBean>> getClassHomework(@Path("requesteddate") String requestedDate, @Path("classid") String classId, @Header("providerid") String providerId);

    @GET("providerClassHomeworkAssigningData/{classid}")
    Call<AssigningHomeworkNeededDataBean> getHomeworkAssigningNeededData(@Path("classid") String classId, @Header("providerid") String providerId);

    /**
     * classid and providerNoteID are ints here, converted to decimal text; the note id goes in the
     * query string, not in the path.
     */
    @GET("providerNoteChildren/{classid}")
    Call<ArrayList<ChildProviderNoteBean>> getProviderNoteChildren(@Path("classid") int classId, @Query("providerNoteID") int providerNoteId, @Header("providerid") String providerId);

    @GET("providerNote/{classid}")
    Call<ArrayList<ProviderNoteBean>> getProviderNotes(@Path("classid") int classId, @Header("providerid") String providerId);

    @POST("providerNote")
    Call<ProviderNoteResponseObject> postProviderNotes(@Body ProviderNoteMinifiedBean providerNoteMinifiedBean, @Header("providerid") String providerId);

    /**
     * All three inputs, including the evaluation report id, go in headers; the URL has no variable
     * part.
     */
    @GET("evaluationReportElements")
    Call<EvaluationReportDataBean> getEvaluationReportElements(@Header("evaluationReportID") int evaluationReportId, @Header("providerid") String providerId, @Header("classid") String classId);


    /**
     * Multipart like UploadPhoto; the target homework is chosen by the homeworkid header, not by
     * the URL.
     */
    @Multipart
    @POST("providerClassHomeworkAttachments")
    Call<ResponseBody> postHomeworkAttachments(@Header("providerid") String providerId, @Header("homeworkid") String homeworkId, @PartMap() Map<String, RequestBody> partMap);

    /**
     * The powers arrive wrapped in the generic BaseResponseObject, so callers unwrap the
     * ProviderPowersBean from it.
     */
    @GET("provider/power/{providerid}")
    Call<BaseResponseObject<ProviderPowersBean>> getProviderPowers(@Path("providerid") String providerId);

    @GET("provider/data/{providerid}")
    Call<ProviderDataResponseBean> getProviderData(@Path("providerid") String providerId);



    /**
     * Sends no body and no provider id. albumID and mediaType are query values that Retrofit drops
     * when null, which is how the shorter ProviderUtils.notifyParents overload sends a
     * notification with neither.
     */
    @POST("NotifyParents")
    Call<Void> NotifyParents(
            @Header("classid") String classId,
            @Header("childid") String childId,
            @Header("alerttype") String notificationType,
            @Query("albumID") String albumId,
            @Query("mediaType") String mediaType
    );


    /**
     * The paging values are appended as int query parameters; for example skipRows 20 and
     * fetchRows 20 give ?skipRows=20&fetchRows=20.
     */
    @GET("providerApp/chat/{providerid}")
    Call<ChatsListResponseBean> getCenterChatsList(
            @Path("providerid") String providerId,
            @Query("skipRows") int skipRows,
            @Query("fetchRows") int fetchRows);


    @GET("providerApp/chat/message/unread/{providerid}")
    Call<UnreadMessagesCountResponse> getUnreadMessagesCount(@Path("providerid") String providerId);

    @GET("providerApp/chat/contacts/{providerid}")
    Call<ParentContactsListResponseBean> getCenterParentMessagingContactsList(
            @Path("providerid") String providerId,
            @Query("skipRows") int skipRows,
            @Query("fetchRows") int fetchRows);

    /**
     * Keyed by parent id only, with no provider id in the path or a header; messageStatus,
     * skipRows and fetchRows are all int query values.
     */
    @GET("providerApp/chat/message/{parentid}")
    Call<MessagesListResponseBean> getChatMessages(
            @Path("parentid") String parentId,
            @Query("messageStatus") int status,
            @Query("skipRows") int skipRows,
            @Query("fetchRows") int fetchRows);

    @POST("providerApp/message")
    Call<MessagePostResponseObject> postParentMessage(@Body MessagePostObject messageBean);

    @POST("providerApp/message/read")
    Call<ResponseObjectBean> updateMessagesReadState(@Body UpdateStatusBean updateMessagesStatusBean);
    /**
     * DELETE with the device type in the path and the token and provider id as headers.
     */
    @DELETE("providerDeviceRegistration/{deviceType}")
    Call<Void> unRegisterDevice(@Path("deviceType") int devicetype, @Header("devicetoken") String deviceToken, @Header("providerid") String id);

    /**
     * Takes a HashMap rather than a Map, so callers must pass that concrete type; each entry
     * becomes one named part.
     */
    @Multipart
    @POST("providerApp/message/attachment")
    Call<BaseResponseObject<MessagePostResponseBean>> postParentMessageWithAttachment(@PartMap HashMap<String, RequestBody> partMap);
}
