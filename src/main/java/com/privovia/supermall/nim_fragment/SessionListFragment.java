/*
 * Builds the message list screen and reacts to the account's online status. onCreateView inflates
 * the layout once and then sets up, in order, the network banner, the status observer, the
 * embedded recent-contacts list and the scrolling notice. Status events either toggle the banner
 * or, when the SDK will not log in again by itself, clear the stored credentials and return to the
 * login screen. The list's callback routes taps by session type and supplies preview text for
 * custom attachments and tip messages. The fields assigned during setup are read later by onPause,
 * onResume and the observer, so that setup must run before them.
 */
package com.privovia.supermall.nim_fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nim.uikit.extention.CardAttachment;
import com.netease.nim.uikit.extention.MultiRetweetAttachment;
import com.netease.nim.uikit.extention.NotifyAttachment;
import com.netease.nim.uikit.extention.PayAttachment;
import com.netease.nim.uikit.extention.ReceiverAttachment;
import com.netease.nim.uikit.extention.RedBeanAttachment;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.utils.OfficeServiceUtil;
import com.netease.nim.uikit.view.AutoScrollTextView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.api.URLConstant;
import com.privovia.supermall.R;
import com.privovia.supermall.activity.NewFriendActivity;
import com.privovia.supermall.activity.PwdLoginActivity;
import com.privovia.supermall.base.BaseActivity;

import alert.MessageDialog;

import chat.session.SessionHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import toast.ToastUtil;

import unread.UnreadManager;

import cache.UserCache;

import util.UserSession;

public class SessionListFragment extends TFragment  {

    /**
     * Cached after the first inflation; while it is non-null, onCreateView returns it unchanged,
     * so the setup steps run once per fragment instance.
     */
    public View rootView;

    /**
     * Created in initRecentContacts and added to the host activity with list_container as its
     * container, rather than nested in this fragment.
     */
    public RecentContactsFragment recentFragment;

    // 连接状态
    public View netErrorView;
    public TextView netErrorText;

    public LinearLayout rollNoticeLayout; // 公告栏布局
    public AutoScrollTextView rollNoticeView; // 公告栏

