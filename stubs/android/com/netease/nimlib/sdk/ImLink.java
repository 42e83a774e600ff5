// STAND-IN for the NetEase IM SDK (NIM) client's inside; the class comment below says what it does.
package com.netease.nimlib.sdk;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * STAND-IN (NIM SDK), its inside: the link to the IM service of the backend stand-in over loopback HTTP
 * (address: system property supermall.im.base), the session, the long poll that receives messages, and
 * the observers, which it calls on the main thread.
 */
public class ImLink {
    /** A failure the IM service answered with its code (302: wrong account or token). */
    public static class ImException extends IOException {
        public final int code;

        ImException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Context context;
    static SDKOptions options;
    static volatile boolean notificationEnabled = true;
    public static volatile LoginInfo login;
    public static volatile MsgAttachmentParser parser;
    private static volatile String session;
    private static volatile long seq;
    private static volatile StatusCode status = StatusCode.UNLOGIN;
    public static final List<Observer<StatusCode>> statusObservers = new CopyOnWriteArrayList<>();
    public static final List<Observer<List<IMMessage>>> messageObservers = new CopyOnWriteArrayList<>();
    public static final List<Observer<List<RecentContact>>> recentObservers = new CopyOnWriteArrayList<>();
    /** The messages this client sent whose echo the long poll hasn't brought back yet. */
    public static final Set<String> sent = ConcurrentHashMap.newKeySet();
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static final ExecutorService io = Executors.newCachedThreadPool();

    /** A call run on a background thread whose outcome reaches the callback on the main thread. */
    static class Future<T> implements AbortableFuture<T> {
        private RequestCallback<T> callback;
        private boolean done, aborted;
        private T result;
        private Throwable error;

        Future(Callable<T> work) {
            io.execute(() -> {
                try {
                    T value = work.call();
                    main.post(() -> finish(value, null));
                } catch (Throwable e) {
                    main.post(() -> finish(null, e));
                }
            });
        }

        private void finish(T value, Throwable e) {
            done = true;
            result = value;
            error = e;
            deliver();
        }

        private void deliver() {
            if (!done || callback == null || aborted) return;
            if (error == null) callback.onSuccess(result);
            else if (error instanceof ImException) callback.onFailed(((ImException) error).code);
            else callback.onException(error);
            callback = null;
        }

        @Override
        public void setCallback(RequestCallback<T> callback) {
            main.post(() -> {
                this.callback = callback;
                deliver();
            });
        }

        @Override
        public boolean abort() {
            aborted = true;
            return !done;
        }
    }

    public static <T> AbortableFuture<T> async(Callable<T> work) {
        return new Future<>(work);
    }

    /** Posts the form to the IM service and answers the envelope's data; a code other than 200 throws. */
    public static Object call(String path, Object... keysAndValues) throws IOException {
        return callWaiting(path, 0, keysAndValues);
    }

