/*
 * Declares the app's HTTP endpoints for Retrofit, grouped by path prefix into messaging and group
 * management (im/app), wallet and payment (pay/app) and shop (shopping/api). Each method only
 * describes a request; Retrofit.create builds the implementation, resolving every relative path
 * against the base URL of that Retrofit instance. Calls return RxJava Observables, so the request
 * is sent only when a subscriber attaches, and each subscription sends it again. Most methods
 * expect the body to be converted into BaseResponseData, while the certificate and dynamic-URL
 * downloads return the raw OkHttp ResponseBody. The converter for BaseResponseData and an RxJava 2
 * call adapter must both be registered on that Retrofit instance.
 */
package com.garvetro.marriage.api;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

import java.util.ArrayList;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

public interface RetrofitInterface {
	@GET("appCode")
	Observable<BaseResponseData> getVerifyCode();

	/**
	 * 获取短信验证码
	 */
	@FormUrlEncoded
	@POST("im/app/sms/sendCode")
	Observable<BaseResponseData> sendCode(@Field("phone") String phoneNumber, @Field("code") String authCode, @Field("uuid") String uuid);

	/**
	 * 同城现场
	 */
	@GET("im/app/getOsNoticeInfo")
	Observable<BaseResponseData> msgDetail(@Query("id") int id);

	/**
	 * 账号或密码登录
	 */
	@FormUrlEncoded
	@POST("im/app/login/account")
	Observable<BaseResponseData> pwdLogin(@Field("accountNumber") String account, @Field("password") String password, @Field("unique") String unique,
	                                @Field("deviceType") String deviceType, @Field("cityCode") String cityCode,
	                                @Field("latitude") double latitude, @Field("longitude") double longitude, @Field("versions") String versions);

	/**
	 * 短信验证码登录或注册
	 */
	@FormUrlEncoded
	@POST("im/app/login/phoneNumber")
	Observable<BaseResponseData> loginSms(@Field("invitationCode") String invitationCode, @Field("phoneNumber") String phoneNumber, @Field("code") String smsCode,
	                                @Field("unique") String unique,
	                                @Field("deviceType") String deviceType, @Field("cityCode") String cityCode,
	                                @Field("latitude") double latitude, @Field("longitude") double longitude, @Field("versions") String versions);

	/**
	 * 获取用户信息
	 */
	@GET("im/app/getUserInfo")
	Observable<BaseResponseData> getUserInfo();


	/**
	 * 根据用户号码查询用户信息
	 */
	@GET("im/app/searchUser")
	Observable<BaseResponseData> searchUser(@Query("param") String keyword);


	/**
	 * 设置黑名单设置
	 */
	@FormUrlEncoded
	@POST("im/app/setUserBlack")
	Observable<BaseResponseData> setUserBlack(@Field("beanId") long beanId);

	/**
	 * 好友信息
	 */
	@GET("im/app/getUserRelation")
	Observable<BaseResponseData> getUserRelation(@Query("friendId") long friendId, @Query("aesId") String aesId, @Query("teamId") String teamId);

	/**
	 * 用户基础配置信息更新（包括消息设置）
	 * type 1消息免打扰（true就是si并免打扰，false就是撤销）
	 */
	@FormUrlEncoded
	@POST("im/app/set/updateUserConfig")
	Observable<BaseResponseData> updateUserConfig(@Field("type") int type);

	/**
	 * 查询用户基础配置信息（包括消息设置）
	 */
	@GET("im/app/set/getUserConfig")
	Observable<BaseResponseData> getUserConfig();

	/**
	 * 更新用户信息(编辑用户资料)
	 * type 1就是设置用户昵称/性别/头像/个人描述  2设置其他资料
	 */
	@FormUrlEncoded
	@POST("im/app/editUserInfo")
	Observable<BaseResponseData> editUserInfo(@Field("type") int type, @Field("data") String data);

	/**
	 * 查询用户信息(编辑用户资料)
	 */
	@GET("im/app/getEditUserDetail")
	Observable<BaseResponseData> getEditUserInfo();

	/**
	 * 修改登录密码
	 */
	@FormUrlEncoded
	@POST("im/app/updatePassWord")
	Observable<BaseResponseData> updatePwd(@Field("orderPassword") String oldPassword, @Field("newPassword") String newPassword);