    /**
     * Codes for which wontAutoLogin is true go to handleLoginError. Among the rest, only
     * NET_BROKEN shows the banner and any other code hides it, so the banner follows the latest
     * event alone.
     */
    public Observer<StatusCode> statusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            if (code.wontAutoLogin()) {
                handleLoginError(code);
            } else {
                if (code == StatusCode.NET_BROKEN) {
                    netErrorView.setVisibility(View.VISIBLE);
                    netErrorText.setText(R.string.net_broken);
                } else {
                    netErrorView.setVisibility(View.GONE);
                }
            }

        }
    };
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Guarding on the cached view keeps the observer from being registered a second time and
        // the list fragment from being added twice.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_session_list, container, false);
            findViews();
            // findViews comes first so netErrorView and netErrorText are set before statusObserver
            // can use them.
            registerObservers(true);
            initRecentContacts();
            // initRollNotice assigns rollNoticeLayout and rollNoticeView, which onPause and
            // onResume read, so it must have run before either is called.
            initRollNotice();
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Removes the same observer instance that onCreateView registered, pairing each
        // registration with one removal.
        registerObservers(false);
        super.onDestroy();
    }

    public final void findViews() {
        netErrorView = rootView.findViewById(R.id.net_error_layout2);
        netErrorText = rootView.findViewById(R.id.net_error_text2);
        // The banner stays hidden until a NET_BROKEN event arrives.
        netErrorView.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The notice becomes visible only after a non-empty notice has been received, so scrolling
        // is stopped only when it may have been started.
        if (rollNoticeLayout.getVisibility() == View.VISIBLE) {
            rollNoticeView.stopScroll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the scrolling that onPause stopped, again only for a notice that is showing.
        if (rollNoticeLayout.getVisibility() == View.VISIBLE) {
            rollNoticeView.startScroll();
        }
    }

    /**
     * 注册在线状态监听
     */
    public final void registerObservers(boolean register) {
        // The same statusObserver is added when register is true and removed when it is false.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, register);
    }

    public final void initRecentContacts() {
        // 创建会话列表对象
        recentFragment = new RecentContactsFragment();
        // 设置资源ID
        recentFragment.setContainerId(R.id.list_container);
        // 显示 该页面
        ((BaseActivity)getActivity()).addFragment(recentFragment);

        recentFragment.setCallback(new RecentContactsCallback() {

            @Override
            public void onRecentContactsLoaded() {
                // 最近联系人列表加载完毕
            }

            //未读监听
            @Override
            public void onUnreadCountChange(int unreadCount) {
                // Passes the list's total unread count to the shared UnreadManager instance.
                UnreadManager.getInstance().setUnreadCount(unreadCount);
            }

            /**
             * 点击最近联系人列表中的item回调
             * 根据不同类型做不同的自定义跳转
             */
            @Override
            public void onItemClick(RecentContact recent) {
                switch (recent.getSessionType()) {
                    case P2P:
                        // This fixed contact id opens the new-friend screen instead of a chat.
                        if (URLConstant.NEW_FRIEND.equals(recent.getContactId())) {
                            //加好友
                            NewFriendActivity.start(getContext());

                            return;
                        }

                        // These sessions open without a friendship check. That covers the case
                        // where the current user is one of the two service accounts, so that
                        // account can chat with anyone, and the case where the contact is a
                        // service, pay or notify account. Example: if UserSession.getAccount()
                        // equals getRealService1(), every P2P tap opens a basic chat.
                        if (OfficeServiceUtil.getRealService1().equals(UserSession.getAccount())
                                || OfficeServiceUtil.getRealService2().equals(UserSession.getAccount())
                                || OfficeServiceUtil.getRealService1().equals(recent.getContactId())
                                || OfficeServiceUtil.getRealService2().equals(recent.getContactId())
                                || URLConstant.PAY.equals(recent.getContactId())
                                || URLConstant.NOTIFY.equals(recent.getContactId())) {
                            //点击直接跳转进入对应的聊天界面
                            SessionHelper.startBasicP2pChat(getActivity()
                                    , recent.getContactId());
                        } else {
                            // 是好友
                            if (NIMClient.getService(FriendService.class).isMyFriend(recent.getContactId())) {
                                //点击直接跳转进入对应的聊天界面
                                SessionHelper.startP2pChat(getActivity()
                                        , recent.getContactId());
                            } else {
                                // A non-friend's session does not open. A notice dialog is shown
                                // instead, and its only button dismisses it.
                                MessageDialog messageDialog= new MessageDialog(getActivity(), 3);
                                messageDialog.setTitleText("提示").setContentText("【非好友】无法发送消息").setConfirmText("我知道了")
                                        .setConfirmClickListener(new MessageDialog.AlertClickListener() {
                                            @Override
                                            public void onClick(MessageDialog messageDialog) {
                                                messageDialog.dismiss();
                                            }
                                        }).show();
                            }
                        }
                        break;
                    case Team:
                        Team team = NIMClient.getService(TeamService.class)
                                .queryTeamBlock(recent.getContactId());
                        // With no team record, the session opens without the status and membership
                        // checks below.
                        if (team == null) {
                            NimUIKitImpl.startTeamSession(getActivity(),
                                    recent.getContactId());
                            return;
                        }
                        String extServer = team.getExtServer();
                        if (!TextUtils.isEmpty(extServer)) {
                            // extServer is parsed as JSON, and teamStatus picks the outcome: 2 and
                            // 3 block entry with a message, and any other value falls through to
                            // the membership check. Example: {"teamStatus":2} shows the banned
                            // message and opens nothing, while a missing key reads as 0 and leads
                            // to the membership check.
                            JSONObject jsonObject = JSON.parseObject(extServer);

                            int teamStatus = jsonObject.getIntValue("teamStatus");
                            if (2 == teamStatus) {
                                ToastUtil.makeText(getContext(),"该群已被封禁").show();
                            } else if (3 == teamStatus) {
                                ToastUtil.makeText(getContext(),"该群已被解散").show();
                            } else {
                                if (team.isMyTeam()) {
                                    NimUIKitImpl.startTeamSession(getActivity(),
                                            recent.getContactId());
                                } else {
                                    ToastUtil.makeText(getContext(),"群已解散或您已不在此群中").show();
                                }
                            }

                        } else {
                            // Without extServer data, membership is the only condition for opening
                            // the team session.
                            if (team.isMyTeam()) {
                                NimUIKitImpl.startTeamSession(getActivity(),
                                        recent.getContactId());
                            } else {
                                ToastUtil.makeText(getContext(),"群已解散或您已不在此群中").show();
                            }
                        }

                        break;

                }
            }

            @Override
            public String getDigestOfAttachment(RecentContact recentContact, MsgAttachment attachment) {
                // Uses the same static mapping that other callers can reach through digestOf.
                return digestOf(attachment);
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                // The contact's latest message is fetched by its uuid so that its remote extension
                // can be read.
                String msgId = recent.getRecentMessageId();
                List<String> uuids = new ArrayList<>(1);
                uuids.add(msgId);
                List<IMMessage> msgs = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
                if (msgs != null && !msgs.isEmpty()) {
                    IMMessage msg = msgs.get(0);
                    Map<String, Object> content = msg.getRemoteExtension();
                    if (content == null) {
                        return null;
                    }
                    if (!content.isEmpty()) {
                        // The "content" entry of the remote extension becomes the preview. The
                        // result is null when no message is found or the extension is null or
                        // empty.
                        return (String) content.get("content");
                    } else {
                        return null;
                    }
                }
                return null;
            }
        });
    }

    /**
     * Credentials are cleared for every code passed in, but only the four codes below show a
     * message and log out. Any other such code leaves the user on this screen with empty
     * credentials.
     */
    public final void handleLoginError(StatusCode code) {
        NimUIKit.setAccount("");
        UserSession.setAccount("");
        UserSession.setToken("");
        UserSession.setPassword("");
        // Kicks by the server or by another client show the same message.
        if (code == StatusCode.PWD_ERROR) {
            ToastUtil.makeText(getActivity(),"帐号或密码错误").show();
            forceLogout();
        } else if (code == StatusCode.KICKOUT) {
            ToastUtil.makeText(getActivity(),"您已被踢下线").show();
            forceLogout();
        } else if (code == StatusCode.KICK_BY_OTHER_CLIENT) {
            ToastUtil.makeText(getActivity(),"您已被踢下线").show();
            forceLogout();
        } else if (code == StatusCode.FORBIDDEN) {
            ToastUtil.makeText(getActivity(),"该账号因违规使用已被封禁").show();
            forceLogout();
        }
    }

    /**
     * Logs out of the UI kit and the SDK and clears the user cache before the login screen opens.
     */
    public final void forceLogout() {
        NimUIKit.logout();
        NIMClient.getService(AuthService.class).logout();
        UserCache.clear();

        // Only starts the login screen; this fragment and its activity are not finished here.
        PwdLoginActivity.start(getActivity());
    }

    public final void initRollNotice() {
        rollNoticeLayout = rootView.findViewById(R.id.roll_notify_layout);
        rollNoticeView = rootView.findViewById(R.id.roll_notify_scroll);

        // 获取公告
        HttpClient.getRollNotice(new HttpInterface<String>() {

            @Override
            public void onSuccess(String url, BaseResponseData<String> data) {
                String content = data.getData();
                // The reply arrives asynchronously, so a fragment that has left its activity by
                // then shows nothing.
                if (!TextUtils.isEmpty(content) && getActivity() != null) {
                    rollNoticeLayout.setVisibility(View.VISIBLE);
                    rollNoticeView.setText(content);
                    // init receives the window manager before startScroll, which depends on it.
                    rollNoticeView.init(getActivity().getWindowManager());
                    rollNoticeView.startScroll();
                }
            }

            @Override
            public void onFailure(String url, String errorMsg, String errorCode) {

            }

        });
    }

    /** A custom attachment's line in the recent chats (and in the collection); null for other kinds. */
    public static String digestOf(MsgAttachment attachment) {
        // Packet types 1, 2 and 3 each map to a label. Any other packet type reaches the final
        // return and gives null, for example type 4.
        if (attachment instanceof RedBeanAttachment) {
            RedBeanAttachment redBeanAttachment = (RedBeanAttachment) attachment;
            if (redBeanAttachment.getPacketType() == 1) {
                return "[红包]";
            } else if (redBeanAttachment.getPacketType() == 2) {
                return "[拼手气红包]";
            }
            if (redBeanAttachment.getPacketType() == 3) {
                return "[专属红包]";
            }
        } else if (attachment instanceof CardAttachment) {
            return "[个人名片] " + ((CardAttachment) attachment).getName();
        } else if (attachment instanceof NotifyAttachment) {
            return "[系统通知] " + ((NotifyAttachment) attachment).getTitle();
        } else if (attachment instanceof PayAttachment) {
            // The remark is returned as stored, without a label.
            return ((PayAttachment) attachment).getRemark();
        } else if (attachment instanceof ReceiverAttachment) {
            // Appends a fixed suffix to the receiver name, so a name of "A" reads "A 领取了你的红包".
            return ((ReceiverAttachment) attachment).getName() + " 领取了你的红包";
        } else if (attachment instanceof MultiRetweetAttachment) {
            return "[转发消息]";
        }

        return null;
    }
}
