/*
 * Wraps a Retrofit-generated MyApi proxy in a lazily created, process-wide singleton, so screens
 * can call the backend through one shared object. Nearly all public methods forward to a
 * same-named or closely named MyApi method and hand back its RxJava Observable unchanged. No
 * request runs until something subscribes to that Observable. Most wrappers first read the session
 * token from AccountHelper at call time, along with the organization, user post type or task
 * overtime in a few cases, and pass it as the leading argument or add it to the caller's parameter
 * map. Four calls instead turn a request bean into a JSON body through getRequestBody.
 */
package com.pelnono.program.api;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnono.program.api.base.BaseApiRetrofit;
import com.pelnono.program.model.request.AddWatchBillRequest;
import com.pelnono.program.model.request.AddWorkReportRequest;
import com.pelnono.program.model.request.SaveExamineRequest;
import com.pelnono.program.model.response.AboutResponse;
import com.pelnono.program.model.response.AddRecordResponse;
import com.pelnono.program.model.response.AddUserPostResponse;
import com.pelnono.program.model.response.AppVersionUsing;
import com.pelnono.program.model.response.ApplyResponse;
import com.pelnono.program.model.response.AreaListResponse;
import com.pelnono.program.model.response.AuditingTypeListResponse;
import com.pelnono.program.model.response.BuildingUnitDetailResponse;
import com.pelnono.program.model.response.BuyVipListResponse;
import com.pelnono.program.model.response.CheckPhoneResponse;
import com.pelnono.program.model.response.CheckResponse;
import com.pelnono.program.model.response.CurrentDayExamineBillResponse;
import com.pelnono.program.model.response.DepartmentListResponse;
import com.pelnono.program.model.response.EarningResponse;
import com.pelnono.program.model.response.EmergencyTypeListResponse;
import com.pelnono.program.model.response.ExchangeResponse;
import com.pelnono.program.model.response.FindAllInitiateResponse;
import com.pelnono.program.model.response.FindAllReceiveResponse;
import com.pelnono.program.model.response.FindYearlyPlanByMonthResponse;
import com.pelnono.program.model.response.GetAccountInfoByIdResponse;
import com.pelnono.program.model.response.GetAddressResponse;
import com.pelnono.program.model.response.GetAllAppMenuResponse;
import com.pelnono.program.model.response.GetAllDepartmentsResponse;
import com.pelnono.program.model.response.GetBBsTypeResponse;
import com.pelnono.program.model.response.GetBanner;
import com.pelnono.program.model.response.GetBbsCommonResponse;
import com.pelnono.program.model.response.GetBpLogResponse;
import com.pelnono.program.model.response.GetBpRate;
import com.pelnono.program.model.response.GetBuildingEntranceList;
import com.pelnono.program.model.response.GetBuildingListResponse;
import com.pelnono.program.model.response.GetBuildingNameListResponse;
import com.pelnono.program.model.response.GetBuildingUnitListResponse;
import com.pelnono.program.model.response.GetBuyLogResponse;
import com.pelnono.program.model.response.GetCollectionAccountListResponse;
import com.pelnono.program.model.response.GetCommMessageResponse;
import com.pelnono.program.model.response.GetCustomModuleListResponse;
import com.pelnono.program.model.response.GetCustomRepairdeListResponse;
import com.pelnono.program.model.response.GetCustomerInfoResponse;
import com.pelnono.program.model.response.GetCustomerListResponse;
import com.pelnono.program.model.response.GetDeptMemberResponse;
import com.pelnono.program.model.response.GetDispatchResponse;
import com.pelnono.program.model.response.GetEarningListResponse;
import com.pelnono.program.model.response.GetEmergencyBillResponse;
import com.pelnono.program.model.response.GetEmpResponse;
import com.pelnono.program.model.response.GetExamineBillResponse;
import com.pelnono.program.model.response.GetExamineDetailResponse;
import com.pelnono.program.model.response.GetExchangeLogResponse;
import com.pelnono.program.model.response.GetFrResponse;
import com.pelnono.program.model.response.GetHbResponse;
import com.pelnono.program.model.response.GetInformationBarResponse;
import com.pelnono.program.model.response.GetIntegralLogResponse;
import com.pelnono.program.model.response.GetMeetSummyBillResponse;
import com.pelnono.program.model.response.GetMemoResponse;
import com.pelnono.program.model.response.GetMessageListResponse;
import com.pelnono.program.model.response.GetMessageQuantityResponse;
import com.pelnono.program.model.response.GetModuleListResponse;
import com.pelnono.program.model.response.GetMultiRole;
import com.pelnono.program.model.response.GetMyPageFunctionResponse;
import com.pelnono.program.model.response.GetMyProcessResponse;
import com.pelnono.program.model.response.GetMyWordDaysResponse;
import com.pelnono.program.model.response.GetNavigationListResponse;
import com.pelnono.program.model.response.GetNewestTaskResponse;
import com.pelnono.program.model.response.GetNmPlanResponse;
import com.pelnono.program.model.response.GetNoticeBillDetailResponse;
import com.pelnono.program.model.response.GetNoticeDetailResponse;
import com.pelnono.program.model.response.GetOrganizationInfoResponse;
import com.pelnono.program.model.response.GetOtherRBDetailResponse;
import com.pelnono.program.model.response.GetPermissionResponse;
import com.pelnono.program.model.response.GetPlanLineResponse;
import com.pelnono.program.model.response.GetPlanResponse;
import com.pelnono.program.model.response.GetPlansByPostGuidResponse;
import com.pelnono.program.model.response.GetPostListResponse;
import com.pelnono.program.model.response.GetProManageDetailResponse;
import com.pelnono.program.model.response.GetPropertyModulesInfo;
import com.pelnono.program.model.response.GetPushInformationResponse;
import com.pelnono.program.model.response.GetRecordListResponse;
import com.pelnono.program.model.response.GetRentIndexFunctionsResponse;
import com.pelnono.program.model.response.GetRepairedTypeResponse;
import com.pelnono.program.model.response.GetReportCategoryResponse;
import com.pelnono.program.model.response.GetTargetDayArrangeWorkResponse;
import com.pelnono.program.model.response.GetTaskListResponse;
import com.pelnono.program.model.response.GetTaskPoolListResponse;
import com.pelnono.program.model.response.GetTaskRemindResponse;
import com.pelnono.program.model.response.GetTaskTypeResponse;
import com.pelnono.program.model.response.GetTenantAuditResponse;
import com.pelnono.program.model.response.GetUnitListResponse;
import com.pelnono.program.model.response.GetUserFootPrintByIdResponse;
import com.pelnono.program.model.response.GetUserInfoByIdResponse;
import com.pelnono.program.model.response.GetUserMoneyResponse;
import com.pelnono.program.model.response.GetWatchBillResponse;
import com.pelnono.program.model.response.GetWorkContentResponse;
import com.pelnono.program.model.response.GetWorkReportResponse;
import com.pelnono.program.model.response.HobbiesResponse;
import com.pelnono.program.model.response.InspectAddressResponse;
import com.pelnono.program.model.response.IsBindingManagementResponse;
import com.pelnono.program.model.response.JobListResponse;
import com.pelnono.program.model.response.ListBbsByManageResponse;
import com.pelnono.program.model.response.ListBbsResponse;
import com.pelnono.program.model.response.ListBlackListResponse;
import com.pelnono.program.model.response.ListCommMessageResponse;
import com.pelnono.program.model.response.ListEmergencyBillResponse;
import com.pelnono.program.model.response.ListExamineBillResponse;
import com.pelnono.program.model.response.ListManagePropertyRelResponse;
import com.pelnono.program.model.response.ListMeetSummyBillResponse;
import com.pelnono.program.model.response.ListMyAttentionResponse;
import com.pelnono.program.model.response.ListNoticeBillResponse;
import com.pelnono.program.model.response.ListOtherRepBillResponse;
import com.pelnono.program.model.response.ListProExamineResponse;
import com.pelnono.program.model.response.ListPropertyNoticeResponse;
import com.pelnono.program.model.response.ListUserCouponResponse;
import com.pelnono.program.model.response.ManageSupplierListResponse;
import com.pelnono.program.model.response.MarketIndexBannerResponse;
import com.pelnono.program.model.response.MarketIndexResponse;
import com.pelnono.program.model.response.MaterialBillDetailResponse;
import com.pelnono.program.model.response.MessageRemind;
import com.pelnono.program.model.response.MyInvitationResponse;
import com.pelnono.program.model.response.MyReportDetailResponse;
import com.pelnono.program.model.response.MyhelperListResponse;
import com.pelnono.program.model.response.OCDetailResponse;
import com.pelnono.program.model.response.OCGetListResponse;
import com.pelnono.program.model.response.OCInfoResponse;
import com.pelnono.program.model.response.OrganDepartmentInfoResponse;
import com.pelnono.program.model.response.PasaDetailResponse;
import com.pelnono.program.model.response.PasaListResponse;
import com.pelnono.program.model.response.PayResponse;
import com.pelnono.program.model.response.PermissionResponse;
import com.pelnono.program.model.response.ProgressLogResponse;
import com.pelnono.program.model.response.QiNiuTokenResponse;
import com.pelnono.program.model.response.QueryBannerByTypeResponse;
import com.pelnono.program.model.response.QueryBindOrganResponse;
import com.pelnono.program.model.response.QueryByConditionResponse;
import com.pelnono.program.model.response.QueryByOrganNameResponse;
import com.pelnono.program.model.response.QueryBycircleTypeResponse;
import com.pelnono.program.model.response.QueryNoticeNumResponse;
import com.pelnono.program.model.response.RegisterResponse;
import com.pelnono.program.model.response.SaveMeetSummyBillResponse;
import com.pelnono.program.model.response.ScanCodeUserInfoResponse;
import com.pelnono.program.model.response.SendCodeResponse;
import com.pelnono.program.model.response.SetPortraitResponse;
import com.pelnono.program.model.response.SignInResponse;
import com.pelnono.program.model.response.StatisticsResponse;
import com.pelnono.program.model.response.SwitchIdentityResponse;
import com.pelnono.program.model.response.TabsResponse;
import com.pelnono.program.model.response.TaskBillDetailResponse;
import com.pelnono.program.model.response.TenantAuditDetailResponse;
import com.pelnono.program.model.response.ToTalMessage;
import com.pelnono.program.model.response.ValuesResponse;
import com.pelnono.program.model.response.WeChatPayResponse;
import com.pelnono.program.model.response.login.LoginResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.property.activites.QueryManageResponse;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Completable;
import rx.Observable;

