/*
 * Central table of string constants for network and web addresses. Most are relative endpoint
 * paths such as "im/app/getUserInfo" or "pay/app/bills/getOsBag"; a few are absolute https page
 * links and a few are bare digit strings. Relative paths have no leading slash, so Retrofit
 * resolves them after the base URL's final "/" instead of against the host root. A "shopping" path
 * resolved against the main base is then moved onto SHOP_URL_BASE by HttpServiceManager's
 * interceptor. HttpServiceManager reads the base property itself rather than using URL_BASE, so
 * the key and default must match in both places.
 */
package com.garvetro.marriage.api;

/**
 * Every field here except URL_BASE and SHOP_URL_BASE is a String literal, so the compiler copies
 * its value into each class that uses it. After changing one, those classes must be recompiled or
 * they keep the old text. The two base addresses come from System.getProperty during class
 * initialization, so they are read at run time and fixed once this class has loaded. The property
 * values need a trailing "/", because the interceptor joins SHOP_URL_BASE directly to "shopping".
 */
public class URLConstant {
    /**
     * 官方网站
     */
    public static final String OFFICIAL_WEBSITE = "https://portal.example/";
    /**
     * 快捷登录
     */
    public static final String LOGIN_SMS = "im/app/login/phoneNumber";
    /**
     * 账号登录
     */
    public static final String PWD_LOGIN = "im/app/login/account";
    /**
     * 搜索用户
     */
    public static final String SEARCH_USER = "im/app/searchUser";
    /**
     * 获取用户信息
     */
    public static final String GET_USER_INFO = "im/app/getUserInfo";
    /**
     * 获取用户设置
     */
    public static final String GET_USER_CONFIG = "im/app/set/getUserConfig";
    /**
     * 用户设置
     */
    public static final String UPDATE_USER_CONFIG = "im/app/set/updateUserConfig";
    /**
     * 申请添加朋友
     */
    public static final String APPLY_ADD_FRIEND = "im/app/applyAddFriend";
    /**
     * 审批申请
     */
    public static final String NEW_FRIEND_OP = "im/app/disposeApply";
    /**
     * 新朋友列表
     */
    public static final String NEW_FRIEND_LIST = "im/app/applyFriendList";
    /**
     * 黑名单列表
     */
    public static final String GET_USER_BLACK_LIST = "im/app/set/getUserBlackList";
    /**
     * 设置 删除黑名单
     */
    public static final String SET_USER_BLACK = "im/app/setUserBlack";
    /**
     * 禁言
     */
    public static final String SET_USER_MUTE = "im/app/setUserMute";
    /**
     * 设置好友备注
     */
    public static final String SET_FRIEND_ALIAS = "im/app/friendAlias";
    /**
     * 编辑个人信息
     */
    public static final String SET_BASEUSER_INFO = "im/app/setBaseUserInfo";
    /**
     * 支付宝预支付接口
     */
    public static final String TRADE_PRECREATE_PAY = "pay/app/alipay/tradePreCreatePay";
    /**
     * 银豆支付宝充值
     */
    public static final String APPPAY_ALIPAY = "pay/app/alipay/appPayRecharge";
    /**
     * 查询银豆充值订单状态
     */
    public static final String QUERY_RECHARGE_STATUS = "pay/app/alipay/queryRechargeStatus";
    /**
     * 银豆记录
     */
    public static final String BEAN_DETAIL_LIST = "pay/app/bills/osBeanBills";
    /**
     * 银豆账单详情
     */
    public static final String BILL_DETAIL_INFO = "pay/app/bills/getBeanBillInfo";
    /**
     * 银豆提现到支付宝
     */
    public static final String ALIPAY_WITHDRAW = "pay/app/alipay/alipayWithdraw";
    /**
     * 绑定支付宝
     */
    public static final String GET_AUTH_INFO = "pay/app/alipay/getAuthInfo";
    /**
     * 提现到支付宝
     */
    public static final String REAL_WITHREAD = "pay/app/alipay/transfer";
    /**
     * 查询支付宝是否绑定
     */
    public static final String QUERY_ALIPAY_BIND = "pay/app/alipay/queryAlipay";
    /**
     * 解绑支付宝
     */
    public static final String RELIEVE_ALIPAY = "pay/app/alipay/relieveAlipay";
    /**
     * 支付宝授权登录
     */
    public static final String ALIPAY_OAUTH_LOGIN = "pay/app/alipay/alipayOauthLogin";
    /**
     * 创建群
     */
    public static final String CREATE_TEAM = "im/app/team/createTeam";
    /**
     * 加入群
     */
    public static final String ADD_TEAM_APPLY = "im/app/team/addTeamApply";
    /**
     * 群列表
     */
    public static final String GET_TEAM_LIST = "im/app/team/getTeamList";
    /**
     * 群详情
     */
    public static final String GET_TEAM_INFO = "im/app/team/getTeamInfo";
    /**
     * 编辑群信息
     */
    public static final String EDIT_TEAM_INFO = "im/app/team/editTeamInfo";
    /**
     * 入群申请规则
     */
    public static final String TEAM_APPLY_RULE = "im/app/team/teamApplyRule";
    /**
     * 付费入群申请
     */
    public static final String PAY_TEAM_APPLY = "im/app/team/payTeamApply";
    /**
     * 申请信息
     */
    public static final String TEAM_APPLY_INFO = "im/app/team/teamApplyInfo";
    /**
     * 审批
     */
    public static final String APPLY_MEMBER_CHECK = "im/app/team/applyMemberCheck";
    /**
     * 获取群成员列表
     */
    public static final String GET_TEAM_MEMBER_LIST = "im/app/team/getTeamMemberList";
    /**
     * 获取编辑用户详情
     */
    public static final String GET_EDIT_USER_DETAIL = "im/app/getEditUserDetail";
    /**
     * 编辑用户信息
     */
    public static final String EDIT_USER_INFO = "im/app/editUserInfo";
    /**
     * 入群申请列表
     */
    public static final String APPLY_TEAM_LIST = "im/app/team/applyTeamList";
    /**
     * 申请入群成员
     */
    public static final String APPLY_TEAM_MEMBER = "im/app/team/applyTeamMember";
    /**
     * 管理员列表
     */
    public static final String GET_TEAM_MANAGER_INFO = "im/app/team/getTeamManagerInfo";
    /**
     * 增加管理员
     */
    public static final String ADD_MANAGER = "im/app/team/addManager";
    /**
     * 移除管理员
     */
    public static final String REMOVE_MANAGER = "im/app/team/removeManager";
    /**
     * 添加群成员
     */
    public static final String ADD_TEAM_MEMBER = "im/app/team/addTeamMember";
    /**
     * 移除群成员
     */
    public static final String REMOVE_TEAM_MEMBER = "im/app/team/removeMember";
    /**
     * 用户退群
     */
    public static final String LEAVE_TEAM = "im/app/team/leaveTeam";
    /**
     * 退群后重新邀请
     */
    public static final String LEAVE_ANEWINVITE = "im/app/team/leaveAnewInvite";
    /**
     * 退群列表
     */
    public static final String GET_TEAM_LEAVE_LIST = "im/app/team/getTeamLeaveList";
    /**
     * 普通成员列表
     */
    public static final String NORMAL_MEMBER_LIST = "im/app/team/memberList";
    /**
     * 设置群主
     */
    public static final String TEAM_CHANGE_OWNER = "im/app/team/teamChangeOwner";
    /**
     * 群管理设置
     */
    public static final String MANAGER_TEAM_CONFIG = "im/app/team/managerTeamConfig";
    /**
     * 群禁言
     */
    public static final String MUTE_TEAM_ALL = "im/app/team/muteTeamAll";
    /**
     * 群解散
     */
    public static final String REMOVE_TEAM = "im/app/team/removeTeam";
    /**
     * 封禁群成员
     */
    public static final String BAN_TEAMMEMBER_ROSE = "im/app/team/banTeamMember";
    /**
     * 禁言群成员
     */
    public static final String MUTE_TEAM_MEMBER = "im/app/team/muteTeamMember";
    /**
     * 解除封禁群成员
     */
    public static final String RELIEVE_TEAMMEMBER_ROSE = "im/app/team/relieveTeamMember";
    /**
     * 解除群成员禁言
     */
    public static final String MUTE_TEAM_RELIEVE = "im/app/team/muteTeamRelieve";
    /**
     * 获取群助手信息
     */
    public static final String GET_TEAM_HELPER_INFO = "im/app/team/getTeamHelperInfo";
    /**
     * 刷新群助手token
     */
    public static final String TEAM_HELPER_REFRESH_TOKEN = "im/app/team/teamHelperRefreshToken";
    /**
     * 玫瑰花记录
     */
    public static final String ROSE_RECORD = "pay/app/gift/packetRecord";
    /**
     * 群公告列表
     */
    public static final String TEAM_ANNOUNCEMENT_LIST = "im/app/team/teamNoticeList";
    /**
     * 添加群公告
     */
    public static final String ADD_TEAM_ANNOUNCEMENT = "im/app/team/addTeamNotice";
    /**
     * 修改群公告
     */
    public static final String UPDATE_TEAM_ANNOUNCEMENT = "im/app/team/updateTeamNotice";
    /**
     * 设置置顶公告
     */
    public static final String SET_TOP_TEAM_ANNOUNCEMENT = "im/app/team/teamNoticeTop";
    /**
     * 删除群公告
     */
    public static final String DELETE_TEAM_ANNOUNCEMENT = "im/app/team/deleteTeamNotice";
    /**
     * 更换群别名
     */
    public static final String UPDATE_TEAM_ALIAS = "im/app/team/updateTeamAlias";
    /**
     * 删除好友
     */
    public static final String DELETE_FRIEND = "im/app/deleteFriend";
    /**
     * 通讯录里的朋友
     */
    public static final String CONTACTS_FRIENDS = "im/app/contactsFriends";
    /**
     * 获取用户手机号
     */
    public static final String GET_USER_PHONE = "im/app/set/getUserPhone";
    /**
     * 获取验证码
     */
    public static final String SEND_CODE = "im/app/sms/sendCode";
    /**
     * 发送验证码（带token）
     */
    public static final String SEND_CODE_TOKEN = "im/app/sms/sendCodeToken";
    /**
     * 更换手机号
     */
    public static final String CHANGE_PHONE = "im/app/set/changePhone";
    /**
     * 找回并更换手机号
     */
    public static final String RETRIEVE_CHANGE_PHONE = "im/app/set/retrieveChangePhone";
    /**
     * 获取用户关系
     */
    public static final String GET_USER_RELATION = "im/app/getUserRelation";
    /**
     * 新朋友
     */
    public static final String NEW_FRIEND = "17821184";
    /**
     * 推送提示
     */
    public static final String NOTIFY = "24559778";
    /**
     * 找回密码校验
     */
    public static final String CHECK_RETRIEVE_PASSWORD = "im/app/checkRetrievePassword";
    /**
     * 设置新密码
     */
    public static final String UPDATE_RETRIEVE_PASSWORD = "im/app/updateRetrievePassword";
    /**
     * 发送验证码（无需手机号）
     */
    public static final String SEND_CODE_WITHOUT_PHONE = "pay/app/account/sendCodeNotPhone";
    /**
     * 设置置顶
     */
    public static final String SET_MARRIAGE_TOP = "pay/app/account/updateMarriageTop";
    /**
     * 修改支付密码   --验证短信验证码
     */
    public static final String VERIFY_SMS_CODE = "pay/app/account/verifyUpdatePayPwdByCode";
    /**
     * 修改支付密码   --确认修改
     */
    public static final String UPDATE_PAYPWD_CONFIRM = "pay/app/account/updatePayPwdConfirm";
    /**
     * 修改密码
     */
    public static final String UPDATE_PASSWORD = "im/app/updatePassWord";
    /**
     * 升级检查
     */
    public static final String GET_LAST_APK_VERSION = "im/app/set/getLastApkVersion";
    /**
     * 商品分类列表
     */
    public static final String SHOPPING_TYPE_LIST = "shopping/api/type/list";
    /**
     * 商品列表
     */
    public static final String SHOPPING_GOOD_LIST = "shopping/api/goods/goodsList";
    /**
     * 商品详情
     */
    public static final String URL_GOOD_DETAIL = "shopping/api/goods/{id}";
    /**
     * 首页模块列表
     */
    public static final String HOMEPAGE_MODUL_LIST = "shopping/api/homepagemodul/list";
    /**
     * 模糊搜索
     */
    public static final String SHOPPING_SEARCH = "shopping/api/goods/goodsFuzzyQueryList";
    /**
     * 地址列表
     */
    public static final String USER_ADDRESS_LIST = "shopping/api/userAddress/userAddressList";
    /**
     * 添加地址
     */
    public static final String URL_ADD_ADDRESS = "shopping/api/userAddress";
    /**
     * 删除地址
     */
    public static final String URL_DELETE_ADDRESS = "shopping/api/userAddress/{id}";
    /**
     * 接口根地址
     */
    public static final String URL_BASE = System.getProperty("supermall.api.base", "https://api.backend.example/");
    /**
     * 商城根地址
     */
    public static final String SHOP_URL_BASE = System.getProperty("supermall.shop.base", "https://mall.backend.example/");
    /**
     * 修改地址
     */
    public static final String URL_UPDATE_ADDRESS = "shopping/api/userAddress";
    /**
     * 协议
     */
    public static final String AGGREMENT = "https://portal.example/website_agreement.html";
    /**
     * 隐私政策
     */
    public static final String PRIVACY = "https://portal.example/website_privacy.html";
    /**
     * 应用编码
     */
    public static final String GET_CODE = "appCode";
    /**
     * 提交举报
     */
    public static final String ADD_REPORT = "im/app/question/addReport";
    /**
     * 获取问题信息
     */
    public static final String GET_QUESTION = "im/app/question/questionInfo";
    /**
     * 获取举报项
     */
    public static final String GET_REPORT_ITEM = "im/app/question/getReportItem";
    /**
     * 个人认证
     */
    public static final String ACCOUNT_CERTIFICATION = "pay/app/account/accountCertification";
    /**
     * 签发证书
     */
    public static final String DOWNLOAD_CERTIFICATE = "pay/app/certificate/signCertificate";
    /**
     * 证书校验
     */
    public static final String VERIFICATION = "pay/app/certificate/verification";
    /**
     * 获取客服
     */
    public static final String GET_CUSTOME_RSERVICE = "im/app/getCustomerService";
    /**
     * 获取滚动公告
     */
    public static final String GET_ROLL_NOTICE = "im/app/getRollNotice";
    /**
     * 红包领取上限设置
     */
    public static final String PACKET_GRAP_LIMIT = "im/app/team/packetSetLimit";
    /**
     * 客服号
     */
    public static final String SERVICE_1 = "74125287";
    /**
     * Unlike the endpoint paths around it, this is a bare digit string with no slash or scheme.
     * Neither Retrofit's base URL nor the interceptor's rewrite applies to it. The doc comment
     * above belongs to SERVICE_1 only.
     */
    public static final String SERVICE_2 = "27909981";
    /**
     * Another bare digit string, like NEW_FRIEND and NOTIFY earlier in the class. It names no
     * request path and has no pay/app prefix.
     */
    public static final String PAY = "19184789";
    /**
     * 注销账号
     */
    public static final String CANCELLATION = "im/app/cancellation";

