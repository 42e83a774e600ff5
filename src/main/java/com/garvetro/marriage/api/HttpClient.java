/*
 * Static gateway from app screens to the backend: each public method builds one call on the
 * Retrofit service from HttpServiceManager and hands the resulting Observable, a callback and a
 * requestCode label to the shared request helper. request subscribes on the IoScheduler and
 * observes on the MainScheduler. It turns each outcome into onSuccess or onFailure on the
 * HttpInterface, a token-invalid EventBus message, or a call to the shared timeout listener.
 * Payment and identity calls first pack their secrets into JSON and send only the body that
 * RequestEncryptor returns. init must run before any call that reads the static context, and the
 * two download methods stream a response body into a file through writeResponseBodyToDisk.
 */
package com.garvetro.marriage.api;

import observer.ResultObserver;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import schedulers.IoScheduler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import io.reactivex.Observable;

import mainthread.MainScheduler;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import event.EventMessage;

import util.UserSession;

import utils.DeviceInfo;
import utils.NetworkUtil;
import utils.RequestEncryptor;

/**
 * Holds no instance state: every member is static, so the context and the timeout listener are
 * shared by all callers in the process.
 */
public class HttpClient {

    /**
     * Tag for every log line here, and also the tag that Log.isLoggable checks in onNext, so
     * response dumps show only when debug logging is enabled for "HttpClient".
     */
    private static final String TAG = "HttpClient";
    /**
     * Set by init and read by NetworkUtil, DeviceInfo and RequestEncryptor. The offline check in
     * request, both login calls and every encrypted payment call depend on init having run first.
     */
    private static Context context;

    /**
     * Stores the given context in the shared static field, and a later call replaces it. The field
     * lives as long as the class, so an application-scoped context suits it.
     */
    public static void init(Context context) {
        HttpClient.context = context;
    }

    /**
     * One shared, public, replaceable listener. request fires it when an error message contains
     * "30000ms", or after a response when UserSession reports a timeout. While it is null, both
     * checks skip it.
     */
    public static OnTimeOutListener onTimeOutListener;

    /**
     * Replaces any earlier listener, so the last one set wins. Passing null turns timeout
     * notifications off.
     */
    public static void setOnTimeOutListener(OnTimeOutListener onTimeOutListener) {
        HttpClient.onTimeOutListener = onTimeOutListener;
    }


    /**
     * 通用请求
     */