/**
 * Gets its HTTP client from the inherited getClient() and otherwise adapts app-facing signatures
 * to MyApi, for example by supplying the token or reordering arguments. Obtain it only through
 * getInstance, because the constructor is private.
 */
public class ApiRetrofit extends BaseApiRetrofit {

  /**
   * Marked volatile so the double-checked locking in getInstance is correct under the Java memory
   * model. Without it, a second thread could see a non-null reference to an object whose mApi had
   * not yet been written.
   */
  public static volatile ApiRetrofit mInstance = null;
  private Completable auditingTypeList;
  private Object bbsCommon;
  private Object qiNiuToken;
  private Object reportCategory;
  private Object tenantAudit;

  /**
   * Holds the Retrofit proxy built once in the constructor. Every wrapper below calls into this
   * object, so changing its converter or call adapter changes the return types and decoding for
   * all of them.
   */
  public MyApi mApi;

  /**
   * Private, so the only way to get an instance is getInstance. Building Retrofit and the proxy is
   * done once per process rather than once per request.
   */
  private ApiRetrofit() {
    // Lenient mode makes Gson accept slightly malformed JSON in responses, such as unquoted names
    // or single-quoted strings, instead of throwing while a response is parsed. Only responses use
    // this instance; request bodies use the plain Gson in getRequestBody.
    Gson gson = new GsonBuilder().setLenient().create();
    // Retrofit resolves each endpoint's relative path against this base URL and rejects a base URL
    // that lacks the trailing slash. The Gson converter decodes response bodies into the model
    // classes. The RxJava call adapter is what allows MyApi methods to declare Observable return
    // types; without it, Retrofit refuses such methods.
    mApi = new Retrofit.Builder().baseUrl("http://www.server.example:8888/").client(getClient())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .build()
        .create(MyApi.class);
  }

  /**
   * Uses double-checked locking. The unsynchronized first check keeps every call after
   * initialization lock-free. The second check inside the lock stops two threads that both saw
   * null from each building their own instance.
   */
  public static ApiRetrofit getInstance() {
    if (mInstance == null) {
      synchronized (ApiRetrofit.class) {
        // Repeats the null check under the class lock, because another thread may have finished
        // construction between the outer check and acquiring the monitor.
        if (mInstance == null) {
          mInstance = new ApiRetrofit();
        }
      }
    }
    return mInstance;
  }

  /**
   * Serializes any bean to a JSON request body using a fresh default Gson, not the lenient one
   * used for responses. Default Gson leaves out fields whose value is null, so a bean with a null
   * remark produces JSON that has no remark key at all. It is used by saveExamine, addWatchBill,
   * addMyReport and saveMeetSummyBill.
   */
  private RequestBody getRequestBody(Object bean) {
    String content = new Gson().toJson(bean);
    // Because the media type names utf-8, OkHttp encodes the string in UTF-8 and sends that
    // content type header. This keeps non-ASCII text in fields like remarks intact on the wire.
    return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
  }

  /**
   * Sends no session token, since the result of login is what establishes one. The phone,
   * password, cid, clientFlag and appToken values pass through untouched and in the same order.
   */
  public Observable<LoginResponse> login(String phone, String password, String cid, int clientFlag,
      String appToken) {
    return mApi.login(phone, password, cid, clientFlag, appToken);
  }

  /**
   * Like sendCode, register and retrieve below, this call works without a session token. The type
   * string decides which check the server performs, and this wrapper does not validate it.
   */
  public Observable<CheckPhoneResponse> checkPhoneAvailable(String phone, String type) {
    return mApi.checkPhoneAvailable(phone, type);
  }

  public Observable<SendCodeResponse> sendCode(String phone, String type) {
    return mApi.sendCode(phone, type);
  }

  /**
   * Only some parameters reach the server, depending on step. The values used by other steps are
   * ignored, so callers may pass placeholders for them. The five MyApi register overloads differ
   * in parameter types and count, and Java picks among them at compile time.
   */
  public Observable<RegisterResponse> register(String phone, String code, String password,
      long departmentId, long userId, long orgId, String reason, String appToken, double longitude,
      double latitude, int step, String districtAddr, String cityAddr, String provinceAddr,
      String address, int nfc) {
    // Step 1 sends userId, orgId and departmentId in that order, which differs from this method's
    // own order, plus nfc but no password. Step 2 sends departmentId, reason, appToken and
    // coordinates. Step 3 sends password, reason, appToken, coordinates and nfc. Step 4 sends
    // phone, appToken and coordinates. Step 5 sends only the step number and the address parts.
    // All five steps include the district, city, province and address strings.
    switch (step) {
      case 1:
        return mApi.register(phone, code, userId, orgId, departmentId, step, districtAddr, cityAddr,
            provinceAddr, address, nfc);
      case 2:
        return mApi.register(phone, code, departmentId, reason, appToken, longitude, latitude, step,
            districtAddr, cityAddr, provinceAddr, address);
      case 3:
        return mApi.register(phone, code, password, reason, appToken, longitude, latitude, step,
            districtAddr, cityAddr, provinceAddr, address, nfc);
      case 4:
        return mApi.register(phone, appToken, longitude, latitude, step, districtAddr, cityAddr,
            provinceAddr, address);
      case 5:
        return mApi.register(step, districtAddr, cityAddr, provinceAddr, address);
    }
    // Any step outside 1 to 5, such as 0 or 6, falls through to here and yields null instead of an
    // Observable. A caller that chains operators on the result without checking it will get a
    // NullPointerException.
    return null;
  }

  /**
   * Sends phone, verification code and new password without a session token, so it works for a
   * user who is not logged in.
   */
  public Observable<RegisterResponse> retrieve(String phone, String code, String password) {
    return mApi.retrieve(phone, code, password);
  }

  /**
   * Makes no AccountHelper lookup, so no token is sent with this request.
   */
  public Observable<GetBuildingNameListResponse> getBuildingNameList() {
    return mApi.getBuildingNameList();
  }

  /**
   * Forwards the identity value as a long. This wrapper neither checks it nor adds a token.
   */
  public Observable<GetBuildingListResponse> getBuildingList(long identity) {
    return mApi.getBuildingList(identity);
  }

  public Observable<GetBuildingEntranceList> getBuildingEntranceList(long buildingId) {
    return mApi.getBuildingEntranceList(buildingId);
  }

  /**
   * Looks up roles by phone number alone, with no session token. This lets the call run before
   * login has produced one.
   */
  public Observable<GetMultiRole> getMultiRole(String phone) {
    return mApi.getMultiRole(phone);
  }

  public Observable<AreaListResponse> getAreaList() {
    return mApi.getAreaList();
  }

  /**
   * Same response type as getAreaList, narrowed by the gxUuid string passed straight through.
   */
  public Observable<AreaListResponse> getAreaListById(String gxUuid) {
    return mApi.getAreaListById(gxUuid);
  }
  
  public Observable<QueryBindOrganResponse> queryBindOrgan() {
    // Needs both a token and a current organization in AccountHelper. If getOrganization() returns
    // null, a NullPointerException is thrown here, before any request is built. The organization
    // guid is sent as its String form.
    return mApi.queryBindOrgan(AccountHelper.getToken(),String.valueOf(AccountHelper.getOrganization().getGuid()));
  }

  public Observable<TabsResponse> getTabs() {
    return mApi.getTabs();
  }

  public Observable<GetUserInfoByIdResponse> getUserInfoById(long userGuid) {
    // The token is read from AccountHelper on every call rather than cached in this singleton. A
    // logout or re-login between calls is therefore picked up by the next request.
    return mApi.getUserInfoById(AccountHelper.getToken(), userGuid);
  }

  /**
   * Takes the user id as int, whereas most user ids in this class are long. Callers holding a long
   * must narrow it first.
   */
  public Observable<MessageRemind> getMessageRemindById(int userGuid) {
    return mApi.getMessageRemindById(AccountHelper.getToken(), userGuid);
  }

  /**
   * Sends no token and takes the post id as int.
   */
  public Observable<PermissionResponse> getPermissionNodes(int postId) {
    return mApi.getPermissionNodes(postId);
  }

  public Observable<ApplyResponse> addJob(long organGuid, String jobName, String jobRemark) {
    // Creates a job under the given organization. The token is prepended, and jobName and
    // jobRemark are passed as given, including empty or null values.
    return mApi.addJob(AccountHelper.getToken(), organGuid, jobName, jobRemark);
  }

  public Observable<ApplyResponse> updateJob(long jobId, String jobName, String jobRemark) {
    return mApi.updateJob(AccountHelper.getToken(), jobId, jobName, jobRemark);
  }

  public Observable<JobListResponse> getJobList(long organGuid) {
    return mApi.getJobList(AccountHelper.getToken(), organGuid);
  }

  /**
   * The ids travel as a single String. This wrapper neither joins nor validates them, so the
   * separator format is whatever the caller builds and the server expects.
   */
  public Observable<ApplyResponse> deleteJobs(String ids) {
    return mApi.deleteJobs(AccountHelper.getToken(), ids);
  }