	/**
	 * 群聊管理接口
	 * <p>
	 * type 1群管理设置(自己扮演什么角色)  2群状态管理  3群验证管理（通过/拒绝）  4群聊通过费用管理  5群聊加入权限告知  6群成员（定义某成员别名）
	 */
	@FormUrlEncoded
	@POST("im/app/team/managerTeamConfig")
	Observable<BaseResponseData> manageTeam(@Field("teamId") long teamId, @Field("type") int type, @Field("data") boolean data);


	/**
	 * 群组名称修改
	 * type 1群名称修改  2群公告修改  3群头像修改
	 */
	@FormUrlEncoded
	@POST("im/app/team/editTeamInfo")
	Observable<BaseResponseData> editTeamInfo(@Field("data") String data, @Field("teamId") long teamId, @Field("type") int type);

	/**
	 * 进群入群验证
	 */
	@FormUrlEncoded
	@POST("im/app/team/applyMemberCheck")
	Observable<BaseResponseData> applyCheck(@Field("applyId") long applyId, @Field("param") boolean param);

	/**
	 * 是否设置黑名单
	 * type 1禁言(type=1才有时间)  2解除禁言     3禁言列表
	 */
	@FormUrlEncoded
	@POST("im/app/team/banTeamMember")
	Observable<BaseResponseData> banTeamMemberRose(@Field("memberIds") String userIds, @Field("teamId") long teamId, @Field("type") int type);

	/**
	 * 获取黑名单列表
	 */
	@GET("im/app/set/getUserBlackList")
	Observable<BaseResponseData> getUserBlackList();

	/**
	 * 获取群信息
	 * type 1群成员信息  2群管理员信息  3群主信息
	 */
	@GET("im/app/team/getTeamMemberList")
	Observable<BaseResponseData> getTeamMemberList(@Query("teamId") long teamId, @Query("type") int type, @Query("pageSize") int pageSize, @Query("pageNum") int pageNo, @Query("memberName") String memberName);

	/**
	 * 普通成员列表（除群主和管理员外的人员列表）
	 */
	@GET("im/app/team/memberList")
	Observable<BaseResponseData> getTeamNormalMemberList(@Query("teamId") long teamId, @Query("pageSize") int pageSize, @Query("pageNum") int pageNo);

	/**
	 * 退群成员列表
	 */
	@GET("im/app/team/getTeamLeaveList")
	Observable<BaseResponseData> getTeamLeaveList(@Query("teamId") long teamId, @Query("pageSize") int pageSize, @Query("pageNum") int pageNo);

	/**
	 * 入群申请列表
	 */
	@GET("im/app/team/applyTeamList")
	Observable<BaseResponseData> applyTeamList(@Query("teamId") long teamId);


	/**
	 * 获取群信息
	 */
	@GET("im/app/team/getTeamInfo")
	Observable<BaseResponseData> getTeamInfo(@Query("teamId") String teamId);

	/**
	 * 查询群管理人信息
	 */
	@GET("im/app/team/getTeamManagerInfo")
	Observable<BaseResponseData> getTeamManageInfo(@Query("teamId") long teamId);

	/**
	 * 获取用户电话
	 */
	@GET("im/app/set/getUserPhone")
	Observable<BaseResponseData> getUserPhone();

	/**
	 * 修改手机号
	 */
	@FormUrlEncoded
	@POST("im/app/set/changePhone")
	Observable<BaseResponseData> changePhone(@Field("code") String smsCode, @Field("codeToken") String changePhoneCodeToken, @Field("newPhone") String newPhone);

	/**
	 * 找回手机号验证码检查
	 */
	@GET("im/app/set/retrieveChangePhone")
	Observable<BaseResponseData> retrieveChangePhone(@Query("code") String smsCodeToken);

	/**
	 * 设置基础用户信息
	 */
	@FormUrlEncoded
	@POST("im/app/setBaseUserInfo")
	Observable<BaseResponseData> setBasicInfo(@Field("password") String password, @Field("avatar") String avatar, @Field("nickName") String nickName, @Field("sex") String sex);

	/**
	 * 校验找回密码验证码
	 */
	@FormUrlEncoded
	@POST("im/app/checkRetrievePassword")
	Observable<BaseResponseData> checkPetrievePassword(@Field("phone") String phone, @Field("code") String code);

