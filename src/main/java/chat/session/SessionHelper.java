/*
 * Connects the chat UI kit to this app's screens and custom messages. init registers the custom
 * attachment parser, the session event listener, a view holder for each custom attachment class,
 * the forward and revoke filters, the shared P2P and team customizations and the multi-retweet
 * creator. The customizations decide which buttons the plus panel shows. getP2pCustomization and
 * getTeamCustomization each cache one instance in a public static field, while
 * createP2pCustomization builds a new one on every call. The session listener routes avatar,
 * contact and menu taps to the app's own activities.
 */
package chat.session;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.CreateMessageCallback;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.actions.CardAction;
import com.netease.nim.uikit.business.session.actions.CollectAction;
import com.netease.nim.uikit.business.session.actions.ImageAction;
import com.netease.nim.uikit.business.session.actions.LocationAction;
import com.netease.nim.uikit.business.session.actions.RedBeanAction;
import com.netease.nim.uikit.business.session.actions.VideoAction;
import com.netease.nim.uikit.business.session.helper.MessageHelper;
import com.netease.nim.uikit.business.session.module.IMultiRetweetMsgCreator;
import com.netease.nim.uikit.business.session.viewholder.robot.MsgViewHolderTip;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.extention.CardAttachment;
import com.netease.nim.uikit.extention.CustomAttachParser;
import com.netease.nim.uikit.extention.MultiRetweetAttachment;
import com.netease.nim.uikit.extention.NotifyAttachment;
import com.netease.nim.uikit.extention.PayAttachment;
import com.netease.nim.uikit.extention.ReceiverAttachment;
import com.netease.nim.uikit.extention.RedBeanAttachment;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.NetCallAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.privovia.supermall.activity.LocalContactsActivity;
import com.privovia.supermall.activity.MyCollectionActivity;
import com.privovia.supermall.activity.NewFriendActivity;
import com.privovia.supermall.activity.P2pMessageDetailActivity;
import com.privovia.supermall.activity.RecentContactListActivity;
import com.privovia.supermall.activity.SendGroupRedBeanActivity;
import com.privovia.supermall.activity.SendSweetBudsActivity;
import com.privovia.supermall.activity.TeamAnnouncementListActivity;
import com.privovia.supermall.activity.TeamInfoActivity;
import com.privovia.supermall.nim_activity.UserProfileActivity;
import com.privovia.supermall.session.MsgViewHolderCard;
import com.privovia.supermall.session.MsgViewHolderMultiRetweet;
import com.privovia.supermall.session.MsgViewHolderNotify;
import com.privovia.supermall.session.MsgViewHolderPay;
import com.privovia.supermall.session.MsgViewHolderReceiver;
import com.privovia.supermall.session.MsgViewHolderRedBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import util.UserSession;

/**
 * 会话窗口消息列表一些交互事件处理
 */
public class SessionHelper {

    /**
     * Lazily filled by getP2pCustomization and reused afterwards; because it is public and
     * non-final, setting it to null makes the next getter call build a new instance.
     */
    public static SessionCustomization p2pCustomization;
    /**
     * Lazy cache for team sessions, filled by getTeamCustomization in the same way.
     */
    public static SessionCustomization teamCustomization;