  public Observable<ApplyResponse> addOrganization(long organGuid, String departmentName) {
    return mApi.addOrganization(AccountHelper.getToken(), organGuid, departmentName);
  }

  public Observable<DepartmentListResponse> getOrganizationList(long organGuid) {
    return mApi.getOrganizationList(AccountHelper.getToken(), organGuid);
  }

  /**
   * Returns GetAllDepartmentsResponse, a different model from the DepartmentListResponse returned
   * by getOrganizationList for the same organization guid.
   */
  public Observable<GetAllDepartmentsResponse> getAllDepartments(long organGuid) {
    return mApi.getAllDepartments(AccountHelper.getToken(), organGuid);
  }

  public Observable<ApplyResponse> deleteOrganization(long organGuid, long departmentId) {
    return mApi.deleteOrganization(AccountHelper.getToken(), organGuid, departmentId);
  }

  /**
   * postIds is a caller-built String, like the id lists elsewhere. departmentId and organGuid are
   * separate longs that must both be filled.
   */
  public Observable<ApplyResponse> addStaff(long organGuid, long departmentId, String name,
      String phone, String postIds) {
    return mApi.addStaff(AccountHelper.getToken(), organGuid, departmentId, name, phone, postIds);
  }

  /**
   * Removes several staff members in one request, with their ids packed into the single userIds
   * string.
   */
  public Observable<ApplyResponse> batchDelStaff(String userIds) {
    return mApi.batchDelStaff(AccountHelper.getToken(), userIds);
  }

  public Observable<ApplyResponse> editDepartment(long organGuid, long departmentId,
      String departmentName) {
    return mApi.editDepartment(AccountHelper.getToken(), organGuid, departmentId, departmentName);
  }

  /**
   * Mirrors addStaff, but identifies the person by userId instead of departmentId.
   */
  public Observable<ApplyResponse> editStaff(long organGuid, long userId, String name, String phone,
      String postIds) {
    return mApi.editStaff(AccountHelper.getToken(), organGuid, userId, name, phone, postIds);
  }

  /**
   * Like getValues below, this is a lookup that sends no token.
   */
  public Observable<HobbiesResponse> getHobbies() {
    return mApi.getHobbies();
  }

  public Observable<ValuesResponse> getValues() {
    return mApi.getValues();
  }

  public Observable<GetAccountInfoByIdResponse> getAccountInfoById(long accountId) {
    return mApi.getAccountInfoById(AccountHelper.getToken(), accountId);
  }

  /**
   * Forwards the user id and a long run of String fields positionally, in exactly the same order.
   * Because nearly all of them are Strings, swapping two adjacent arguments still compiles and
   * silently sends the wrong values. Any change must match MyApi's order one for one.
   */
  public Observable<ApplyResponse> updateUserInfo(long userId, String idCard,
      String linkAddressDetail, String linkAddressArea, String linkAddressLatitude,
      String linkAddressLongitude, String busTravelRoute, String carTravelRoute,
      String commuteDistance, String commuteTime, String deptId, String expectSalary, String gender,
      String hobby, String nation, String nativePlace, String politicalStatus, String postId,
      String residenceCard, String residenceCardUrl, String residenceProperties,
      String residenceType, String servedGroup, String servedPart, String servedType,
      String stationGroup, String stationPart, String userSkill, String value) {

    return mApi.updateUserInfo(AccountHelper.getToken(), userId, idCard, linkAddressDetail,
        linkAddressArea, linkAddressLatitude, linkAddressLongitude, busTravelRoute, carTravelRoute,
        commuteDistance, commuteTime, deptId, expectSalary, gender, hobby, nation, nativePlace,
        politicalStatus, postId, residenceCard, residenceCardUrl, residenceProperties, residenceType,
        servedGroup, servedPart, servedType, stationGroup, stationPart, userSkill, value);
  }

  /**
   * The response type is the only thing this wrapper adds meaning to; the request carries just the
   * session token.
   */
  public Observable<QiNiuTokenResponse> getQiNiuToken() {
    return mApi.getQiNiuToken(AccountHelper.getToken());
  }

  /**
   * fileNamexq is forwarded verbatim as the third value after the token and user id.
   */
  public Observable<SetPortraitResponse> setPortrait(long userId, String fileNamexq) {
    return mApi.setPortrait(AccountHelper.getToken(), userId, fileNamexq);
  }

  public Observable<GetOrganizationInfoResponse> getOrganizationInfo(long postId) {
    return mApi.getOrganizationInfo(AccountHelper.getToken(), postId);
  }

  /**
   * Changing a password while logged in needs the token plus the old and new values. Compare
   * retrievePwd, which uses an SMS code instead.
   */
  public Observable<ApplyResponse> resetPwd(long userGuid, String oldPwd, String newPwd) {
    return mApi.resetPwd(AccountHelper.getToken(), userGuid, oldPwd, newPwd);
  }

  /**
   * Sends no token. The SMS code stands in for the old password, so this works for someone who
   * cannot log in.
   */
  public Observable<ApplyResponse> retrievePwd(String phone, String smsCode, String newPwd) {
    return mApi.retrievePwd(phone, smsCode, newPwd);
  }

  /**
   * Takes the same argument shape as resetPwd but goes to a separate endpoint.
   */
  public Observable<ApplyResponse> resetInitPwd(long userId, String oldPwd, String newPwd) {
    return mApi.resetInitPwd(AccountHelper.getToken(), userId, oldPwd, newPwd);
  }

  /**
   * page is passed as given. Which value counts as the first page is decided by the server, not
   * here.
   */
  public Observable<GetUserFootPrintByIdResponse> getUserFootPrintById(long userGuid, int page) {
    return mApi.getUserFootPrintById(AccountHelper.getToken(), userGuid, page);
  }

  public Observable<ApplyResponse> updateOrganizationInfo(long organGuid, String shortName,
      String businessScope, String leagName, String leagTel) {
    return mApi.updateOrganizationInfo(AccountHelper.getToken(), organGuid, shortName,
        businessScope, leagName, leagTel);
  }

  public Observable<BuyVipListResponse> getBuyVipList() {
    return mApi.getBuyVipList(AccountHelper.getToken());
  }

  public Observable<GetPermissionResponse> getPermissionById(long organGuid) {
    return mApi.getPermissionById(AccountHelper.getToken(), organGuid);
  }

  /**
   * Paged like getUserFootPrintById, with the user id and page sent after the token.
   */
  public Observable<GetMessageListResponse> getUserMessageList(long userGuid, int page) {
    return mApi.getUserMessageList(AccountHelper.getToken(), userGuid, page);
  }

  /**
   * Reorders the arguments. This method takes typeGuid before page, but MyApi receives page before
   * typeGuid. If a caller of MyApi is added later, keep that order in mind.
   */
  public Observable<GetMessageListResponse> getSystemOrJoinMessageList(long userGuid, int typeGuid,
      int page) {
    return mApi.getSystemOrJoinMessageList(AccountHelper.getToken(), userGuid, page, typeGuid);
  }

  public Observable<GetModuleListResponse> getModuleList(long organGuid, int userGuid) {
    // Both ids are logged at error level under the tag "TAG" on every call, whatever the build
    // type, before the request is created.
    Log.e("TAG", organGuid + "");
    Log.e("TAG", userGuid + "");
    return mApi.getModuleList(AccountHelper.getToken(), organGuid, userGuid);
  }

  public Observable<GetUserMoneyResponse> getUserMoney(long userGuid) {
    return mApi.getUserMoney(AccountHelper.getToken(), userGuid);
  }

  /**
   * accont is forwarded as spelled. type is an int whose meaning is set by the server; this
   * wrapper does not interpret it.
   */
  public Observable<ApplyResponse> addPayment(long userGuid, String accont, int type,
      String cardUrl) {
    return mApi.addPayment(AccountHelper.getToken(), userGuid, accont, type, cardUrl);
  }

  public Observable<GetCollectionAccountListResponse> getCollectionAccountList(long userGuid) {
    return mApi.getCollectionAccountList(AccountHelper.getToken(), userGuid);
  }

  /**
   * Needs only the session token.
   */
  public Observable<GetBpRate> getBpRate() {
    return mApi.getBpRate(AccountHelper.getToken());
  }

  public Observable<GetPropertyModulesInfo> getPropertyModulesInfo(long organGuid) {
    return mApi.getPropertyModulesInfo(AccountHelper.getToken(), organGuid);
  }

  /**
   * Sends no token, the same as getAuditingTypeList and getAboutInfo.
   */
  public Observable<EmergencyTypeListResponse> getEmergencyTypeList() {
    return mApi.getEmergencyTypeList();
  }

  public Observable<AuditingTypeListResponse> getAuditingTypeList() {
    return mApi.getAuditingTypeList();
  }

  /**
   * Sign-in here is a single token-only request. The date is not passed by the client.
   */
  public Observable<SignInResponse> signIn() {
    return mApi.signIn(AccountHelper.getToken());
  }

  public Observable<AboutResponse> getAboutInfo() {
    return mApi.getAboutInfo();
  }

  /**
   * Identifies the account by both user and account id. The same pair is used by setDefalutAccount
   * below.
   */
  public Observable<ApplyResponse> deletePaymentAccount(long userGuid, long accountId) {
    return mApi.deletePaymentAccount(AccountHelper.getToken(), userGuid, accountId);
  }

  public Observable<ApplyResponse> setDefalutAccount(long userGuid, long accountId) {
    return mApi.setDefalutAccount(AccountHelper.getToken(), userGuid, accountId);
  }

  /**
   * exchangeType selects the kind of exchange list, and page pages through it. Both are forwarded
   * unchanged.
   */
  public Observable<ExchangeResponse> myExchange(long organGuid, int exchangeType, int page) {
    return mApi.myExchange(AccountHelper.getToken(), organGuid, exchangeType, page);
  }