	/**
	 * 更新用户密码（找回密码）
	 */
	@FormUrlEncoded
	@POST("im/app/updateRetrievePassword")
	Observable<BaseResponseData> updatePetrievePassword(@Field("phone") String phone, @Field("codeToken") String codeToken, @Field("newPassword") String newPassword);

	/**
	 * 判断信息是否发送，验证码，手机号
	 * <p>
	 * isExists(false)检查验证码，是否存在
	 * isExists(true)检查验证码（找回密码）
	 */
	@FormUrlEncoded
	@POST("im/app/sms/sendCode")
	Observable<BaseResponseData> sendCode(@Field("isExists") boolean isExists, @Field("phone") String phone, @Field("code") String authCode, @Field("uuid") String uuid);

	/**
	 * 获取最新app版本
	 */
	@GET("im/app/set/getLastApkVersion")
	Observable<BaseResponseData> getLastestApk(@Query("type") String type);

	/**
	 * 查询用户的群聊列表
	 */
	@GET("im/app/team/getTeamList")
	Observable<BaseResponseData> getTeamList();

	/**
	 * 邀请成员加入群
	 */
	@FormUrlEncoded
	@POST("im/app/team/addTeamMember")
	Observable<BaseResponseData> invite2Team(@Field("teamId") long teamId, @Field("addFriends") String friends);

	/**
	 * 删除群成员
	 */
	@FormUrlEncoded
	@POST("im/app/team/removeMember")
	Observable<BaseResponseData> removeTeamMember(@Field("teamId") long tid, @Field("memberIds") String uids);

	/**
	 * 解散群
	 */
	@FormUrlEncoded
	@POST("im/app/team/removeTeam")
	Observable<BaseResponseData> removeTeam(@Field("teamId") long teamId);

	/**
	 * 设置群管理员
	 */
	@FormUrlEncoded
	@POST("im/app/team/addManager")
	Observable<BaseResponseData> addManager(@Field("teamId") long tid, @Field("memberIds") String uids);

	/**
	 * 除群管理员
	 */
	@FormUrlEncoded
	@POST("im/app/team/removeManager")
	Observable<BaseResponseData> removeManager(@Field("teamId") long tid, @Field("memberIds") String uids);

	/**
	 * 申请入群
	 */
	@FormUrlEncoded
	@POST("im/app/team/applyTeamMember")
	Observable<BaseResponseData> applyTeam(@Field("inviter") Long inviter, @Field("teamId") long teamId, @Field("type") int type);

	/**
	 * 支付入群费用
	 */
	@FormUrlEncoded
	@POST("im/app/team/payTeamApply")
	Observable<BaseResponseData> payTeamApply(@FieldMap Map<String, Object> params);

	/**
	 * 确认入群邀请
	 */
	@FormUrlEncoded
	@POST("im/app/team/addTeamApply")
	Observable<BaseResponseData> teamInvitedConfirm(@Field("applyId") String applyId);

	/**
	 * 退出群
	 */
	@FormUrlEncoded
	@POST("im/app/team/leaveTeam")
	Observable<BaseResponseData> leaveTeam(@Field("teamId") long teamId);

	/**
	 * 重新邀请
	 */
	@FormUrlEncoded
	@POST("im/app/team/leaveAnewInvite")
	Observable<BaseResponseData> leaveAnewinvite(@Field("leaveId") String leaveId);

	/**
	 * 问题信息
	 */
	@GET("im/app/question/questionInfo")
	Observable<BaseResponseData> getQuestion();


	/**
	 * 分享二维码信息
	 */
	@GET("im/app/cardDetails")
	Observable<BaseResponseData> cardQueryInfo(@Query("beanId") long cardBeanId);


	/**
	 * 通讯录添加
	 */
	@FormUrlEncoded
	@POST("im/app/contactsFriends")
	Observable<BaseResponseData> getLocalContactsFriend(@Field("map") String userNumber);


	/**
	 * 好友添加请求
	 */
	@FormUrlEncoded
	@POST("im/app/applyAddFriend")
	Observable<BaseResponseData> addFriend(@Field("aesId") String aesId, @Field("msg") String msg, @Field("alias") String alias);

	/**
	 * 加好友
	 * option 0 拒绝  1 同意添加  2待处理
	 */
	@FormUrlEncoded
	@POST("im/app/disposeApply")
	Observable<BaseResponseData> newFriendOp(@Field("applyId") long applyId, @Field("option") boolean option);