    private static void request(Observable<BaseResponseData> responseDataObservable, HttpInterface httpInterface, String requestCode) {
        // Subscribes at once, so the call starts as soon as a public wrapper runs. The network
        // work happens on the IoScheduler and the callbacks arrive on the MainScheduler. Nothing
        // here keeps a handle to cancel the call, so httpInterface stays referenced until onNext
        // or onError has run.
        responseDataObservable.subscribeOn(IoScheduler.get()).observeOn(MainScheduler.get())
                .subscribe(new ResultObserver<BaseResponseData>() {
                    @Override
                    public void onError(Throwable e) {
                        // Logs every transport-level failure with its requestCode, whether or not
                        // a callback was given.
                        Log.e(TAG, "onError: requestCode = " + requestCode + ", message = " + e.getMessage());
                        // With no callback, the error is only logged, but the timeout check below
                        // still runs because it sits outside this block.
                        if (null != httpInterface) {
                            // Separates a failure while a network is present from having no
                            // network at all. Both paths report the code "-9999", so callers can
                            // tell them apart only by the message text.
                            if (NetworkUtil.isConnected(context)) {
                                String msg = e.getMessage();
                                // Only this exact message text is swapped for the rate-limit hint.
                                // Any other wording passes through unchanged.
                                if ("HTTP 429 Too Many Requests".equals(msg)) {
                                    msg = "操作太频繁了，休息一会吧！";
                                }
                                // msg can be null when the Throwable carries no message, and it is
                                // handed on as it is.
                                httpInterface.onFailure(requestCode, msg, "-9999");
                            } else {
                                httpInterface.onFailure(requestCode, "无法连接网络，请开启移动或无线网络", "-9999");
                            }
                        }
                        // Re-reads the message because the msg above is scoped to the callback
                        // branch. A null or empty message skips the check, and any message
                        // containing the substring, e.g. "timeout after 30000ms", fires the
                        // listener.
                        String msg = e.getMessage();
                        if (!TextUtils.isEmpty(msg)) {
                            if (msg.contains("30000ms")) {
                                if (null != onTimeOutListener) {
                                    onTimeOutListener.onTimeout();
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(BaseResponseData baseResponseData) {
                        // The reply's data holds tokens and payment answers: logged only under the tag's debug logging.
                        if (Log.isLoggable(TAG, Log.DEBUG)) Log.d(TAG, "onNext: requestCode = " + requestCode + ", result = " + baseResponseData.toString());
                        // With no callback, nothing else happens for this response, and the
                        // UserSession timeout check below is skipped too, because it sits inside
                        // this block.
                        if (null != httpInterface) {
                            // Both 200 and 0 count as success. The whole BaseResponseData is
                            // passed to onSuccess, and the caller picks out the payload.
                            if (baseResponseData.getCode() == 200 || baseResponseData.getCode() == 0) {
                                httpInterface.onSuccess(requestCode, baseResponseData);
                            } else if (401 == baseResponseData.getCode()) {
                                // A 401 posts MESSAGE_TOKEN_INVALID on the default EventBus and
                                // calls neither onSuccess nor onFailure. A screen waiting for
                                // either callback must also react to that event, or it will wait
                                // indefinitely.
                                EventBus.getDefault().post(new EventMessage("MESSAGE_TOKEN_INVALID"));
                            } else {
                                // Any other code reaches onFailure with the server's msg and the
                                // code as text. For example, code 500 gives "500", unlike the
                                // "-9999" used for transport errors.
                                httpInterface.onFailure(requestCode, baseResponseData.getMsg(), String.valueOf(baseResponseData.getCode()));
                            }
                            // Checked after every response, success, 401 or failure alike, as long
                            // as httpInterface is non-null.
                            if (UserSession.isTimedOut()) {
                                if (null != onTimeOutListener) {
                                    onTimeOutListener.onTimeout();
                                }
                            }
                        }
                    }

                    // Left empty because onNext and onError already handle every outcome.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 1、获取验证码
     */
    public static void getVerifyCode(HttpInterface httpInterface) {
        // "appCode" is the requestCode handed back to the callbacks. The other calls use
        // path-style labels instead.
        request(HttpServiceManager.getRetrofit().getVerifyCode(), httpInterface, "appCode");
    }

    /**
     * 用户登录-密码登录
     *
     * @param phoneNum 用户手机号
     * @param pwd      密码
     */
    public static void pwdLogin(String phoneNum, String pwd, String deviceId, HttpInterface httpInterface) {
        // Location and address are whatever UserSession last stored, not a fresh fix. The device
        // brand needs the context from init. The fixed "1" is sent exactly as written.
        double latitude = UserSession.getLatitude();
        double longitude = UserSession.getLongitude();
        String address = UserSession.getAddress();
        String deviceBrand = DeviceInfo.getDeviceBrand(context);
        request(HttpServiceManager.getRetrofit().pwdLogin(phoneNum, pwd, deviceId, "1", address, latitude, longitude, deviceBrand), httpInterface, "im/app/login/account");
    }


    /**
     * 用户登录-短信登录
     *
     * @param phoneNum 用户手机号
     * @param smsCode  短信验证码
     */
    public static void loginSms(String invitationCode, String phoneNum, String smsCode, String deviceId, HttpInterface httpInterface) {
        // Sends the same location and device fields as pwdLogin, with invitationCode ahead of the
        // phone number. The argument order must stay in step with the Retrofit method's
        // parameters.
        double latitude = UserSession.getLatitude();
        double longitude = UserSession.getLongitude();
        String address = UserSession.getAddress();
        String deviceBrand = DeviceInfo.getDeviceBrand(context);
        request(HttpServiceManager.getRetrofit().loginSms(invitationCode, phoneNum, smsCode, deviceId, "1", address, latitude, longitude, deviceBrand), httpInterface, "im/app/login/phoneNumber");
    }

    /**
     * 首页拉取置顶信息
     */
    public static void getRollNotice(HttpInterface httpInterface) {
        request(HttpServiceManager.getRetrofit().getRollNotice(), httpInterface, "im/app/getRollNotice");
    }

    /**
     * 首页拉取用户信息
     */
    public static void getUserInfo(HttpInterface httpInterface) {
        request(HttpServiceManager.getRetrofit().getUserInfo(), httpInterface, "im/app/getUserInfo");
    }

    /**
     * 首页拉取繁体转换
     */
    public static void getUserConfig(HttpInterface httpInterface) {
        request(HttpServiceManager.getRetrofit().getUserConfig(), httpInterface, "im/app/set/getUserConfig");
    }

    /**
     * 拉取用户手机号
     */
    public static void getUserPhone(HttpInterface httpInterface) {
        request(HttpServiceManager.getRetrofit().getUserPhone(), httpInterface, "im/app/set/getUserPhone");
    }

    /**
     * 获取用户黑名单
     */
    public static void getUserBlackList(HttpInterface httpInterface) {
        request(HttpServiceManager.getRetrofit().getUserBlackList(), httpInterface, "im/app/set/getUserBlackList");
    }

    /**
     * 繁体切换
     */
    public static void updateUserConfig(int type, HttpInterface httpInterface) {
        // type is sent as the int given, and no range check is made here.
        request(HttpServiceManager.getRetrofit().updateUserConfig(type), httpInterface, "im/app/set/updateUserConfig");
    }

    /**
     * 用户搜索
     *
     * @param search 用户id/用户昵称
     */
    public static void searchUser(String search, HttpInterface httpInterface) {
        // search is forwarded unchanged, so an empty string is sent as it is.
        request(HttpServiceManager.getRetrofit().searchUser(search), httpInterface, "im/app/searchUser");
    }

    /**
     * 用户关系
     */
    public static void getUserRelation(long userId, String aesId, String teamId, HttpInterface httpInterface) {
        // All three identifiers are forwarded together. Which of them the server uses is not
        // decided here.
        request(HttpServiceManager.getRetrofit().getUserRelation(userId, aesId, teamId), httpInterface, "im/app/getUserRelation");
    }

    /**
     * 申请添加好友
     */
    public static void addFriend(String aesId, String verifyMsg, String alias, HttpInterface httpInterface) {
        // Names the target by aesId and sends the verify message and alias as given.
        request(HttpServiceManager.getRetrofit().addFriend(aesId, verifyMsg, alias), httpInterface, "im/app/applyAddFriend");
    }

    /**
     * 新的朋友 - 列表
     */
    public static void newFriendList(HttpInterface httpInterface) {
        request(HttpServiceManager.getRetrofit().newFriendList(), httpInterface, "im/app/applyFriendList");
    }

    /**
     * 新的朋友 - 处理申请
     */
    public static void newFriendOp(long applyNo, boolean way, HttpInterface httpInterface) {
        // applyNo and the boolean way are forwarded as they are, under the disposeApply label.
        request(HttpServiceManager.getRetrofit().newFriendOp(applyNo, way), httpInterface, "im/app/disposeApply");
    }

    /**
     * 消息详情
     * noticeId 消息id
     */
    public static void msgDetail(int noticeId, HttpInterface httpInterface) {
        request(HttpServiceManager.getRetrofit().msgDetail(noticeId), httpInterface, "im/app/getOsNoticeInfo");
    }

    /**
     * 获取我的信息
     */
    public static void getEditUserInfo(HttpInterface httpInterface) {
        request(HttpServiceManager.getRetrofit().getEditUserInfo(), httpInterface, "im/app/getEditUserDetail");
    }

    /**
     * 编辑我的信息
     */
    public static void editUserInfo(int way, String value, HttpInterface httpInterface) {
        request(HttpServiceManager.getRetrofit().editUserInfo(way, value), httpInterface, "im/app/editUserInfo");
    }

    /**
     * 用户屏蔽-拉黑
     *
     * @param userId 用户编号
     */
    public static void setUserBlack(long userId, HttpInterface httpInterface) {
        // Takes the numeric userId directly, with no check that it is positive.
        request(HttpServiceManager.getRetrofit().setUserBlack(userId), httpInterface, "im/app/setUserBlack");
    }

    /**
     * 用户屏蔽-禁言
     *
     * @param userId 用户编号
     */
    public static void setUserMute(long userId, HttpInterface httpInterface) {
        request(HttpServiceManager.getRetrofit().setUserMute(userId), httpInterface, "im/app/setUserMute");
    }

    /**
     * 设置好友别名
     *
     * @param friendId 好友id
     * @param message  别名
     */
    public static void setFriendAlias(long friendId, String message, HttpInterface httpInterface) {
        request(HttpServiceManager.getRetrofit().setFriendAlias(friendId, message), httpInterface, "im/app/friendAlias");
    }

    /**
     * 根据本地通讯录手机号码匹配好友
     *
     * @param phoneList 手机号码集合
     */
    public static void getLocalContactsFriend(String phoneList, HttpInterface httpInterface) {
        // phoneList is one String, so the caller joins the numbers before the call.
        request(HttpServiceManager.getRetrofit().getLocalContactsFriend(phoneList), httpInterface, "im/app/contactsFriends");
    }

    /**
     * 注销
     */
    public static void cancellation(HttpInterface httpInterface) {
        request(HttpServiceManager.getRetrofit().cancellation(), httpInterface, "im/app/cancellation");
    }

    /**
     * 获取问题反馈内容
     */
    public static void getQuestion(HttpInterface httpInterface) {
        // Reports the same requestCode as msgDetail, so an HttpInterface shared by both must tell
        // them apart by other means.
        request(HttpServiceManager.getRetrofit().getQuestion(), httpInterface, "im/app/getOsNoticeInfo");
    }

    /**
     * 举报
     */
    public static void addReport(String content, int type, String filePath1, String filePath2, String filePath3, String filePath4, String filePath5, String targetId, HttpInterface httpInterface) {
        // All five file path slots are always sent, along with the report type and targetId. A
        // caller with fewer files fills the remaining slots itself.
        request(HttpServiceManager.getRetrofit().addReport(content, type, filePath1, filePath2, filePath3, filePath4, filePath5, targetId), httpInterface, "im/app/question/addReport");
    }

    /**
     * 请求举报内容
     */
    public static void getReportItem(String userId, HttpInterface httpInterface) {
        request(HttpServiceManager.getRetrofit().getReportItem(userId), httpInterface, "im/app/question/getReportItem");
    }


    /**
     * 获取最新的apk版本
     */
    public static void getLastestApk(HttpInterface httpInterface) {
        // The fixed "1" is forwarded unchanged to getLastestApk.
        request(HttpServiceManager.getRetrofit().getLastestApk("1"), httpInterface, "im/app/set/getLastApkVersion");
    }


    /**
     * 更改手机号发送短信
     *
     * @param smsCode
     * @param httpInterface
     */
    public static void retrieveChangePhone(String smsCode, HttpInterface httpInterface) {
        request(HttpServiceManager.getRetrofit().retrieveChangePhone(smsCode), httpInterface, "im/app/set/retrieveChangePhone");
    }

    /**
     * 更改手机号
     *
     * @param smsCode
     * @param codeToken
     * @param newPhone
     * @param httpInterface
     */
    public static void changePhone(String smsCode, String codeToken, String newPhone, HttpInterface httpInterface) {
        // Sends smsCode, codeToken and newPhone together in one request under the changePhone
        // label.
        request(HttpServiceManager.getRetrofit().changePhone(smsCode, codeToken, newPhone), httpInterface, "im/app/set/changePhone");
    }

    /**
     * 弹出平台客服
     */
    public static void getCustomerService(HttpInterface httpInterface) {
        request(HttpServiceManager.getRetrofit().getCustomerService(), httpInterface, "im/app/getCustomerService");
    }

    /**
     * 设置基本资料
     */
    public static void setBasicInfo(String password, String avatar, String nickName, String sex, HttpInterface httpInterface) {
        // The four profile fields go straight to the Retrofit method, in the order password,
        // avatar, nickName, sex.
        request(HttpServiceManager.getRetrofit().setBasicInfo(password, avatar, nickName, sex), httpInterface, "im/app/setBaseUserInfo");
    }


    /**
     * 删除好友
     */
    public static void deleteFriend(long userId, HttpInterface httpInterface) {
        request(HttpServiceManager.getRetrofit().deleteFriend(userId), httpInterface, "im/app/deleteFriend");
    }

    /**
     * 创建群聊
     * members 群成员
     */
    public static void createTeam(String members, HttpInterface httpInterface) {
        // Besides members, the fixed values false, 0.0 and "1" are always sent, and a caller
        // cannot change them through this method.
        request(HttpServiceManager.getRetrofit().createTeam(members, false, 0.0, "1"), httpInterface, "im/app/team/createTeam");
    }

    /**
     * 邀请入群
     */
    public static void invite2Team(long teamId, String member, HttpInterface httpInterface) {
        request(HttpServiceManager.getRetrofit().invite2Team(teamId, member), httpInterface, "im/app/team/addTeamMember");
    }


    /**
     * 查看我的群聊
     */
    public static void getTeamList(HttpInterface httpInterface) {
        request(HttpServiceManager.getRetrofit().getTeamList(), httpInterface, "im/app/team/getTeamList");
    }

    /**
     * 申请加入群聊
     */
    public static void applyTeam(Long inviter, long tid, int type, HttpInterface httpInterface) {
        // inviter is a boxed Long, so it may be null, while tid and type are primitives.
        request(HttpServiceManager.getRetrofit().applyTeam(inviter, tid, type), httpInterface, "im/app/team/applyTeamMember");
    }

    /**
     * 获取用户红豆
     */
    public static void getCurrentBeanCount(HttpInterface httpInterface) {
        request(HttpServiceManager.getRetrofit().getCurrentBeanCount(), httpInterface, "pay/app/bills/getOsBag");
    }


    /**
     * 获取我的红豆记录
     */
    public static void getRedBeanRecord(int curr, int size, String yearAndMonth, HttpInterface httpInterface) {
        // curr and size page the records and yearAndMonth filters them, all forwarded untouched.
        request(HttpServiceManager.getRetrofit().getRedBeanRecord(curr, size, yearAndMonth), httpInterface, "pay/app/bills/transactionRecord");
    }

    /**
     * 我的红豆详情列表，包括已收红豆，已发红豆
     */
    public static void getRedBeanDetailList(int curr, int size, String yearAndMonth, HttpInterface httpInterface) {
        // Takes the same paging trio as getRedBeanRecord but reports a different endpoint label.
        request(HttpServiceManager.getRetrofit().getRedBeanDetailList(curr, size, yearAndMonth), httpInterface, "pay/app/bills/osBeanBills");
    }

    /**
     * 删除我的红豆列表,可单个删除，支持多选
     */
    public static void deleteBeanBills(ArrayList<Integer> idList, HttpInterface httpInterface) {
        // The whole id list goes in one request. An empty list is still sent, and the server
        // decides what it means.
        request(HttpServiceManager.getRetrofit().deleteBeanBills(idList), httpInterface, "pay/app/bills/deleteBeanBills");
    }

    /**
     * 删除我的红豆列表,一键删除
     */
    public static void deleteAllBeanBills(HttpInterface httpInterface) {
        request(HttpServiceManager.getRetrofit().deleteAllBeanBills(), httpInterface, "pay/app/bills/deleteAllBeanBills");
    }

    /**
     * 获取我的玫瑰记录
     */
    public static void getRoseRecord(int curr, int size, String yearAndMonth, HttpInterface httpInterface) {
        // Reports the same requestCode as getRedBeanRecord and getTransactionRecord, so a shared
        // callback sees all three as one label.
        request(HttpServiceManager.getRetrofit().getRoseRecord(curr, size, yearAndMonth), httpInterface, "pay/app/bills/transactionRecord");
    }

    /**
     * 获取我的群聊
     */
    public static void getTeamLeaveList(long teamId, int pageSize, int pageNum, HttpInterface httpInterface) {
        // Takes pageSize before pageNum, and the Retrofit call keeps that order.
        request(HttpServiceManager.getRetrofit().getTeamLeaveList(teamId, pageSize, pageNum), httpInterface, "im/app/team/getTeamLeaveList");
    }


    /**
     * 获取我的群聊详情
     */
    public static void getTeamInfo(String t_id, HttpInterface httpInterface) {
        // The group id is a String here, while most team calls take a long.
        request(HttpServiceManager.getRetrofit().getTeamInfo(t_id), httpInterface, "im/app/team/getTeamInfo");
    }

    /**
     * 退群
     */
    public static void leaveTeam(long teamId, HttpInterface httpInterface) {
        request(HttpServiceManager.getRetrofit().leaveTeam(teamId), httpInterface, "im/app/team/leaveTeam");
    }


    /**
     * 群管理信息
     */
    public static void getTeamManageInfo(long teamId, HttpInterface httpInterface) {
        request(HttpServiceManager.getRetrofit().getTeamManageInfo(teamId), httpInterface, "im/app/team/getTeamManagerInfo");
    }


    /**
     * 群成员列表
     */
    public static void getTeamMemberList(long teamId, int type, int pageSize, int pageNum, String keyWord, HttpInterface httpInterface) {
        // type, the paging values and keyWord are forwarded together. keyWord is sent as given,
        // even when empty.
        request(HttpServiceManager.getRetrofit().getTeamMemberList(teamId, type, pageSize, pageNum, keyWord), httpInterface, "im/app/team/getTeamMemberList");
    }

    /**
     * 禁言/取消禁言群成员
     */
    public static void muteMember(long tid, long uid, int way, HttpInterface httpInterface) {
        // Uses a different label from removeMuteMember, which also lifts a mute but takes only the
        // team and user ids.
        request(HttpServiceManager.getRetrofit().muteMember(tid, uid, way), httpInterface, "im/app/team/muteTeamMember");
    }

    /**
     * 群成员-赋权/撤权/黑名单
     */
    public static void banTeamMemberRose(String uid, long tid, int type, HttpInterface httpInterface) {
        // Takes uid as a String, ahead of tid.
        request(HttpServiceManager.getRetrofit().banTeamMemberRose(uid, tid, type), httpInterface, "im/app/team/banTeamMember");
    }

    /**
     * 群成员-赋权/撤权/黑名单
     */
    public static void relieveTeamMemberRose(String uid, long tid, int type, HttpInterface httpInterface) {
        // Shares the banTeamMember label with banTeamMemberRose, although it calls a different
        // Retrofit method.
        request(HttpServiceManager.getRetrofit().relieveTeamMemberRose(uid, tid, type), httpInterface, "im/app/team/banTeamMember");
    }

    /**
     * 群成员移除
     */
    public static void removeTeamMember(long tid, String uid, HttpInterface httpInterface) {
        // Takes tid first and uid as a String, the reverse order of banTeamMemberRose.
        request(HttpServiceManager.getRetrofit().removeTeamMember(tid, uid), httpInterface, "im/app/team/removeMember");
    }

    /**
     * 群公告列表
     */
    public static void teamAnnouncementList(long tid, int curr, int size, HttpInterface httpInterface) {
        // curr and size page the announcement list for one team.
        request(HttpServiceManager.getRetrofit().teamAnnouncementList(tid, curr, size), httpInterface, "im/app/team/teamNoticeList");
    }

    /**
     * 删除公告
     */
    public static void deleteTeamAnnouncement(String id, HttpInterface httpInterface) {
        request(HttpServiceManager.getRetrofit().deleteTeamAnnouncement(id), httpInterface, "im/app/team/deleteTeamNotice");
    }

    /**
     * 新增公告
     */
    public static void addTeamAnnouncement(long t_id, String info, HttpInterface httpInterface) {
        request(HttpServiceManager.getRetrofit().addTeamAnnouncement(t_id, info), httpInterface, "im/app/team/addTeamNotice");
    }

    /**
     * 置顶公告
     */
    public static void setTopTeamAnnouncement(String id, HttpInterface httpInterface) {
        request(HttpServiceManager.getRetrofit().setTopTeamAnnouncement(id), httpInterface, "im/app/team/teamNoticeTop");
    }

    /**
     * 修改公告
     */
    public static void updateTeamAnnouncement(String id, String info, HttpInterface httpInterface) {
        // The id is a String, and info replaces the announcement's text.
        request(HttpServiceManager.getRetrofit().updateTeamAnnouncement(id, info), httpInterface, "im/app/team/updateTeamNotice");
    }

    /**
     * 添加管理员
     */
    public static void addManager(long teamId, String memberIds, HttpInterface httpInterface) {
        // memberIds is one String, so the caller joins several ids before the call.
        request(HttpServiceManager.getRetrofit().addManager(teamId, memberIds), httpInterface, "im/app/team/addManager");
    }

    /**
     * 移除管理员
     */
    public static void removeManager(long teamId, String memberIds, HttpInterface httpInterface) {
        request(HttpServiceManager.getRetrofit().removeManager(teamId, memberIds), httpInterface, "im/app/team/removeManager");
    }

    /**
     * 开启全员禁言
     */
    public static void muteTeam(long t_id, HttpInterface httpInterface) {
        request(HttpServiceManager.getRetrofit().muteTeam(t_id), httpInterface, "im/app/team/muteTeamAll");
    }

    /**
     * 连续红豆
     */
    public static void packetGrapLimit(long t_id, int limitTime, int limitNum, HttpInterface httpInterface) {
        // limitTime and limitNum are both ints, forwarded without a bounds check.
        request(HttpServiceManager.getRetrofit().packetGrapLimit(t_id, limitTime, limitNum), httpInterface, "im/app/team/packetSetLimit");
    }


    /**
     * 群资料修改
     */
    public static void editTeamInfo(String file, long tid, int imType, HttpInterface httpInterface) {
        // file is a String, sent with tid and imType.
        request(HttpServiceManager.getRetrofit().editTeamInfo(file, tid, imType), httpInterface, "im/app/team/editTeamInfo");
    }

    /**
     * 解散群聊
     */
    public static void dismissTeam(long t_id, HttpInterface httpInterface) {
        // The public name differs from the Retrofit method it calls, removeTeam, and the label
        // follows the Retrofit name.
        request(HttpServiceManager.getRetrofit().removeTeam(t_id), httpInterface, "im/app/team/removeTeam");
    }


    /**
     * 获取离开群聊信息
     */
    public static void leaveAnewinvite(String id, HttpInterface httpInterface) {
        // Uses the same requestCode as getTeamLeaveList, although it takes a single String id.
        request(HttpServiceManager.getRetrofit().leaveAnewinvite(id), httpInterface, "im/app/team/getTeamLeaveList");
    }


    /**
     * 群聊二维码
     */
    public static void refreshTeamToken(long t_id, HttpInterface httpInterface) {
        request(HttpServiceManager.getRetrofit().refreshTeamToken(t_id), httpInterface, "im/app/team/teamHelperRefreshToken");
    }

    /**
     * 群聊二维码详情
     */
    public static void getTeamHelper(long t_id, HttpInterface httpInterface) {
        request(HttpServiceManager.getRetrofit().getTeamHelper(t_id), httpInterface, "im/app/team/getTeamHelperInfo");
    }

    /**
     * 设置通知设置
     */
    public static void manageTeam(long tid, int way, boolean notify, HttpInterface httpInterface) {
        // way selects the setting and notify is its boolean value. Both are forwarded unchanged.
        request(HttpServiceManager.getRetrofit().manageTeam(tid, way, notify), httpInterface, "im/app/team/managerTeamConfig");
    }


    /**
     * 账单详情
     */
    public static void billDetailInfo(String otId, String type, HttpInterface httpInterface) {
        // Both ids are Strings, and type is forwarded as text rather than as an int.
        request(HttpServiceManager.getRetrofit().billDetailInfo(otId, type), httpInterface, "pay/app/bills/getBeanBillInfo");
    }

    /**
     * 延迟发放红豆列表
     */
    public static void getRedBeanDelayList(long teamId, int index, int pageSize, HttpInterface httpInterface) {
        // index and pageSize page the pending list for one team.
        request(HttpServiceManager.getRetrofit().getRedBeanDelayList(teamId, index, pageSize), httpInterface, "pay/app/beanPacket/getDelayGrantList");
    }

    /**
     * 处理发放红豆
     */
    public static void delayGrantDispose(String beanPacketId, boolean way, HttpInterface httpInterface) {
        request(HttpServiceManager.getRetrofit().delayGrantDispose(beanPacketId, way), httpInterface, "pay/app/beanPacket/delayGrantDispose");
    }

    /**
     * 发红豆
     *
     * @param chatType 发包类型
     */
    public static void createRedBeanPacket(int chatType, long exclusive, String amount, int packetCount, int packetType, long teamId, String remark, HttpInterface httpInterface) {
        // amount is a String, so the caller's exact formatting of the sum is sent. Counts and
        // types are ints and teamId is a long.
        request(HttpServiceManager.getRetrofit().createRedBeanPacket(chatType, exclusive, amount, packetCount, packetType, teamId, remark), httpInterface, "pay/app/beanPacket/create");
    }


    /**
     * 红豆详情
     */
    public static void beanPacketDetail(String packetId, HttpInterface httpInterface) {
        request(HttpServiceManager.getRetrofit().beanPacketDetail(packetId), httpInterface, "pay/app/beanPacket/getBeanPacketInfo");
    }

    /**
     * 红豆详情检查
     */
    public static void checkRedBean(String packetId, HttpInterface httpInterface) {
        // Hits a different endpoint from grapRedBean, although both take the same packetId.
        request(HttpServiceManager.getRetrofit().checkRedBean(packetId), httpInterface, "pay/app/beanPacket/checkBeanPacket");
    }

    /**
     * 抢红豆
     */
    public static void grapRedBean(String packetId, HttpInterface httpInterface) {
        request(HttpServiceManager.getRetrofit().grapRedBean(packetId), httpInterface, "pay/app/beanPacket/grabBeanPacket");
    }

    /**
     * 查看可抢红包列表
     */
    public static void leftRedBeanList(long teamId, HttpInterface httpInterface) {
        request(HttpServiceManager.getRetrofit().leftRedBeanList(teamId), httpInterface, "pay/app/beanPacket/getCanReceiveTeamPacket");
    }

    /**
     * 抢剩余红包
     */
    public static void leftRedBean(long teamId, HttpInterface httpInterface) {
        // Takes only teamId, with no packet id, unlike grapRedBean.
        request(HttpServiceManager.getRetrofit().leftRedBean(teamId), httpInterface, "pay/app/beanPacket/batchGetTeamBeanPacket");
    }

    /**
     * 获取提现记录
     *
     * @param curr
     * @param size
     * @param yearAndMonth
     * @param httpInterface
     */
    public static void withDrawRecord(int curr, int size, String yearAndMonth, HttpInterface httpInterface) {
        // Takes the same paging trio as the bill history calls.
        request(HttpServiceManager.getRetrofit().withDrawRecord(curr, size, yearAndMonth), httpInterface, "pay/app/bills/osBeanExchange");
    }

    /**
     * 获取用户信息
     */
    public static void getAuthInfo(HttpInterface httpInterface) {
        request(HttpServiceManager.getRetrofit().getAuthInfo(), httpInterface, "pay/app/alipay/getAuthInfo");
    }

    /**
     * 支付宝免密提现
     */
    public static void alipayWithdraw(double money, HttpInterface httpInterface) {
        // Reports the same requestCode as realWithdraw, although this call sends a plain double
        // amount.
        request(HttpServiceManager.getRetrofit().alipayWithdraw(money), httpInterface, "pay/app/alipay/alipayWithdraw");
    }


    /**
     * 支付宝授权提现
     */
    public static void alipayOauthLogin(String authCode, HttpInterface httpInterface) {
        request(HttpServiceManager.getRetrofit().alipayOauthLogin(authCode), httpInterface, "pay/app/alipay/alipayOauthLogin");
    }

    /**
     * 查询是否授权成功
     */
    public static void queryAlipayBind(HttpInterface httpInterface) {
        request(HttpServiceManager.getRetrofit().queryAlipayBind(), httpInterface, "pay/app/alipay/queryAlipay");
    }

    /**
     * 解绑支付宝账户
     */
    public static void relieveAlipay(HttpInterface httpInterface) {
        request(HttpServiceManager.getRetrofit().relieveAlipay(), httpInterface, "pay/app/alipay/relieveAlipay");
    }


    /**
     * 支付宝提现（加密支付密码）
     */
    public static void realWithdraw(String pwd, String token, HttpInterface httpInterface) {
        // With org.json, putting a null pwd or token removes that key instead of writing null, so
        // the encrypted body then lacks it.
        JSONObject json = new JSONObject();
        // JSONException is a checked exception, hence the try. If a put does fail, whatever was
        // added so far is still encrypted and sent.
        try {
            json.put("payPwd", pwd);
            json.put("payToken", token);
        } catch (Exception e) {
            // NOOP
        }
        // encryptPayload receives JSON text holding payPwd and payToken, and only getBody of its
        // result goes to the Retrofit call.
        BaseRequestBean encryptPass = RequestEncryptor.encryptPayload(context, json.toString());
        request(HttpServiceManager.getRetrofit().realWithdraw(encryptPass.getBody()), httpInterface, "pay/app/alipay/alipayWithdraw");
    }


    /**
     * 首页模块列表
     */
    public static void getHomepageModulList(int type, int pageNum, int pageSize, HttpInterface httpInterface) {
        // type picks the module list, and pageNum comes before pageSize, the reverse of some team
        // calls.
        request(HttpServiceManager.getRetrofit().getHomepageModulList(type, pageNum, pageSize), httpInterface, "shopping/api/homepagemodul/list");
    }

    /**
     * 获取所有提现方式银行列表
     */
    public static void getBanCardList(HttpInterface httpInterface) {
        request(HttpServiceManager.getRetrofit().getBanCardList(), httpInterface, "pay/app/common/getBankCardList");
    }

    /**
     * 获取提现银行卡详情
     */
    public static void getBankCardInfo(String bankCardId, HttpInterface httpInterface) {
        request(HttpServiceManager.getRetrofit().getBankCardInfo(bankCardId), httpInterface, "pay/app/common/getBankCardInfo");
    }

    /**
     * 设置默认提现银行卡
     */
    public static void setDefaultCard(String bankCardId, HttpInterface httpInterface) {
        request(HttpServiceManager.getRetrofit().setDefaultCard(bankCardId), httpInterface, "pay/app/common/defaultBank");
    }

    /**
     * 银行卡实名认证
     */
    public static void verification(String idCard, String smsCode, HttpInterface httpInterface) {
        // Same JSON-then-encrypt pattern as realWithdraw, but with encryptIdentity instead of
        // encryptPayload.
        JSONObject json = new JSONObject();
        try {
            json.put("idCard", idCard);
            json.put("smsCode", smsCode);
        } catch (Exception ignored) {
        }
        BaseRequestBean encryptPass = RequestEncryptor.encryptIdentity(context, json.toString());
        request(HttpServiceManager.getRetrofit().verification(encryptPass.getBody()), httpInterface, "pay/app/certificate/verification");
    }

    /**
     * 银行卡提现申请
     */
    public static void bankCardWithdraw(double money, String bankCardId, HttpInterface httpInterface) {
        // Sends money as a double with bankCardId. bankCardWithdrawConfirm sends the encrypted
        // payToken and payPwd afterwards.
        request(HttpServiceManager.getRetrofit().bankCardWithdraw(money, bankCardId), httpInterface, "pay/app/xsPay/exchangeBankCardApply");
    }


    /**
     * 银行卡提现确认
     */
    public static void bankCardWithdrawConfirm(String payToken, String payPwd, HttpInterface httpInterface) {
        JSONObject json = new JSONObject();
        try {
            json.put("payToken", payToken);
            json.put("payPwd", payPwd);
        } catch (Exception ignored) {
        }
        BaseRequestBean encryptPass = RequestEncryptor.encryptPayload(context, json.toString());
        // Reports the same requestCode as verification, so a shared callback cannot tell the two
        // apart by label.
        request(HttpServiceManager.getRetrofit().bankCardWithdrawConfirm(encryptPass.getBody()), httpInterface, "pay/app/certificate/verification");
    }


    /**
     * 支付宝充值
     */
    public static void aliPay(double money, HttpInterface httpInterface) {
        // money is a double, forwarded unchanged.
        request(HttpServiceManager.getRetrofit().aliPay(money), httpInterface, "pay/app/alipay/appPayRecharge");
    }

    /**
     * 查询充值状态
     */
    public static void queryRechargeStatus(String tOnlyCode, HttpInterface httpInterface) {
        // Looks up the recharge by the tOnlyCode String passed in.
        request(HttpServiceManager.getRetrofit().queryRechargeStatus(tOnlyCode), httpInterface, "pay/app/alipay/queryRechargeStatus");
    }

    /**
     * 获取用户实名信息接口
     */
    public static void getRealNameInfo(HttpInterface httpInterface) {
        request(HttpServiceManager.getRetrofit().getRealNameInfo(), httpInterface, "pay/app/account/getRealInfo");
    }


    /**
     * 上传活体
     */
    public static void uploadFaceImage(String idCard, HttpInterface httpInterface) {
        // Takes only idCard, forwarded under the face verification label.
        request(HttpServiceManager.getRetrofit().uploadFaceImage(idCard), httpInterface, "pay/app/faceBody/tyFaceIdCardVerification");
    }

    /**
     * 实名认证
     */
    public static void accountCertification(String realName, String idCard, HttpInterface httpInterface) {
        JSONObject json = new JSONObject();
        try {
            json.put("realName", realName);
            json.put("idCard", idCard);
        } catch (Exception ignored) {
        }
        // Packs realName and idCard into JSON and encrypts it with encryptIdentity, the same path
        // that verification uses.
        BaseRequestBean encryptIdentity = RequestEncryptor.encryptIdentity(context, json.toString());
        request(HttpServiceManager.getRetrofit().accountCertification(encryptIdentity.getBody()), httpInterface, "pay/app/account/accountCertification");
    }

    /**
     * 保存支付密码
     *
     * @param pwd           密码
     * @param httpInterface 结构回掉
     */
    public static void setPayPwd(String pwd, HttpInterface httpInterface) {
        // Encrypts the bare password string, not a JSON object like the other payment calls.
        BaseRequestBean encryptPass = RequestEncryptor.encryptPayload(context, pwd);
        request(HttpServiceManager.getRetrofit().setPayPwd(encryptPass.getBody()), httpInterface, "pay/app/account/addPayPassword");
    }

    /**
     * 发送无手机号验证码
     *
     * @param httpInterface 回掉
     */
    public static void send_code_without_phone(HttpInterface httpInterface) {
        // Takes no arguments and reports a pay/app label, unlike sendCodeWithoutPhone, which takes
        // code and uuid.
        request(HttpServiceManager.getRetrofit().send_code_without_phone(), httpInterface, "pay/app/account/sendCodeNotPhone");
    }

    /**
     * 校验验证码
     *
     * @param smsCode       验证码
     * @param httpInterface 结构回掉
     */
    public static void verifySmsCode(String smsCode, HttpInterface httpInterface) {
        // Checks the code on its own. update_paypwd_confirm then sends the payToken and the new
        // password.
        request(HttpServiceManager.getRetrofit().verifySmsCode(smsCode), httpInterface, "pay/app/account/verifyUpdatePayPwdByCode");
    }


    /**
     * 修改用户支付密码确认
     *
     * @param payToken      支付token
     * @param pwd           新密码
     * @param httpInterface 结构回掉
     */
    public static void update_paypwd_confirm(String payToken, String pwd, HttpInterface httpInterface) {
        JSONObject json = new JSONObject();
        try {
            json.put("payToken", payToken);
            json.put("payPwd", pwd);
        } catch (Exception ignored) {
        }
        // The JSON keys are the same as in bankCardWithdrawConfirm, encrypted with encryptPayload.
        BaseRequestBean encryptPass = RequestEncryptor.encryptPayload(context, json.toString());
        request(HttpServiceManager.getRetrofit().update_paypwd_confirm(encryptPass.getBody()), httpInterface, "pay/app/account/updatePayPwdConfirm");
    }


    /**
     * 获取用户地址列表
     *
     * @param httpInterface 结构回掉
     */
    public static void getAddressList(HttpInterface httpInterface) {
        request(HttpServiceManager.getRetrofit().getAddressList(), httpInterface, "shopping/api/userAddress/userAddressList");
    }

    /**
     * 删除指定地址
     *
     * @param addressId     地址ID
     * @param httpInterface 结构回掉
     */
    public static void deleteAddress(String addressId, HttpInterface httpInterface) {
        // The label keeps the literal {id} placeholder. The real id appears only in the Retrofit
        // call, so callbacks cannot read it from the requestCode.
        request(HttpServiceManager.getRetrofit().delete(addressId), httpInterface, "shopping/api/userAddress/{id}");
    }

    /**
     * 修改默认地址
     *
     * @param addressId     地址ID
     * @param httpInterface 结构回掉
     */
    public static void updateAddressDefault(int addressId, int type, HttpInterface httpInterface) {
        // Shares the shopping/api/userAddress label with updateAddress and addAddress.
        request(HttpServiceManager.getRetrofit().updateAddressDefault(addressId, type), httpInterface, "shopping/api/userAddress");
    }

    /**
     * 修改地址
     *
     * @param addressId     地址ID
     * @param httpInterface 结构回掉
     */
    public static void updateAddress(int addressId, String linkName, String phone, String province, String city, String district, String detail, int isDefault, HttpInterface httpInterface) {
        // All address fields are sent in full, so the caller supplies unchanged values as well as
        // changed ones.
        request(HttpServiceManager.getRetrofit().updateAddress(addressId, linkName, phone, province, city, district, detail, isDefault), httpInterface, "shopping/api/userAddress");
    }

    /**
     * 添加地址
     *
     * @param httpInterface 结构回掉
     */
    public static void addAddress(String linkName, String phone, String province, String city, String district, String detail, int isDefault, HttpInterface httpInterface) {
        // Takes the same fields as updateAddress minus addressId. isDefault is an int, not a
        // boolean.
        request(HttpServiceManager.getRetrofit().addAddress(linkName, phone, province, city, district, detail, isDefault), httpInterface, "shopping/api/userAddress");
    }

    /**
     * 获取商品筛选列表
     */
    public static void getShoppingTypeList(HttpInterface httpInterface) {
        request(HttpServiceManager.getRetrofit().getShoppingTypeList(), httpInterface, "shopping/api/type/list");
    }

    /**
     * 获取商城商品列表
     *
     * @param name          商品名称
     * @param typeId        商品类型
     * @param index         当前页
     * @param pageSize      返回条数
     * @param httpInterface 结构回掉
     */
    public static void getShoppingGoodList(String name, int typeId, int index, int pageSize, HttpInterface httpInterface) {
        // Shares the goodsList label with getShoppingGoodOtherList, which omits typeId.
        request(HttpServiceManager.getRetrofit().getShoppingGoodList(name, typeId, index, pageSize), httpInterface, "shopping/api/goods/goodsList");
    }

    /**
     * 获取商城其他商品列表
     *
     * @param name          商品名称
     * @param index         当前页
     * @param pageSize      返回条数
     * @param httpInterface 结构回掉
     */
    public static void getShoppingGoodOtherList(String name, int index, int pageSize, HttpInterface httpInterface) {
        request(HttpServiceManager.getRetrofit().getShoppingGoodOtherList(name, index, pageSize), httpInterface, "shopping/api/goods/goodsList");
    }

    /**
     * 获取商城商品搜索
     *
     * @param name          商品名称
     * @param httpInterface 结构回掉
     */
    public static void shoppingSearch(String name, HttpInterface httpInterface) {
        // Sends only name, with no paging values.
        request(HttpServiceManager.getRetrofit().shoppingSearch(name), httpInterface, "shopping/api/goods/goodsFuzzyQueryList");
    }

    /**
     * 获取商品详情
     *
     * @param id            商品id
     * @param httpInterface 结构回掉
     */
    public static void getProductDetail(int id, HttpInterface httpInterface) {
        // As with deleteAddress, the requestCode keeps the {id} placeholder rather than the real
        // id.
        request(HttpServiceManager.getRetrofit().getProductDetail(id), httpInterface, "shopping/api/goods/{id}");
    }

    /**
     * 账户信息流水记录接口
     *
     * @param curr
     * @param size
     * @param yearAndMonth
     * @param httpInterface
     */
    public static void getTransactionRecord(int curr, int size, String yearAndMonth, HttpInterface httpInterface) {
        // Same label and parameter trio as getRedBeanRecord, but it calls the transactionRecord
        // Retrofit method.
        request(HttpServiceManager.getRetrofit().transactionRecord(curr, size, yearAndMonth), httpInterface, "pay/app/bills/transactionRecord");
    }

    /**
     * 修改密码
     *
     * @param pwd      原密码
     * @param newPwd   新密码
     * @param httpInterface
     */
    public static void updatePwd(String pwd, String newPwd, HttpInterface httpInterface) {
        // Sends the old and new passwords together in one request.
        request(HttpServiceManager.getRetrofit().updatePwd(pwd, newPwd), httpInterface, "im/app/updatePassWord");
    }

    /**
     * 银行卡充值
     *
     * @param amount
     * @param bankCardId
     * @param httpInterface
     */
    public static void rechargeBankCard(double amount, String bankCardId, HttpInterface httpInterface) {
        // amount is a double and bankCardId a String. rechargeBankCardConfirm then sends the
        // smsCode with a token.
        request(HttpServiceManager.getRetrofit().rechargeBankCard(amount, bankCardId), httpInterface, "pay/app/xsPay/beanRegister");
    }

    /**
     * 银行卡充值确认，短信确认
     *
     * @param smsCode
     * @param token
     * @param httpInterface
     */
    public static void rechargeBankCardConfirm(String smsCode, String token, HttpInterface httpInterface) {
        request(HttpServiceManager.getRetrofit().rechargeBankCardConfirm(smsCode, token), httpInterface, "pay/app/xsPay/beanRegisterConfirm");
    }

    /**
     * 解绑银行卡
     *
     * @param bankCardId
     * @param httpInterface
     */
    public static void unbindCard(String bankCardId, HttpInterface httpInterface) {
        // Takes the card id only.
        request(HttpServiceManager.getRetrofit().unbindCard(bankCardId), httpInterface, "pay/app/xsPay/signCancel");
    }

    /**
     * 银行卡签约申请
     *
     * @param realName
     * @param idCard
     * @param bankCardId
     * @param phone
     * @param httpInterface
     */
    public static void signContractApply(String realName, String idCard, String bankCardId, String phone, HttpInterface httpInterface) {
        // The four fields are forwarded in the order realName, idCard, bankCardId, phone.
        request(HttpServiceManager.getRetrofit().signContractApply(realName, idCard, bankCardId, phone), httpInterface, "pay/app/xsPay/signContractApply");
    }


    /**
     * 签约确认接口
     *
     * @param orderId
     * @param smsCode
     * @param httpInterface
     */
    public static void signContractConfirm(String orderId, String smsCode, HttpInterface httpInterface) {
        // Sends orderId and smsCode under the signContractAffirm label.
        request(HttpServiceManager.getRetrofit().signContractConfirm(orderId, smsCode), httpInterface, "pay/app/xsPay/signContractAffirm");
    }

    /**
     * 获取加群设置
     *
     * @param teamId        群id
     * @param httpInterface 结构回掉
     */
    public static void teamApplyInfo(long teamId, HttpInterface httpInterface) {
        // Reads the join settings for one team, and teamApplyReluer writes them.
        request(HttpServiceManager.getRetrofit().teamApplyInfo(teamId), httpInterface, "im/app/team/teamApplyInfo");
    }


    /**
     * 设置加群设置
     *
     * @param teamId        群id
     * @param feeSwitch     设置方式
     * @param fee
     * @param httpInterface 结构回掉
     */
    public static void teamApplyReluer(long teamId, boolean feeSwitch, double fee, HttpInterface httpInterface) {
        // fee is passed through as a double, unchanged.
        request(HttpServiceManager.getRetrofit().teamApplyReluer(teamId, feeSwitch, fee), httpInterface, "im/app/team/teamApplyRule");
    }


    /**
     * 通过加群申请
     *
     * @param userId        申请人id
     * @param way           通过标记
     * @param httpInterface 结构回掉
     */
    public static void applyCheck(long userId, boolean way, HttpInterface httpInterface) {
        // Takes only the applicant's userId and the boolean way, with no team id.
        request(HttpServiceManager.getRetrofit().applyCheck(userId, way), httpInterface, "im/app/team/applyMemberCheck");
    }

    /**
     * 获取申请进群人列表
     *
     * @param teamId        群id
     * @param httpInterface 结构回掉
     */
    public static void applyTeamList(long teamId, HttpInterface httpInterface) {
        // Lists applicants for the given teamId.
        request(HttpServiceManager.getRetrofit().applyTeamList(teamId), httpInterface, "im/app/team/applyTeamList");
    }

    /**
     * 解除禁言
     *
     * @param teamId        群id
     * @param userId        用户id
     * @param httpInterface 结构回掉
     */
    public static void removeMuteMember(long teamId, long userId, HttpInterface httpInterface) {
        request(HttpServiceManager.getRetrofit().removeMuteMember(teamId, userId), httpInterface, "im/app/team/muteTeamRelieve");
    }


    /**
     * 转让群主
     *
     * @param teamId        群id
     * @param userId        新群主id
     * @param httpInterface 结构回掉
     */
    public static void teamChangeOwner(long teamId, long userId, HttpInterface httpInterface) {
        // Moves ownership of teamId to userId in one request.
        request(HttpServiceManager.getRetrofit().teamChangeOwner(teamId, userId), httpInterface, "im/app/team/teamChangeOwner");
    }


    /**
     * 设置延迟发放设置
     *
     * @param teamId        群id
     * @param count         延迟人数
     * @param httpInterface 结构回掉
     */
    public static void setRedBeanDelayCount(int count, long teamId, HttpInterface httpInterface) {
        // Takes count before teamId, unlike most team calls. It shares the packetSetDelay label
        // with setRedBeanDelayTime, which differs only in sending time.
        request(HttpServiceManager.getRetrofit().setRedBeanDelayCount(count, teamId), httpInterface, "im/app/team/packetSetDelay");
    }

    /**
     * 设置延迟发放设置
     *
     * @param teamId        群id
     * @param time          延迟时长 分钟
     * @param httpInterface 结构回掉
     */
    public static void setRedBeanDelayTime(int time, long teamId, HttpInterface httpInterface) {
        // time is an int taken ahead of teamId, in the same order as setRedBeanDelayCount.
        request(HttpServiceManager.getRetrofit().setRedBeanDelayTime(time, teamId), httpInterface, "im/app/team/packetSetDelay");
    }

    /**
     * 查看专属红豆是否开启
     *
     * @param cardId        红豆id
     * @param httpInterface 结构回掉
     */
    public static void cardQueryInfo(long cardId, HttpInterface httpInterface) {
        // cardId is a long, forwarded unchanged.
        request(HttpServiceManager.getRetrofit().cardQueryInfo(cardId), httpInterface, "im/app/cardDetails");
    }

    /**
     * 专属红豆发放
     *
     * @param payPwd        密码
     * @param payToken      支付token
     * @param httpInterface 结构回掉
     */
    public static void payRedBeanPacket(String payPwd, String payToken, HttpInterface httpInterface) {
        JSONObject json = new JSONObject();
        try {
            json.put("payPwd", payPwd);
            json.put("payToken", payToken);
        } catch (Exception ignored) {
        }
        // Same payPwd and payToken JSON as realWithdraw, encrypted with encryptPayload.
        BaseRequestBean encryptPass = RequestEncryptor.encryptPayload(context, json.toString());

        request(HttpServiceManager.getRetrofit().payRedBeanPacket(encryptPass.getBody()), httpInterface, "pay/app/beanPacket/payBeanPacket");
    }

    /**
     * 付费入群
     *
     * @param inviter       邀请人
     * @param type          方式
     * @param payPwd        密码
     * @param teamId        群id
     * @param httpInterface 结构回调
     */
    public static void payTeamApply(Long inviter, int type, String payPwd, long teamId, HttpInterface httpInterface) {
        // teamId and type go in as JSON numbers. inviter is a boxed Long, so a null inviter
        // removes its key instead of writing JSON null.
        JSONObject json = new JSONObject();
        try {
            json.put("payPwd", payPwd);
            json.put("teamId", teamId);
            json.put("type", type);
            json.put("inviter", inviter);
        } catch (Exception ignored) {
        }
        BaseRequestBean encryptPass = RequestEncryptor.encryptPayload(context, json.toString());
        request(HttpServiceManager.getRetrofit().payTeamApply(encryptPass.getBody()), httpInterface, "im/app/team/payTeamApply");
    }


    /**
     * 群普通成员列表
     */
    public static void getTeamNormalMemberList(long teamId, int pageSize, int pageNo, HttpInterface httpInterface) {
        // Takes pageSize before pageNo, in the same order as the Retrofit call.
        request(HttpServiceManager.getRetrofit().getTeamNormalMemberList(teamId, pageSize, pageNo), httpInterface, "im/app/team/memberList");
    }

    /**
     * 合法申请
     */
    public static void teamInvitedConfirm(String id, HttpInterface httpInterface) {
        request(HttpServiceManager.getRetrofit().teamInvitedConfirm(id), httpInterface, "im/app/team/addTeamApply");
    }

    /**
     * 修改群别名
     */
    public static void updateTeamAlias(String message, long id, HttpInterface httpInterface) {
        // The caller passes (message, id), but the Retrofit call takes (id, message), and this
        // line swaps them.
        request(HttpServiceManager.getRetrofit().updateTeamAlias(id, message), httpInterface, "im/app/team/updateTeamAlias");
    }

    /**
     * 改群成员别名
     */
    public static void updateTeamMemberAlias(String message, long tId, long uId, HttpInterface httpInterface) {
        // Reorders to (tId, uId, message) and reuses the updateTeamAlias requestCode.
        request(HttpServiceManager.getRetrofit().updateTeamMemberAlias(tId, uId, message), httpInterface, "im/app/team/updateTeamAlias");
    }

    /**
     * 消息通知
     */
    public static void teamMessageNotify(long id, HttpInterface httpInterface) {
        request(HttpServiceManager.getRetrofit().teamMessageNotify(id), httpInterface, "im/app/team/teamRemind");
    }

    /**
     * 群贡献
     */
    public static void teamContribution(long id, HttpInterface httpInterface) {
        request(HttpServiceManager.getRetrofit().teamContribution(id), httpInterface, "im/app/team/queryGroupDevote");
    }

    /**
     * 检测找回密码
     */
    public static void checkPetrievePassword(String phone, String smsCode, HttpInterface httpInterface) {
        // Sends phone and smsCode. updatePetrievePassword later takes a codeToken with the new
        // password.
        request(HttpServiceManager.getRetrofit().checkPetrievePassword(phone, smsCode), httpInterface, "im/app/checkRetrievePassword");
    }

    /**
     * 忘记密码
     */
    public static void updatePetrievePassword(String phone, String codeToken, String newPassword, HttpInterface httpInterface) {
        // Reports the same requestCode as checkPetrievePassword. The extra newPassword argument is what
        // sets this call apart.
        request(HttpServiceManager.getRetrofit().updatePetrievePassword(phone, codeToken, newPassword), httpInterface, "im/app/checkRetrievePassword");
    }

    /**
     * Forwards phone, code and uuid unchanged.
     */
    public static void sendCode(String phone, String code, String uuid, HttpInterface httpInterface) {
        request(HttpServiceManager.getRetrofit().sendCode(phone, code, uuid), httpInterface, "im/app/sms/sendCode");
    }

    /**
     * This overload and the one above share the "im/app/sms/sendCode" label. Only the leading
     * boolean differs.
     */
    public static void sendCode(boolean isExists, String phone, String code, String uuid, HttpInterface httpInterface) {
        request(HttpServiceManager.getRetrofit().sendCode(isExists, phone, code, uuid), httpInterface, "im/app/sms/sendCode");
    }

    public static void sendCodeWithoutPhone(String code, String uuid, HttpInterface httpInterface) {
        // Reports sendCodeToken, a different label from both sendCode overloads.
        request(HttpServiceManager.getRetrofit().sendCodeWithoutPhone(code, uuid), httpInterface, "im/app/sms/sendCodeToken");
    }

    /**
     * Skips request, so there is no code check, no EventBus message and no timeout listener.
     * downloadInterface is called without a null check. A good stream gives onSuccess, then
     * onComplete.
     */
    public static void download(String url, String filePath, DownloadInterface downloadInterface) {
        HttpServiceManager.getRetrofit().downloadFileWithDynamicUrlSync(url)
                .subscribeOn(IoScheduler.get()).map(responseBody -> writeResponseBodyToDisk(responseBody, filePath)).observeOn(MainScheduler.get())
                .subscribe(new ResultObserver<Boolean>() {
                    @Override
                    public void onError(Throwable e) {
                        // The message may be null for exceptions that carry none.
                        downloadInterface.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // By the Rx contract this runs after onNext and never after onError.
                        downloadInterface.onComplete();
                    }

                    @Override
                    public void onNext(Boolean success) {
                        // The body is read and written to disk on the IO scheduler (map); only
                        // the outcome reaches the main scheduler.
                        // onSuccess(false) means the response arrived but the write failed.
                        // Transport errors go to onFailure instead.
                        downloadInterface.onSuccess(success);
                    }
                });
    }

    /**
     * 下载证书
     */
    public static void downloadCertificate(String url, String filePath, CertificateDownInterface certificateDownInterface) {
        // Same pipeline as download, but the boolean is collapsed: true calls onSuccess and false
        // calls onFailure with a fixed message. A failed write and a transport error therefore
        // both reach onFailure.
        HttpServiceManager.getRetrofit().downloadCertificate(url)
                .subscribeOn(IoScheduler.get()).map(responseBody -> writeResponseBodyToDisk(responseBody, filePath)).observeOn(MainScheduler.get())
                .subscribe(new ResultObserver<Boolean>() {
                    @Override
                    public void onError(Throwable e) {
                        certificateDownInterface.onFailure(e.getMessage());
                    }

                    // Left empty because onNext has already reported the result.
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(Boolean success) {
                        if (success) {
                            // Reached only when writeResponseBodyToDisk copied and flushed the
                            // whole body.
                            certificateDownInterface.onSuccess();
                        } else {
                            certificateDownInterface.onFailure("证书下载失败");
                        }
                    }
                });
    }

    //文件保存
    private static boolean writeResponseBodyToDisk(ResponseBody body, String path) {
        // Returns true only after every byte is copied and flushed. It runs inside map on the IO
        // scheduler, so the read blocks that thread until the body ends.
        try {
            File file = new File(path);
            // createNewFile needs the parent directory to exist. If it doesn't, the IOException
            // goes to the outer catch, which closes the body, and the method returns false.
            if (!file.exists()) {
                //如果文件不存在那么就创建
                file.createNewFile();
            }

            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                // The loop reads up to 4096 bytes per pass. A 10000-byte body could arrive as
                // 4096, 4096 and 1808 bytes, and then -1 ends the loop.
                byte[] buffer = new byte[4096];
                body.contentLength();
                inputStream = body.byteStream();
                // FileOutputStream opens without append, so any earlier content at path is
                // truncated.
                outputStream = new FileOutputStream(file);
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    // Writes only the bytes just read, not the whole buffer, so a short final read
                    // adds no stale bytes from the previous pass.
                    outputStream.write(buffer, 0, read);
                }
                outputStream.flush();
                // return true is decided before finally closes the streams. If a close then
                // throws, that IOException replaces the result and the outer catch returns false.
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                // A read or write failure returns false. finally still closes the streams, but
                // body.close runs only in the outer catch.
                return false;
            } finally {
                // The input is closed before the output. If closing the input throws, the output
                // close is skipped and the exception goes to the outer catch.
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Closes the body on the outer failure path, e.g. when createNewFile fails or a stream
            // close throws.
            body.close();
            return false;
        }
    }
}