  public Observable<ExchangeResponse> companyExchange(long organGuid, int page) {
    return mApi.companyExchange(AccountHelper.getToken(), organGuid, page);
  }

  public Observable<GetExchangeLogResponse> getExchangeLog(long organGuid, int page) {
    return mApi.getExchangeLog(AccountHelper.getToken(), organGuid, page);
  }

  public Observable<GetIntegralLogResponse> getIntegralLog(long organGuid, int page) {
    return mApi.getIntegralLog(AccountHelper.getToken(), organGuid, page);
  }

  /**
   * Returns the same ExchangeResponse model as myExchange and companyExchange, but for a single
   * log id.
   */
  public Observable<ExchangeResponse> exchangeLogDetail(long organGuid, long logId) {
    return mApi.exchangeLogDetail(AccountHelper.getToken(), organGuid, logId);
  }

  /**
   * typeSource is passed through as the last argument, after the page number.
   */
  public Observable<ListUserCouponResponse> listUserCoupon(long userGuid, int page,
      int typeSource) {
    return mApi.listUserCoupon(AccountHelper.getToken(), userGuid, page, typeSource);
  }

  /**
   * Unlike listUserCoupon, this takes no user id, so the server derives the user from the token
   * alone.
   */
  public Observable<ListUserCouponResponse> listUserCard(int page) {
    return mApi.listUserCard(AccountHelper.getToken(), page);
  }

  /**
   * Forwards a long, mostly String argument list in one fixed order. serializable is a plain
   * String parameter here, not Java serialization.
   */
  public Observable<ApplyResponse> submitedForApply(long userGuid, long organGuid, long deptGuid,
      long postGuid, String name, String idCard, String userMobile, String serializable,
      String floor, String nameplate, String endTime, String userPostRemark) {
    return mApi.submitedForApply(AccountHelper.getToken(), userGuid, organGuid, deptGuid, postGuid,
        name, idCard, userMobile, serializable, floor, nameplate, endTime, userPostRemark);
  }

  /**
   * The department id is an int in this call, while user and organization ids are longs. The
   * filter strings may be empty for an unfiltered list.
   */
  public Observable<ListEmergencyBillResponse> listEmergencyBill(long userGuid, long organGuid,
      int deptGuid, String level, String typeId, String ebRemark, String time, String keyword,
      int page) {
    return mApi.listEmergencyBill(AccountHelper.getToken(), userGuid, organGuid, deptGuid, level,
        typeId, ebRemark, time, keyword, page);
  }

  public Observable<GetEmergencyBillResponse> getEmergencyBill(long userGuid, long postGuid) {
    return mApi.getEmergencyBill(AccountHelper.getToken(), userGuid, postGuid);
  }

  public Observable<OrganDepartmentInfoResponse> organDepartmentInfo(long organGuid) {
    return mApi.organDepartmentInfo(AccountHelper.getToken(), organGuid);
  }
  /**
   * Three overloads share this name and differ only by arity. The one-argument form sends no
   * department, the two-argument form adds departmentGuid, and the three-argument form also adds
   * status.
   */
  public Observable<OrganDepartmentInfoResponse> organDepartmentInfo(long organGuid, String departmentGuid) {
    return mApi.organDepartmentInfo(AccountHelper.getToken(), organGuid,departmentGuid);
  }  public Observable<OrganDepartmentInfoResponse> organDepartmentInfo(long organGuid, String departmentGuid,int status) {
    return mApi.organDepartmentInfo(AccountHelper.getToken(), organGuid,departmentGuid,status);
  }

  /**
   * The token is embedded in the JSON body rather than sent separately. SaveExamineRequest takes
   * its arguments in the order ebRemark, organGuid, billId, token, userGuid, list, which differs
   * from this method's order, so edits must respect the constructor.
   */
  public Observable<ApplyResponse> saveExamine(long userGuid, long organGuid, String billId,
      String ebRemark, List<SaveExamineRequest.ExamineBillRowListBean> list) {
    return mApi.saveExamine(getRequestBody(
        new SaveExamineRequest(ebRemark, organGuid, billId, AccountHelper.getToken(), userGuid,
            list)));
  }

  /**
   * status is an int filter passed after the organization id.
   */
  public Observable<CurrentDayExamineBillResponse> getCurrentDayExamineBill(long userGuid,
      long organGuid, int status) {
    return mApi.getCurrentDayExamineBill(AccountHelper.getToken(), userGuid, organGuid, status);
  }

  /**
   * Takes a boxed Long, unlike the primitive long ids elsewhere, and forwards it as given together
   * with eploginName.
   */
  public Observable<ApplyResponse> addExamineRow(Long userGuid, String eploginName) {
    return mApi.addExamineRow(AccountHelper.getToken(), userGuid, eploginName);
  }

  /**
   * Takes the same two arguments as addExamineRow but goes to a different endpoint.
   */
  public Observable<ApplyResponse> addRowAndCreateBill(Long userGuid, String eploginName) {
    return mApi.addRowAndCreateBill(AccountHelper.getToken(), userGuid, eploginName);
  }

  public Observable<ApplyResponse> delExamineRow(Long userGuid) {
    return mApi.delExamineRow(AccountHelper.getToken(), userGuid);
  }

  /**
   * The id is a String here, forwarded together with the remark.
   */
  public Observable<ApplyResponse> createTaskBills(String id, String remark) {
    return mApi.createTaskBills(AccountHelper.getToken(), id, remark);
  }

  /**
   * organGuid is an int here, and it is the last argument instead of the usual position after the
   * token. The billtypeGuid and userId longs come first.
   */
  public Observable<ListExamineBillResponse> listExamineBill(long billtypeGuid, long userId,
      String typeGuid, String billGuid, String countdate, int organGuid) {
    return mApi.listExamineBill(AccountHelper.getToken(), billtypeGuid, userId, typeGuid, billGuid,
        countdate, organGuid);
  }

  public Observable<GetExamineBillResponse> getExamineBill(long userId, long billtypeGuid,
      long organGuid, long personGuid) {
    return mApi.getExamineBill(AccountHelper.getToken(), userId, billtypeGuid, organGuid,
        personGuid);
  }

  public Observable<PasaDetailResponse> pasaDetail(long reportGuid, long userId) {
    return mApi.pasaDetail(AccountHelper.getToken(), reportGuid, userId);
  }

  /**
   * is_long and postGuid are ints, and typeGuid is a long. All of them are forwarded in
   * declaration order after the token.
   */
  public Observable<ApplyResponse> addWorkReport(long organGuid, long reportGuid, long userId,
      int postGuid, String remark, String contents, String plans, String routine, String category,
      long typeGuid, int is_long) {
    return mApi.addWorkReport(AccountHelper.getToken(), organGuid, reportGuid, userId, postGuid,
        remark, contents, plans, routine, category, typeGuid, is_long);
  }

  /**
   * The free-text filters precede page, and postGuid comes last. This matches MyApi's order
   * exactly.
   */
  public Observable<PasaListResponse> pasaList(long userId, long organGuid, String name,
      String reportTime, String category, String title, String content, int page, int postGuid) {
    return mApi.pasaList(AccountHelper.getToken(), userId, organGuid, name, reportTime, category,
        title, content, page, postGuid);
  }

  /**
   * Sends no token.
   */
  public Observable<GetReportCategoryResponse> getReportCategory() {
    return mApi.getReportCategory();
  }

  /**
   * Forwards several int filters (status, grade, finished) alongside string filters. None of them
   * is defaulted here.
   */
  public Observable<ListOtherRepBillResponse> listOtherRepBill(long userId, long organId,
      String registor, String typeId, String signetime, String completeTime, int status, int grade,
      String remark, int finished) {
    return mApi.listOtherRepBill(AccountHelper.getToken(), userId, organId, registor, typeId,
        signetime, completeTime, status, grade, remark, finished);
  }

  /**
   * Builds no request object. The department and typeId strings go through as the caller formatted
   * them.
   */
  public Observable<ApplyResponse> submitForApprove(long userId, long organId, long billId,
      String department, String typeId, long postGuid, String content, String remark,
      int grade, String name) {
    return mApi.submitForApprove(AccountHelper.getToken(), userId, organId, billId, department,
        typeId, postGuid, content, remark, grade, name);
  }

  /**
   * The method name getOtherRBDetaiil is kept identical on both sides.
   */
  public Observable<GetOtherRBDetailResponse> getOtherRBDetaiil(long userId, long organId) {
    return mApi.getOtherRBDetaiil(AccountHelper.getToken(), userId, organId);
  }

  public Observable<GetFrResponse> getFr(long userId) {
    return mApi.getFr(AccountHelper.getToken(), userId);
  }

  /**
   * Has the same signature as otherReportBillApprove below. The two differ only in which MyApi
   * endpoint receives the approval.
   */
  public Observable<ApplyResponse> emergencyBillApprove(long userId, long organId, long processId,
      String approveResult, int billFk, String remark) {
    return mApi.emergencyBillApprove(AccountHelper.getToken(), userId, organId, processId,
        approveResult, billFk, remark);
  }

  public Observable<ApplyResponse> otherReportBillApprove(long userId, long organId, long processId,
      String approveResult, int billFk, String remark) {
    return mApi.otherReportBillApprove(AccountHelper.getToken(), userId, organId, processId,
        approveResult, billFk, remark);
  }

  /**
   * frList is one pre-built String, so its format is the caller's responsibility.
   */
  public Observable<ApplyResponse> editFr(long userId, long organId, String frList) {
    return mApi.editFr(AccountHelper.getToken(), userId, organId, frList);
  }

  public Observable<GetWatchBillResponse> getWatchBill(int watchBillFild, long userId) {
    return mApi.getWatchBill(AccountHelper.getToken(), watchBillFild, userId);
  }