	/**
	 * 新的朋友列表
	 */
	@POST("im/app/applyFriendList")
	Observable<BaseResponseData> newFriendList();


	/**
	 * 设置好友备注
	 */
	@FormUrlEncoded
	@POST("im/app/friendAlias")
	Observable<BaseResponseData> setFriendAlias(@Field("friendId") long friendId, @Field("alias") String alias);

	/**
	 * 删除好友
	 */
	@FormUrlEncoded
	@POST("im/app/deleteFriend")
	Observable<BaseResponseData> deleteFriend(@Field("friendId") long friendId);

	/**
	 * 设置免打扰（只接收通知不显示消息详情）
	 */
	@FormUrlEncoded
	@POST("im/app/setUserMute")
	Observable<BaseResponseData> setUserMute(@Field("beanId") long beanId);

	/**
	 * 群助手信息
	 */
	@GET("im/app/team/getTeamHelperInfo")
	Observable<BaseResponseData> getTeamHelper(@Query("teamId") long teamId);

	/**
	 * 一键拉取群助手token
	 */
	@FormUrlEncoded
	@POST("im/app/team/teamHelperRefreshToken")
	Observable<BaseResponseData> refreshTeamToken(@Field("teamId") long teamId);

	/**
	 * 群聊转让群主
	 */
	@FormUrlEncoded
	@POST("im/app/team/teamChangeOwner")
	Observable<BaseResponseData> teamChangeOwner(@Field("teamId") long teamId, @Field("toBeanId") long toBeanId);

	/**
	 * 举报
	 */
	@FormUrlEncoded
	@POST("im/app/question/addReport")
	Observable<BaseResponseData> addReport(@Field("content") String content,
	                                 @Field("reportedId") int reportedId,
	                                 @Field("type") String type,
	                                 @Field("targetId") String targetId,
	                                 @Field("reportContent") String reportContent,
	                                 @Field("images") String images,
	                                 @Field("idCardFront") String idCardFront,
	                                 @Field("idCardBack") String idCardBack);

	/**
	 * 类型查询
	 */
	@GET("im/app/question/getReportItem")
	Observable<BaseResponseData> getReportItem(@Query("type") String type);

	/**
	 * 发起群聊以及邀请好友
	 */
	@FormUrlEncoded
	@POST("im/app/team/createTeam")
	Observable<BaseResponseData> createTeam(@Field("members") String userIds, @Field("feeSwitch") boolean fixedPayment, @Field("fee") Double amount, @Field("teamType") String teamType);

	/**
	 * 新增群公告
	 */
	@FormUrlEncoded
	@POST("im/app/team/addTeamNotice")
	Observable<BaseResponseData> addTeamAnnouncement(@Field("teamId") long tid, @Field("content") String notice);

	/**
	 * 更新公告
	 */
	@FormUrlEncoded
	@POST("im/app/team/updateTeamNotice")
	Observable<BaseResponseData> updateTeamAnnouncement(@Field("id") String id, @Field("content") String content);

	/**
	 * 置顶公告
	 */
	@FormUrlEncoded
	@POST("im/app/team/teamNoticeTop")
	Observable<BaseResponseData> setTopTeamAnnouncement(@Field("id") String id);

	/**
	 * 实名认证
	 *
	 * @param params 对象参数
	 */
	@FormUrlEncoded
	@POST("pay/app/account/accountCertification")
	Observable<BaseResponseData> accountCertification(@FieldMap Map<String, Object> params);

	/**
	 * 获取当前豆数量
	 */
	@GET("pay/app/bills/getOsBag")
	Observable<BaseResponseData> getCurrentBeanCount();

	/**
	 * 删除全部账单
	 */
	@POST("pay/app/bills/deleteAllBeanBills")
	Observable<BaseResponseData> deleteAllBeanBills();

	/**
	 * 删除所选账单
	 */
	@FormUrlEncoded
	@POST("pay/app/bills/deleteBeanBills")
	Observable<BaseResponseData> deleteBeanBills(@Field("ids") ArrayList<Integer> ids);


	/**
	 * 获取交易记录—交易分页列表
	 */
	@GET("pay/app/bills/transactionRecord")
	Observable<BaseResponseData> transactionRecord(@Query("pageNum") int pageNum,
	                                         @Query("pageSize") int pageSize,
	                                         @Query("yearAndMonth") String month);

	/**
	 * 获取真实姓名
	 */
	@GET("pay/app/account/getRealInfo")
	Observable<BaseResponseData> getRealNameInfo();

