/*
 * Declares the app's HTTP client contract for Retrofit: each method maps to a POST path under
 * BASE_URL and returns an RxJava 1 Observable that emits the parsed response model. Most calls
 * send form-encoded fields, a few pass a caller-built Map through @FieldMap, and the @Body methods
 * send a ready-made RequestBody, which is why they carry no @FormUrlEncoded. Authenticated calls
 * send the session value in the token field, placed as their first field. Several paths, such as
 * user/user/register, organDepartmentInfo, payVip and payAppBp, are shared by more than one
 * method, so the server tells those calls apart only by which fields arrive.
 */
package com.pelnono.program.api;

import com.pelnono.program.model.request.AddWorkReportRequest;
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
import com.pelnono.program.ui.property.activites.QueryManageResponse;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface MyApi {

    /**
     * 基础URL
     */
    String BASE_URL = "http://www.api.example:8888/";

    /**
     * 用户登录
     *
     * @param account     账号
     * @param password    密码
     * @param inviteCode  邀请码
     * @param source      来源
     * @param inputNumber 用户ID
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/user/login")
    Observable<LoginResponse> login(@Field("account") String account,
                                    @Field("password") String password,
                                    @Field("inviteCode") String inviteCode,
                                    @Field("source") int source,
                                    @Field("userId") String inputNumber);

    /**
     * 用户注册
     *
     * @param type     账号类型
     * @param userName 用户名
     * @param mobile   手机号码
     * @param vfCode   验证码
     * @param password 密码
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/user/register")
    Observable<RegisterResponse> register(@Field("type") int type,
                                          @Field("userName") String userName,
                                          @Field("mobile") String mobile,
                                          @Field("verificationCode") String vfCode,
                                          @Field("password") String password);


    /**
     * 用户注册
     *
     * @param organName 组织名称
     * @param address   地址
     * @param lng       经度
     * @param lat       纬度
     * @param type      类型
     * @param userName  用户名
     * @param mobile    手机号码
     * @param vfCode    验证码
     * @param password  密码
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/user/register")
    Observable<RegisterResponse> register(@Field("organName") String organName,
                                          @Field("address") String address,
                                          @Field("lng") double lng,
                                          @Field("lat") double lat,
                                          @Field("type") int type,
                                          @Field("userName") String userName,
                                          @Field("mobile") String mobile,
                                          @Field("verificationCode") String vfCode,
                                          @Field("password") String password);


    /**
     * 用户注册
     *
     * @param organName    组织名称
     * @param industryType 行业类型
     * @param ridgepoleId  栋ID
     * @param unitId       单元ID
     * @param buildingId   建筑物ID
     * @param type         类型
     * @param userName     用户名
     * @param mobile       手机号码
     * @param vfCode       验证码
     * @param password     密码
     * @param isBindBuilid 是否管理员
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/user/register")
    Observable<RegisterResponse> register(@Field("organName") String organName,
                                          @Field("industryType") String industryType,
                                          @Field("ridgepoleId") long ridgepoleId,
                                          @Field("unitId") long unitId,
                                          @Field("buildingId") long buildingId,
                                          @Field("type") int type,
                                          @Field("userName") String userName,
                                          @Field("mobile") String mobile,
                                          @Field("verificationCode") String vfCode,
                                          @Field("password") String password,
                                          @Field("isAdmin") int isBindBuilid);

    /**
     * 用户注册
     *
     * @param organName    组织名称
     * @param industryType 行业类型
     * @param buildingId   建筑物ID
     * @param district     区
     * @param address      地址
     * @param lng          经度
     * @param lat          纬度
     * @param type         类型
     * @param userName     用户名
     * @param mobile       手机号码
     * @param vfCode       验证码
     * @param password     密码
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/user/register")
    Observable<RegisterResponse> register(@Field("organName") String organName,
                                          @Field("industryType") String industryType,
                                          @Field("buildingId") long buildingId,
                                          @Field("district") String district,
                                          @Field("address") String address,
                                          @Field("lng") double lng,
                                          @Field("lat") double lat,
                                          @Field("type") int type,
                                          @Field("userName") String userName,
                                          @Field("mobile") String mobile,
                                          @Field("verificationCode") String vfCode,
                                          @Field("password") String password);


    /**
     * 用户注册
     *
     * @param organName    组织名称
     * @param industryType 行业类型
     * @param buildingName 建筑物名称
     * @param district     区域
     * @param address      地址
     * @param lng          经度
     * @param lat          纬度
     * @param type         类型
     * @param userName     用户名
     * @param mobile       手机号码
     * @param vfCode       验证码
     * @param password     密码
     * @param isBindBuilid 是否管理员
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/user/register")
    Observable<RegisterResponse> register(@Field("organName") String organName,
                                          @Field("industryType") String industryType,
                                          @Field("buildingName") String buildingName,
                                          @Field("district") String district,
                                          @Field("address") String address,
                                          @Field("lng") double lng,
                                          @Field("lat") double lat,
                                          @Field("type") int type,
                                          @Field("userName") String userName,
                                          @Field("mobile") String mobile,
                                          @Field("verificationCode") String vfCode,
                                          @Field("password") String password,
                                          @Field("isAdmin") int isBindBuilid);

    /**
     * 退出组织
     *
     * @param userId token（必传）
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/admin/deptManage/quitOrgan")
    Observable<ApplyResponse> quitOrgan(@Field("token") String userId);


    /**
     * 用户密码找回
     *
     * @param userId 账号（必传）
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/user/resetPassword")
    Observable<ApplyResponse> retrievePwd(@Field("account") String userId,
                                          @Field("verificationCode") String vfCode,
                                          @Field("newPassword") String pwd);

    /**
     * 用户密码找回
     *
     * @param userId 账号（必传）
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/user/resetPassword")
    Observable<RegisterResponse> retrieve(@Field("account") String userId,
                                          @Field("verificationCode") String vfCode,
                                          @Field("newPassword") String pwd);

    /**
     * 用户密码重置(用户初始密码重置)
     *
     * @param userId token（必传）
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/user/resetPasswordByOriginal")
    Observable<ApplyResponse> resetInitPwd(@Field("token") String userId,
                                           @Field("userId") long rid,
                                           @Field("originalPassword") String oPwd,
                                           @Field("newPassword") String nPwd);

    /**
     * 用户密码重置
     *
     * @param userId token（必传）
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/user/updatePassword")
    Observable<ApplyResponse> resetPwd(@Field("token") String userId,
                                       @Field("userId") long rid,
                                       @Field("password") String oPwd,
                                       @Field("newPassword") String nPwd);

    /**
     * 获取用户信息
     *
     * @param userId token（必传）
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/user/getUserInfo")
    Observable<GetUserInfoByIdResponse> getUserInfoById(@Field("token") String userId,
                                                        @Field("userId") long rid);

    /**
     * 切换身份
     *
     * @param userId token（必传）
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/myhelper/switchIdentity")
    Observable<SwitchIdentityResponse> switchIdentity(@Field("token") String userId,
                                                      @Field("userId") long rid);


    /**
     * 用户信息更新
     *
     * @param uid               token
     * @param userId            用户ID
     * @param nickname          用户呢称
     * @param headPortrait      用户头像
     * @param sex               性别
     * @param birthday          生日
     * @param birthplace        故乡
     * @param workplace         工作地点
     * @param bloodType         血型
     * @param valueCenter       价值中心
     * @param constellatio      星座
     * @param wechat            微信
     * @param qq                QQ
     * @param logisticsAddress  物流地址
     * @param interest          兴趣
     * @param interestName      兴趣名称
     * @param introduceMyself   简单介绍自己
     * @param dataPerfection    信息数据
     * @param enabledBasicsInfo 基本信息
     * @param enabledIndInfo    私有信息
     * @param enabledCircleInfo 圈子信息
     * @param enabledContact    联系方式
     * @param propertyNews      物业新闻
     * @param ebNews            电商新闻
     * @param circleNews        圈子新闻
     * @param terraceNews       平台推荐新闻
     * @param enabledPushNews   开启推送新闻
     * @param productNum        商品
     * @param purchaseNum       采购
     * @param pushNum           推送
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/user/saveUserInfo")
    Observable<ApplyResponse> updateUserInfo(@Field("token") String uid,
                                             @Field("userId") long userId,
                                             @Field("nickname") String nickname,
                                             @Field("headPortrait") String headPortrait,
                                             @Field("sex") String sex,
                                             @Field("birthday") String birthday,
                                             @Field("birthplace") String birthplace,
                                             @Field("workplace") String workplace,
                                             @Field("bloodType") String bloodType,
                                             @Field("valueCenter") String valueCenter,
                                             @Field("constellatio") String constellatio,
                                             @Field("wechat") String wechat,
                                             @Field("QQ") String qq,
                                             @Field("logisticsAddress") String logisticsAddress,
                                             @Field("interest") String interest,
                                             @Field("interestName") String interestName,
                                             @Field("introduceMyself") String introduceMyself,
                                             @Field("dataPerfection") String dataPerfection,
                                             @Field("enabledBasicsInfo") String enabledBasicsInfo,
                                             @Field("enabledIndInfo") String enabledIndInfo,
                                             @Field("enabledCircleInfo") String enabledCircleInfo,
                                             @Field("enabledContact") String enabledContact,
                                             @Field("enabledPropertyNews") String propertyNews,
                                             @Field("enabledEBNews") String ebNews,
                                             @Field("enabledCircleNews") String circleNews,
                                             @Field("enabledTerraceNews") String terraceNews,
                                             @Field("enabledPushNews") String enabledPushNews,
                                             @Field("productNum") String productNum,
                                             @Field("purchaseNum") String purchaseNum,
                                             @Field("pushNum") String pushNum);


    /**
     * 用户设置头像
     *
     * @param userId   token
     * @param rid      用户ID
     * @param portrait 头像
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/user/saveUserInfo")
    Observable<SetPortraitResponse> setPortrait(@Field("token") String userId,
                                                @Field("userId") long rid,
                                                @Field("headPortrait") String portrait);

    /**
     * 扫描二维码获取用户信息
     *
     * @param uid token
     * @param rid 用户ID
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/user/scanCodeUserInfo")
    Observable<ScanCodeUserInfoResponse> scanCodeUserInfo(@Field("token") String uid,
                                                          @Field("userId") long rid);

    /**
     * 扫码加入组织
     *
     * @param uid token
     * @param rid 用户ID
     * @param oid 组织ID
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/user/scanCodeJoin")
    Observable<ApplyResponse> scanCodejoin(@Field("token") String uid,
                                           @Field("userId") long rid,
                                           @Field("organId") long oid);

    /**
     * 获取验证码
     *
     * @param mobile    手机号码
     * @param vfSignure 验证签名
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/user/getVerificationCode")
    Observable<SendCodeResponse> sendCode(@Field("mobile") String mobile,
                                          @Field("checkSign") String vfSignure);

    /**
     * 校验账号是否可用
     *
     * @param Param  账号
     * @param userId 用户ID
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/user/accountVerify")
    Observable<CheckPhoneResponse> checkPhoneAvailable(@Field("account") String Param,
                                                       @Field("userId") String userId);

    /**
     * 获取兴趣标签
     *
     * @return 返回
     */
    @POST("user/comm/getHobby")
    Observable<HobbiesResponse> getHobbies();


    /**
     * 获取指定ID对应的区域列表
     *
     * @param pid 区域ID
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/comm/getDistrictList")
    Observable<AreaListResponse> getAreaListById(@Field("id") String pid);

    /**
     * 获取区域列表
     *
     * @return 返回
     */
    @POST("user/comm/getDistrictList")
    Observable<AreaListResponse> getAreaList();


    /**
     * 获取行业列表
     *
     * @return 返回
     */
    @POST("user/comm/getIndustryCategory")
    Observable<TabsResponse> getTabs();

    /**
     * 获取待接任务列表
     *
     * @param uid8 请求参数
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/taskBill/getWaitTaskOrders")
    Observable<GetTaskPoolListResponse> getWaitTaskOrders(
            @FieldMap Map<String, String> uid8);

    /**
     * 获取任务列表
     *
     * @param uid         token
     * @param userId      用户ID
     * @param taskType    类型
     * @param startDate   开始时间
     * @param endDate     结束时间
     * @param deptId      部门ID
     * @param queryUserId 查询的用户ID
     * @param typeId      任务类型ID
     * @param status      状态
     * @param pageNo      页码
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/taskBill/taskProgress/getTaskList")
    Observable<GetTaskListResponse> getTaskList(@Field("token") String uid,
                                                @Field("userId") long userId,
                                                @Field("type") int taskType,
                                                @Field("startDate") String startDate,
                                                @Field("endDate") String endDate,
                                                @Field("deptId") String deptId,
                                                @Field("queryUserId") String queryUserId,
                                                @Field("typeId") String typeId,
                                                @Field("status") String status,
                                                @Field("pageNo") int pageNo);

    /**
     * 获取报修类型
     *
     * @return 返回
     */
    @POST("user/comm/getMt")
    Observable<GetRepairedTypeResponse> getRepairedType();


    /**
     * 获取报告类型
     *
     * @return 返回
     */
    @POST("user/comm/getReportCategory")
    Observable<GetReportCategoryResponse> getReportCategory();

    /**
     * 获取价值中心类型
     *
     * @return 返回
     */
    @POST("user/comm/getValueCenter")
    Observable<ValuesResponse> getValues();


    /**
     * 动态列表查询
     *
     * @param uid     token
     * @param type    类型
     * @param rid     用户ID
     * @param organId 组织ID
     * @param pageNo  查询页码
     * @return 返回
     */
    @FormUrlEncoded
    @POST("sc/bbs/manageBbs")
    Observable<ListBbsResponse> listBbs(@Field("token") String uid,
                                        @Field("type") String type,
                                        @Field("userId") long rid,
                                        @Field("organId") long organId,
                                        @Field("pageNo") int pageNo);


    /**
     * 任务完成确认
     *
     * @param Uid    token
     * @param userId 用户ID
     * @param taskID 任务ID
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/taskBill/taskProgress/completeIdentify")
    Observable<ApplyResponse> completeIdentify(@Field("token") String Uid,
                                               @Field("userId") long userId,
                                               @Field("taskId") long taskID);

    /**
     * 获取圈子消息
     *
     * @param uid      token
     * @param masValue 圈子类型
     * @param typePid  标签类型
     * @param bbsType  动态类型
     * @param scope    查询范围
     * @param minValue 范围标签值
     * @param sortType 排序类型
     * @param pageNo   分页查询页码
     * @param roleType 用户角色值
     * @return 返回
     */
    @FormUrlEncoded
    @POST("sc/bbs/queryBycircleType")
    Observable<QueryBycircleTypeResponse> queryBycircleType(@Field("token") String uid,
                                                            @Field("circleType") int masValue,
                                                            @Field("typePid") String typePid,
                                                            @Field("bbsType") String bbsType,
                                                            @Field("scope") String scope,
                                                            @Field("scopeValue") String minValue,
                                                            @Field("sortType") String sortType,
                                                            @Field("pageNo") int pageNo,
                                                            @Field("roleType") String roleType);


    /**
     * 圈子搜索
     *
     * @param uid        token
     * @param masValue   圈子类型
     * @param findValue  查询值
     * @param pageNumber 页码
     * @return 返回
     */
    @FormUrlEncoded
    @POST("sc/bbs/queryByCondition")
    Observable<QueryByConditionResponse> queryByCondition(@Field("token") String uid,
                                                          @Field("circleType") int masValue,
                                                          @Field("condition") String findValue,
                                                          @Field("pageNo") int pageNumber);

    /**
     * 获取圈子动态类型
     *
     * @param Uid  token
     * @param type 圈子类型
     * @return 返回
     */
    @FormUrlEncoded
    @POST("sc/bbs/getBBsType")
    Observable<GetBBsTypeResponse> getBBsType(@Field("token") String Uid, @Field("circleType") int type);

    /**
     * 获取客户详情信息
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/noticeBill/getCustomerInfo")
    Observable<GetCustomerInfoResponse> getCustomerInfo(@Field("token") String token,
                                                        @Field("organId") long organId);


    /**
     * 我的客户
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/buildingUnit/getCustomerList")
    Observable<GetCustomerListResponse> getCustomerList(@Field("token") String token,
                                                        @Field("ridId") String ridId,
                                                        @Field("unitId") String unitId,
                                                        @Field("typeId") String typeId,
                                                        @Field("status") String status,
                                                        @Field("pageNo") int pageNo);


    /**
     * 获取物业通知详情
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/propertyNotice/getNoticeDetail")
    Observable<GetNoticeDetailResponse> getNoticeDetail(@Field("token") String token,
                                                        @Field("userId") long userId,
                                                        @Field("organId") long organId,
                                                        @Field("organType") int organType,
                                                        @Field("propertyNoticeId") long id);


    /**
     * 获取报事报修内容列表
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/repairs/getRepairsList")
    Observable<GetCustomRepairdeListResponse> getRepairedList(@Field("token") String token,
                                                              @Field("userId") long userId,
                                                              @Field("keyword") String keyword,
                                                              @Field("startDate") String startDate,
                                                              @Field("endDate") String endDate,
                                                              @Field("typeId") String typeId,
                                                              @Field("status") String status,
                                                              @Field("pageNo") int pageNo);

    /**
     * 租户审核列表
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/tenantAudit/getTenantAudit")
    Observable<GetTenantAuditResponse> getTenantAudit(@Field("token") String token,
                                                      @Field("userId") long userId,
                                                      @Field("authenStatus") String typeId,
                                                      @Field("pageNo") int pageNo);

    /**
     * 审核详情
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/tenantAudit/detail")
    Observable<TenantAuditDetailResponse> tenantAuditDetail(@Field("token") String token,
                                                            @Field("userId") long userId,
                                                            @Field("id") long pageNo);


    /**
     * 审核租户
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/tenantAudit/Audit")
    Observable<ApplyResponse> auditTenantAudit(@Field("token") String token,
                                               @Field("userId") long userId,
                                               @Field("id") long id,
                                               @Field("type") int pageNo);

    /**
     * 获取任务类型列表
     *
     * @return 返回
     */
    @POST("user/comm/getTaskType")
    Observable<GetTaskTypeResponse> getTaskType();

    /**
     * 提交任务派单
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/taskBill/allocationTask/newTask")
    Observable<ApplyResponse> newTask(@Field("token") String token,
                                      @Field("userId") long userId,
                                      @Field("taskName") String taskName,
                                      @Field("typeId") String type,
                                      @Field("startDate") String startDate,
                                      @Field("completionDate") String completionDate,
                                      @Field("taskDetail") String taskDetail,
                                      @Field("executorIdList") String executorIdList,
                                      @Field("identifier") String identifier,
                                      @Field("status") int model,
                                      @Field("accessorys") String accessorys);


    /**
     * 批量删除单元
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/buildingUnit/batchDelUnit")
    Observable<ApplyResponse> batchDelUnit(@Field("token") String token,
                                           @Field("unitIds") String unitIds);

    /**
     * 圈子动态关闭
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("sc/bbs/closeBbsList")
    Observable<ApplyResponse> closeBbsList(@Field("token") String token,
                                           @Field("bbsIdList") String bbsIdList);

    /**
     * 圈子动态加入黑名单
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("sc/blackList/blackByManege")
    Observable<ApplyResponse> blackByManege(@Field("token") String token,
                                            @Field("userId") long userId,
                                            @Field("bbsIdList") String bbsIdList);

    /**
     * 黑名单列表
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("sc/blackList/listBlackList")
    Observable<ListBlackListResponse> listBlackList(@Field("token") String token,
                                                    @Field("userId") long userId,
                                                    @Field("pageNo") int pageNo);


    /**
     * 圈子移除黑名单
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("sc/blackList/removeBlackBatch")
    Observable<ApplyResponse> removeBlackBatch(@Field("token") String token,
                                               @Field("blackUserIds") String blackUserIds);


    /**
     * 按类型查询圈子广告
     *
     * @param Uid        token
     * @param pageNumber 类型
     * @return 返回
     */
    @FormUrlEncoded
    @POST("sc/bbs/queryBannerByType")
    Observable<QueryBannerByTypeResponse> queryBannerByType(@Field("token") String Uid,
                                                            @Field("type") int pageNumber);

    /**
     * 按月查询年度计划
     *
     * @param uid 请求参数
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/yearlyPlan/findYearlyPlanByMonth")
    Observable<FindYearlyPlanByMonthResponse> findYearlyPlanByMonth(
            @FieldMap Map<String, String> uid);


    /**
     * 年度工作计划
     *
     * @param uid    token
     * @param year   年份
     * @param deptId 部门ID
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/yearlyPlan/getPlan")
    Observable<GetPlanResponse> getPlan(@Field("token") String uid,
                                        @Field("year") String year,
                                        @Field("deptId") String deptId);

    /**
     * 月度工作
     *
     * @param uid    token
     * @param month  用户ID
     * @param deptId 查询的部门ID
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/taskBill/getMonthWork")
    Observable<GetNmPlanResponse> getMonthWork(@Field("token") String uid,
                                               @Field("userId") long month,
                                               @Field("queryDeptId") String deptId);

    /**
     * 保存排班
     *
     * @param uid 请求参数
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/arrangeWork/saveDispatch")
    Observable<GetDispatchResponse> saveDispatch(@FieldMap Map<String, String> uid);


    /**
     * 获取排班
     *
     * @param uid 请求参数
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/arrangeWork/getDispatch")
    Observable<GetDispatchResponse> getDispatch(@FieldMap Map<String, String> uid);

    /**
     * 获取我的工作日
     *
     * @param uid 请求参数
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/arrangeWork/getMyWordDays")
    Observable<GetMyWordDaysResponse> getMyWordDays(@FieldMap Map<String, String> uid);


    /**
     * 获取指定日期的排班
     *
     * @param uid 请求参数
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/arrangeWork/getTargetDayArrangeWork")
    Observable<GetTargetDayArrangeWorkResponse> getTargetDayArrangeWork(@FieldMap Map<String, String> uid);

    /**
     * 获取部门成员
     *
     * @return Retrofit观察者
     */
    @FormUrlEncoded
    @POST("activiti/watchBill/getDeptMember")
    Observable<GetDeptMemberResponse> getDeptMember(@Field("token") String uid,
                                                    @Field("organId") long organId,
                                                    @Field("deptType") int deptType);

    /**
     * 更新设备Token
     *
     * @param token       token
     * @param deviceToken 设备Token
     * @return Retrofit观察者
     */
    @FormUrlEncoded
    @POST("user/push/updataDeviceToken")
    Observable<ApplyResponse> updateDeviceToken(@Field("token")String token,
                                                @Field("deviceToken")String deviceToken);

    /**
     * 获取我的消息
     *
     * @param token token
     * @param id    组织id
     * @param page  页码
     * @return Retrofit观察者
     */
    @FormUrlEncoded
    @POST("user/admin/latestNews/organNews")
    Observable<GetMessageListResponse> getUserMessageList(@Field("token") String token,
                                                       @Field("organId") long id,
                                                       @Field("pageNo") int page);

    /**
     * 获取组织消息
     *
     * @param token token
     * @param id    组织id
     * @param page  页码
     * @param type  类型
     * @return Retrofit观察者
     */
    @FormUrlEncoded
    @POST("user/admin/latestNews/organNews")
    Observable<GetMessageListResponse> getSystemOrJoinMessageList(@Field("token") String token,
                                                       @Field("organId") long id,
                                                              @Field("pageNo") int page,
                                                              @Field("type") int type);

    /**
     * 获取用户自定义模块
     *
     * @param token token
     * @return Retrofit观察者
     */
    @FormUrlEncoded
    @POST("activiti/custom/findAllCustomByUserId")
    Observable<GetCustomModuleListResponse> findAllCustomByUserId(@Field("token") String token);


    /**
     * 获取全部应用菜单
     *
     * @param token token
     * @return Retrofit观察者
     */
    @FormUrlEncoded
    @POST("activiti/custom/findAllAppMenuCustom")
    Observable<GetAllAppMenuResponse> findAllAppMenuCustom(@Field("token") String token);

    /**
     * 保存自定义模块
     *
     * @param token      token
     * @param listCustom 自定义模块列表
     * @return Retrofit观察者
     */
    @FormUrlEncoded
    @POST("activiti/custom/insertAndUpdateCustom")
    Observable<ApplyResponse> insertAndUpdateCustom(@Field("token") String token,
                                                    @Field("listCustom") String listCustom);

    /**
     * 获取消息数量
     *
     * @param token token
     * @return Retrofit观察者
     */
    @FormUrlEncoded
    @POST("activiti/custom/findMessageQuantity")
    Observable<GetMessageQuantityResponse> findMessageQuantity(@Field("token") String token);

    /**
     * 获取最新任务
     *
     * @param token token
     * @return Retrofit观察者
     */
    @FormUrlEncoded
    @POST("activiti/custom/findNewestTask")
    Observable<GetNewestTaskResponse> findNewestTask(@Field("token") String token);

    /**
     * 获取组织全部部门
     *
     * @param token token
     * @param id    组织id
     * @return Retrofit观察者
     */
    @FormUrlEncoded
    @POST("user/admin/deptManage/organDepartmentInfo")
    Observable<GetAllDepartmentsResponse> getAllDepartments(@Field("token") String token,
                                                           @Field("organId") long id);


    /**
     * 获取组织部门信息
     *
     * @param token         token
     * @param organId       组织id
     * @param departmentGid 部门ID
     * @param type          类型
     * @return Retrofit观察者
     */
    @FormUrlEncoded
    @POST("user/admin/deptManage/organDepartmentInfo")
    Observable<OrganDepartmentInfoResponse> organDepartmentInfo(@Field("token") String token,
                                                                @Field("organId") long organId,
                                                                @Field("deptId") String departmentGid,
                                                                @Field("type") int type);


    /**
     * 获取组织部门信息
     *
     * @param token         token
     * @param organId       组织id
     * @param departmentGid 部门ID
     * @return Retrofit观察者
     */
    @FormUrlEncoded
    @POST("user/admin/deptManage/organDepartmentInfo")
    Observable<OrganDepartmentInfoResponse> organDepartmentInfo(@Field("token") String token,
                                                                @Field("organId") long organId,
                                                                @Field("deptId") String departmentGid);


    /**
     * 获取组织部门信息
     *
     * @param token   token
     * @param organId 组织ID
     * @return Retrofit观察者
     */
    @FormUrlEncoded
    @POST("user/admin/deptManage/organDepartmentInfo")
    Observable<OrganDepartmentInfoResponse> organDepartmentInfo(@Field("token") String token,
                                                                @Field("organId") long organId);


    /**
     * 获取部门列表
     *
     * @param token token
     * @param id    组织id
     * @return Retrofit观察者
     */
    @FormUrlEncoded
    @POST("user/admin/deptManage/organDepartmentInfo")
    Observable<DepartmentListResponse> getOrganizationList(@Field("token") String token,
                                                           @Field("organId") long id);

    /**
     * 获取组织信息
     *
     * @param token token
     * @param id    组织id
     * @return Retrofit观察者
     */
    @FormUrlEncoded
    @POST("user/admin/accountManage/organInfo")
    Observable<GetOrganizationInfoResponse> getOrganizationInfo(@Field("token") String token,
                                                                @Field("organId") long id);

    /**
     * 编辑组织信息
     *
     * @param token token
     * @param id    组织id
     * @return Retrofit观察者
     */
    @FormUrlEncoded
    @POST("user/admin/accountManage/editOrganInfo")
    Observable<ApplyResponse> updateOrganizationInfo(@Field("token") String token,
                                                     @Field("organId") long id,
                                                     @Field("organName") String organName,
                                                     @Field("buildingName") String buildingName,
                                                     @Field("address") String place,
                                                     @Field("organLogo") String organLogo);

    /**
     * 添加部门
     *
     * @return Retrofit观察者
     */
    @FormUrlEncoded
    @POST("user/admin/deptManage/addDepartment")
    Observable<ApplyResponse> addOrganization(@Field("token") String token,
                                              @Field("organId") long id,
                                              @Field("departmentName") String organName);

    /**
     * 删除部门
     *
     * @return Retrofit观察者
     */
    @FormUrlEncoded
    @POST("user/admin/deptManage/delDepartment")
    Observable<ApplyResponse> deleteOrganization(@Field("token") String token,
                                                 @Field("organId") long id,
                                                 @Field("DepartmentId") long departments);

    /**
     * 编辑部门
     *
     * @return Retrofit观察者
     */
    @FormUrlEncoded
    @POST("user/admin/deptManage/editDepartment")
    Observable<ApplyResponse> editDepartment(@Field("token") String token,
                                             @Field("organId") long id,
                                             @Field("deptId") long deptId,
                                             @Field("departmentName") String departmentName);


    /**
     * 添加员工
     *
     * @return Retrofit观察者
     */
    @FormUrlEncoded
    @POST("user/admin/deptManage/addStaff")
    Observable<ApplyResponse> addStaff(@Field("token") String Uid,
                                       @Field("organId") long organId,
                                       @Field("DepartmentId") long departments,
                                       @Field("name") String name,
                                       @Field("account") String account,
                                       @Field("postIdList") String postIds);

    /**
     * 编辑员工
     *
     * @return Retrofit观察者
     */
    @FormUrlEncoded
    @POST("user/admin/deptManage/editStaff")
    Observable<ApplyResponse> editStaff(@Field("token") String token,
                                        @Field("organId") long organId,
                                        @Field("userId") long upId,
                                        @Field("name") String name,
                                        @Field("account") String account,
                                        @Field("postIdList") String postIds);

    /**
     * 批量删除员工
     *
     * @return Retrofit观察者
     */
    @FormUrlEncoded
    @POST("user/admin/deptManage/batchDelStaff")
    Observable<ApplyResponse> batchDelStaff(@Field("token") String token,
                                            @Field("userIds") String pids);


    /**
     * 添加职位
     *
     * @return Retrofit观察者
     */
    @FormUrlEncoded
    @POST("user/admin/postManage/addPost")
    Observable<ApplyResponse> addJob(@Field("token") String Uid,
                                     @Field("organId") long organId,
                                     @Field("postName") String departments,
                                     @Field("functionIds") String name);

    /**
     * 编辑职位
     *
     * @return Retrofit观察者
     */
    @FormUrlEncoded
    @POST("user/admin/postManage/editPost")
    Observable<ApplyResponse> updateJob(@Field("token") String Uid,
                                        @Field("postId") long organId,
                                        @Field("postName") String departments,
                                        @Field("functionIds") String name);

    /**
     * 批量删除职位
     *
     * @return Retrofit观察者
     */
    @FormUrlEncoded
    @POST("user/admin/postManage/batchDelPost")
    Observable<ApplyResponse> deleteJobs(@Field("token") String token,
                                         @Field("postIds") String pids);

    /**
     * 获取职位列表
     *
     * @return Retrofit观察者
     */
    @FormUrlEncoded
    @POST("user/admin/postManage/postList")
    Observable<JobListResponse> getJobList(@Field("token") String token,
                                           @Field("organId") long id);


    /**
     * 获取职位权限
     *
     * @return Retrofit观察者
     */
    @FormUrlEncoded
    @POST("user/admin/postManage/allocate")
    Observable<GetPermissionResponse> getPermissionById(@Field("token") String token,
                                                        @Field("postId") long id);


    /**
     * 重新发送邀请
     *
     * @return Retrofit观察者
     */
    @FormUrlEncoded
    @POST("user/admin/resendInvite")
    Observable<ApplyResponse> resendInvite(@Field("token") String token,
                                           @Field("organId") long id,
                                           @Field("userIds") String userIds);

    /**
     * 修改邀请码
     *
     * @return Retrofit观察者
     */
    @FormUrlEncoded
    @POST("user/admin/editShibboleth")
    Observable<ApplyResponse> editShibboleth(@Field("token") String token,
                                             @Field("organId") long id,
                                             @Field("inviteCode") String inviteCode);

    /**
     * 获取员工
     *
     * @param uid token
     * @param id  用户ID
     * @return Retrofit观察者
     */
    @FormUrlEncoded
    @POST("activiti/workbench/workReport/myReport/getEmp")
    Observable<GetEmpResponse> getEmp(@Field("token") String uid,
                                      @Field("userId") long id);

    /**
     * 获取工作报告列表
     *
     * @param token token
     * @param id    用户ID
     * @return Retrofit观察者
     */
    @FormUrlEncoded
    @POST("activiti/workbench/workReport/myReport/getWorkReport")
    Observable<GetWorkReportResponse> getMyWorkReport(@Field("token") String token,
                                                      @Field("userId") long id,
                                                      @Field("wrType") String wrType,
                                                      @Field("deptId") String deptId,
                                                      @Field("startDate") String startDate,
                                                      @Field("endDate") String endDate,
                                                      @Field("status") String status,
                                                      @Field("type") String type,
                                                      @Field("pageNo") int pageNo);

    /**
     * 获取工作内容
     *
     * @param uid  token
     * @param id   用户ID
     * @param type 类型
     * @param date 日期
     * @return Retrofit观察者
     */
    @FormUrlEncoded
    @POST("activiti/workbench/workReport/myReport/getWorkContent")
    Observable<GetWorkContentResponse> getWorkContent(@Field("token") String uid,
                                                      @Field("userId") long id,
                                                      @Field("type") int type,
                                                      @Field("date") String date);


    /**
     * 获取月度工作内容
     *
     * @param uid   token
     * @param id    用户ID
     * @param type  类型
     * @param month 月份
     * @return Retrofit观察者
     */
    @FormUrlEncoded
    @POST("activiti/workbench/workReport/myReport/getWorkContent")
    Observable<GetWorkContentResponse> getWorkContentMonth(@Field("token") String uid,
                                                           @Field("userId") long id,
                                                           @Field("type") int type,
                                                           @Field("month") String month);

    /**
     * 添加工作报告
     *
     * @param uid           token
     * @param rid           用户ID
     * @param oid           组织ID
     * @param did           部门ID
     * @param type          类型
     * @param title         主题
     * @param timeContent   开始日期
     * @param completionDate 完成日期
     * @param text          内容
     * @param upLoadPhotNum 附件
     * @param reportId      报告ID
     * @param draweStatus   状态
     * @return Retrofit观察者
     */
    @FormUrlEncoded
    @POST("activiti/pasa/myReport/addWorkReport")
    Observable<ApplyResponse> addWorkReport(@Field("token") String uid,
                                            @Field("userId") long rid,
                                            @Field("organId") long oid,
                                            @Field("deptId") long did,
                                            @Field("type") int type,
                                            @Field("title") String title,
                                            @Field("startDate") String timeContent,
                                            @Field("completionDate") String completionDate,
                                            @Field("detail") String text,
                                            @Field("accessory") String upLoadPhotNum,
                                            @Field("reportId") long reportId,
                                            @Field("status") int draweStatus);

    /**
     * 添加我的工作报告
     *
     * @param uid 请求体
     * @return Retrofit观察者
     */
    @POST("activiti/workbench/workReport/myReport/addWorkReport")
    Observable<ApplyResponse> addMyReport(@Body RequestBody uid);

    /**
     * 回复工作报告
     *
     * @param uid      token
     * @param rid      报告ID
     * @param dataTime 回复内容
     * @return Retrofit观察者
     */
    @FormUrlEncoded
    @POST("activiti/workbench/workReport/myReport/eplyReportDetail")
    Observable<ApplyResponse> eplyReportDetail(@Field("token") String uid,
                                               @Field("reportId") long rid,
                                               @Field("eply") String dataTime);

    /**
     * 删除工作报告
     *
     * @param uid token
     * @param rid 报告ID
     * @return Retrofit观察者
     */
    @FormUrlEncoded
    @POST("activiti/workbench/workReport/myReport/delReport")
    Observable<ApplyResponse> delReport(@Field("token") String uid,
                                        @Field("reportId") long rid);

    /**
     * 工作报告详情
     *
     * @param uid token
     * @param rid 用户ID
     * @param id  报告ID
     * @return Retrofit观察者
     */
    @FormUrlEncoded
    @POST("activiti/workbench/workReport/myReport/detail")
    Observable<MyReportDetailResponse> myReportDetail(@Field("token") String uid,
                                                      @Field("userId") long rid,
                                                      @Field("reportId") long id);

    /**
     * 获取工作报告草稿
     *
     * @param uid token
     * @param rid 用户ID
     * @param id  报告ID
     * @return Retrofit观察者
     */
    @FormUrlEncoded
    @POST("activiti/workbench/workReport/myReport/detail")
    Observable<AddWorkReportRequest> getDraftReport(@Field("token") String uid,
                                                    @Field("userId") long rid,
                                                    @Field("reportId") long id);

    /**
     * 批量删除品牌列表
     *
     * @param Uid      token
     * @param typeList 品牌ID列表
     * @return 返回
     */
    @FormUrlEncoded
    @POST("bd/buildingBuy/delManageSupplier")
    Observable<ApplyResponse> delManageSupplier(@Field("token") String Uid,
                                                @Field("organList") String typeList);

    /**
     * 商品添加收藏
     *
     * @param Uid            token
     * @param productId      商品ID
     * @param collectionType 收藏类型
     * @return 返回
     */
    @FormUrlEncoded
    @POST("bd/market/collection")
    Observable<ApplyResponse> collection(@Field("token") String Uid,
                                         @Field("guid") String productId,
                                         @Field("type") int collectionType);

    /**
     * 查询绑定服务列表
     *
     * @param Uid token
     * @return 返回
     */
    @FormUrlEncoded
    @POST("bd/buildingBuy/getBbsCommon")
    Observable<GetBbsCommonResponse> getBbsCommon(@Field("token") String Uid);

    /**
     * 品牌列表查询
     *
     * @param Uid     token
     * @param organId 组织ID
     * @param type    品牌类型
     * @param classId 分类ID
     * @param pageNo  品牌列表页数
     * @return 返回
     */
    @FormUrlEncoded
    @POST("bd/buildingBuy/manageSupplierList")
    Observable<ManageSupplierListResponse> manageSupplierList(
            @Field("token") String Uid,
            @Field("organId") long organId,
            @Field("type") String type,
            @Field("classId") String classId,
            @Field("pageNo") int pageNo);


    /**
     * 商品列表查询
     *
     * @param Uid               token
     * @param PositionCondition 定位范围
     * @param scopeValue        定位区域值
     * @param classType         一级分类类型
     * @param classId           一级分类具体id
     * @param sortRule          排序规则
     * @param searchInforValue  页码
     * @return 返回
     */
    @FormUrlEncoded
    @POST("bd/market/marketIndex")
    Observable<MarketIndexResponse> marketIndex(@Field("token") String Uid,
                                                @Field("positionCondition") String PositionCondition,
                                                @Field("scopeValue") String scopeValue,
                                                @Field("classType") String classType,
                                                @Field("classId") String classId,
                                                @Field("sortRule") String sortRule,
                                                @Field("pageNo") int searchInforValue);

    /**
     * 商品列表Banner图片
     *
     * @return 返回
     */
    @POST("bd/market/marketIndexBanner")
    Observable<MarketIndexBannerResponse> marketIndexBanner();

    /**
     * 查询是否绑定管理公司
     *
     * @param Uid 请求参数
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/user/isBindingManagement")
    Observable<IsBindingManagementResponse> isBindingManagement(
            @FieldMap Map<String, String> Uid);

    /**
     * 取消收藏
     *
     * @param Uid  token
     * @param guid 商品ID
     * @return 返回
     */
    @FormUrlEncoded
    @POST("bd/market/cancelCollection")
    Observable<ApplyResponse> cancelCollection(@Field("token") String Uid,
                                               @Field("guid") String guid);

    /**
     * 获取我的流程
     *
     * @param rentIndexField 表单字段
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/rentIndex/getMyProcess")
    Observable<GetMyProcessResponse> getMyProcess(
            @FieldMap Map<String, String> rentIndexField);

    /**
     * 获取导航列表
     *
     * @param token   token
     * @param userId  页码
     * @param organId 每页数量
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/navigation/getNavigationList")
    Observable<GetNavigationListResponse> getNavigationList(
            @Field("token") String token,
            @Field("pageNo") long userId,
            @Field("pageSize") long organId);

    /**
     * 接单
     *
     * @param uid            token
     * @param deptId         任务ID
     * @param startDate      组织类型
     * @param completionDate 组织ID
     * @param pageNo         超时
     * @param yearDay        开始日期
     * @param pageNoS        完成日期
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/taskBill/waitTaskTakeOrders")
    Observable<GetTaskPoolListResponse> waitTaskTakeOrders(
            @Field("token") String uid,
            @Field("taskId") long deptId,
            @Field("organType") int startDate,
            @Field("organId") long completionDate,
            @Field("overTime") int pageNo,
            @Field("startDate") String yearDay,
            @Field("completionDate") String pageNoS
    );

    /**
     * 获取消息总数
     *
     * @param pageNo token
     * @return retrofit observable
     */
    @FormUrlEncoded
    @POST("user/user/totalMessage")
    Observable<ToTalMessage> totalMessage(@Field("token") String pageNo);

    /**
     * 获取消息提醒
     *
     * @param type   token
     * @param status 类型
     * @return retrofit observable
     */
    @FormUrlEncoded
    @POST("user/user/messageRemind")
    Observable<MessageRemind> getMessageRemindById(@Field("token") String type,
                                                   @Field("type") int status);

    /**
     * 获取系统消息列表
     *
     * @param token  token
     * @param userId 用户ID
     * @param type   类型
     * @param pageNo 页码
     * @return retrofit observable
     */
    @FormUrlEncoded
    @POST("user/commMessage/listCommMessage")
    Observable<ListCommMessageResponse> listCommMessage(@Field("token") String token,
                                                        @Field("userId") long userId,
                                                        @Field("type") int type,
                                                        @Field("pageNo") int pageNo);

    /**
     * 获取系统消息详情
     *
     * @param type          token
     * @param id            用户ID
     * @param commMessageId 消息ID
     * @return retrofit observable
     */
    @FormUrlEncoded
    @POST("user/commMessage/getCommMessage")
    Observable<GetCommMessageResponse> getCommMessage(@Field("token") String type,
                                                      @Field("userId") long id,
                                                      @Field("commMessageId") long commMessageId);

    /**
     * 删除用户消息
     *
     * @param pageNo    token
     * @param messageId 消息ID
     * @return retrofit observable
     */
    @FormUrlEncoded
    @POST("user/commMessage/delUserMessage")
    Observable<ApplyResponse> delUserMessage(@Field("token") String pageNo,
                                             @Field("messageId") long messageId);


    /**
     * 签到
     *
     * @return retrofit observable
     */
    @FormUrlEncoded
    @POST("user/user/signIn")
    Observable<SignInResponse> signIn(@Field("token") String pageNo);

    /**
     * 获取信息栏
     *
     * @param pageNo token
     * @param status 用户ID
     * @param type   组织ID
     * @return retrofit observable
     */
    @FormUrlEncoded
    @POST("activiti/infoBar/getInformationBar")
    Observable<GetInformationBarResponse> getInformationBar(@Field("token") String pageNo,
                                                            @Field("userId") long status,
                                                            @Field("organId") long type);

    /**
     * 获取用户优惠券
     *
     * @param pageNo  token
     * @param stuatas 用户ID
     * @param type    类型
     * @param pageNo2 页码
     * @return retrofit observable
     */
    @FormUrlEncoded
    @POST("user/userCoupon/listUserCoupon")
    Observable<ListUserCouponResponse> listUserCoupon(@Field("token") String pageNo,
                                                      @Field("userId") long stuatas,
                                                      @Field("type") int type,
                                                      @Field("pageNo") int pageNo2);

    /**
     * 获取用户卡券
     *
     * @param pageNo token
     * @param pageNo2 页码
     * @return retrofit observable
     */
    @FormUrlEncoded
    @POST("user/userCoupon/listUserCard")
    Observable<ListUserCouponResponse> listUserCard(@Field("token") String pageNo,
                                                    @Field("pageNo") int pageNo2);

    /**
     * 获取业务点比率
     *
     * @param pageNo token
     * @return retrofit observable
     */
    @FormUrlEncoded
    @POST("user/asset/getBpRate")
    Observable<GetBpRate> getBpRate(@Field("token") String pageNo);

    /**
     * 获取积分记录
     *
     * @param pageNo token
     * @param id     用户ID
     * @param type   页码
     * @return retrofit observable
     */
    @FormUrlEncoded
    @POST("user/asset/getIntegralLog")
    Observable<GetIntegralLogResponse> getIntegralLog(@Field("token") String pageNo,
                                                      @Field("userId") long id,
                                                      @Field("pageNo") int type);

    /**
     * 获取业务点记录
     *
     * @param pageNo token
     * @param id     用户ID
     * @param type2  页码
     * @return retrofit observable
     */
    @FormUrlEncoded
    @POST("user/asset/getBpLog")
    Observable<GetBpLogResponse> getBpLog(@Field("token") String pageNo,
                                          @Field("userId") long id,
                                          @Field("consumeType") String consumeType,
                                          @Field("type") String type,
                                          @Field("pageNo") int type2);

    /**
     * 获取用户资产
     *
     * @param pageNo token
     * @param id     用户ID
     * @return retrofit observable
     */
    @FormUrlEncoded
    @POST("user/asset/getUserAsset")
    Observable<GetUserMoneyResponse> getUserMoney(@Field("token") String pageNo,
                                                  @Field("userId") long id);

    /**
     * 获取收益列表
     *
     * @param pageNo token
     * @param id     用户ID
     * @param type   页码
     * @return retrofit observable
     */
    @FormUrlEncoded
    @POST("user/earning/getList")
    Observable<GetEarningListResponse> getEarningList(@Field("token") String pageNo,
                                                      @Field("userId") long id,
                                                      @Field("pageNo") int type);

    /**
     * 获取业务模块列表
     *
     * @param pageNo token
     * @param id     组织ID
     * @param type   类型
     * @return retrofit observable
     */
    @FormUrlEncoded
    @POST("user/asset/getBusinessList")
    Observable<GetModuleListResponse> getModuleList(@Field("token") String pageNo,
                                                    @Field("organId") long id,
                                                    @Field("type") int type);

    /**
     * 获取购买记录
     *
     * @param pageNo  token
     * @param id      用户ID
     * @param pageNo2 页码
     * @return retrofit observable
     */
    @FormUrlEncoded
    @POST("user/asset/getBuyLog")
    Observable<GetBuyLogResponse> getBuyLog(@Field("token") String pageNo,
                                            @Field("userId") long id,
                                            @Field("pageNo") int pageNo2);

    /**
     * 获取兑换记录
     *
     * @param pageNo token
     * @param id     用户ID
     * @param type   页码
     * @return retrofit observable
     */
    @FormUrlEncoded
    @POST("user/asset/getExchangeLog")
    Observable<GetExchangeLogResponse> getExchangeLog(@Field("token") String pageNo,
                                                      @Field("userId") long id,
                                                      @Field("pageNo") int type);

    /**
     * 获取收款账户列表
     *
     * @param pageNo token
     * @param id     用户ID
     * @return retrofit observable
     */
    @FormUrlEncoded
    @POST("user/asset/getSanList")
    Observable<GetCollectionAccountListResponse> getCollectionAccountList(@Field("token") String pageNo,
                                                                          @Field("userId") long id);

    /**
     * 获取VIP列表
     *
     * @param pageNo token
     * @return retrofit observable
     */
    @FormUrlEncoded
    @POST("user/asset/getVipDetailList")
    Observable<BuyVipListResponse> getBuyVipList(@Field("token") String pageNo);

    /**
     * 设置默认收款账户
     *
     * @param pageNo token
     * @param id     用户ID
     * @param sanId  账户ID
     * @return retrofit observable
     */
    @FormUrlEncoded
    @POST("user/asset/setDefaultSan")
    Observable<ApplyResponse> setDefalutAccount(@Field("token") String pageNo,
                                                @Field("userId") long id,
                                                @Field("sanId") long sanId);

    /**
     * 删除收款账户
     *
     * @param pageNo token
     * @param id     用户ID
     * @param sanId  账户ID
     * @return retrofit observable
     */
    @FormUrlEncoded
    @POST("user/asset/delSan")
    Observable<ApplyResponse> deletePaymentAccount(@Field("token") String pageNo,
                                                   @Field("userId") long id,
                                                   @Field("sanId") long sanId);

    /**
     * 获取收益
     *
     * @param pageNo token
     * @param id     用户ID
     * @return retrofit observable
     */
    @FormUrlEncoded
    @POST("user/earning/earning")
    Observable<EarningResponse> earning(@Field("token") String pageNo,
                                        @Field("userId") long id);

    /**
     * 添加收款账户
     *
     * @param pageNo          token
     * @param userId          用户ID
     * @param password        密码
     * @param payment_account 账户类型
     * @param account         账号
     * @return retrofit observable
     */
    @FormUrlEncoded
    @POST("user/asset/addSan")
    Observable<ApplyResponse> addPayment(@Field("token") String pageNo,
                                         @Field("userId") long userId,
                                         @Field("password") String password,
                                         @Field("type") int payment_account,
                                         @Field("account") String account);

    /**
     * 兑换记录详情
     *
     * @param pageNo     token
     * @param id         用户ID
     * @param exchangeId 兑换记录ID
     * @return retrofit observable
     */
    @FormUrlEncoded
    @POST("user/asset/exchangeLogDetail")
    Observable<ExchangeResponse> exchangeLogDetail(@Field("token") String pageNo,
                                                   @Field("userId") long id,
                                                   @Field("elId") long exchangeId);

    /**
     * 兑换积分
     *
     * @param pageNo         token
     * @param pageNox        用户ID
     * @param ex_type        积分
     * @param peopleExchange 业务点
     * @return retrofit observable
     */
    @FormUrlEncoded
    @POST("user/asset/exchange")
    Observable<ExchangeResponse> myExchange(@Field("token") String pageNo,
                                            @Field("userId") long pageNox,
                                            @Field("integral") int ex_type,
                                            @Field("businessPoint") int peopleExchange);

    /**
     * 企业兑换
     *
     * @param pageNo          token
     * @param ex_type         用户ID
     * @param integralPopular 业务点
     * @return retrofit observable
     */
    @FormUrlEncoded
    @POST("user/asset/exchange")
    Observable<ExchangeResponse> companyExchange(@Field("token") String pageNo,
                                                 @Field("userId") long ex_type,
                                                 @Field("businessPoint") int integralPopular);

    /**
     * 购买业务
     *
     * @param pageNo        token
     * @param businessPoint 用户ID
     * @param ex_type       业务ID
     * @param startData     数量
     * @param endData       支付方式
     * @param accessoryJson 类型
     * @return retrofit observable
     */
    @FormUrlEncoded
    @POST("user/asset/payBusiness")
    Observable<ApplyResponse> pointPayBusiness(@Field("token") String pageNo,
                                               @Field("userId") long businessPoint,
                                               @Field("busId") String ex_type,
                                               @Field("num") int startData,
                                               @Field("payType") int endData,
                                               @Field("type") int accessoryJson);

    /**
     * 我的邀请
     *
     * @param pageNo        token
     * @param businessPoint 用户ID
     * @param ex_type       页码
     * @return retrofit observable
     */
    @FormUrlEncoded
    @POST("user/user/myInvitation")
    Observable<MyInvitationResponse> myInvitation(@Field("token") String pageNo,
                                                  @Field("userId") long businessPoint,
                                                  @Field("pageNo") int ex_type);

    /**
     * 我发起的任务
     *
     * @param pageNo 请求参数
     * @return retrofit observable
     */
    @FormUrlEncoded
    @POST("activiti/vTaskBill/findAllInitiate")
    Observable<FindAllInitiateResponse> findAllInitiate(@FieldMap Map<String, String> pageNo);

    /**
     * 我接收的任务
     *
     * @param pageNo 请求参数
     * @return retrofit observable
     */
    @FormUrlEncoded
    @POST("activiti/vTaskBill/findAllReceive")
    Observable<FindAllReceiveResponse> findAllReceive(@FieldMap Map<String, String> pageNo);

    /**
     * 更新任务进度
     *
     * @param pageNo  token
     * @param status  用户ID
     * @param id      类型
     * @param taskId  任务ID
     * @param content 进度
     * @param remark  备注
     * @param image   附件
     * @return retrofit observable
     */
    @FormUrlEncoded
    @POST("activiti/taskBill/taskProgress/updateProgress")
    Observable<ApplyResponse> updateProgress(@Field("token") String pageNo,
                                             @Field("userId") long status,
                                             @Field("type") int id,
                                             @Field("taskId") long taskId,
                                             @Field("progress") String content,
                                             @Field("remark") String remark,
                                             @Field("accessorys") String image);


    /**
     * 指定执行人
     *
     * @return retrofit observable
     */
    @FormUrlEncoded
    @POST("activiti/taskBill/allocationTask/assignedExecutor")
    Observable<ApplyResponse> assignedExecutor(@Field("token") String token,
                                               @Field("userId") long userId,
                                               @Field("idList") String idList,
                                               @Field("taskBillId") long taskBillId,
                                               @Field("type") int type,
                                               @Field("startDate") String startDate,
                                               @Field("completionDate") String completionDate);

    /**
     * 任务统计
     *
     * @return retrofit observable
     */
    @FormUrlEncoded
    @POST("activiti/taskBill/statistics")
    Observable<StatisticsResponse> statistics(@Field("token") String token,
                                              @Field("userId") long userId);

    /**
     * 进度日志
     *
     * @param pageNo    token
     * @param processId 进度ID
     * @return retrofit observable
     */
    @FormUrlEncoded
    @POST("activiti/taskBill/taskProgress/progressLog")
    Observable<ProgressLogResponse> progressLog(@Field("token") String pageNo,
                                                @Field("progressId") long processId);

    /**
     * 我的关注
     *
     * @return retrofit observable
     */
    @FormUrlEncoded
    @POST("activiti/myAttention/listMyAttention")
    Observable<ListMyAttentionResponse> listMyAttention(@FieldMap Map<String, String> token);

    /**
     * 我的助手列表
     *
     * @param token     token
     * @param id        组织ID
     * @param accountid 页码
     * @return retrofit observable
     */
    @FormUrlEncoded
    @POST("activiti/myhelper/myhelperList")
    Observable<MyhelperListResponse> myhelperList(@Field("token") String token,
                                                  @Field("organId") long id,
                                                  @Field("pageNo") int accountid);

    /**
     * 我的助手校验
     *
     * @param token  token
     * @param pageNo 用户ID
     * @return retrofit observable
     */
    @FormUrlEncoded
    @POST("activiti/myhelper/check")
    Observable<CheckResponse> myhelpercheck(@Field("token") String token,
                                            @Field("userId") long pageNo);

    /**
     * 获取任务物料
     *
     * @param pageNo token
     * @param id     任务ID
     * @return retrofit observable
     */
    @FormUrlEncoded
    @POST("activiti/materiel/findTaskMateriel")
    Observable<MaterialBillDetailResponse> findTaskMateriel(@Field("token") String pageNo,
                                                            @Field("taskId") long id);

    /**
     * 新增或更新物料
     *
     * @param token      token
     * @param arrayMater 物料数据
     * @return retrofit observable
     */
    @FormUrlEncoded
    @POST("activiti/materiel/insertAndUpdateMateriel")
    Observable<ToTalMessage> insertAndUpdateMateriel(@Field("token") String token,
                                                     @Field("str") String arrayMater);

    /**
     * 删除任务物料
     *
     * @param token token
     * @param id    物料ID
     * @return retrofit observable
     */
    @FormUrlEncoded
    @POST("activiti/materiel/delTaskMateriel")
    Observable<ToTalMessage> delTaskMateriel(@Field("token") String token,
                                             @Field("guid") String id);

    /**
     * 通知单详情
     *
     * @param token        token
     * @param id           用户ID
     * @param noticeBillId 通知单ID
     * @return retrofit observable
     */
    @FormUrlEncoded
    @POST("activiti/noticeBill/getNoticeBillDetail")
    Observable<GetNoticeBillDetailResponse> getNoticeBillDetail(@Field("token") String token,
                                                                @Field("userId") long id,
                                                                @Field("noticeBillId") long noticeBillId);


    /**
     * 增加巡更记录
     *
     * @return Retrofit 请求
     */
    @FormUrlEncoded
    @POST("inspect/record/addRecord")
    Observable<AddRecordResponse> addRecord(@FieldMap Map<String, String> token);

    /**
     * 获取巡检地址
     *
     * @return Retrofit 请求
     */
    @FormUrlEncoded
    @POST("inspect/address/getAddress")
    Observable<GetAddressResponse> getAddress(@Field("token") String token,
                                              @Field("guid") String id);

    /**
     * 获取计划路线
     *
     * @return Retrofit 请求
     */
    @FormUrlEncoded
    @POST("inspect/plan/getPlanLine")
    Observable<GetPlanLineResponse> getPlanLine(@Field("token") String token,
                                                @Field("planGuid") String id);

    /**
     * 添加用户岗位
     *
     * @return Retrofit 请求
     */
    @FormUrlEncoded
    @POST("inspect/userPost/addUserPost")
    Observable<AddUserPostResponse> addUserPost(@FieldMap Map<String, String> token);

    /**
     * 按岗位获取计划
     *
     * @return Retrofit 请求
     */
    @FormUrlEncoded
    @POST("inspect/plan/getPlansByPostGuid")
    Observable<GetPlansByPostGuidResponse> getPlansByPostGuid(@Field("token") String token);

    /**
     * 获取巡更记录列表
     *
     * @return Retrofit 请求
     */
    @FormUrlEncoded
    @POST("inspect/record/getRecordList")
    Observable<GetRecordListResponse> getRecordList(@FieldMap Map<String, String> token);

    /**
     * 获取岗位列表
     *
     * @return Retrofit 请求
     */
    @FormUrlEncoded
    @POST("inspect/post/getPostList")
    Observable<GetPostListResponse> getPostList(@Field("token") String token);

    /**
     * 查询是否绑定岗位
     *
     * @return Retrofit 请求
     */
    @FormUrlEncoded
    @POST("inspect/userPost/isBindingPost")
    Observable<InspectAddressResponse> isBindingPost(@Field("token") String token);

    /**
     * 获取红包
     *
     * @param token token
     * @return retrofit observable
     */
    @FormUrlEncoded
    @POST("user/hb/getHb")
    Observable<GetHbResponse> getHb(@Field("token") String token);

    /**
     * 任务提醒设置
     *
     * @param token  token
     * @param userId 用户ID
     * @return retrofit observable
     */
    @FormUrlEncoded
    @POST("activiti/taskRemind/setting")
    Observable<ApplyResponse> setting(@Field("token") String token,
                                      @Field("userId") long userId,
                                      @Field("sr10m") int innerJson1,
                                      @Field("sr30m") int innerJson2,
                                      @Field("sr1h") int innerJson3,
                                      @Field("nsr1h") int businessPoint,
                                      @Field("nsr1d") int peopleExchange);

    /**
     * 删除备忘录
     *
     * @param token token
     * @param id    备忘录ID
     * @return retrofit observable
     */
    @FormUrlEncoded
    @POST("user/memo/delMemo")
    Observable<ApplyResponse> delMemo(@Field("token") String token,
                                      @Field("memoId") String id);

    /**
     * 编辑备忘录
     *
     * @param token token
     * @param c     内容
     * @param i     备忘录ID
     * @return retrofit observable
     */
    @FormUrlEncoded
    @POST("user/memo/editMemo")
    Observable<ApplyResponse> editMemo(@Field("token") String token,
                                       @Field("memoId") String i,
                                       @Field("content") String c);

    /**
     * 获取备忘录
     *
     * @param token  token
     * @param pageNo 页码
     * @return retrofit observable
     */
    @FormUrlEncoded
    @POST("user/memo/getMemo")
    Observable<GetMemoResponse> getMemo(@Field("token") String token,
                                        @Field("pageNo") int pageNo);

    /**
     * 获取推送信息
     *
     * @param token token
     * @param id    推送信息ID
     * @return Retrofit观察者
     */
    @FormUrlEncoded
    @POST("user/userCoupon/getPushInformation")
    Observable<GetPushInformationResponse> getPushInformation(@Field("token") String token,
                                                              @Field("pushInformationId") long id);

    /**
     * 会议纪要列表
     *
     * @return Retrofit观察者
     */
    @FormUrlEncoded
    @POST("activiti/meetingSummary/listMeetSummyBill")
    Observable<ListMeetSummyBillResponse> listMeetSummyBill(@Field("token") String token,
                                                            @Field("userId") long userId,
                                                            @Field("organId") long organId,
                                                            @Field("startDate") String startDate,
                                                            @Field("endDate") String endDate,
                                                            @Field("pageNo") int pageNo);

    /**
     * 其他报告单详情
     *
     * @return retrofit observable
     */
    @FormUrlEncoded
    @POST("activiti/otherReportBill/getOtherRBDetaiil")
    Observable<GetOtherRBDetailResponse> getOtherRBDetaiil(@Field("token") String token,
                                                           @Field("userId") long userId,
                                                           @Field("otherReportBillId") long otherReportBillId);

    /**
     * 提交通知单
     *
     * @return retrofit observable
     */
    @FormUrlEncoded
    @POST("activiti/noticeBill/submitNoticeBill")
    Observable<ApplyResponse> submitNoticeBill(@Field("token") String token,
                                               @Field("userId") long userId,
                                               @Field("deptId") long deptId,
                                               @Field("organId") long organId,
                                               @Field("noticeTitle") String noticeTitle,
                                               @Field("keyword") String keyword,
                                               @Field("content") String content,
                                               @Field("deptIdList") String deptIdList,
                                               @Field("userIdList") String userIdList,
                                               @Field("unitIdList") String unitIdList,
                                               @Field("postType") int postType,
                                               @Field("accessoryList") String accessoryList);

    /**
     * 其他报告单列表
     *
     * @return retrofit observable
     */
    @FormUrlEncoded
    @POST("activiti/otherReportBill/listOtherRepBill")
    Observable<ListOtherRepBillResponse> listOtherRepBill(@Field("token") String token,
                                                          @Field("userId") long userId,
                                                          @Field("organId") long organId,
                                                          @Field("startDate") String startDate,
                                                          @Field("endDate") String endDate,
                                                          @Field("status") String status,
                                                          @Field("reportType") String reportType,
                                                          @Field("aaType") int aaType,
                                                          @Field("postType") int postType,
                                                          @Field("deptId") String deptId,
                                                          @Field("pageNo") int pageNo);

    /**
     * 添加考核行
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/examine/addExamineRow")
    Observable<ApplyResponse> addExamineRow(@Field("token") String token,
                                            @Field("examineBillGuid") long examineBillGuid,
                                            @Field("examineBillRowList") String examineBillRowList);

    /**
     * 添加备忘录
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/memo/addMemo")
    Observable<ApplyResponse> addMemo(@Field("token") String token,
                                      @Field("content") String content);

    /**
     * 添加楼栋
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/buildingUnit/addRid")
    Observable<ApplyResponse> addRid(@Field("token") String token,
                                     @Field("rigName") String rigName);

    /**
     * 添加考核行并创建单据
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/examine/addRowAndCreateBill")
    Observable<ApplyResponse> addRowAndCreateBill(@Field("token") String token,
                                                  @Field("examineBillGuid") long examineBillGuid,
                                                  @Field("examineBillRow") String examineBillRow);

    /**
     * 添加单元
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/buildingUnit/addUnit")
    Observable<ApplyResponse> addUnit(@Field("token") String token,
                                      @Field("unitName") String unitName,
                                      @Field("rigID") long rigId,
                                      @Field("phone") String phone,
                                      @Field("userName") String userName,
                                      @Field("areas") String areas);

    /**
     * 添加值班单
     *
     * @return 返回
     */
    @POST("activiti/watchBill/add")
    Observable<ApplyResponse> addWatchBill(@Body RequestBody body);

    /**
     * 支付宝充值
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/asset/payAppBp")
    Observable<PayResponse> aliPay(@Field("token") String token,
                                   @Field("optUserId") long optUserId,
                                   @Field("userId") long userId,
                                   @Field("money") float money,
                                   @Field("payType") int payType);

    /**
     * 支付宝购买业务
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/asset/payBusiness")
    Observable<PayResponse> aliPayBusiness(@Field("token") String token,
                                           @Field("userId") long userId,
                                           @Field("busId") String busId,
                                           @Field("num") int num,
                                           @Field("payType") int payType);

    /**
     * 绑定物业公司
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/proRelManage/bindProCompany")
    Observable<ApplyResponse> bindProCompany(@Field("token") String token,
                                             @Field("userId") long userId,
                                             @Field("organId") long organId,
                                             @Field("companyName") String companyName,
                                             @Field("district") String district,
                                             @Field("lng") double lng,
                                             @Field("lat") double lat,
                                             @Field("detailAddr") String detailAddr,
                                             @Field("relation") int relation,
                                             @Field("contact") String contact,
                                             @Field("mobile") String mobile);

    /**
     * 绑定物业管理关系
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/proRelManage/bindProManageRel")
    Observable<ApplyResponse> bindProManageRel(@Field("token") String token,
                                               @Field("userId") long userId,
                                               @Field("oaId") long oaId,
                                               @Field("relation") int relation);

    /**
     * 单元详情
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/buildingUnit/detail")
    Observable<BuildingUnitDetailResponse> buildingUnitDetail(@Field("token") String token,
                                                              @Field("unitId") long unitId);

    /**
     * 由考核单创建任务单
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/examine/createTaskBills")
    Observable<ApplyResponse> createTaskBills(@Field("token") String token,
                                              @Field("examineBillGuid") String examineBillGuid,
                                              @Field("guids") String guids);

    /**
     * 删除考核行
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/examine/delExamineRow")
    Observable<ApplyResponse> delExamineRow(@Field("token") String token,
                                            @Field("examineBillRowGuid") long examineBillRowGuid);

    /**
     * 删除楼栋
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/buildingUnit/delRid")
    Observable<ApplyResponse> delRid(@Field("token") String token,
                                     @Field("ridId") long ridId);

    /**
     * 编辑FR
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/user/editFr")
    Observable<ApplyResponse> editFr(@Field("token") String token,
                                     @Field("userId") long userId,
                                     @Field("frId") long frId,
                                     @Field("content") String content);

    /**
     * 编辑楼栋
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/buildingUnit/editRid")
    Observable<ApplyResponse> editRid(@Field("token") String token,
                                      @Field("rigId") long rigId,
                                      @Field("rigName") String rigName);

    /**
     * 编辑单元
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/buildingUnit/editUnit")
    Observable<ApplyResponse> editUnit(@Field("token") String token,
                                       @Field("unitId") long unitId,
                                       @Field("unitName") String unitName,
                                       @Field("rigID") long rigId,
                                       @Field("phone") String phone,
                                       @Field("userName") String userName,
                                       @Field("areas") String areas);

    /**
     * 审批紧急事件单
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/emergencyBill/approve")
    Observable<ApplyResponse> emergencyBillApprove(@Field("token") String token,
                                                   @Field("userId") long userId,
                                                   @Field("emergencyBillId") long emergencyBillId,
                                                   @Field("organId") long organId,
                                                   @Field("opinion") String opinion,
                                                   @Field("postType") int postType,
                                                   @Field("comment") String comment);

    /**
     * 清空组织消息
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/admin/latestNews/emptyOrganNews")
    Observable<ApplyResponse> emptyOrganNews(@Field("token") String token,
                                             @Field("organId") long organId,
                                             @Field("type") int type);

    /**
     * 管理方转发物业通知
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/propertyNotice/forwardByManage")
    Observable<ApplyResponse> forwardByManage(@Field("token") String token,
                                              @Field("userId") long userId,
                                              @Field("organId") long organId,
                                              @Field("propertyNoticeId") long propertyNoticeId,
                                              @Field("userIdList") String userIdList);

    /**
     * 获取关于信息
     *
     * @return 返回
     */
    @POST("user/user/about")
    Observable<AboutResponse> getAboutInfo();

    /**
     * 获取账户信息
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/user/accountInfo")
    Observable<GetAccountInfoByIdResponse> getAccountInfoById(@Field("token") String token,
                                                              @Field("userId") long userId);

    /**
     * 获取应用版本
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/comm/getAppVersion")
    Observable<AppVersionUsing> getAppVersionUsing(@Field("token") String token);

    /**
     * 获取考核类型列表
     *
     * @return 返回
     */
    @POST("user/comm/queryExamineCategory")
    Observable<AuditingTypeListResponse> getAuditingTypeList();

    /**
     * 获取Banner
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/comm/getBanner")
    Observable<GetBanner> getBanner(@Field("token") String token,
                                    @Field("type") int type);

    /**
     * 获取楼栋单元列表
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/comm/getBuildingUnit")
    Observable<GetBuildingEntranceList> getBuildingEntranceList(@Field("ridId") long ridId);

    /**
     * 获取建筑物楼栋列表
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/comm/getBuildingRid")
    Observable<GetBuildingListResponse> getBuildingList(@Field("buildingId") long buildingId);

    /**
     * 获取写字楼列表
     *
     * @return 返回
     */
    @POST("user/comm/officeBuildingList")
    Observable<GetBuildingNameListResponse> getBuildingNameList();

    /**
     * 获取当日考核单
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/examine/getCurrentDayExamineBill")
    Observable<CurrentDayExamineBillResponse> getCurrentDayExamineBill(@Field("token") String token,
                                                                       @Field("userId") long userId,
                                                                       @Field("organId") long organId,
                                                                       @Field("postType") int postType);

    /**
     * 获取紧急事件单
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/emergencyBill/getEmergencyBill")
    Observable<GetEmergencyBillResponse> getEmergencyBill(@Field("token") String token,
                                                          @Field("userId") long userId,
                                                          @Field("emergencyId") long emergencyId);

    /**
     * 获取紧急事件类型列表
     *
     * @return 返回
     */
    @POST("user/comm/queryEmergencyCategory")
    Observable<EmergencyTypeListResponse> getEmergencyTypeList();

    /**
     * 获取考核单
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/examine/getExamineBill")
    Observable<GetExamineBillResponse> getExamineBill(@Field("token") String token,
                                                      @Field("userId") long userId,
                                                      @Field("organId") long organId,
                                                      @Field("postType") long postType,
                                                      @Field("examineBillId") long examineBillId);

    /**
     * 获取物业考核详情
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/propertyExamine/getExamineDetail")
    Observable<GetExamineDetailResponse> getExamineDetail(@Field("token") String token,
                                                          @Field("userId") long userId,
                                                          @Field("organId") long organId,
                                                          @Field("organType") int organType,
                                                          @Field("propertyExamineId") long propertyExamineId);

    /**
     * 获取FR
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/user/getFr")
    Observable<GetFrResponse> getFr(@Field("token") String token,
                                    @Field("userId") long userId);

    /**
     * 获取上月总结
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/taskBill/getLmSummary")
    Observable<GetNmPlanResponse> getLmSummary(@Field("token") String token,
                                               @Field("userId") long userId,
                                               @Field("queryDeptId") String queryDeptId,
                                               @Field("month") String month);

    /**
     * 获取会议纪要
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/meetingSummary/getMeetSummyBill")
    Observable<GetMeetSummyBillResponse> getMeetSummyBill(@Field("token") String token,
                                                          @Field("userId") long userId,
                                                          @Field("organId") long organId,
                                                          @Field("meetingSummaryBillId") long meetingSummaryBillId);

    /**
     * 获取账号的多重角色
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/user/getMultiRole")
    Observable<GetMultiRole> getMultiRole(@Field("account") String account);

    /**
     * 获取我的页面功能
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/functionMyIndex/getMyPageFunction")
    Observable<GetMyPageFunctionResponse> getMyPageFunction(@FieldMap Map<String, String> params);

    /**
     * 获取下月计划
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/taskBill/getNmPlan")
    Observable<GetNmPlanResponse> getNmPlan(@Field("token") String token,
                                            @Field("userId") long userId,
                                            @Field("queryDeptId") String queryDeptId,
                                            @Field("month") String month);

    /**
     * 获取权限节点
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/admin/postManage/permissionNodes")
    Observable<PermissionResponse> getPermissionNodes(@Field("organType") int organType);

    /**
     * 获取物业管理详情
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/proRelManage/getProManageDetail")
    Observable<GetProManageDetailResponse> getProManageDetail(@Field("token") String token,
                                                              @Field("userId") long userId,
                                                              @Field("oaId") long oaId);

    /**
     * 获取用户权限模块
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/user/getPermissions")
    Observable<GetPropertyModulesInfo> getPropertyModulesInfo(@Field("token") String token,
                                                              @Field("userId") long userId);

    /**
     * 获取七牛上传凭证
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/qiniu/getInfo")
    Observable<QiNiuTokenResponse> getQiNiuToken(@Field("token") String token);

    /**
     * 获取首页功能
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/functionSwitch/getRentIndexFunctions")
    Observable<GetRentIndexFunctionsResponse> getRentIndexFunctions(@FieldMap Map<String, String> params);

    /**
     * 任务单详情
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/taskBill/taskProgress/taskBillDetail")
    Observable<TaskBillDetailResponse> getTaskBillDetail(@Field("token") String token,
                                                         @Field("userId") long userId,
                                                         @Field("taskId") long taskId);

    /**
     * 获取任务提醒设置
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/taskRemind/getTaskRemind")
    Observable<GetTaskRemindResponse> getTaskRemind(@Field("token") String token,
                                                    @Field("userId") long userId);

    /**
     * 获取单元列表
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/buildingUnit/getUnitList")
    Observable<GetUnitListResponse> getUnitList(@Field("token") String token);

    /**
     * 获取用户足迹
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/user/myTrack")
    Observable<GetUserFootPrintByIdResponse> getUserFootPrintById(@Field("token") String token,
                                                                  @Field("userId") long userId,
                                                                  @Field("pageNo") int pageNo);

    /**
     * 获取值班单
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/watchBill/getWatchBill")
    Observable<GetWatchBillResponse> getWatchBill(@Field("token") String token,
                                                  @Field("dateType") int dateType,
                                                  @Field("organId") long organId);

    /**
     * 获取楼栋单元列表
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/buildingUnit/getbuildingUnitList")
    Observable<GetBuildingUnitListResponse> getbuildingUnitList(@Field("token") String token,
                                                                @Field("ridId") String ridId,
                                                                @Field("unitId") String unitId,
                                                                @Field("status") String status,
                                                                @Field("pageNo") int pageNo);

    /**
     * 管理方动态列表
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("bd/buildingBuy/listBbsByManage")
    Observable<ListBbsByManageResponse> listBbsByManage(@Field("token") String token,
                                                        @Field("userId") long userId,
                                                        @Field("organId") long organId,
                                                        @Field("type") long type,
                                                        @Field("pageNo") int pageNo);

    /**
     * 获取系统消息列表
     *
     * @param params 请求参数
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/commMessage/listCommMessage")
    Observable<ListCommMessageResponse> listCommMessage(@FieldMap Map<String, String> params);

    /**
     * 紧急事件单列表
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/emergencyBill/listEmergencyBill")
    Observable<ListEmergencyBillResponse> listEmergencyBill(@Field("token") String token,
                                                            @Field("userId") long userId,
                                                            @Field("organId") long organId,
                                                            @Field("postType") int postType,
                                                            @Field("startDate") String startDate,
                                                            @Field("endDate") String endDate,
                                                            @Field("type") String type,
                                                            @Field("status") String status,
                                                            @Field("aaType") String aaType,
                                                            @Field("pageNo") int pageNo);

    /**
     * 考核单列表
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/examine/listExamineBill")
    Observable<ListExamineBillResponse> listExamineBill(@Field("token") String token,
                                                        @Field("userId") long userId,
                                                        @Field("organId") long organId,
                                                        @Field("startDate") String startDate,
                                                        @Field("endDate") String endDate,
                                                        @Field("type") String type,
                                                        @Field("pageNo") int pageNo);

    /**
     * 物业管理关系列表
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/proRelManage/listManagePropertyRel")
    Observable<ListManagePropertyRelResponse> listManagePropertyRel(@Field("token") String token,
                                                                    @Field("userId") long userId,
                                                                    @Field("organId") long organId,
                                                                    @Field("organType") int organType,
                                                                    @Field("relation") String relation,
                                                                    @Field("province") String province,
                                                                    @Field("city") String city,
                                                                    @Field("pageNo") int pageNo);

    /**
     * 通知单列表
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/noticeBill/listNoticeBill")
    Observable<ListNoticeBillResponse> listNoticeBill(@Field("token") String token,
                                                      @Field("userId") long userId,
                                                      @Field("organId") long organId,
                                                      @Field("postType") int postType,
                                                      @Field("startDate") String startDate,
                                                      @Field("endDate") String endDate,
                                                      @Field("status") String status,
                                                      @Field("pageNo") int pageNo,
                                                      @Field("noticeType") String noticeType);

    /**
     * 物业考核列表
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/propertyExamine/listProExamine")
    Observable<ListProExamineResponse> listProExamine(@Field("token") String token,
                                                      @Field("userId") long userId,
                                                      @Field("organId") long organId,
                                                      @Field("status") String status,
                                                      @Field("startDate") String startDate,
                                                      @Field("endDate") String endDate,
                                                      @Field("pageNo") int pageNo);

    /**
     * 物业通知列表
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/propertyNotice/listPropertyNotice")
    Observable<ListPropertyNoticeResponse> listPropertyNotice(@Field("token") String token,
                                                              @Field("userId") long userId,
                                                              @Field("organId") long organId,
                                                              @Field("organType") int organType,
                                                              @Field("startDate") String startDate,
                                                              @Field("endDate") String endDate,
                                                              @Field("pageNo") int pageNo);

    /**
     * 管理方转发物业考核
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/propertyExamine/manageForward")
    Observable<ApplyResponse> manageForward(@Field("token") String token,
                                            @Field("userId") long userId,
                                            @Field("propertyExamineId") long propertyExamineId,
                                            @Field("userIds") String userIds);

    /**
     * 管理方上报物业考核
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/propertyExamine/manageReport")
    Observable<ApplyResponse> manageReport(@Field("token") String token,
                                           @Field("userId") long userId,
                                           @Field("organId") long organId,
                                           @Field("propertyExamineId") long propertyExamineId,
                                           @Field("improveComment") String improveComment,
                                           @Field("accessorys") String accessorys);

    /**
     * 管理方审批通知单
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/noticeBill/manageApprove")
    Observable<ApplyResponse> noticeBillManageApprove(@Field("token") String token,
                                                      @Field("userId") long userId,
                                                      @Field("organId") long organId,
                                                      @Field("noticeBillId") long noticeBillId,
                                                      @Field("opinion") String opinion,
                                                      @Field("managerComment") String managerComment,
                                                      @Field("postType") int postType,
                                                      @Field("directorComment") String directorComment);

    /**
     * 业委会报告详情
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/ownersCom/ocReport/Detail")
    Observable<OCDetailResponse> ocDetail(@Field("token") String token,
                                          @Field("userId") long userId,
                                          @Field("orId") long orId);

    /**
     * 编辑业委会关系
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/ownersCom/relation/edit")
    Observable<ApplyResponse> ocEdit(@Field("token") String token,
                                     @Field("userId") long userId,
                                     @Field("organName") String organName,
                                     @Field("address") String address,
                                     @Field("name") String name,
                                     @Field("mobile") String mobile);

    /**
     * 业委会关系信息
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/ownersCom/relation/info")
    Observable<OCInfoResponse> ocInfo(@Field("token") String token,
                                      @Field("userId") long userId);

    /**
     * 添加业委会报告
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/ownersCom/ocReport/addForMove")
    Observable<ApplyResponse> ocReportAdd(@Field("token") String token,
                                          @Field("userId") long userId,
                                          @Field("title") String title,
                                          @Field("content") String content,
                                          @Field("startTime") String startTime,
                                          @Field("endTime") String endTime,
                                          @Field("type") int type,
                                          @Field("accessorys") String accessorys);

    /**
     * 解除业委会绑定
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/ownersCom/relation/unbind")
    Observable<ApplyResponse> ocUnBind(@Field("token") String token,
                                       @Field("organId") long organId);

    /**
     * 业委会报告列表
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/ownersCom/ocReport/getList")
    Observable<OCGetListResponse> onGetList(@Field("token") String token,
                                            @Field("userId") long userId,
                                            @Field("startDate") String startDate,
                                            @Field("endDate") String endDate,
                                            @Field("status") String status,
                                            @Field("pageNo") int pageNo);

    /**
     * 审批其他报告单
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/otherReportBill/approve")
    Observable<ApplyResponse> otherReportBillApprove(@Field("token") String token,
                                                     @Field("userId") long userId,
                                                     @Field("otherRepBillId") long otherRepBillId,
                                                     @Field("organId") long organId,
                                                     @Field("opinion") String opinion,
                                                     @Field("postType") int postType,
                                                     @Field("comment") String comment);

    /**
     * 工作汇报详情
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/pasa/detail")
    Observable<PasaDetailResponse> pasaDetail(@Field("token") String token,
                                              @Field("userId") long userId,
                                              @Field("pasaId") long pasaId);

    /**
     * 工作汇报列表
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/pasa/pasaList")
    Observable<PasaListResponse> pasaList(@Field("token") String token,
                                          @Field("userId") long userId,
                                          @Field("organId") long organId,
                                          @Field("deptId") String deptId,
                                          @Field("startDate") String startDate,
                                          @Field("endDate") String endDate,
                                          @Field("status") String status,
                                          @Field("type") String type,
                                          @Field("aaType") int aaType,
                                          @Field("pageNo") int pageNo);

    /**
     * 审批工作汇报
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/pasa/myReport/approval")
    Observable<ApplyResponse> pasaMyReportApproval(@Field("token") String token,
                                                   @Field("userId") long userId,
                                                   @Field("pasaId") long pasaId,
                                                   @Field("result") int result,
                                                   @Field("approvalInfo") String approvalInfo);

    /**
     * 购买VIP
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/asset/payVip")
    Observable<PayResponse> payVip(@Field("token") String token,
                                   @Field("optUserId") long optUserId,
                                   @Field("userId") long userId,
                                   @Field("vipId") long vipId,
                                   @Field("nums") int nums,
                                   @Field("payType") int payType);

    /**
     * 查询绑定组织
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/manageMonRep/queryBindOrgan")
    Observable<QueryBindOrganResponse> queryBindOrgan(@Field("token") String token,
                                                      @Field("organId") String organId);

    /**
     * 按组织名称查询
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/proRelManage/queryByOrganName")
    Observable<QueryByOrganNameResponse> queryByOrganName(@Field("token") String token,
                                                          @Field("organName") String organName);

    /**
     * 查询管理公司
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/proRelManage/queryManage")
    Observable<QueryManageResponse> queryManage(@Field("token") String token,
                                                @Field("condition") String condition);

    /**
     * 查询通知单阅读情况
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/noticeBill/queryNoticeNum")
    Observable<QueryNoticeNumResponse> queryNoticeNum(@Field("token") String token,
                                                      @Field("noticeBillId") long noticeBillId,
                                                      @Field("status") String status,
                                                      @Field("pageNo") int pageNo);

    /**
     * 保存考核单
     *
     * @return 返回
     */
    @POST("activiti/examine/saveExamine")
    Observable<ApplyResponse> saveExamine(@Body RequestBody body);

    /**
     * 保存会议纪要
     *
     * @return 返回
     */
    @POST("activiti/meetingSummary/saveMeetSummyBill")
    Observable<ApplyResponse> saveMeetSummyBill(@Body RequestBody body);

    /**
     * 提交其他报告单审批
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/otherReportBill/submitForApprove")
    Observable<ApplyResponse> submitForApprove(@Field("token") String token,
                                               @Field("userId") long userId,
                                               @Field("deptId") long deptId,
                                               @Field("organId") long organId,
                                               @Field("reportTitle") String reportTitle,
                                               @Field("keyword") String keyword,
                                               @Field("reportType") long reportType,
                                               @Field("reportContent") String reportContent,
                                               @Field("receivers") String receivers,
                                               @Field("postType") int postType,
                                               @Field("imageNames") String imageNames);

    /**
     * 提交紧急事件单
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/emergencyBill/submitedForApply")
    Observable<ApplyResponse> submitedForApply(@Field("token") String token,
                                               @Field("userId") long userId,
                                               @Field("deptId") long deptId,
                                               @Field("organId") long organId,
                                               @Field("type") long type,
                                               @Field("occurPlace") String occurPlace,
                                               @Field("occurDate") String occurDate,
                                               @Field("finder") String finder,
                                               @Field("eventDetail") String eventDetail,
                                               @Field("lossSituation") String lossSituation,
                                               @Field("dealWith") String dealWith,
                                               @Field("receivers") String receivers,
                                               @Field("imageNames") String imageNames);

    /**
     * 更新绑定关系
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("activiti/proRelManage/updateBindRel")
    Observable<ApplyResponse> updateBindRel(@Field("token") String token,
                                            @Field("userId") long userId,
                                            @Field("organId") long organId,
                                            @Field("oaId") long oaId,
                                            @Field("operate") int operate);

    /**
     * 微信购买业务
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/asset/weChatPayBusiness")
    Observable<WeChatPayResponse> weChatPayBusiness(@Field("token") String token,
                                                    @Field("userId") long userId,
                                                    @Field("busId") String busId,
                                                    @Field("num") int num,
                                                    @Field("payType") int payType);

    /**
     * 微信购买VIP
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/asset/payVip")
    Observable<WeChatPayResponse> weChatPayVip(@Field("token") String token,
                                               @Field("optUserId") long optUserId,
                                               @Field("userId") long userId,
                                               @Field("vipId") long vipId,
                                               @Field("nums") int nums,
                                               @Field("payType") int payType);

    /**
     * 微信充值
     *
     * @return 返回
     */
    @FormUrlEncoded
    @POST("user/asset/payAppBp")
    Observable<WeChatPayResponse> wxPay(@Field("token") String token,
                                        @Field("optUserId") long optUserId,
                                        @Field("userId") long userId,
                                        @Field("money") float money,
                                        @Field("payType") int payType);

}