  /**
   * Writes "token" and "orgGuid" into the caller's own map, replacing any values already under
   * those keys. The map must therefore be mutable; an immutable map such as Collections.emptyMap()
   * throws UnsupportedOperationException here.
   */
  public Observable<GetDispatchResponse> getDispatch(Map<String, String> params) {
    params.put("token", AccountHelper.getToken());
    // Concatenating with an empty string turns the organization id into its decimal text. For
    // example, an id of 42 becomes "42".
    params.put("orgGuid", AccountHelper.getOrganizationId() + "");
    return mApi.getDispatch(params);
  }

  /**
   * Adds the same two keys as getDispatch and has the same requirement that the map be mutable.
   */
  public Observable<GetDispatchResponse> saveDispatch(Map<String, String> params) {
    params.put("token", AccountHelper.getToken());
    params.put("orgGuid", AccountHelper.getOrganizationId() + "");
    return mApi.saveDispatch(params);
  }

  /**
   * Only the token is injected. Every other key comes from the caller.
   */
  public Observable<GetMyWordDaysResponse> getMyWordDays(Map<String, String> params) {
    params.put("token", AccountHelper.getToken());
    return mApi.getMyWordDays(params);
  }

  public Observable<GetTargetDayArrangeWorkResponse> getTargetDayArrangeWork(
      Map<String, String> params) {
    params.put("token", AccountHelper.getToken());
    return mApi.getTargetDayArrangeWork(params);
  }

  /**
   * userType is an int that narrows the member list. Its values are defined by the server.
   */
  public Observable<GetDeptMemberResponse> getDeptMember(long departmentId, int userType) {
    return mApi.getDeptMember(AccountHelper.getToken(), departmentId, userType);
  }

  /**
   * Builds the JSON body from an AddWatchBillRequest with the token first. wlogDate is an int, and
   * its encoding is whatever the caller and the server agree on.
   */
  public Observable<ApplyResponse> addWatchBill(int wlogDate, long watchkeeperGuid, long watchReceiver,
      long deptGuid, String wlogDivid, String watchContent, String watchUserids,
      AddWatchBillRequest.WatchkeeperBean watchkeeper) {
    return mApi.addWatchBill(
        getRequestBody(new AddWatchBillRequest(AccountHelper.getToken(), wlogDate, watchkeeperGuid,
            watchReceiver, deptGuid, wlogDivid, watchContent, watchUserids, watchkeeper)));
  }

  /**
   * postGuid is a String here although post ids are longs in many other calls.
   */
  public Observable<GetTenantAuditResponse> getTenantAudit(long organGuid, String postGuid,
      int page) {
    return mApi.getTenantAudit(AccountHelper.getToken(), organGuid, postGuid, page);
  }

  public Observable<TenantAuditDetailResponse> tenantAuditDetail(long ruid, long userId) {
    return mApi.tenantAuditDetail(AccountHelper.getToken(), ruid, userId);
  }

  /**
   * apprstatus carries the audit decision as an int, forwarded unchanged.
   */
  public Observable<ApplyResponse> auditTenantAudit(long ruid, long userId, int apprstatus) {
    return mApi.auditTenantAudit(AccountHelper.getToken(), ruid, userId, apprstatus);
  }

  public Observable<GetCustomerInfoResponse> getCustomerInfo(long customerId) {
    return mApi.getCustomerInfo(AccountHelper.getToken(), customerId);
  }

  /**
   * Forwards a long list of String and id arguments in a fixed order. residentList and typeGuids
   * are pre-built strings.
   */
  public Observable<ApplyResponse> submitNoticeBill(long organGuid, long typeGuid, long userGuid,
      String attachment, String processContent, String typeGuids, String titleGuid,
      String billState, String residentList, int residentType, String billRemark) {
    return mApi.submitNoticeBill(AccountHelper.getToken(), organGuid, typeGuid, userGuid,
        attachment, processContent, typeGuids, titleGuid, billState, residentList, residentType,
        billRemark);
  }

  /**
   * read_status is an int filter placed between billRemark and titleGuid. Keep that order if MyApi
   * changes.
   */
  public Observable<ListNoticeBillResponse> listNoticeBill(long organGuid, long userGuid,
      int billType, String typeGuids, String processContent, String billRemark, int read_status,
      String titleGuid) {
    return mApi.listNoticeBill(AccountHelper.getToken(), organGuid, userGuid, billType, typeGuids,
        processContent, billRemark, read_status, titleGuid);
  }

  public Observable<GetNoticeBillDetailResponse> getNoticeBillDetail(long billId, long userGuid) {
    return mApi.getNoticeBillDetail(AccountHelper.getToken(), billId, userGuid);
  }

  /**
   * noticeReaders and noticeUsers are String lists built by the caller.
   */
  public Observable<ApplyResponse> noticeBillManageApprove(long organGuid, long userGuid, long billId,
      String noticeReaders, String noticeUsers, int apprstatus, String billRemark) {
    return mApi.noticeBillManageApprove(AccountHelper.getToken(), organGuid, userGuid, billId,
        noticeReaders, noticeUsers, apprstatus, billRemark);
  }

  public Observable<ApplyResponse> pasaMyReportApproval(long apprlogGuid, long userId, int apprstatus,
      String apprRemark) {
    return mApi.pasaMyReportApproval(AccountHelper.getToken(), apprlogGuid, userId, apprstatus,
        apprRemark);
  }

  /**
   * This overload takes fixed arguments; the overload below takes an open parameter map.
   */
  public Observable<ListCommMessageResponse> listCommMessage(long departid, int counts, int through) {
    return mApi.listCommMessage(AccountHelper.getToken(), departid, counts, through);
  }

  /**
   * Adds only the token to the caller's map, which must be mutable. All other filters come from
   * the map as given.
   */
  public Observable<ListCommMessageResponse> listCommMessage(Map<String, String> params) {
    params.put("token", AccountHelper.getToken());
    return mApi.listCommMessage(params);
  }

  public Observable<ApplyResponse> delUserMessage(long iuid) {
    return mApi.delUserMessage(AccountHelper.getToken(), iuid);
  }

  public Observable<GetCommMessageResponse> getCommMessage(long imid, long iuid) {
    return mApi.getCommMessage(AccountHelper.getToken(), imid, iuid);
  }

  /**
   * Serializes the caller's bean as-is. Unlike saveExamine and addWatchBill, no token is put into
   * the body here, so the request contains only what the bean holds.
   */
  public Observable<ApplyResponse> addMyReport(AddWorkReportRequest requestBean) {
    return mApi.addMyReport(getRequestBody(requestBean));
  }

  /**
   * Forwards to MyApi.getMyWorkReport, a differently named method, with the same arguments plus
   * the token.
   */
  public Observable<GetWorkReportResponse> getWorkReport(long wfid, String wReleaseTime,
      String reportUserName, String customizeName, String departName, String wpType,
      String plcategory, int page) {
    return mApi.getMyWorkReport(AccountHelper.getToken(), wfid, wReleaseTime, reportUserName,
        customizeName, departName, wpType, plcategory, page);
  }

  /**
   * Deletes a report by id using the session token.
   */
  public Observable<ApplyResponse> delReport(long workReportId) {
    return mApi.delReport(AccountHelper.getToken(), workReportId);
  }

  public Observable<MyReportDetailResponse> myReportDetail(long wfid, long applyId) {
    return mApi.myReportDetail(AccountHelper.getToken(), wfid, applyId);
  }

  /**
   * The method name eplyReportDetail is used as spelled on both sides.
   */
  public Observable<ApplyResponse> eplyReportDetail(long wfid, String wfreplycont) {
    return mApi.eplyReportDetail(AccountHelper.getToken(), wfid, wfreplycont);
  }

  public Observable<GetEmpResponse> getEmp(long organGuid) {
    return mApi.getEmp(AccountHelper.getToken(), organGuid);
  }

  /**
   * Takes a single day's release time, while getWorkContentMonth below takes a month string. Both
   * return GetWorkContentResponse.
   */
  public Observable<GetWorkContentResponse> getWorkContent(long organGuid, int guid,
      String wReleaseTime) {
    return mApi.getWorkContent(AccountHelper.getToken(), organGuid, guid, wReleaseTime);
  }

  public Observable<GetWorkContentResponse> getWorkContentMonth(long organGuid, int guid,
      String month) {
    return mApi.getWorkContentMonth(AccountHelper.getToken(), organGuid, guid, month);
  }

  /**
   * Forwards the filter strings in MyApi's order, with page last.
   */
  public Observable<GetTaskListResponse> getTaskList(long orguid, int guid, String fileid,
      String tags, String content, String piece, String workreport, String remark, int page) {
    return mApi.getTaskList(AccountHelper.getToken(), orguid, guid, fileid, tags, content, piece,
        workreport, remark, page);
  }

  public Observable<StatisticsResponse> statistics(long guid) {
    return mApi.statistics(AccountHelper.getToken(), guid);
  }

  /**
   * Sends no token.
   */
  public Observable<GetTaskTypeResponse> getTaskType() {
    return mApi.getTaskType();
  }

  /**
   * Forwards to MyApi.getTaskBillDetail, a differently named method.
   */
  public Observable<TaskBillDetailResponse> taskBillDetail(long artid, long userGuid) {
    return mApi.getTaskBillDetail(AccountHelper.getToken(), artid, userGuid);
  }

  public Observable<MaterialBillDetailResponse> findTaskMateriel(long taskGuid) {
    return mApi.findTaskMateriel(AccountHelper.getToken(), taskGuid);
  }

  /**
   * tpiece is one caller-built String. The result is a ToTalMessage rather than an ApplyResponse.
   */
  public Observable<ToTalMessage> insertAndUpdateMateriel(String tpiece) {
    return mApi.insertAndUpdateMateriel(AccountHelper.getToken(), tpiece);
  }

  public Observable<ToTalMessage> delTaskMateriel(String tpids) {
    return mApi.delTaskMateriel(AccountHelper.getToken(), tpids);
  }