	/**
	 * 社区红包记录
	 */
	@GET("pay/app/beanPacket/packetRecord")
	Observable<BaseResponseData> getRedBeanRecord(@Query("pageNum") int pageNum,
	                                        @Query("pageSize") int pageSize,
	                                        @Query("yearAndMonth") String month);

	/**
	 * 玫瑰记录
	 */
	@GET("pay/app/gift/packetRecord")
	Observable<BaseResponseData> getRoseRecord(@Query("pageNum") int pageNum,
	                                     @Query("pageSize") int pageSize,
	                                     @Query("yearAndMonth") String month);

	/**
	 * 玫瑰提现记录
	 */
	@GET("pay/app/bills/osBeanExchange")
	Observable<BaseResponseData> withDrawRecord(@Query("pageNum") int pageNum,
	                                      @Query("pageSize") int pageSize,
	                                      @Query("yearAndMonth") String month);

	/**
	 * 设置支付密码
	 *
	 * @param params 对象参数
	 */
	@FormUrlEncoded
	@POST("pay/app/account/addPayPassword")
	Observable<BaseResponseData> setPayPwd(@FieldMap Map<String, Object> params);

	/**
	 * 更新支付密码验证码验证
	 */
	@FormUrlEncoded
	@POST("pay/app/account/verifyUpdatePayPwdByCode")
	Observable<BaseResponseData> verifySmsCode(@Field("code") String smsCode);

	/**
	 * 更新支付密码-确认修改
	 *
	 * @param params 对象参数
	 */
	@FormUrlEncoded
	@POST("pay/app/account/updatePayPwdConfirm")
	Observable<BaseResponseData> update_paypwd_confirm(@FieldMap Map<String, Object> params);

	/**
	 * 发送验证码（不传手机号）
	 */
	@POST("pay/app/account/sendCodeNotPhone")
	Observable<BaseResponseData> send_code_without_phone();

	/**
	 * 发送验证码获取token（不传手机号）
	 */
	@FormUrlEncoded
	@POST("im/app/sms/sendCodeToken")
	Observable<BaseResponseData> sendCodeWithoutPhone(@Field("code") String code, @Field("uuid") String uuid);

	/**
	 * 卡包详情
	 */
	@GET("pay/app/common/getBankCardInfo")
	Observable<BaseResponseData> getBankCardInfo(@Query("id") String id);

	/**
	 * 获取用户所有银行卡列表
	 */
	@GET("pay/app/common/getBankCardList")
	Observable<BaseResponseData> getBanCardList();

	/**
	 * s设置默认支付银行卡
	 */
	@FormUrlEncoded
	@POST("pay/app/common/defaultBank")
	Observable<BaseResponseData> setDefaultCard(@Field("id") String id);

	/**
	 * 通过支付宝授权码换取获取userId
	 */
	@FormUrlEncoded
	@POST("pay/app/alipay/alipayOauthLogin")
	Observable<BaseResponseData> alipayOauthLogin(@Field("authCode") String authCode);

	/**
	 * 支付宝充值
	 */
	@FormUrlEncoded
	@POST("pay/app/alipay/appPayRecharge")
	Observable<BaseResponseData> aliPay(@Field("amount") double amount);

	/**
	 * 玫瑰转余额（支付宝）
	 */
	@FormUrlEncoded
	@POST("pay/app/alipay/alipayWithdraw")
	Observable<BaseResponseData> alipayWithdraw(@Field("amount") double amount);

	/**
	 * 支付宝转账
	 *
	 * @param params 对象参数
	 */
	@FormUrlEncoded
	@POST("pay/app/alipay/transfer")
	Observable<BaseResponseData> realWithdraw(@FieldMap Map<String, Object> params);

	/**
	 * 查询支付充值状态
	 */
	@FormUrlEncoded
	@POST("pay/app/alipay/queryRechargeStatus")
	Observable<BaseResponseData> queryRechargeStatus(@Field("orderId") String orderId);

	/**
	 * 银行卡余额转玫瑰
	 */
	@FormUrlEncoded
	@POST("pay/app/xsPay/exchangeBankCardApply")
	Observable<BaseResponseData> bankCardWithdraw(@Field("amount") double amount, @Field("bankCardId") String cardId);