    /**
     * 红包延时设置
     */
    public static final String RED_BEAN_DELAY = "im/app/team/packetSetDelay";
    /**
     * 批量获取群红包
     */
    public static final String LEFT_RED_BEAN = "pay/app/beanPacket/batchGetTeamBeanPacket";
    /**
     * 红包延时记录列表
     */
    public static final String GET_RED_BEAN_DELAY_LIST = "pay/app/beanPacket/getDelayGrantList";
    /**
     * 红包延时处理
     */
    public static final String DELAY_GRANT_DISPOSE = "pay/app/beanPacket/delayGrantDispose";
    /**
     * 删除所有银豆记录
     */
    public static final String DELETE_ALL_BEANBILLS = "pay/app/bills/deleteAllBeanBills";
    /**
     * 删除银豆记录
     */
    public static final String DELETE_BEAN_BILLS = "pay/app/bills/deleteBeanBills";
    /**
     * 可领取的群红包
     */
    public static final String LEFT_RED_BEAN_LIST = "pay/app/beanPacket/getCanReceiveTeamPacket";
    /**
     * 红包记录
     */
    public static final String RED_BEAN_RECORD = "pay/app/beanPacket/packetRecord";
    /**
     * 创建红包数据
     */
    public static final String CREATE_RED_BEAN_PACKET = "pay/app/beanPacket/create";
    /**
     * 支付红包
     */
    public static final String PAY_RED_BEAN_PACKET = "pay/app/beanPacket/payBeanPacket";
    /**
     * 红包详情
     */
    public static final String BEAN_PACKET_DETAIL = "pay/app/beanPacket/getBeanPacketInfo";
    /**
     * 判断能否领取红包
     */
    public static final String CHECK_BEAN_PACKET = "pay/app/beanPacket/checkBeanPacket";
    /**
     * 领取红包
     */
    public static final String GRAP_BEAN_PACKET = "pay/app/beanPacket/grabBeanPacket";
    /**
     * 群提醒
     */
    public static final String TEAM_REMIND = "im/app/team/teamRemind";
    /**
     * 群贡献查询
     */
    public static final String TEAM_CONTRIBUTION = "im/app/team/queryGroupDevote";
    /**
     * 获取当前银豆数量
     */
    public static final String GET_CURRENT_BEAN_COUNT = "pay/app/bills/getOsBag";
    /**
     * 交易记录
     */
    public static final String TRANSACTION_RECORD = "pay/app/bills/transactionRecord";
    /**
     * 人脸身份证核验
     */
    public static final String TY_FACE_ID_CARD_VERIFICATION = "pay/app/faceBody/tyFaceIdCardVerification";
    /**
     * 银豆提现记录
     */
    public static final String WITHDRAW_RECORD = "pay/app/bills/osBeanExchange";
    /**
     * 通知消息详情
     */
    public static final String MSG_DETAIL = "im/app/getOsNoticeInfo";
    /**
     * 获取银行卡信息
     */
    public static final String GET_BANK_CARD_INFO = "pay/app/common/getBankCardInfo";
    /**
     * Shares the pay/app/common prefix with GET_BANK_CARD_INFO. Because neither path contains
     * "shopping", both resolve against the main base address and are never moved to the shop host.
     */
    public static final String GET_BANK_CARD_LIST = "pay/app/common/getBankCardList";
    /**
     * The last path segment is "defaultBank"; only this string value, not the constant's name,
     * appears in the request URL.
     */
    public static final String SET_DEFAULT_BANKCARD = "pay/app/common/defaultBank";
    /**
     * 获取实名信息
     */
    public static final String GET_REAL_NAME_INFO = "pay/app/account/getRealInfo";
    /**
     * Requests to pay/app paths like this one get the same treatment as every other call. The
     * session token header is added when one exists. When debug logging is on for the
     * HttpServiceManager tag, the full request and response bodies are logged, with only the token
     * header hidden.
     */
    public static final String ADD_PAY_PASSWORD = "pay/app/account/addPayPassword";
    /**
     * This path and the next share the pay/app/xsPay prefix and differ only in the last segment:
     * "exchangeBankCardApply" versus "exchangeBankCard". Nothing in this class checks these
     * strings, so a changed character yields a different path rather than an error.
     */
    public static final String BANK_CARD_WITHDRAW = "pay/app/xsPay/exchangeBankCardApply";
    /**
     * Its last segment is the previous path's segment without "Apply"; the two must not be
     * swapped, as each is a separate server route.
     */
    public static final String BANK_CARD_WITHDRAW_CONFIRM = "pay/app/xsPay/exchangeBankCard";
    /**
     * Pairs with SIGN_CONTRACT_CONFIRM under the same xsPay prefix.
     */
    public static final String SIGN_CONTRACT_APPLY = "pay/app/xsPay/signContractApply";
    /**
     * The path ends in "signContractAffirm", not "Confirm", so search for that spelling when
     * matching this constant to a server route.
     */
    public static final String SIGN_CONTRACT_CONFIRM = "pay/app/xsPay/signContractAffirm";
    /**
     * Pairs with the next constant. Here the confirm path is this path with "Confirm" appended,
     * unlike the signContract pair.
     */
    public static final String RECHARGE_BANK_CARD = "pay/app/xsPay/beanRegister";
    /**
     * Ends in "beanRegisterConfirm", built as described above.
     */
    public static final String RECHARGE_BANK_CARD_CONFIRM = "pay/app/xsPay/beanRegisterConfirm";
    /**
     * The value ends in "signCancel" under the same xsPay prefix as the signContract pair; the
     * constant's name does not appear in the URL.
     */
    public static final String BANK_CARD_UNBIND = "pay/app/xsPay/signCancel";
    /**
     * Unlike the bank-card constants just above, this path is under im/app rather than pay/app. It
     * still resolves against the same main base address, and like every path without "shopping" it
     * is never rerouted.
     */
    public static final String CARD_QUERY_INFO = "im/app/cardDetails";
}