  /**
   * preferred is an int and the other fields are Strings. All of them follow artid in declaration
   * order.
   */
  public Observable<ApplyResponse> newTask(long artid, String pic, String texts, String names,
      String executor, String dueTime, String types, String source, int preferred, String title) {
    return mApi.newTask(AccountHelper.getToken(), artid, pic, texts, names, executor, dueTime, types,
        source, preferred, title);
  }

  /**
   * ticketIdentity and apprstate are passed through with no checks. This is the same pattern as
   * updateProgress.
   */
  public Observable<ApplyResponse> assignedExecutor(long artid, String dutyid, long iuid,
      int apprstate, String appMsg, String ticketIdentity) {
    return mApi.assignedExecutor(AccountHelper.getToken(), artid, dutyid, iuid, apprstate, appMsg,
        ticketIdentity);
  }

  public Observable<ApplyResponse> updateProgress(long artid, int workTime, long iuid, String pic,
      String remark, String ticketIdentity) {
    return mApi.updateProgress(AccountHelper.getToken(), artid, workTime, iuid, pic, remark,
        ticketIdentity);
  }

  public Observable<ProgressLogResponse> progressLog(long artid) {
    return mApi.progressLog(AccountHelper.getToken(), artid);
  }

  public Observable<ApplyResponse> completeIdentify(long taskGuid, long userGuid) {
    return mApi.completeIdentify(AccountHelper.getToken(), taskGuid, userGuid);
  }

  /**
   * Sends a SaveMeetSummyBillResponse instance as the request body. Its constructor order is
   * mslocation, mstitle, attachment, userGuid, mstime, accessoryTypeGuid, mscontent, token,
   * organGuid, list, which differs from this method's parameters.
   */
  public Observable<ApplyResponse> saveMeetSummyBill(long organGuid, long userGuid, String attachment,
      String mstitle, long accessoryTypeGuid, String mstime, String mslocation, String mscontent,
      List<SaveMeetSummyBillResponse.MsBillRowListBean> list) {
    return mApi.saveMeetSummyBill(getRequestBody(
        new SaveMeetSummyBillResponse(mslocation, mstitle, attachment, userGuid, mstime,
            accessoryTypeGuid, mscontent, AccountHelper.getToken(), organGuid, list)));
  }

  /**
   * msuuid is an int filter here, while getMeetSummyBill takes it as a long.
   */
  public Observable<ListMeetSummyBillResponse> listMeetSummyBill(long organGuid, long userGuid,
      String mstime, String mstitle, int msuuid) {
    return mApi.listMeetSummyBill(AccountHelper.getToken(), organGuid, userGuid, mstime, mstitle,
        msuuid);
  }

  public Observable<GetMeetSummyBillResponse> getMeetSummyBill(long msuuid, long userGuid,
      long organGuid) {
    return mApi.getMeetSummyBill(AccountHelper.getToken(), msuuid, userGuid, organGuid);
  }

  /**
   * Like getMonthWork and getLmSummary, this returns GetNmPlanResponse; the three calls go to
   * different endpoints with similar arguments.
   */
  public Observable<GetNmPlanResponse> getNmPlan(long wfId, String planState, String lastDay) {
    return mApi.getNmPlan(AccountHelper.getToken(), wfId, planState, lastDay);
  }

  /**
   * addRid, editRid and delRid together manage items keyed by ivGuid.
   */
  public Observable<ApplyResponse> addRid(String vpThing) {
    return mApi.addRid(AccountHelper.getToken(), vpThing);
  }

  public Observable<GetUnitListResponse> getUnitList() {
    return mApi.getUnitList(AccountHelper.getToken());
  }

  /**
   * areaGuid is a long. The address and contact fields are Strings forwarded as given.
   */
  public Observable<ApplyResponse> addUnit(String addrDetail, long areaGuid, String name, String tel,
      String remark) {
    return mApi.addUnit(AccountHelper.getToken(), addrDetail, areaGuid, name, tel, remark);
  }

  /**
   * Has the same fields as addUnit, plus the unitGuid of the record to change.
   */
  public Observable<ApplyResponse> editUnit(long unitGuid, String addrDetail, long areaGuid, String name,
      String tel, String remark) {
    return mApi.editUnit(AccountHelper.getToken(), unitGuid, addrDetail, areaGuid, name, tel,
        remark);
  }

  public Observable<ApplyResponse> batchDelUnit(String ids) {
    return mApi.batchDelUnit(AccountHelper.getToken(), ids);
  }

  public Observable<ApplyResponse> editRid(long ivGuid, String thing) {
    return mApi.editRid(AccountHelper.getToken(), ivGuid, thing);
  }

  public Observable<ApplyResponse> delRid(long ivGuid) {
    return mApi.delRid(AccountHelper.getToken(), ivGuid);
  }

  /**
   * Sends the filter strings and an int iddepartment, in MyApi's order.
   */
  public Observable<GetBuildingUnitListResponse> getbuildingUnitList(String countsetting,
      String shop_name, String shop_type, int iddepartment) {
    return mApi.getbuildingUnitList(AccountHelper.getToken(), countsetting, shop_name, shop_type,
        iddepartment);
  }

  public Observable<GetBuyLogResponse> getBuyLog(long organGuid, int page) {
    return mApi.getBuyLog(AccountHelper.getToken(), organGuid, page);
  }

  public Observable<GetPlanResponse> getPlan(String pbGuid, String monitor) {
    return mApi.getPlan(AccountHelper.getToken(), pbGuid, monitor);
  }

  /**
   * Takes a month's last day instead of a plan state, and returns the same model as getNmPlan.
   */
  public Observable<GetNmPlanResponse> getMonthWork(long wfId, String monthLastday) {
    return mApi.getMonthWork(AccountHelper.getToken(), wfId, monthLastday);
  }

  public Observable<GetNmPlanResponse> getLmSummary(long wfId, String planState, String lastDay) {
    return mApi.getLmSummary(AccountHelper.getToken(), wfId, planState, lastDay);
  }

  /**
   * Sends the organization guid and a page number, both forwarded unchanged.
   */
  public Observable<ApplyResponse> emptyOrganNews(long organGuid, int pageNum) {
    return mApi.emptyOrganNews(AccountHelper.getToken(), organGuid, pageNum);
  }

  /**
   * The begin and end dates are caller-formatted Strings. No range check is done here.
   */
  public Observable<GetBpLogResponse> getBpLog(long organGuid, String covDateBegin, String covDateEnd,
      int page) {
    return mApi.getBpLog(AccountHelper.getToken(), organGuid, covDateBegin, covDateEnd, page);
  }

  public Observable<GetTaskRemindResponse> getTaskRemind(long orguid) {
    return mApi.getTaskRemind(AccountHelper.getToken(), orguid);
  }

  /**
   * Forwards five int settings after the organization id, in MyApi's order: tmguid, tmtime,
   * crguid, crtime, association.
   */
  public Observable<ApplyResponse> setting(long orguid, int tmguid, int tmtime, int crguid, int crtime,
      int association) {
    return mApi.setting(AccountHelper.getToken(), orguid, tmguid, tmtime, crguid, crtime,
        association);
  }

  public Observable<MyInvitationResponse> myInvitation(long orguid, int junction) {
    return mApi.myInvitation(AccountHelper.getToken(), orguid, junction);
  }

  public Observable<ApplyResponse> resendInvite(long ctgid, String linkman) {
    return mApi.resendInvite(AccountHelper.getToken(), ctgid, linkman);
  }

  public Observable<ApplyResponse> editShibboleth(long orguid, String relName) {
    return mApi.editShibboleth(AccountHelper.getToken(), orguid, relName);
  }

  /**
   * payMoney travels as a float, and its conversion to request text happens inside MyApi's
   * Retrofit handling. The returned PayResponse is the model shared with payVip and
   * aliPayBusiness.
   */
  public Observable<PayResponse> aliPay(long billId, long transType, float payMoney, int type) {
    return mApi.aliPay(AccountHelper.getToken(), billId, transType, payMoney, type);
  }

  /**
   * Takes the same arguments as aliPay but returns WeChatPayResponse, a different model.
   */
  public Observable<WeChatPayResponse> wxPay(long billId, long transType, float payMoney, int type) {
    return mApi.wxPay(AccountHelper.getToken(), billId, transType, payMoney, type);
  }

  /**
   * payType and transType are ints. Note that aliPay takes transType as a long.
   */
  public Observable<PayResponse> payVip(long billId, long recdGuid, long userGuid, int payType,
      int transType) {
    return mApi.payVip(AccountHelper.getToken(), billId, recdGuid, userGuid, payType, transType);
  }

  public Observable<WeChatPayResponse> weChatPayVip(long billId, long recdGuid, long userGuid,
      int payType, int transType) {
    return mApi.weChatPayVip(AccountHelper.getToken(), billId, recdGuid, userGuid, payType,
        transType);
  }

  /**
   * report_number is the only int. The start and end times are caller-formatted Strings.
   */
  public Observable<ApplyResponse> ocReportAdd(long create_user, String start_time, String end_time,
      String address, String company, int report_number, String describe) {
    return mApi.ocReportAdd(AccountHelper.getToken(), create_user, start_time, end_time, address,
        company, report_number, describe);
  }

  public Observable<OCInfoResponse> ocInfo(long create_user) {
    return mApi.ocInfo(AccountHelper.getToken(), create_user);
  }

  public Observable<ApplyResponse> ocEdit(long lrptGuid, String lrptStarttime, String lrptEndtime,
      String ogOfce, String lrptEqpt) {
    return mApi.ocEdit(AccountHelper.getToken(), lrptGuid, lrptStarttime, lrptEndtime, ogOfce,
        lrptEqpt);
  }

  public Observable<ApplyResponse> ocUnBind(long lrptGuid) {
    return mApi.ocUnBind(AccountHelper.getToken(), lrptGuid);
  }