	/**
	 * 银行卡验证短信验证码确认转账（余额到玫瑰）
	 *
	 * @param params 对象参数
	 */
	@FormUrlEncoded
	@POST("pay/app/xsPay/exchangeBankCard")
	Observable<BaseResponseData> bankCardWithdrawConfirm(@FieldMap Map<String, Object> params);

	/**
	 * 实名验证
	 */
	@FormUrlEncoded
	@POST("pay/app/faceBody/tyFaceIdCardVerification")
	Observable<BaseResponseData> uploadFaceImage(@Field("request") String certNo);

	/**
	 * 发红包
	 */
	@FormUrlEncoded
	@POST("pay/app/beanPacket/create")
	Observable<BaseResponseData> createRedBeanPacket(@Field("chatType") int chatType,
	                                           @Field("exclusive") long exclusive,
	                                           @Field("amount") String amount,
	                                           @Field("packetCount") int packetCount,
	                                           @Field("packetType") int packetType, @Field("teamId") long teamId, @Field("remark") String remark);

	/**
	 * 支付红包
	 *
	 * @param params 对象参数
	 */
	@FormUrlEncoded
	@POST("pay/app/beanPacket/payBeanPacket")
	Observable<BaseResponseData> payRedBeanPacket(@FieldMap Map<String, Object> params);

	/**
	 * 实名签约申请
	 */
	@FormUrlEncoded
	@POST("pay/app/xsPay/signContractApply")
	Observable<BaseResponseData> signContractApply(@Field("idCard") String idCard, @Field("mobile") String mobile, @Field("cardAvailableDate") String cardAvailableDate, @Field("cvv2") String cvv2);

	/**
	 * 实名签约确认
	 */
	@FormUrlEncoded
	@POST("pay/app/xsPay/signContractAffirm")
	Observable<BaseResponseData> signContractConfirm(@Field("orderId") String orderId, @Field("smsCode") String smsCode);

	/**
	 * 银行卡充值(余额到玫瑰)
	 */
	@FormUrlEncoded
	@POST("pay/app/xsPay/beanRegister")
	Observable<BaseResponseData> rechargeBankCard(@Field("amount") double amount, @Field("cardId") String cardId);

	/**
	 * 银行卡充值确认(余额到玫瑰)
	 */
	@FormUrlEncoded
	@POST("pay/app/xsPay/beanRegisterConfirm")
	Observable<BaseResponseData> rechargeBankCardConfirm(@Field("code") String smsCode, @Field("token") String token);

	/**
	 * 解除银行卡绑定
	 */
	@FormUrlEncoded
	@POST("pay/app/xsPay/signCancel")
	Observable<BaseResponseData> unbindCard(@Field("id") String id);

	/**
	 * 获取授权签名
	 */
	@GET("pay/app/alipay/getAuthInfo")
	Observable<BaseResponseData> getAuthInfo();


	/**
	 * 查询支付宝是否绑定
	 */
	@GET("pay/app/alipay/queryAlipay")
	Observable<BaseResponseData> queryAlipayBind();

	/**
	 * 撤销绑定支付宝
	 */
	@POST("pay/app/alipay/relieveAlipay")
	Observable<BaseResponseData> relieveAlipay();

	/**
	 * 滚动通知
	 */
	@GET("im/app/getRollNotice")
	Observable<BaseResponseData> getRollNotice();


	/**
	 * 获取客服信息
	 */
	@GET("im/app/getCustomerService")
	Observable<BaseResponseData> getCustomerService();

	/**
	 * 红包详情
	 */
	@GET("pay/app/beanPacket/getBeanPacketInfo")
	Observable<BaseResponseData> beanPacketDetail(@Query("orderId") String id);

	/**
	 * 获取下载签名
	 */
	@FormUrlEncoded
	@POST("pay/app/certificate/signCertificate")
	Observable<ResponseBody> downloadCertificate(@Field("token") String token);

	/**
	 * 证书验证
	 *
	 * @param params 对象参数
	 */
	@FormUrlEncoded
	@POST("pay/app/certificate/verification")
	Observable<BaseResponseData> verification(@FieldMap Map<String, Object> params);

	@GET
	Observable<ResponseBody> downloadFileWithDynamicUrlSync(@Url String url);

	/**
	 * 注销
	 */
	@POST("im/app/cancellation")
	Observable<BaseResponseData> cancellation();

