/*
 * Declares the Retrofit service for the app's server calls. Each annotated method becomes an HTTP
 * request whose path is resolved against the client's base URL; callers get an implementation
 * through create(APIInterface.class), as the master-detail screen does, then enqueue or execute
 * the returned Call. Many endpoints come in pairs whose second method ends in "Live"; in each pair
 * the path is the same or differs only by a trailing slash. The GetAllMaster path starts with "/",
 * so Retrofit resolves it from the host root and drops any path in the base URL. Request bodies
 * and responses go through whatever converter the client is built with.
 */
package com.briromex.stsmdm.RetrofitUrl.Api;

import com.briromex.stsmdm.APIModels.APIGetAllMaster.APIGetSchoolMediumResponseModel;
import com.briromex.stsmdm.APIModels.APIRegistration.APIRegistrationRequestModel;
import com.briromex.stsmdm.APIModels.APIRegistration.APIRegistrationResponseModel;
import com.briromex.stsmdm.APIModels.AppVersionCheck.AppVersion;
import com.briromex.stsmdm.APIModels.AppVersionCheck.AppVersionCheck;
import com.briromex.stsmdm.APIModels.CchAttendance.CChAttendanceList;
import com.briromex.stsmdm.APIModels.CchAttendance.CChAttendanceResponce;
import com.briromex.stsmdm.APIModels.CchAttendance.CchAttendanceAttendanceBo;
import com.briromex.stsmdm.APIModels.CchEntry.CchData;
import com.briromex.stsmdm.APIModels.CchEntry.CchEntryFinal;
import com.briromex.stsmdm.APIModels.CchEntry.CchSearchData;
import com.briromex.stsmdm.APIModels.MdmCurrentAttendanceListModel;
import com.briromex.stsmdm.APIModels.MdmStock.GetMdmStockList;
import com.briromex.stsmdm.APIModels.SATSAttendanceListModel;
import com.briromex.stsmdm.APIModels.SatsProfile.GetMdmDashCnt;
import com.briromex.stsmdm.APIModels.SatsProfile.GetSchoolId;
import com.briromex.stsmdm.APIModels.SaveAnsModel;
import com.briromex.stsmdm.ActivitiesPkg.FoodPhotosUpload.Kitchen.models.KitchenUtensilsResponseModel;
import com.briromex.stsmdm.ActivitiesPkg.FoodPhotosUpload.KitchenShedCumStore.models.KitchenShedCumStoreResponseModel;
import com.briromex.stsmdm.ActivitiesPkg.FoodPhotosUpload.KitchenShedCumStore.models.SchoolNutritionGardenResponseModel;
import com.briromex.stsmdm.ActivitiesPkg.FoodPhotosUpload.Meeting.Model.MeetingResponseModel;
import com.briromex.stsmdm.ActivitiesPkg.FoodPhotosUpload.VisheshaBhojana.models.VisheshaBhojanaResponseModel;
import com.briromex.stsmdm.ActivitiesPkg.FoodTest.models.SNFAttendanceListModel;
import com.briromex.stsmdm.ActivitiesPkg.FoodTest.models.SNFEntryModel;
import com.briromex.stsmdm.ActivitiesPkg.FoodTest.models.SNFPurchaseListModel;
import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Download.APIModels.APIGetAcademicYearResponseModel;
import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Download.APIModels.APIGetAllStudentsRequestModel;
import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Download.APIModels.APIGetShiftMasterRequestModel;
import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Download.APIModels.APIGetStandardsResponse;
import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Download.APIModels.APIGetStreamsResponseModel;
import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Download.APIModels.APITeacherListRequestModel;
import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Upload.APIModels.APICCHAttendanceMainResponse;
import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Upload.APIModels.APIDailyAttendanceDataToSaveResponseModel;
import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Upload.APIModels.APIGetDailyAttendaceFormRequestModel;
import com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Upload.APIModels.APIGetDailyAttendaceFromResponseModel;
import com.briromex.stsmdm.DomainModels.Attendance.StudentModels.AttendanceBatch;
import com.briromex.stsmdm.DomainModels.GetAllMasterDCM;
import com.briromex.stsmdm.DomainModels.GetAllMasterPkg.ShiftsDCM;
import com.briromex.stsmdm.DomainModels.Login.APIGetLoginResponse;
import com.briromex.stsmdm.DomainModels.Registration.StudentDCM;
import com.briromex.stsmdm.DomainModels.TeacherDCM;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface APIInterface {

    /**
     * Both login methods post the same map of fields to the same path and return the same response
     * type.
     */
    @POST("MDMWS/services/UserLoginFROMMDM/")
    Call<APIGetLoginResponse> login(@Body HashMap<String, String> body);

    @POST("MDMWS/services/UserLoginFROMMDM/")
    Call<APIGetLoginResponse> loginLive(@Body HashMap<String, String> body);

    /**
     * Content-Type is passed per call as a header argument rather than fixed in an annotation, so
     * each caller must supply it.
     */
    @POST("MDMWS/services/Registration")
    Call<APIRegistrationResponseModel> studentRegistration(@Header("Content-Type") String contentType, @Body APIRegistrationRequestModel apiRegistrationRequestModel);


    @POST("MDMWS/services/Registration/")
    Call<APIRegistrationResponseModel> studentRegistrationLive(@Header("Content-Type") String contentType, @Body APIRegistrationRequestModel apiRegistrationRequestModel);


    //MasterUrl
    @GET("/STSWS/services/GetAllMaster")
    Call<GetAllMasterDCM> getAllMasterDetails();

    /**
     * The key is part of the relative URL itself, so it goes out as a query parameter on every
     * call with no argument needed.
     */
    @POST("api-stsmobile/services/getTeacherListFormSchool?key=API_KEY_PLACEHOLDER")
    Call<List<TeacherDCM>> getTeacherListFormSchool(@Header("Content-Type") String contentType, @Body APITeacherListRequestModel apiGetTeacherRequestModel);


    @POST("api-stsmobile/services/getTeacherListFormSchool?key=API_KEY_PLACEHOLDER")
    Call<List<TeacherDCM>> getTeacherListFormSchoolLive(@Header("Content-Type") String contentType, @Body APITeacherListRequestModel apiGetTeacherRequestModel);


    /**
     * The trailing slash comes before the query string, so the request path ends in a slash.
     */
    @POST("api-stsmobile/services/loadShiftMaster/?key=API_KEY_PLACEHOLDER")
    Call<List<ShiftsDCM>> getShiftMaster(@Header("Content-Type") String contentType, @Body APIGetShiftMasterRequestModel apiGetShiftMasterRequestModel);


    @POST("api-stsmobile/services/loadShiftMaster/?key=API_KEY_PLACEHOLDER")
    Call<List<ShiftsDCM>> getShiftMasterLive(@Header("Content-Type") String contentType, @Body APIGetShiftMasterRequestModel apiGetShiftMasterRequestModel);


    /**
     * The school_id and aca_year values are appended as query parameters alongside the JSON body;
     * Retrofit leaves out any such parameter whose value is null.
     */
    @POST("api-stsmobile/services/getStudentListFromSchoolIdWithoutUnAided")
    Call<List<StudentDCM>> getAllStudents(@Header("Content-Type") String contentType, @Body APIGetAllStudentsRequestModel APIGetAllStudentsRequestModel, @Query("school_id") String schoolId, @Query("aca_year") String academicYear);

    @POST("api-stsmobile/services/getStudentListFromSchoolIdWithoutUnAided/")
    Call<List<StudentDCM>> getAllStudentsLive(@Header("Content-Type") String contentType, @Body APIGetAllStudentsRequestModel APIGetAllStudentsRequestModel, @Query("school_id") String schoolId, @Query("aca_year") String academicYear);


    /**
     * Retrofit puts the schoolId argument into the path, URL-encoded, and throws
     * IllegalArgumentException if it is null.
     */
    @GET("api-stsmobile/services/GetSchoolMedium/{schoolId}/?key=API_KEY_PLACEHOLDER")
    Call<APIGetSchoolMediumResponseModel> getSchoolMediums(@Path("schoolId") String schoolId);

    /**
     * Both stream methods use the same path, so they differ only if they are called on clients
     * with different base URLs.
     */
    @GET("api-stsmobile/services/GetStreams/?key=API_KEY_PLACEHOLDER")
    Call<APIGetStreamsResponseModel> getStreams();

    @GET("api-stsmobile/services/GetStreams/?key=API_KEY_PLACEHOLDER")
    Call<APIGetStreamsResponseModel> getStreamsLive();

    /**
     * Same path as getAcademicYearLive below; the service name is spelled as the server expects
     * it.
     */
    @GET("api-stsmobile/services/GetAcadamicData/?key=API_KEY_PLACEHOLDER")
    Call<APIGetAcademicYearResponseModel> getAcademicYear();

    @GET("api-stsmobile/services/GetAcadamicData/?key=API_KEY_PLACEHOLDER")
    Call<APIGetAcademicYearResponseModel> getAcademicYearLive();


    /**
     * Only a non-Live form is declared for the standards lookup.
     */
    @GET("api-stsmobile/services/getStandardFromSchool/{schoolId}/?key=API_KEY_PLACEHOLDER")
    Call<APIGetStandardsResponse> getStandardsDetails(@Path("schoolId") String schoolId);



    /**
     * Fetches the daily attendance form; the Live form differs only by its trailing slash.
     */
    @POST("MDMWS/services/mdmdailyAttendanceForm")
    Call<APIGetDailyAttendaceFromResponseModel> getDailyAttendanceForm(@Header("Content-Type") String contentType, @Body APIGetDailyAttendaceFormRequestModel apiGetDailyAttendaceFormRequestModel);

    @POST("MDMWS/services/mdmdailyAttendanceForm/")
    Call<APIGetDailyAttendaceFromResponseModel> getDailyAttendanceFormLive(@Header("Content-Type") String contentType, @Body APIGetDailyAttendaceFormRequestModel apiGetDailyAttendaceFormRequestModel);

    /**
     * Save and update both take an AttendanceBatch body and return the same response type, so
     * callers can handle the result in one way for both.
     */
    @POST("MDMWS/services/mdmAttendanceDataToSave")
    Call<APIDailyAttendanceDataToSaveResponseModel> dailyAttendanceDataToSave(@Header("Content-Type") String contentType, @Body AttendanceBatch attendanceBatch);
    @POST("MDMWS/services/mdmAttendanceDataToSave/")
    Call<APIDailyAttendanceDataToSaveResponseModel> dailyAttendanceDataToSaveLive(@Header("Content-Type") String contentType, @Body AttendanceBatch attendanceBatch);

    @POST("MDMWS/services/mdmAttendanceDataToUpdate")
    Call<APIDailyAttendanceDataToSaveResponseModel> dailyAttendanceDataToUpdate(@Header("Content-Type") String contentType, @Body AttendanceBatch attendanceBatch);

    @POST("MDMWS/services/mdmAttendanceDataToUpdate/")
    Call<APIDailyAttendanceDataToSaveResponseModel> dailyAttendanceDataToUpdateLive(@Header("Content-Type") String contentType, @Body AttendanceBatch attendanceBatch);


    /**
     * This method and the one at mdmdailyCCHAttendanceForm share a name; the compiler picks
     * between them by the body argument's type, and each returns a different response type.
     */
    @POST("MDMWS/services/CCHAttendanceFormDate7")
    Call<APICCHAttendanceMainResponse> getCchAttendanceList(@Body CchAttendanceAttendanceBo cchAttendance);

    /**
     * Posts the same body type as the CCH form request above, to the save endpoint.
     */
    @POST("MDMWS/services/mdmCCHAttendanceDataToSave")
    Call<CChAttendanceResponce> saveCchAttendanceList(@Body CchAttendanceAttendanceBo cchAttendance);

    @POST("MDMWS/services/mdmdailyCCHAttendanceForm")
    Call<CChAttendanceList> getCchAttendanceList(@Body GetSchoolId getSchoolId);

    /**
     * Add, update and delete for a CCH entry all post a CchEntryFinal and return the response body
     * as a String.
     */
    @POST("MDMWS/services/loadcchentry")
    Call<String> addCchEntry(@Body CchEntryFinal cchEntry);

    @POST("MDMWS/services/updatecchentry")
    Call<String> updateCchEntry(@Body CchEntryFinal cchEntry);
    @POST("MDMWS/services/loadDeleteCCHEntry")
    Call<String> loadDeleteCCHEntry(@Body CchEntryFinal cchEntry);

    /**
     * Stock and CCH form lookups both post only a GetSchoolId body.
     */
    @POST("MDMWS/services/mdmitemStock")
    Call<GetMdmStockList> mdmitemStock(@Body GetSchoolId getSchoolId);

    /**
     * Reports dashboard counts; the reply comes back as a plain String.
     */
    @POST("MDMWS/services/updateActivityDashboardCnt")
    Call<String> updateActivityDashboardCnt(@Body GetMdmDashCnt getMdmDashCnt);

    @POST("MDMWS/services/mdmSearchCchentry")
    Call<CchSearchData> getCchSearhData(@Body CchData cchData);

    /**
     * Posts the school id in a string map and returns the location and distance data in a
     * SaveAnsModel.
     */
    @POST("MDMWS/services/getLangLongWithGeoDistanceBySchoolId")
    Call<SaveAnsModel> getLangLongWithGeoDistanceBySchoolId(@Body HashMap<String, String> schoolId);

    /**
     * The body is a map of strings, so any photo data in it must already be encoded as text.
     */
    @POST("MDMWS/services/uploadGroTaggedPhotoMDMMobile")
    Call<SaveAnsModel> uploadGroTaggedPhotoMDMMobile(@Body HashMap<String, String> uploadTaggedPhoto);

    /**
     * The Service value is fixed in the relative URL, so the version check needs only the
     * AppVersion body.
     */
    @POST("api-stsmobile/services/getSatsData?Service=getMDMAppVerison")
    Call<List<AppVersionCheck>> getversionCheck(@Body AppVersion appVersion);


    /**
     * Uses the AttendanceWS prefix rather than MDMWS and carries the key in its query string.
     */
    @POST("AttendanceWS/SATSAttendance/mdmCurrentAttendanceForm?key=API_KEY_PLACEHOLDER")
    Call<MdmCurrentAttendanceListModel> mdmCurrentAttendanceForm(@Body HashMap<String,String> body);

    @POST("MDMWS/services/getCurrentStsAttendence")
    Call<SATSAttendanceListModel> getCurrentStsAttendence(@Body HashMap<String, String> body);

    /**
     * SNF save and update post the same map shape and return the same SNFEntryModel type.
     */
    @POST("MDMWS/services/mdmAttendanceSNFDataToSave")
    Call<SNFEntryModel> getMdmAttendanceSNFDataToSave(@Body HashMap<String, String> snfEntryBody);

    @POST("MDMWS/services/mdmAttendanceSNFDataToUpdate")
    Call<SNFEntryModel> getMdmAttendanceSNFDataToUpdate(@Body HashMap<String, String> snfEntryBody);

    @POST("MDMWS/services/mdmSNFAttendanceForm")
    Call<SNFAttendanceListModel> getMdmSNFAttendanceForm(@Body HashMap<String, String> body);


    /**
     * Deleting an SNF purchase returns the same SNFEntryModel type as saving one.
     */
    @POST("MDMWS/services/mdmSnfPurchaseDataDelete")
    Call<SNFEntryModel> mdmSnfPurchaseDataDelete(@Body HashMap<String, String> deleteSnfEntryBody);

    @POST("MDMWS/services/getStartMeetingDetails")
    Call<MeetingResponseModel> getStartMeetingDetails(@Body HashMap<String, String> meetingReqBody);

    /**
     * The Vishesh Bhojana, nutrition garden, kitchen shed and kitchen utensils calls each pair an
     * upload, which returns SaveAnsModel, with a fetch that returns its own response model.
     */
    @POST("MDMWS/services/uploadVisheshBhojanaDoc")
    Call<SaveAnsModel> uploadVisheshBhojanaDoc(@Body HashMap<String, String> uploadTaggedPhoto);

    @POST("MDMWS/services/getVisheshBhojanaData")
    Call<VisheshaBhojanaResponseModel> getVisheshBhojanaData(@Body HashMap<String, String> reqBody);

    @POST("MDMWS/services/uploadSchoolNutrationGardenDoc")
    Call<SaveAnsModel> uploadSchoolNutrationGardenDoc(@Body HashMap<String, String> uploadTaggedPhoto);
    @POST("MDMWS/services/getSchoolNutrationGardenData")
    Call<SchoolNutritionGardenResponseModel> getSchoolNutrationGardenData(@Body HashMap<String, String> reqBody);

    @POST("MDMWS/services/uploadKitchenShedCumStoreDoc")
    Call<SaveAnsModel> uploadKitchenShedCumStoreDoc(@Body HashMap<String, String> uploadTaggedPhoto);
    @POST("MDMWS/services/getKitchenShedCumStoreData")
    Call<KitchenShedCumStoreResponseModel> getKitchenShedCumStoreData(@Body HashMap<String, String> reqBody);

    @POST("MDMWS/services/uploadKitchenUtensilsDoc")
    Call<SaveAnsModel> uploadKitchenUtensilsDoc(@Body HashMap<String, String> uploadTaggedPhoto);
    @POST("MDMWS/services/getKitchenUtensilsData")
    Call<KitchenUtensilsResponseModel> getKitchenUtensilsData(@Body HashMap<String, String> reqBody);
    /**
     * Fetches the SNF purchase list; mdmSnfPurchaseDataSave adds to it and
     * mdmSnfPurchaseDataDelete removes from it.
     */
    @POST("MDMWS/services/getMdmSnfPurchaseData")
    Call<SNFPurchaseListModel> getMdmSnfPurchaseData(@Body HashMap<String, String> reqBody);

    @POST("MDMWS/services/mdmSnfPurchaseDataSave")
    Call<SNFEntryModel> mdmSnfPurchaseDataSave(@Body HashMap<String, String> addSnfEntryBody);
    /**
     * Returns the same SNFAttendanceListModel type as getMdmSNFAttendanceForm.
     */
    @POST("MDMWS/services/checkSnfAttendence")
    Call<SNFAttendanceListModel> getcheckSnfAttendence(@Body HashMap<String, String> reqBody);

    /**
     * Looks up a stored document by the folder and document name given in the map.
     */
    @POST("MDMWS/services/viewDocumentByFolderAndDocName")
    Call<SaveAnsModel> viewDocumentByFolderAndDocName(@Body HashMap<String, String> doc);

}