  /**
   * Forwards to MyApi.onGetList, whose name differs from this wrapper's.
   */
  public Observable<OCGetListResponse> ocGetList(long source, String is_finish_kpi_one,
      String is_raise, String ogOfce, int page) {
    return mApi.onGetList(AccountHelper.getToken(), source, is_finish_kpi_one, is_raise, ogOfce,
        page);
  }

  public Observable<OCDetailResponse> ocDetail(long lrptGuid, long user_guid) {
    return mApi.ocDetail(AccountHelper.getToken(), lrptGuid, user_guid);
  }

  /**
   * Reorders the arguments. isOpen is declared third here but sent to MyApi right after the token,
   * ahead of countsetting and shop_name.
   */
  public Observable<ListBbsResponse> listBbs(long countsetting, long shop_name, String isOpen, int isClose) {
    return mApi.listBbs(AccountHelper.getToken(), isOpen, countsetting, shop_name, isClose);
  }

  public Observable<ApplyResponse> closeBbsList(String bbsGuid) {
    return mApi.closeBbsList(AccountHelper.getToken(), bbsGuid);
  }

  public Observable<ApplyResponse> blackByManege(long bbsGuid, String remark) {
    return mApi.blackByManege(AccountHelper.getToken(), bbsGuid, remark);
  }

  public Observable<ListBlackListResponse> listBlackList(long relGuid, int uidType) {
    return mApi.listBlackList(AccountHelper.getToken(), relGuid, uidType);
  }

  public Observable<ApplyResponse> removeBlackBatch(String bbsGuid) {
    return mApi.removeBlackBatch(AccountHelper.getToken(), bbsGuid);
  }

  /**
   * departName is an int and deptName is a String. Both are forwarded in declaration order, with
   * page last.
   */
  public Observable<ListManagePropertyRelResponse> listManagePropertyRel(long userType,
      long departmentId, int departName, String accountName, String accountMobile, String deptName,
      int page) {
    return mApi.listManagePropertyRel(AccountHelper.getToken(), userType, departmentId,
        departName, accountName, accountMobile, deptName, page);
  }

  public Observable<GetProManageDetailResponse> getProManageDetail(long userType, long mjOrgan) {
    return mApi.getProManageDetail(AccountHelper.getToken(), userType, mjOrgan);
  }

  /**
   * bindFlag is an int that selects the binding action. This wrapper only forwards it.
   */
  public Observable<ApplyResponse> bindProManageRel(long userType, long bindOrgan, int bindFlag) {
    return mApi.bindProManageRel(AccountHelper.getToken(), userType, bindOrgan, bindFlag);
  }

  /**
   * X and Y are doubles passed between companyName and bindRemark. companyId and companyIdPath are
   * Strings.
   */
  public Observable<ApplyResponse> bindProCompany(long uid, long mgrGuid, String totalCompany,
      String companyName, double X, double Y, String bindRemark, int bindType, String companyId,
      String companyIdPath) {
    return mApi.bindProCompany(AccountHelper.getToken(), uid, mgrGuid, totalCompany, companyName, X,
        Y, bindRemark, bindType, companyId, companyIdPath);
  }

  public Observable<ListPropertyNoticeResponse> listPropertyNotice(long userType,
      long departmentId, int departName, String accountName, String accountMobile, int page) {
    return mApi.listPropertyNotice(AccountHelper.getToken(), userType, departmentId, departName,
        accountName, accountMobile, page);
  }

  /**
   * departmentId is an int and departName is a long here, the reverse of listManagePropertyRel.
   */
  public Observable<GetNoticeDetailResponse> getNoticeDetail(long iuid, long userType,
      int departmentId, long departName) {
    return mApi.getNoticeDetail(AccountHelper.getToken(), iuid, userType, departmentId, departName);
  }

  public Observable<ApplyResponse> forwardByManage(long iuid, long billFk, long userType,
      String creatReaderId) {
    return mApi.forwardByManage(AccountHelper.getToken(), iuid, billFk, userType, creatReaderId);
  }

  /**
   * counts is a long and page an int. They are forwarded with the filter strings in declaration
   * order.
   */
  public Observable<ListProExamineResponse> listProExamine(long billFk, long counts,
      String creatReaderId, String accountName, String accountMobile, int page) {
    return mApi.listProExamine(AccountHelper.getToken(), billFk, counts, creatReaderId, accountName,
        accountMobile, page);
  }

  /**
   * submitUserId is an int while the other ids are longs.
   */
  public Observable<GetExamineDetailResponse> getExamineDetail(long type, long createUserId,
      int submitUserId, long accountName) {
    return mApi.getExamineDetail(AccountHelper.getToken(), type, createUserId, submitUserId,
        accountName);
  }

  /**
   * reportLev is a String. The bill is identified by billFk and batchNumber together.
   */
  public Observable<ApplyResponse> manageReport(long billFk, long batchNumber, long readerGuid,
      String reportLev, String reportRemark) {
    return mApi.manageReport(AccountHelper.getToken(), billFk, batchNumber, readerGuid, reportLev,
        reportRemark);
  }

  public Observable<ApplyResponse> manageForward(long billFk, long batchNumber, String reportRemark) {
    return mApi.manageForward(AccountHelper.getToken(), billFk, batchNumber, reportRemark);
  }

  /**
   * typeGuid is a String filter, and page is sent last.
   */
  public Observable<GetCustomerListResponse> getCustomerList(String inputTime, String rpentName,
      String name, String typeGuid, int page) {
    return mApi.getCustomerList(AccountHelper.getToken(), inputTime, rpentName, name, typeGuid,
        page);
  }

  public Observable<BuildingUnitDetailResponse> buildingUnitDetail(long bdunGuid) {
    return mApi.buildingUnitDetail(AccountHelper.getToken(), bdunGuid);
  }

  public Observable<EarningResponse> earning(long bdunGuid) {
    return mApi.earning(AccountHelper.getToken(), bdunGuid);
  }

  public Observable<GetEarningListResponse> getEarningList(long bdunGuid, int page) {
    return mApi.getEarningList(AccountHelper.getToken(), bdunGuid, page);
  }

  public Observable<ManageSupplierListResponse> manageSupplierList(long bdunGuid, String msRemark,
      String msName, int page) {
    return mApi.manageSupplierList(AccountHelper.getToken(), bdunGuid, msRemark, msName, page);
  }

  public Observable<ApplyResponse> delManageSupplier(String bdunGuid) {
    return mApi.delManageSupplier(AccountHelper.getToken(), bdunGuid);
  }

  public Observable<GetBbsCommonResponse> getBbsCommon() {
    return mApi.getBbsCommon(AccountHelper.getToken());
  }

  public Observable<ListBbsByManageResponse> listBbsByManage(long bdunGuid, long queryOrgan,
      long createUserId, int page) {
    return mApi.listBbsByManage(AccountHelper.getToken(), bdunGuid, queryOrgan, createUserId, page);
  }

  /**
   * The amount is an int here, whereas aliPay takes a float. billId is a String.
   */
  public Observable<PayResponse> aliPayBusiness(long bdunGuid, String billId, int goodsId,
      int money) {
    return mApi.aliPayBusiness(AccountHelper.getToken(), bdunGuid, billId, goodsId, money);
  }

  public Observable<WeChatPayResponse> weChatPayBusiness(long bdunGuid, String billId, int goodsId,
      int money) {
    return mApi.weChatPayBusiness(AccountHelper.getToken(), bdunGuid, billId, goodsId, money);
  }

  /**
   * Has the same arguments as the other business payment calls plus black, an int sent last.
   */
  public Observable<ApplyResponse> pointPayBusiness(long bdunGuid, String billId, int goodsId,
      int money, int black) {
    return mApi.pointPayBusiness(AccountHelper.getToken(), bdunGuid, billId, goodsId, money, black);
  }

  public Observable<GetPushInformationResponse> getPushInformation(long bdunGuid) {
    return mApi.getPushInformation(AccountHelper.getToken(), bdunGuid);
  }

  public Observable<GetHbResponse> getHb() {
    return mApi.getHb(AccountHelper.getToken());
  }

  public Observable<GetInformationBarResponse> getInformationBar(long bdunGuid, long uidType) {
    return mApi.getInformationBar(AccountHelper.getToken(), bdunGuid, uidType);
  }

  public Observable<GetNavigationListResponse> getNavigationList(long bdunGuid, long moUserType) {
    return mApi.getNavigationList(AccountHelper.getToken(), bdunGuid, moUserType);
  }

  /**
   * The String parameter named bdunGuid is forwarded as the device-token value.
   */
  public Observable<ApplyResponse> updateDeviceToken(String bdunGuid) {
    return mApi.updateDeviceToken(AccountHelper.getToken(), bdunGuid);
  }

  public Observable<ToTalMessage> totalMessage() {
    return mApi.totalMessage(AccountHelper.getToken());
  }

  public Observable<AppVersionUsing> getAppVersionUsing() {
    return mApi.getAppVersionUsing(AccountHelper.getToken());
  }

  /**
   * Sends no token, the same as switchIdentity below.
   */
  public Observable<CheckResponse> myhelpercheck(String bdunGuid, long uidType) {
    return mApi.myhelpercheck(bdunGuid, uidType);
  }

  public Observable<SwitchIdentityResponse> switchIdentity(String bdunGuid, long uidType) {
    return mApi.switchIdentity(bdunGuid, uidType);
  }

  /**
   * uidType is an int here but a long in myhelpercheck and switchIdentity.
   */
  public Observable<MyhelperListResponse> myhelperList(long bdunGuid, int uidType) {
    return mApi.myhelperList(AccountHelper.getToken(), bdunGuid, uidType);
  }