	/**
	 * 获取交易账单详情
	 * type 0 代发送，1代领取
	 */
	@GET("pay/app/bills/getBeanBillInfo")
	Observable<BaseResponseData> billDetailInfo(@Query("orderId") String id, @Query("billType") String type);

	/**
	 * 检查红包状态
	 */
	@FormUrlEncoded
	@POST("pay/app/beanPacket/checkBeanPacket")
	Observable<BaseResponseData> checkRedBean(@Field("orderId") String orderId);

	/**
	 * 判断是否延迟领取已过期 是否领取红包
	 * option（表示是否领取）
	 */
	@GET("pay/app/beanPacket/delayGrantDispose")
	Observable<BaseResponseData> delayGrantDispose(@Query("id") String id, @Query("option") boolean option);

	/**
	 * 延迟领取红包列表
	 */
	@GET("pay/app/beanPacket/getDelayGrantList")
	Observable<BaseResponseData> getRedBeanDelayList(@Query("teamId") long teamId, @Query("pageNum") int pageNum,
	                                           @Query("pageSize") int pageSize);

	/**
	 * 红包余额设置领取时间
	 */
	@FormUrlEncoded
	@POST("im/app/team/packetSetDelay")
	Observable<BaseResponseData> setRedBeanDelayTime(@Field("delayTime") int minute, @Field("teamId") long teamId);

	/**
	 * 选择领取笔数
	 */
	@FormUrlEncoded
	@POST("im/app/team/packetSetDelay")
	Observable<BaseResponseData> setRedBeanDelayCount(@Field("delayAmount") int amount, @Field("teamId") long teamId);

	/**
	 * 领取红包
	 */
	@FormUrlEncoded
	@POST("pay/app/beanPacket/grabBeanPacket")
	Observable<BaseResponseData> grapRedBean(@Field("orderId") String id);

	/**
	 * 领取红包查询
	 */
	@FormUrlEncoded
	@POST("pay/app/beanPacket/getCanReceiveTeamPacket")
	Observable<BaseResponseData> leftRedBeanList(@Field("teamId") long teamId);

	/**
	 * 领取红包
	 */
	@FormUrlEncoded
	@POST("pay/app/beanPacket/batchGetTeamBeanPacket")
	Observable<BaseResponseData> leftRedBean(@Field("teamId") long teamId);

	/**
	 * 抢红包限制设置
	 */
	@FormUrlEncoded
	@POST("im/app/team/packetSetLimit")
	Observable<BaseResponseData> packetGrapLimit(@Field("teamId") long teamId, @Field("limitTime") int limitTime,
	                                       @Field("limitNum") int limitNum);

	/**
	 * 消息通知设置
	 */
	@FormUrlEncoded
	@POST("im/app/team/teamRemind")
	Observable<BaseResponseData> teamMessageNotify(@Field("teamId") long teamId);

	/**
	 * 获取账单
	 */
	@GET("pay/app/bills/osBeanBills")
	Observable<BaseResponseData> getRedBeanDetailList(@Query("pageNum") int pageNum,
	                                            @Query("pageSize") int pageSize,
	                                            @Query("yearAndMonth") String yearAndMonth);

	/**
	 * 设置群申请入群规则
	 */
	@FormUrlEncoded
	@POST("im/app/team/teamApplyRule")
	Observable<BaseResponseData> teamApplyReluer(@Field("teamId") long teamId, @Field("feeSwitch") boolean flag, @Field("fee") double fee);

	/**
	 * 管理员申请邀请列表（状态type=1,已同意3）
	 */
	@GET("im/app/team/teamApplyInfo")
	Observable<BaseResponseData> teamApplyInfo(@Query("teamId") long teamId);

	/**
	 * 群贡献查询
	 */
	@GET("im/app/team/queryGroupDevote")
	Observable<BaseResponseData> teamContribution(@Query("teamId") long teamId);

	/**
	 * 全员禁言
	 */
	@FormUrlEncoded
	@POST("im/app/team/muteTeamAll")
	Observable<BaseResponseData> muteTeam(@Field("teamId") long teamId);

	/**
	 * 撤销禁言
	 */
	@FormUrlEncoded
	@POST("im/app/team/muteTeamRelieve")
	Observable<BaseResponseData> removeMuteMember(@Field("teamId") long teamId, @Field("memberId") long friendId);

