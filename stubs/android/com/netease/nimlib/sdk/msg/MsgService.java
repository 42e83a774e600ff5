package com.netease.nimlib.sdk.msg;

import android.util.Pair;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.ImLink;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CollectInfo;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.nos.NosService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN (NIM SDK): sending, history, recent contacts and their unread counts, and the account's
 * collection, kept by the IM service.
 * The "Block" and void members wait for the service on the calling thread.
 */
public class MsgService {
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        ImLink.parser = parser;
    }

    /** Uploads a file not yet uploaded, then stores the message in the service, which delivers it to the peer or every team member. */
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        return ImLink.async(() -> {
            try {
                if (message.getAttachment() instanceof FileAttachment && ((FileAttachment) message.getAttachment()).getUrl() == null) {
                    FileAttachment file = (FileAttachment) message.getAttachment();
                    file.setUrl(NosService.uploadBlock(new File(file.getPath()), ""));
                    message.setAttachment(file);
                }
                ImLink.sent.add(message.getUuid());
                ImLink.call("nim/send", "message", message.toJson().toJSONString());
                message.setStatus(MsgStatusEnum.success);
            } catch (IOException e) {
                ImLink.sent.remove(message.getUuid());
                message.setStatus(MsgStatusEnum.fail);
                throw e;
            }
            ImLink.sessionChanged();
            return null;
        });
    }

    /** The session's messages, oldest first: the last limit of them before the newest offset. */
    public InvocationFuture<List<IMMessage>> queryMessageList(String sessionId, SessionTypeEnum sessionType, long offset, int limit) {
        return ImLink.async(() -> {
            List<IMMessage> all = ImLink.messages(ImLink.call("nim/history", "sessionId", sessionId, "sessionType", sessionType.name()));
            int end = (int) Math.max(0, all.size() - offset);
            return new ArrayList<>(all.subList(Math.max(0, end - limit), end));
        });
    }

    public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        try {
            return ImLink.messages(ImLink.call("nim/messages", "uuid", uuids));
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }

    public void updateIMMessageStatus(IMMessage message) {
        quietly("nim/status", "uuid", message.getUuid(), "status", message.getStatus().name());
    }

    public InvocationFuture<Void> clearUnreadCount(String sessionId, SessionTypeEnum sessionType) {
        return ImLink.async(() -> {
            ImLink.call("nim/read", "sessionId", sessionId, "sessionType", sessionType.name());
            ImLink.sessionChanged();
            return null;
        });
    }

    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return ImLink.async(ImLink::recentContacts);
    }

    public RecentContact queryRecentContact(String sessionId, SessionTypeEnum sessionType) {
        try {
            // This stub asks the service for the recent contacts on the calling thread, where the
            // NIM SDK reads its local store; a failed call gives null.
            for (RecentContact contact : ImLink.recentContacts()) {
                if (contact.getContactId().equals(sessionId) && contact.getSessionType() == sessionType) return contact;
            }
        } catch (IOException ignored) {
        }
        return null;
    }

    public void clearChattingHistory(String sessionId, SessionTypeEnum sessionType) {
        quietly("nim/clear", "sessionId", sessionId, "sessionType", sessionType.name());
    }

    /** The history is cleared on the service too, whatever the flag says about the local copy. */
    public void clearChattingHistory(String sessionId, SessionTypeEnum sessionType, boolean ignore) {
        // Unlike the NIM SDK, where this clears only the local history, this stub also clears the
        // history on the service, whatever the flag says.
        clearChattingHistory(sessionId, sessionType);
    }

    public void deleteRecentContact(RecentContact contact) {
        deleteRecentContact2(contact.getContactId(), contact.getSessionType());
    }

    public void deleteRecentContact2(String sessionId, SessionTypeEnum sessionType) {
        quietly("nim/deleteRecent", "sessionId", sessionId, "sessionType", sessionType.name());
    }

    /** Stores an item (its type and data as the app gives them) in the account's collection. */
    public InvocationFuture<CollectInfo> addCollect(int type, String data, String ext) {
        return ImLink.async(() -> new CollectInfo((JSONObject) ImLink.call("nim/collect/add", "type", type, "data", data, "ext", ext == null ? "" : ext)));
    }

    /** The newest limit items of the account's collection, newest first, with how many it holds. */
    public InvocationFuture<Pair<Integer, List<CollectInfo>>> queryCollect(int limit) {
        return ImLink.async(() -> {
            JSONObject reply = (JSONObject) ImLink.call("nim/collect/query", "limit", limit);
            List<CollectInfo> items = new ArrayList<>();
            for (Object one : (JSONArray) reply.get("items")) items.add(new CollectInfo((JSONObject) one));
            return new Pair<>(reply.getIntValue("total"), items);
        });
    }

    private static void quietly(String path, Object... keysAndValues) {
        try {
            ImLink.call(path, keysAndValues);
        } catch (IOException ignored) {
        }
    }
}