  public Observable<ApplyResponse> updateBindRel(long bdunGuid, long uidType, long bindOrgan,
      int bindFlag) {
    return mApi.updateBindRel(AccountHelper.getToken(), bdunGuid, uidType, bindOrgan, bindFlag);
  }

  public Observable<GetBBsTypeResponse> getBBsType(int bdunGuid) {
    return mApi.getBBsType(AccountHelper.getToken(), bdunGuid);
  }

  public Observable<QueryBannerByTypeResponse> queryBannerByType(int bdunGuid) {
    return mApi.queryBannerByType(AccountHelper.getToken(), bdunGuid);
  }

  /**
   * uid is a String and is sent last, after page. The filter strings pass through untouched.
   */
  public Observable<QueryBycircleTypeResponse> queryBycircleType(int type, String financeAssets,
      String categoryascription, String category, String price, String publish_time, int page,
      String uid) {
    return mApi.queryBycircleType(AccountHelper.getToken(), type, financeAssets, categoryascription,
        category, price, publish_time, page, uid);
  }

  public Observable<QueryByConditionResponse> queryByCondition(int type, String releaseTime,
      int page) {
    return mApi.queryByCondition(AccountHelper.getToken(), type, releaseTime, page);
  }

  public Observable<ScanCodeUserInfoResponse> scanCodeUserInfo(long userId) {
    return mApi.scanCodeUserInfo(AccountHelper.getToken(), userId);
  }

  public Observable<ApplyResponse> scanCodejoin(long userId, long uidType) {
    return mApi.scanCodejoin(AccountHelper.getToken(), userId, uidType);
  }

  /**
   * Sends no token, unlike getBanner below, which also sends a location.
   */
  public Observable<MarketIndexBannerResponse> marketIndexBanner() {
    return mApi.marketIndexBanner();
  }

  public Observable<GetBanner> getBanner(int location) {
    return mApi.getBanner(AccountHelper.getToken(), location);
  }

  public Observable<MarketIndexResponse> marketIndex(String screeningType, String price,
      String sortingWay, String goodsName, String type, int page) {
    return mApi.marketIndex(AccountHelper.getToken(), screeningType, price, sortingWay, goodsName,
        type, page);
  }

  /**
   * findBackState is a String filter, and pageNum is the page.
   */
  public Observable<ApplyResponse> collection(String findBackState, int pageNum) {
    return mApi.collection(AccountHelper.getToken(), findBackState, pageNum);
  }

  public Observable<ApplyResponse> cancelCollection(String remarkGuid) {
    return mApi.cancelCollection(AccountHelper.getToken(), remarkGuid);
  }

  /**
   * signetime is an int in this call.
   */
  public Observable<QueryNoticeNumResponse> queryNoticeNum(long setId, String typeGuid, int signetime) {
    return mApi.queryNoticeNum(AccountHelper.getToken(), setId, typeGuid, signetime);
  }

  public Observable<QueryManageResponse> queryManage(String bbsVisits) {
    return mApi.queryManage(AccountHelper.getToken(), bbsVisits);
  }

  public Observable<QueryByOrganNameResponse> queryByOrganName(String organGuid) {
    return mApi.queryByOrganName(AccountHelper.getToken(), organGuid);
  }

  public Observable<ApplyResponse> addMemo(String thing) {
    return mApi.addMemo(AccountHelper.getToken(), thing);
  }

  public Observable<GetMemoResponse> getMemo(int page) {
    return mApi.getMemo(AccountHelper.getToken(), page);
  }

  public Observable<ApplyResponse> editMemo(String ivGuid, String thing) {
    return mApi.editMemo(AccountHelper.getToken(), ivGuid, thing);
  }

  public Observable<ApplyResponse> delMemo(String ivGuid) {
    return mApi.delMemo(AccountHelper.getToken(), ivGuid);
  }

  public Observable<ApplyResponse> quitOrgan() {
    return mApi.quitOrgan(AccountHelper.getToken());
  }

  /**
   * Returns InspectAddressResponse from a token-only request.
   */
  public Observable<InspectAddressResponse> isBindingPost() {
    return mApi.isBindingPost(AccountHelper.getToken());
  }

  public Observable<GetCustomRepairdeListResponse> getRepairedList(long organGuid,
      String customurId, String mrStatus, String isMenu, String timeSettle, int page) {
    // The third MyApi argument is always null. This wrapper has no parameter for it, so callers
    // cannot set that filter.
    return mApi.getRepairedList(AccountHelper.getToken(), organGuid, null, customurId, mrStatus,
        isMenu, timeSettle, page);
  }

  /**
   * Sends no token.
   */
  public Observable<GetRepairedTypeResponse> getRepairedType() {
    return mApi.getRepairedType();
  }

  /**
   * Mutates the caller's map by adding "token", "organId" and "overTime".
   * AccountHelper.getTaskOverTime() must be non-null, or a NullPointerException is thrown before
   * the request is built. The map must be mutable.
   */
  public Observable<GetTaskPoolListResponse> getWaitTaskOrders(Map<String, String> orders) {
    orders.put("token", AccountHelper.getToken());
    orders.put("organId", "" + AccountHelper.getOrganizationId());
    orders.put("overTime", AccountHelper.getTaskOverTime().getOverTime() + "");
    return mApi.getWaitTaskOrders(orders);
  }

  public Observable<GetTaskPoolListResponse> waitTaskTakeOrders(long organGuid, String idCustomText,
      String taskCount) {
    // Reads the user's post type, the current organization's guid and the task overtime from
    // AccountHelper in addition to organGuid. A missing user, organization or overtime object
    // fails here with a NullPointerException.
    return mApi.waitTaskTakeOrders(AccountHelper.getToken(), organGuid,
        AccountHelper.getUser().getPostType(), AccountHelper.getOrganization().getGuid(),
        AccountHelper.getTaskOverTime().getOverTime(), idCustomText, taskCount);
  }

  public Observable<GetAllAppMenuResponse> findAllAppMenuCustom() {
    return mApi.findAllAppMenuCustom(AccountHelper.getToken());
  }

  public Observable<GetCustomModuleListResponse> findAllCustomByUserId() {
    return mApi.findAllCustomByUserId(AccountHelper.getToken());
  }

  public Observable<GetMessageQuantityResponse> findMessageQuantity() {
    return mApi.findMessageQuantity(AccountHelper.getToken());
  }

  public Observable<GetNewestTaskResponse> findNewestTask() {
    return mApi.findNewestTask(AccountHelper.getToken());
  }

  /**
   * The json argument is a ready-made string forwarded as one value. It is not passed through
   * getRequestBody, so no serialization happens here.
   */
  public Observable<ApplyResponse> insertAndUpdateCustom(String json) {
    return mApi.insertAndUpdateCustom(AccountHelper.getToken(), json);
  }

  public Observable<GetPostListResponse> getPostList() {
    return mApi.getPostList(AccountHelper.getToken());
  }

  /**
   * Adds only the token to the caller's mutable map, replacing any existing "token" entry.
   */
  public Observable<AddUserPostResponse> addUserPost(Map<String, String> params) {
    params.put("token", AccountHelper.getToken());
    return mApi.addUserPost(params);
  }

  public Observable<GetRecordListResponse> getRecordList(Map<String, String> params) {
    params.put("token", AccountHelper.getToken());
    return mApi.getRecordList(params);
  }

  public Observable<GetPlansByPostGuidResponse> getPlansByPostGuid() {
    return mApi.getPlansByPostGuid(AccountHelper.getToken());
  }

  public Observable<GetPlanLineResponse> getPlanLine(String planId) {
    return mApi.getPlanLine(AccountHelper.getToken(), planId);
  }

  public Observable<GetAddressResponse> getAddress(String gxUuid) {
    return mApi.getAddress(AccountHelper.getToken(), gxUuid);
  }

  /**
   * Uses the same map convention as addUserPost. Every key other than "token" comes from the
   * caller.
   */
  public Observable<AddRecordResponse> addRecord(Map<String, String> params) {
    params.put("token", AccountHelper.getToken());
    return mApi.addRecord(params);
  }

  public Observable<FindYearlyPlanByMonthResponse> findYearlyPlanByMonth(Map<String, String> params) {
    // Unlike the other map-based calls, this one adds no token. The map is sent exactly as the
    // caller filled it.
    return mApi.findYearlyPlanByMonth(params);
  }

  /**
   * Adds the token into the mutable map before forwarding. The remaining map-based calls below
   * follow this same pattern.
   */
  public Observable<ListMyAttentionResponse> listMyAttention(Map<String, String> params) {
    params.put("token", AccountHelper.getToken());
    return mApi.listMyAttention(params);
  }

  public Observable<FindAllInitiateResponse> findAllInitiate(Map<String, String> params) {
    params.put("token", AccountHelper.getToken());
    return mApi.findAllInitiate(params);
  }

  public Observable<FindAllReceiveResponse> findAllReceive(Map<String, String> params) {
    params.put("token", AccountHelper.getToken());
    return mApi.findAllReceive(params);
  }

  public Observable<GetRentIndexFunctionsResponse> getRentIndexFunctions(Map<String, String> params) {
    params.put("token", AccountHelper.getToken());
    return mApi.getRentIndexFunctions(params);
  }

  public Observable<GetMyPageFunctionResponse> getMyPageFunction(Map<String, String> params) {
    params.put("token", AccountHelper.getToken());
    return mApi.getMyPageFunction(params);
  }

  public Observable<GetMyProcessResponse> getMyProcess(Map<String, String> params) {
    params.put("token", AccountHelper.getToken());
    return mApi.getMyProcess(params);
  }

  /**
   * Like the calls just above, this writes "token" into the caller's map, so an immutable map
   * throws UnsupportedOperationException.
   */
  public Observable<IsBindingManagementResponse> isBindingManagement(Map<String, String> params) {
    params.put("token", AccountHelper.getToken());
    return mApi.isBindingManagement(params);
  }
}