	/**
	 * 禁言某人
	 */
	@FormUrlEncoded
	@POST("im/app/team/muteTeamMember")
	Observable<BaseResponseData> muteMember(@Field("teamId") long teamId, @Field("memberId") long friendId, @Field("type") int type);

	/**
	 * 解除成员黑名单
	 */
	@FormUrlEncoded
	@POST("im/app/team/relieveTeamMember")
	Observable<BaseResponseData> relieveTeamMemberRose(@Field("memberIds") String userIds, @Field("teamId") long teamId,
	                                             @Field("type") int type);

	/**
	 * 获取群公告列表
	 */
	@GET("im/app/team/teamNoticeList")
	Observable<BaseResponseData> teamAnnouncementList(@Query("teamId") long teamId, @Query("pageNum") int pageNum, @Query("pageSize") int count);

	/**
	 * 删除群公告
	 */
	@FormUrlEncoded
	@POST("im/app/team/deleteTeamNotice")
	Observable<BaseResponseData> deleteTeamAnnouncement(@Field("id") String id);


	/**
	 * 修改群备注
	 */
	@FormUrlEncoded
	@POST("im/app/team/updateTeamAlias")
	Observable<BaseResponseData> updateTeamAlias(@Field("teamId") long teamId, @Field("alias") String alias);

	/**
	 * 修改群成员昵称，当beanId为-1时修改群备注
	 */
	@FormUrlEncoded
	@POST("im/app/team/updateTeamAlias")
	Observable<BaseResponseData> updateTeamMemberAlias(@Field("teamId") long teamId, @Field("beanId") long beanId, @Field("alias") String alias);


	/**
	 * 全部商品分类
	 */
	@GET("shopping/api/type/list")
	Observable<BaseResponseData> getShoppingTypeList();

	/**
	 * 院所科研、作品展览、虚拟商品、生活分享
	 */
	@GET("shopping/api/goods/goodsList")
	Observable<BaseResponseData> getShoppingGoodOtherList(@Query("cateId") String cateId,
	                                                @Query("pageNum") int pageNum,
	                                                @Query("pageSize") int pageSize);

	/**
	 * 商品
	 */
	@GET("shopping/api/goods/goodsList")
	Observable<BaseResponseData> getShoppingGoodList(@Query("cateId") String cateId,
	                                           @Query("typeId") int typeId,
	                                           @Query("pageNum") int pageNum,
	                                           @Query("pageSize") int pageSize);

	/**
	 * 查询商品详情
	 */
	@GET("shopping/api/goods/{id}")
	Observable<BaseResponseData> getProductDetail(@Path("id") int id);

	/**
	 * 商城搜索
	 */
	@GET("shopping/api/goods/goodsFuzzyQueryList")
	Observable<BaseResponseData> shoppingSearch(@Query("storeName") String name);

	/**
	 * 收货地址
	 */
	@POST("shopping/api/userAddress")
	Observable<BaseResponseData> addAddress(@Query("realName") String realName,
	                                  @Query("phone") String phone,
	                                  @Query("province") String province,
	                                  @Query("city") String city,
	                                  @Query("district") String district,
	                                  @Query("detail") String detail,
	                                  @Query("isDefault") int isDefault);

	/**
	 * 删除地址
	 */
	@DELETE("shopping/api/userAddress/{id}")
	Observable<BaseResponseData> delete(@Path("id") String id);

	/**
	 * 地址列表
	 */
	@GET("shopping/api/userAddress/userAddressList")
	Observable<BaseResponseData> getAddressList();

	/**
	 * 商品列表
	 */
	@GET("shopping/api/homepagemodul/list")
	Observable<BaseResponseData> getHomepageModulList(@Query("activityModulType") int type,
	                                            @Query("pageNum") int pageNum,
	                                            @Query("pageSize") int pageSize);

	/**
	 * 修改地址
	 */
	@PUT("shopping/api/userAddress")
	Observable<BaseResponseData> updateAddress(@Query("id") int id,
	                                     @Query("realName") String realName,
	                                     @Query("phone") String phone,
	                                     @Query("province") String provinces,
	                                     @Query("city") String cityId,
	                                     @Query("district") String areaId,
	                                     @Query("detail") String detail,
	                                     @Query("isDefault") int isDefault);


	/**
	 * 修改默认地址
	 */
	@PUT("shopping/api/userAddress")
	Observable<BaseResponseData> updateAddressDefault(@Query("id") int id,
	                                     @Query("isDefault") int isDefault);
}
