/*
 * Declares the Retrofit service for the provider app's backend, where each method maps to one HTTP
 * endpoint relative to the Retrofit base URL and Retrofit builds the implementation at runtime.
 * @Path values fill the braces in the route, @Header values become request headers, @Query values
 * become query parameters and @Body objects are serialized by the Retrofit converter, while
 * @Multipart methods send a form made of named parts. Most calls identify the provider through a
 * providerid header, and a few put the provider id in the path instead. Each returned Call runs
 * once, through execute or enqueue, and the status constants name the HTTP codes a response may
 * carry.
 */
package com.raltazo.kidsprovider.utils;

import com.raltazo.kidsprovider.beans.AboutBean;
import com.raltazo.kidsprovider.beans.AttendanceBean;
import com.raltazo.kidsprovider.beans.BaseResponseObject;
import com.raltazo.kidsprovider.beans.ChildBean;
import com.raltazo.kidsprovider.beans.ClassBroadcastBean;
import com.raltazo.kidsprovider.beans.ResponseObjectBean;
import com.raltazo.kidsprovider.beans.UpdateStatusBean;
import com.raltazo.kidsprovider.beans.appupdate.AppUpdateResponseObject;
import com.raltazo.kidsprovider.beans.evaluationreport.ChildEvaluationReportDataBean;
import com.raltazo.kidsprovider.beans.evaluationreport.ChildEvaluationReportItemBean;
import com.raltazo.kidsprovider.beans.evaluationreport.EvaluationReportBean;
import com.raltazo.kidsprovider.beans.evaluationreport.EvaluationReportDataBean;
import com.raltazo.kidsprovider.beans.evaluationreport.remarks.EvaluationReportRemark;
import com.raltazo.kidsprovider.beans.evaluationreport.remarks.EvaluationReportRemarkPostData;
import com.raltazo.kidsprovider.beans.messaging.ChatsListResponseBean;
import com.raltazo.kidsprovider.beans.messaging.MessagePostObject;
import com.raltazo.kidsprovider.beans.messaging.MessagePostResponseBean;
import com.raltazo.kidsprovider.beans.messaging.MessagePostResponseObject;
import com.raltazo.kidsprovider.beans.messaging.MessagesListResponseBean;
import com.raltazo.kidsprovider.beans.messaging.ParentContactsListResponseBean;
import com.raltazo.kidsprovider.beans.messaging.UnreadMessagesCountResponse;
import com.raltazo.kidsprovider.beans.notification.NotificationBean;
import com.raltazo.kidsprovider.beans.notification.RegistrationBean;
import com.raltazo.kidsprovider.beans.provider.CredentialsObject;
import com.raltazo.kidsprovider.beans.provider.ProviderDataResponseBean;
import com.raltazo.kidsprovider.beans.providernotes.ChildProviderNoteBean;
import com.raltazo.kidsprovider.beans.providernotes.ProviderNoteBean;
import com.raltazo.kidsprovider.beans.providernotes.ProviderNoteMinifiedBean;
import com.raltazo.kidsprovider.beans.providernotes.ProviderNoteResponseObject;
import com.raltazo.kidsprovider.beans.pushnotification.PushNotificationBean;
import com.raltazo.kidsprovider.beans.report.ChildReportBean;
import com.raltazo.kidsprovider.beans.report.ChildReportStatusBean;
import com.raltazo.kidsprovider.beans.report.ReportVariantsBean;
import com.raltazo.kidsprovider.beans.user.AuthorizationObject;
import com.raltazo.kidsprovider.camera.AlbumBeanMini;
import com.raltazo.kidsprovider.info.CareCenterBean;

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
     * Standard HTTP status codes for comparing with a response code; their order in the list has
     * no meaning.
     */
    int STATUS_OK = 200;
    int STATUS_CREATED = 201;
    int STATUS_ACCEPTED = 202;
    int STATUS_BAD_REQUEST = 400;
    int STATUS_UNAUTHORIZED = 401;
    int STATUS_FORBIDDEN = 403;
    int STATUS_CONFLICT = 409;
    int STATUS_METHOD_NOT_ALLOWED = 405;

    /**
     * The provider id goes into the route here rather than into a header.
     */
    @GET("provider/data/{providerid}")
    Call<ProviderDataResponseBean> getProviderData(@Path("providerid") String providerID);

    @GET("ClassReportVariants/{classid}")
    Call<ReportVariantsBean> getClassReportVariants(@Path("classid") String classid,
                                                   @Header("providerid") String providerID);

    /**
     * The date fills the path segment, while the class and provider ids travel as headers.
     */
    @GET("providerStudents/{requestDate}")
    Call<ArrayList<ChildBean>> getClassStudents(@Path("requestDate") String date,
                                               @Header("classid") String classID,
                                               @Header("providerid") String providerID);

    /**
     * Call<Void> discards any response body, so success is judged from the status code alone; the
     * int doApprove header is sent as its decimal text.
     */
    @POST("StudentReport")
    Call<Void> postChildReport(@Body ChildReportBean childReportBean,
                               @Header("providerid") String providerID,
                               @Header("childid") String childId,
                               @Header("doApprove") int doApprove);

    /**
     * Batch form of postChildReport: one report body is sent with several student ids packed into
     * the single studentids header string.
     */
    @POST("StudentReportBatch")
    Call<Void> postChildrenReport(@Body ChildReportBean childReportBean,
                                  @Header("providerid") String providerID,
                                  @Header("studentids") String childIds,
                                  @Header("doApprove") int doApprove);

    @GET("ClassBroadCast/{classid}")
    Call<ClassBroadcastBean> getClassBroadcast(@Path("classid") String classid,
                                               @Header("providerid") String providerID);

    @POST("ClassBroadCast")
    Call<Void> PostBroadcast(@Body ClassBroadcastBean body,
                              @Header("providerid") String providerID);

    /**
     * Sends the credentials as the JSON body with no provider id and returns the authorization
     * data.
     */
    @POST("mobile/authenticate/provider")
    Call<AuthorizationObject> authenticateProvider(@Body CredentialsObject credentialsObject);

    @GET("aboutICare")
    Call<AboutBean> GetAbout(@Header("lang") String lang);

    @GET("aboutCenter")
    Call<CareCenterBean> GetInfo(@Header("providerid") String providerId, @Header("lang") String lang);

    /**
     * All three parameters go into the query string after the route, as version, appID and
     * deviceType.
     */
    @GET("mobile/appUpdate")
    Call<AppUpdateResponseObject> CheckUpdate(@Query("version") String appVersion, @Query("appID") String appId
            , @Query("deviceType") String deviceType);

    /**
     * Sends no body; the class, child and alert type all travel as headers.
     */
    @POST("NotifyParents")
    Call<Void> NotifyParents(@Header("classid") String classID
            , @Header("childid") String childID, @Header("alerttype") String alertType);

    @POST("classAttendance")
    Call<Void> PostAttendance(@Body AttendanceBean body, @Header("providerid") String providerID);

    /**
     * Each map entry becomes one multipart part named by its key; the ResponseBody comes back
     * unparsed and has to be closed once it has been read.
     */
    @Multipart
    @POST("photo")
    Call<ResponseBody> UploadPhoto(@PartMap Map<String, RequestBody> map, @Header("doApprove") int doApprove,
                              @Header("providerid") String providerID, @Header("lang") String lang);

    @Multipart
    @POST("childProfilePhoto")
    Call<ResponseBody> UploadProfilePhoto(@PartMap Map<String, RequestBody> map, @Header("providerid") String providerID,
                                       @Header("childid") String childid);

    /**
     * The three path segments name the child, the report and the term, and they must be given in
     * the order the route uses.
     */
    @GET("childEvaluationReportTermItems/{childID}/{evaluationreportid}/{evaluationreporttermid}")
    Call<ArrayList<ChildEvaluationReportItemBean>> getChildEvaluationReportItems(
            @Path("childID") String childID,
            @Path("evaluationreportid") String evaluationreportid,
            @Path("evaluationreporttermid") String evaluationreporttermid,
            @Header("providerid") String providerID);

    @GET("classEvaluationReports/{classid}")
    Call<ArrayList<EvaluationReportBean>> getClassEvaluationReports(
            @Path("classid") String classid,
            @Header("providerid") String providerID);

    /**
     * Unlike the other evaluation calls, the report id travels as an int header instead of a path
     * segment.
     */
    @GET("evaluationReportElements")
    Call<EvaluationReportDataBean> getEvaluationReportElements(
            @Header("evaluationReportID") int evaluationReportID,
            @Header("providerid") String providerID,
            @Header("classid") String classId);

    @POST("childEvaluationReport")
    Call<Void> postChildEvaluationReport(@Body ChildEvaluationReportDataBean body,
                                         @Header("providerid") String providerID);
    @POST("studentEvaluationReportRemarks")
    Call<Void> postChildEvaluationReportRemarks(@Body EvaluationReportRemarkPostData body,
                                         @Header("providerid") String providerID);

    @GET("studentEvaluationReportTermRemarks/{childID}/{evaluationreportid}/{evaluationreporttermid}")
    Call<ArrayList<EvaluationReportRemark>> getChildEvaluationReportRemarks(
            @Path("childID") String childID,
            @Path("evaluationreportid") String evaluationreportid,
            @Path("evaluationreporttermid") String evaluationreporttermid,
            @Header("providerid") String providerID);

    @POST("providerNote")
    Call<ProviderNoteResponseObject> postProviderNotes(@Body ProviderNoteMinifiedBean body,
                                          @Header("providerid") String providerID);

    @GET("providerNotifications/{providerid}")
    Call<ArrayList<NotificationBean>> getProviderNotifications(@Path("providerid") String providerID);

    /**
     * The RegistrationBean carries deviceType and deviceToken, in the form that
     * GeneralUtils.getDeviceRegistrationData fills them.
     */
    @POST("providerDeviceRegistration")
    Call<Void> registerDevice(@Body RegistrationBean body, @Header("providerid") String providerID);

    /**
     * The response is deserialized into an array rather than a list.
     */
    @GET("provider/class/album/mini/{classid}")
    Call<AlbumBeanMini[]> getAlbums(@Path("classid") String classid, @Header("providerid") String providerID,
                                    @Header("lang") String lang);

    /**
     * classid is an int here and is converted to text in the path.
     */
    @GET("providerNote/{classid}")
    Call<ArrayList<ProviderNoteBean>> getProviderNotes(@Path("classid") int classid,
                                                       @Header("providerid") String providerID);

    /**
     * Sends no provider header, so the body has to carry everything the server needs.
     */
    @POST("notify/parent")
    Call<Void> sendPushNotification(@Body final PushNotificationBean body);

    /**
     * A DELETE with no body: the device type goes in the path, and the token and provider id go in
     * headers, the same values registerDevice sends.
     */
    @DELETE("providerDeviceRegistration/{deviceType}")
    Call<Void> unRegisterDevice(@Path("deviceType") String deviceType
            , @Header("devicetoken") String deviceToken
            , @Header("providerid") String providerID);

    /**
     * providerNoteID is sent as a query parameter next to the class path segment.
     */
    @GET("providerNoteChildren/{classid}")
    Call<ArrayList<ChildProviderNoteBean>> getProviderNoteChildren(@Path("classid") int classid,
                                                                   @Query("providerNoteID") int providerNoteID,
                                                                   @Header("providerid") String providerID);

    @GET("reportStatus/{classid}")
    Call<ArrayList<ChildReportStatusBean>> getClassReportStatuses(@Path("classid") String classid,
                                                                  @Header("providerid") String providerID);


    @GET("providerApp/chat/message/unread/{providerid}")
    Call<UnreadMessagesCountResponse> getUnreadMessagesCount(@Path("providerid") String providerID);

    /**
     * skipRows and fetchRows page through the list; the third page of 20 sends skipRows=40 and
     * fetchRows=20.
     */
    @GET("providerApp/chat/contacts/{providerid}")
    Call<ParentContactsListResponseBean> getCenterParentMessagingContactsList(@Path("providerid") String providerID,
                                                                              @Query("skipRows") int skipRows,
                                                                              @Query("fetchRows") int fetchRows);

    @GET("providerApp/chat/{providerid}")
    Call<ChatsListResponseBean> getCenterChatsList(@Path("providerid") String providerID,
                                                   @Query("skipRows") int skipRows,
                                                   @Query("fetchRows") int fetchRows);

    /**
     * Keyed by the parent id in the path, with messageStatus sent as an int query parameter next
     * to the paging values.
     */
    @GET("providerApp/chat/message/{parentid}")
    Call<MessagesListResponseBean> getChatMessages(@Path("parentid") String parentID,
                                                   @Query("messageStatus") int messageStatus,
                                                   @Query("skipRows") int skipRows,
                                                   @Query("fetchRows") int fetchRows
    );

    @POST("providerApp/message")
    Call<MessagePostResponseObject> postParentMessage(@Body MessagePostObject messagePostObject);

    /**
     * Attachment form of postParentMessage: the whole message is sent as named multipart parts
     * taken from the HashMap, and the reply is wrapped in BaseResponseObject.
     */
    @Multipart()
    @POST("providerApp/message/attachment")
    Call<BaseResponseObject<MessagePostResponseBean>> postParentMessageWithAttachment(@PartMap  HashMap<String,RequestBody> postBody);

    /**
     * Posts an UpdateStatusBean body and parses the reply as a ResponseObjectBean.
     */
    @POST("providerApp/message/read")
    Call<ResponseObjectBean> updateMessagesReadState(@Body UpdateStatusBean updateStatusBean);
}