    private static Object callWaiting(String path, int readTimeout, Object... keysAndValues) throws IOException {
        StringBuilder form = new StringBuilder();
        if (session != null) form.append("session=").append(URLEncoder.encode(session, "UTF-8"));
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            for (Object one : value instanceof List ? (List<?>) value : List.of(String.valueOf(value))) {
                if (form.length() > 0) form.append('&');
                form.append(keysAndValues[i]).append('=').append(URLEncoder.encode(String.valueOf(one), "UTF-8"));
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(base() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(readTimeout);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            JSONObject reply = JSON.parseObject(body.toString("UTF-8"));
            if (reply.getIntValue("code") != 200) throw new ImException(reply.getIntValue("code"), reply.getString("msg"));
            return reply.get("data");
        }
    }

    /** Where the client keeps its cache folders. */
    public static java.io.File storageRoot() {
        String root = options == null ? null : options.sdkStorageRootPath;
        return root != null ? new java.io.File(root) : new java.io.File(context.getCacheDir(), "nim");
    }

    static String base() {
        return System.getProperty("supermall.im.base", "https://api.backend.example/");
    }

    public static StatusCode status() {
        return status;
    }

    private static void setStatus(StatusCode code) {
        if (status == code) return;
        status = code;
        main.post(() -> {
            for (Observer<StatusCode> observer : statusObservers) observer.onEvent(code);
        });
    }

    /** Logs in with the account and its IM token, then starts receiving. */
    public static LoginInfo login(LoginInfo info) throws IOException {
        session = null;
        setStatus(StatusCode.LOGINING);
        try {
            JSONObject reply = (JSONObject) call("nim/login", "account", info.getAccount(), "token", info.getToken());
            seq = reply.getLongValue("seq");
            session = reply.getString("session");
        } catch (ImException e) {
            setStatus(e.code == 302 ? StatusCode.PWD_ERROR : StatusCode.UNLOGIN);
            throw e;
        } catch (IOException e) {
            setStatus(StatusCode.NET_BROKEN);
            throw e;
        }
        login = info;
        setStatus(StatusCode.LOGINED);
        String mine = session;
        io.execute(() -> poll(mine));
        return info;
    }

    public static void logout() {
        String old = session;
        session = null;
        login = null;
        setStatus(StatusCode.UNLOGIN);
        if (old != null) io.execute(() -> {
            try {
                call("nim/logout", "session", old);
            } catch (IOException ignored) {
            }
        });
    }

    private static void poll(String mine) {
        while (mine.equals(session)) {
            try {
                JSONObject reply = (JSONObject) callWaiting("nim/poll", 30000, "since", seq, "wait", 20);
                if (!mine.equals(session)) return;
                if (reply.getBooleanValue("kicked")) {
                    session = null;
                    setStatus(StatusCode.KICKOUT);
                    return;
                }
                setStatus(StatusCode.LOGINED);
                List<IMMessage> received = new ArrayList<>();
                for (Object one : reply.getJSONArray("messages")) {
                    IMMessage message = IMMessage.fromJson((JSONObject) one);
                    seq = Math.max(seq, ((JSONObject) one).getLongValue("seq"));
                    if (!sent.remove(message.getUuid())) received.add(message);
                }
                if (!received.isEmpty()) deliver(received, recentContacts());
            } catch (IOException e) {
                setStatus(StatusCode.NET_BROKEN);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException interrupted) {
                    return;
                }
            }
        }
    }

    private static void deliver(List<IMMessage> received, List<RecentContact> recents) {
        main.post(() -> {
            for (Observer<List<IMMessage>> observer : messageObservers) observer.onEvent(received);
            for (Observer<List<RecentContact>> observer : recentObservers) observer.onEvent(recents);
            for (IMMessage message : received) notifyReceived(message);
        });
    }

    /** After a send: the recent-contact observers hear of the changed session. */
    public static void sessionChanged() {
        io.execute(() -> {
            try {
                List<RecentContact> recents = recentContacts();
                main.post(() -> {
                    for (Observer<List<RecentContact>> observer : recentObservers) observer.onEvent(recents);
                });
            } catch (IOException ignored) {
            }
        });
    }

    public static List<RecentContact> recentContacts() throws IOException {
        List<RecentContact> out = new ArrayList<>();
        for (Object one : (JSONArray) call("nim/recent")) out.add(new RecentContact((JSONObject) one));
        return out;
    }

    public static List<IMMessage> messages(Object data) {
        List<IMMessage> out = new ArrayList<>();
        for (Object one : (JSONArray) data) out.add(IMMessage.fromJson((JSONObject) one));
        return out;
    }

    /** A status-bar notification (not for my own messages) that opens the configured entrance with the message under "msg". */
    private static void notifyReceived(IMMessage message) {
        LoginInfo me = login;
        if (!notificationEnabled || !message.isPush() || (me != null && message.getFromAccount().equals(me.getAccount())) || options == null
                || options.statusBarNotificationConfig == null || options.statusBarNotificationConfig.notificationEntrance == null) return;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(context, options.statusBarNotificationConfig.notificationEntrance)
                .putExtra("msg", message).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent open = PendingIntent.getActivity(context, message.getUuid().hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        android.app.Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new android.app.Notification.Builder(context, "nim") : new android.app.Notification.Builder(context);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("nim", "IM", NotificationManager.IMPORTANCE_DEFAULT));
        }
        builder.setSmallIcon(android.R.drawable.stat_notify_chat).setContentTitle(message.getFromNick())
                .setContentText(message.getContent()).setContentIntent(open).setAutoCancel(true);
        manager.notify(message.getSessionId().hashCode(), builder.build());
    }
}