    /**
     * Builds the P2P customization on the first call and returns that same object on later calls,
     * so init and startP2pChat share one instance.
     */
    public static SessionCustomization getP2pCustomization() {
        if (p2pCustomization == null) {
            // The overrides pass activity results straight to super, never create a sticker
            // attachment (they return null) and allow every outgoing message.
            p2pCustomization = new SessionCustomization() {
                @Override
                public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                    super.onActivityResult(activity, requestCode, resultCode, data);
                }

                @Override
                public MsgAttachment createStickerAttachment(String category, String item) {
                    return null;
                }

                @Override
                public boolean isAllowSendMessage(IMMessage message) {
                    return true;
                }
            };
            // 定制+号点出来的按钮
            ArrayList<BaseAction> actions = new ArrayList<>();
            // The cached P2P panel gets image, video, red bean, location, collect and card, in
            // this list order.
            actions.add(new ImageAction());
            actions.add(new VideoAction());

            actions.add(new RedBeanAction());

            actions.add(new LocationAction());

            actions.add(new CollectAction());
            actions.add(new CardAction());
            // The list is assigned only after it is filled, so the first returned instance already
            // carries all six actions.
            p2pCustomization.actions = actions;
        }
        return p2pCustomization;
    }

    /**
     * Unlike getP2pCustomization, each call returns a new instance, and its panel leaves out
     * RedBeanAction and puts CardAction before CollectAction; startBasicP2pChat relies on it.
     */
    public static SessionCustomization createP2pCustomization() {
        SessionCustomization customization = new SessionCustomization() {
            @Override
            public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                super.onActivityResult(activity, requestCode, resultCode, data);
            }

            @Override
            public MsgAttachment createStickerAttachment(String category, String item) {
                return null;
            }

            @Override
            public boolean isAllowSendMessage(IMMessage message) {
                return true;
            }
        };
        // 定制+号点出来的按钮
        ArrayList<BaseAction> actions = new ArrayList<>();
        actions.add(new ImageAction());
        actions.add(new VideoAction());

        actions.add(new LocationAction());
        actions.add(new CardAction());

        actions.add(new CollectAction());

        customization.actions = actions;
        return customization;
    }

    /**
     * Team counterpart of getP2pCustomization, with the same six actions in the same order, cached
     * in teamCustomization.
     */
    public static SessionCustomization getTeamCustomization() {
        if (teamCustomization == null) {
            teamCustomization = new SessionCustomization() {
                @Override
                public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                    super.onActivityResult(activity, requestCode, resultCode, data);
                }

                @Override
                public MsgAttachment createStickerAttachment(String category, String item) {
                    return null;
                }

                @Override
                public boolean isAllowSendMessage(IMMessage message) {
                    return true;
                }
            };
            // 定制+号点出来的按钮
            ArrayList<BaseAction> actions = new ArrayList<>();
            actions.add(new ImageAction());
            actions.add(new VideoAction());
            actions.add(new RedBeanAction());
            actions.add(new LocationAction());
            actions.add(new CollectAction());
            actions.add(new CardAction());
            teamCustomization.actions = actions;
        }
        return teamCustomization;
    }

    /**
     * The parser is registered with the SDK message service before anything else, so custom
     * attachments come back as the attachment classes that the view holders and filters below
     * test. The common customizations come from the cached getters, so they are the same objects
     * that startP2pChat passes later.
     */
    public static void init(Application application) {
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        registerSessionListener();
        registerMsgViewHolders();
        registerForwardFilter();
        registerRevokeFilter();
        NimUIKit.setCommonP2PSessionCustomization(getP2pCustomization());
        NimUIKit.setCommonTeamSessionCustomization(getTeamCustomization());
        registerMultiRetweetCreator();
    }

    /**
     * Returns true only for a red bean, net call or pay attachment; a message with no attachment,
     * such as plain text, gives false. The kit receives this result through registerForwardFilter.
     */
    public static boolean canForward(IMMessage message) {
        return message.getAttachment() != null && (
                message.getAttachment() instanceof RedBeanAttachment
                        || message.getAttachment() instanceof NetCallAttachment
                        || message.getAttachment() instanceof PayAttachment
        );
    }

    /**
     * Applies the same test as canForward, but as a separate method, which registerRevokeFilter
     * hands to the kit.
     */
    public static boolean canRevoke(IMMessage message) {
        return message.getAttachment() != null && (
                message.getAttachment() instanceof RedBeanAttachment
                        || message.getAttachment() instanceof NetCallAttachment
                        || message.getAttachment() instanceof PayAttachment
        );
    }

    public static void registerForwardFilter() {
        NimUIKit.setMsgForwardFilter(message -> canForward(message));
    }

    public static void registerRevokeFilter() {
        NimUIKit.setMsgRevokeFilter(message -> canRevoke(message));
    }

    /**
     * Multi-message forwarding is delegated to MessageHelper.createMultiRetweet, which receives
     * the message list, the encryption flag and the callback unchanged.
     */
    public static void registerMultiRetweetCreator() {
        NimUIKit.registerMultiRetweetMsgCreator(new IMultiRetweetMsgCreator() {
            @Override
            public void create(List<IMMessage> messageList, boolean shouldEncrypt, CreateMessageCallback callback) {
                MessageHelper.createMultiRetweet(messageList, shouldEncrypt, callback);
            }
        });
    }

    /**
     * Maps each custom attachment class to the view holder that draws it in the message list; tip
     * messages use MsgViewHolderTip.
     */
    public static void registerMsgViewHolders() {
        NimUIKit.registerMsgItemViewHolder(NotifyAttachment.class, MsgViewHolderNotify.class);

        NimUIKit.registerMsgItemViewHolder(RedBeanAttachment.class, MsgViewHolderRedBean.class); //红包

        NimUIKit.registerMsgItemViewHolder(CardAttachment.class, MsgViewHolderCard.class); //名片

        NimUIKit.registerMsgItemViewHolder(PayAttachment.class, MsgViewHolderPay.class);  //转账

        NimUIKit.registerMsgItemViewHolder(ReceiverAttachment.class, MsgViewHolderReceiver.class); //转账收款

        NimUIKit.registerMsgItemViewHolder(MultiRetweetAttachment.class, MsgViewHolderMultiRetweet.class); //消息记录

        NimUIKit.registerTipMsgViewHolder(MsgViewHolderTip.class);//仅显示文字消息
    }

    /**
     * ************************************ 会话窗口消息列表事件 *****************************************
     */

    public static void registerSessionListener() {
        // Every handler below either returns early or starts one of the app's activities; the only
        // exceptions are the long press, which posts an EventBus event, and the empty ack handler.
        NimUIKit.setSessionListener(new SessionEventListener() {
            @Override
            public void onAvatarClicked(Context context, IMMessage message) {
                // Tapping your own avatar does nothing. For any other sender the profile opens
                // with the chat's session id, and the account is parsed with Long.valueOf, which
                // throws NumberFormatException if it is not numeric.
                if (UserSession.getAccount().equals(message.getFromAccount())) {
                    return;
                }
                UserProfileActivity.startWithSession(context, Long.valueOf(message.getFromAccount()), "", message.getSessionId());
            }

            @Override
            public void onAvatarDoubleTap(Context context, IMMessage message) {
                // A double tap in any non-P2P session on another member's avatar opens the
                // red-bean screen for that member in this session; P2P chats and your own avatar
                // are ignored.
                if (message.getSessionType() == SessionTypeEnum.P2P) return;
                if (UserSession.getAccount().equals(message.getFromAccount())) {
                    return;
                }
                SendGroupRedBeanActivity.startWithAccount(context, message.getFromAccount(), message.getSessionId());
            }

            @Override
            public void onAvatarLongClicked(Context context, IMMessage message) {
                // A long press on someone else's avatar posts a string on the default EventBus,
                // for example "@_1001_Tom" for account 1001 with nick Tom; your own avatar posts
                // nothing.
                if (!message.getFromAccount().equals(UserSession.getAccount())) {
                    EventBus.getDefault().post("@_" + message.getFromAccount() + "_" + message.getFromNick());
                }
            }

            // Left empty, so tapping an ack message has no effect through this listener.
            @Override
            public void onAckMsgClicked(Context context, IMMessage message) {

            }

            @Override
            public void onContactAvaterClick(Context context, String sessionId, String sessionName) {
                // The session id is parsed with Long.valueOf, so an id that is not numeric throws;
                // sessionName is ignored.
                UserProfileActivity.start(context, Long.valueOf(sessionId), null);
            }

            @Override
            public void onContactClick(Context context, String sessionId, String sessionName) {
                NimUIKit.startP2PSession(context, sessionId);
            }

            @Override
            public void onSendSweetBugClick(Activity context, String accountOrId, SessionTypeEnum sessionType) {
                // P2P sessions open SendSweetBudsActivity for the account; every other session
                // type is treated as a team and opens the group red-bean screen for that id.
                if (sessionType == SessionTypeEnum.P2P) {
                    SendSweetBudsActivity.launch(context, accountOrId);
                } else {
                    SendGroupRedBeanActivity.startWithTeam(context, accountOrId);
                }
            }

            @Override
            public void onLocalContactCLick(Context context) {
                LocalContactsActivity.start(context);
            }

            @Override
            public void onNewFriendClick(Context context) {
                NewFriendActivity.start(context);
            }

            @Override
            public void onRecentContact(Activity context) {
                RecentContactListActivity.start(context);
            }

            // This overload also passes the message to the recent-contact list.
            @Override
            public void onRecentContact(Activity context, IMMessage imMessage) {
                RecentContactListActivity.start(context, imMessage);
            }

            @Override
            public void onP2pMessageDetailClick(Context context, String conversationId, String name, String sessionId) {
                P2pMessageDetailActivity.start(context, conversationId, name, sessionId);
            }

            @Override
            public void onTeamMessageDetailClick(Context context, String sessionId) {
                TeamInfoActivity.start(context, sessionId);
            }

            @Override
            public void onCollectClick(Activity context, int requestCode) {
                MyCollectionActivity.start(context, requestCode);
            }

            @Override
            public void onTeamAnnouncementClick(FragmentActivity context, String teamId) {
                // Looks up the current user's membership synchronously. Owners and managers open
                // the announcement list with true, and all other members get false, including when
                // the lookup returns null. Long.parseLong throws if the team id is not numeric.
                TeamMember teamMember = NIMClient.getService(TeamService.class).queryTeamMemberBlock(teamId, UserSession.getAccount());
                if (teamMember != null && (teamMember.getType() == TeamMemberType.Owner || teamMember.getType() == TeamMemberType.Manager)) {
                    TeamAnnouncementListActivity.start(context, Long.parseLong(teamId), true);
                } else {
                    TeamAnnouncementListActivity.start(context, Long.parseLong(teamId), false);
                }
            }
        });
    }

    public static void startContactSelect(Activity context, ArrayList<String> memberAccounts) {
        // Passes the current member accounts and 2000 to TeamHelper; the result comes back to the
        // caller's onActivityResult with request code 2, so the caller must check for that code.
        ContactSelectActivity.Option option = TeamHelper.getCreateContactSelectOption(memberAccounts, 2000);
        Intent intent = new Intent();
        intent.putExtra(ContactSelectActivity.EXTRA_DATA, option);
        intent.setClass(context, ContactSelectActivity.class);
        context.startActivityForResult(intent, 2);
    }

    public static void startBasicP2pChat(Context context, String account) {
        // Uses a new instance from createP2pCustomization, so this chat has no red-bean button and
        // any change to its customization leaves the shared one untouched.
        NimUIKitImpl.startChatting(context, account, SessionTypeEnum.P2P, createP2pCustomization(), null);
    }

    public static void startP2pChat(Context context, String account) {
        // Uses the cached instance, which is the same object init set as the common P2P
        // customization.
        NimUIKitImpl.startChatting(context, account, SessionTypeEnum.P2P, getP2pCustomization(), null);
    }

}
