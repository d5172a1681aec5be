/*
 * Declares, as a Retrofit interface, the HTTP endpoints for service reports, devices, photo
 * uploads, user data and step diagnoses. Each method only builds a Call, and nothing is sent until
 * the caller runs execute or enqueue on it. The paths have no leading slash, so Retrofit resolves
 * them under the base URL's own path. Report creation, step submission and report sending all take
 * the deviceId and reportId pair, and the diagnose endpoints all take reportId and stepId.
 */
package com.synotia.service.data.api;

import androidx.annotation.Keep;

import com.synotia.service.data.api.request.SubmitStepRequest;
import com.synotia.service.data.api.request.TutorialRequest;
import com.synotia.service.data.api.request.ValueList;
import com.synotia.service.data.api.response.ReportPageResponse;
import com.synotia.service.data.model.Device;
import com.synotia.service.data.model.DeviceIdentification;
import com.synotia.service.data.model.Diagnosis;
import com.synotia.service.data.model.Language;
import com.synotia.service.data.model.OrderType;
import com.synotia.service.data.model.PhotoEntry;
import com.synotia.service.data.model.ReportDetails;
import com.synotia.service.data.model.ReportInsides;
import com.synotia.service.data.model.ReportStatus;
import com.synotia.service.data.model.ReportsOverview;
import com.synotia.service.data.model.Settings;
import com.synotia.service.data.model.TrackedObject;
import com.synotia.service.data.model.TutorialType;
import com.synotia.service.data.model.Unit;
import com.synotia.service.data.model.User;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Keeps the interface and its annotations through code shrinking, because Retrofit reads them at
 * run time to build its proxy.
 */
@Keep
public interface ServiceApi {
    /**
     * Query parameters passed as null, such as reportedByMe or searchBy, are left out of the URL;
     * limit and top are primitives, so they are always sent. ValueList arguments become text
     * through Retrofit's string conversion, which by default calls their toString and yields a
     * semicolon-joined list.
     */
    @GET("service/reports")
    Call<ReportPageResponse> reports(
            @Query("limit") int limit,
            @Query("top") int top,
            @Query("order") ValueList<OrderType> orderType,
            @Query("status") ValueList<ReportStatus> status,
            @Query("tutorialType") ValueList<TutorialType> tutorialType,
            @Query("reportedByMe") Boolean reportedByMe,
            @Query("productName") String deviceName,
            @Query("deviceId") String deviceId,
            @Query("searchBy") String searchString
    );

    /**
     * Takes the same filters as reports under another path prefix, except deviceId, which moves
     * from the query into the path.
     */
    @GET("indexing-service/reports/forDevice/{deviceId}")
    Call<ReportPageResponse> reportsForDevice(
            @Path("deviceId") String deviceId,
            @Query("limit") int limit,
            @Query("top") int top,
            @Query("order") ValueList<OrderType> orderType,
            @Query("status") ValueList<ReportStatus> status,
            @Query("tutorialType") ValueList<TutorialType> tutorialType,
            @Query("reportedByMe") Boolean reportedByMe,
            @Query("productName") String deviceName,
            @Query("searchBy") String searchString
    );

    @GET("service/reports/{id}")
    Call<ReportDetails> reportDetails(@Path("id") String reportId);

    /**
     * The new status is part of the path and is converted to text the same way query values are,
     * so with default conversion it is the enum's toString.
     */
    @PATCH("service/reports/{id}/{newState}")
    Call<ReportDetails> updateReportState(@Path("id") String reportId, @Path("newState") ReportStatus newState);

    @GET("service/reports/number")
    Call<ReportsOverview> reportsOverview();

    @GET("service/devices/{deviceId}/details")
    Call<Device> deviceDetails(
            @Path("deviceId") String deviceId
    );

    /**
     * Posts a body that carries only the tutorial id and answers with the new report's contents.
     */
    @POST("service/devices/{deviceId}/reports")
    Call<ReportInsides> createReport(@Path("deviceId") String deviceId,
                                     @Body TutorialRequest tutorialRequest);

    @GET("service/devices/{deviceId}/reports/{reportId}")
    Call<ReportInsides> existingReport(@Path("deviceId") String deviceId,
                                       @Path("reportId") String reportId);

    /**
     * The QR code text goes in as a query parameter, which Retrofit URL-encodes.
     */
    @GET("service/devices/details")
    Call<DeviceIdentification> deviceIdentification(
            @Query("qrCode") String qrCode
    );

    /**
     * A PATCH whose body holds one step entry for the given tutorial; it answers with the updated
     * report contents.
     */
    @PATCH("service/devices/{deviceId}/reports/{reportId}")
    Call<ReportInsides> submitStep(@Path("deviceId") String deviceId,
                                   @Path("reportId") String reportId,
                                   @Body SubmitStepRequest submitStepRequest);

    /**
     * The single part must carry its own form-data name and content type, because a
     * MultipartBody.Part parameter takes no name from the annotation.
     */
    @Multipart
    @POST("service/files")
    Call<PhotoEntry> uploadPhoto(@Part MultipartBody.Part part);

    @POST("service/devices/{deviceId}/reports/{reportId}/send")
    Call<ReportDetails> submitReport(@Path("deviceId") String deviceId,
                                     @Path("reportId") String reportId);

    /**
     * Reads the settings; the PUT overload further down sends a body that replaces them and
     * returns what the server answers.
     */
    @GET("user/users/current/settings")
    Call<Settings> userSettings();

    @GET("user/units")
    Call<List<Unit>> units();

    @GET("user/languages")
    Call<List<Language>> languages();

    @GET("user/users/current")
    Call<User> currentUser();

    @PUT("user/users/current/settings")
    Call<Settings> userSettings(@Body Settings settings);

    /**
     * The three diagnose calls share one path and differ only by verb: GET reads the current
     * Diagnosis, POST starts one and DELETE cancels it. The last two return no body.
     */
    @GET("service/reports/{reportId}/steps/{stepId}/diagnose")
    Call<Diagnosis> checkDiagnose(@Path("reportId") String reportId, @Path("stepId") String stepId);

    @POST("service/reports/{reportId}/steps/{stepId}/diagnose")
    Call<Void> startDiagnose(@Path("reportId") String reportId, @Path("stepId") String stepId);

    @DELETE("service/reports/{reportId}/steps/{stepId}/diagnose")
    Call<Void> cancelDiagnose(@Path("reportId") String reportId, @Path("stepId") String stepId);

    /**
     * The filter text is sent as a query value, and a null filter drops the parameter.
     */
    @GET("service/reports/{reportId}/searchTrackedObject")
    Call<List<TrackedObject>> searchTrackedObject(@Path("reportId") String reportId, @Query("filter")String queryString);
}
