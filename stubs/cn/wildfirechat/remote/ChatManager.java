package cn.wildfirechat.remote;

import android.app.Application;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.model.Conversation;

/**
 * Stand-in for the Wildfire IM client (cn.wildfirechat, whose library no registry serves). It talks
 * to the IM service of the stand-in backend (com.renvitro.ime.stub.server.ImHub) at the address
 * given to {@link #init}: a send is POST /im/send, receiving is a long poll of /im/poll on a
 * background thread, on which the listeners are called.
 */
public class ChatManager {
    public static final int STATUS_LOGOUT = -3;
    public static final int STATUS_TOKEN_INCORRECT = -2;
    public static final int STATUS_UNCONNECTED = -1;
    public static final int STATUS_CONNECTING = 0;
    public static final int STATUS_CONNECTED = 1;

    private static final int TOKEN_INVALID = 2006;

    public interface OnReceiveMessageListener {
        void onReceiveMessage(List<Message> messages, boolean hasMore);
    }

    public interface OnConnectionStatusChangeListener {
        void onConnectionStatusChange(int status);
    }

    public interface SendMessageCallback {
        void onSuccess(long messageUid, long timestamp);

        void onFail(int errorCode);
    }

    /** Takes the contents of one type instead of the receive listeners (the AV kit's signals). */
    public interface ContentHandler {
        void onContent(String sender, String content);
    }

    private static volatile ChatManager instance;

    private final String server;
    private final String clientId = UUID.randomUUID().toString();
    private final List<OnReceiveMessageListener> receiveListeners = new CopyOnWriteArrayList<>();
    private final List<OnConnectionStatusChangeListener> statusListeners = new CopyOnWriteArrayList<>();
    private static final Map<Integer, ContentHandler> contentHandlers = new ConcurrentHashMap<>();
    private final Map<Integer, List<String[]>> unhandled = new ConcurrentHashMap<>();
    private final ExecutorService sender = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "im-send");
        thread.setDaemon(true);
        return thread;
    });
    private volatile String userId;
    private volatile String token;
    private volatile int status = STATUS_UNCONNECTED;

    private ChatManager(String server) {
        this.server = server;
    }

    /** [imServerHost] is the IM address from the app's settings, host:port or a URL. */
    public static synchronized void init(Application application, String imServerHost) {
        String server = imServerHost.contains("://") ? imServerHost : "http://" + imServerHost;
        server = server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
        if (instance == null || !instance.server.equals(server)) {
            if (instance != null) instance.disconnect(false, false);
            instance = new ChatManager(server);
        }
    }

    public static ChatManager Instance() {
        if (instance == null) throw new IllegalStateException("ChatManager.init was not called");
        return instance;
    }

    /** The id of this client, for which the backend issues the IM token. */
    public String getClientId() {
        return clientId;
    }

    public String getUserId() {
        return userId;
    }

    public int getConnectionStatus() {
        return status;
    }

    public synchronized void connect(String userId, String token) {
        this.userId = userId;
        this.token = token;
        setStatus(STATUS_CONNECTING);
        Thread poller = new Thread(() -> poll(token), "im-poll");
        poller.setDaemon(true);
        poller.start();
    }

    /**
     * Both flags are ignored in this stub. It only drops the token, which ends the poll loop, and
     * reports logout. In the Wildfire client the flags turn off push and clear the local session.
     */
    public synchronized void disconnect(boolean disablePush, boolean clearSession) {
        token = null;
        setStatus(STATUS_LOGOUT);
    }

    public void sendMessage(Conversation conversation, MessageContent content, SendMessageCallback callback) {
        String token = this.token;
        sender.execute(() -> {
            JsonObject body = new JsonObject();
            body.addProperty("conversationType", conversation.type.getValue());
            body.addProperty("target", conversation.target);
            body.addProperty("line", conversation.line);
            body.addProperty("contentType", content.getType());
            body.addProperty("content", content.encode());
            try {
                JsonObject res = request("POST", "/im/send", body, token);
                int code = res.get("code").getAsInt();
                if (callback == null) return;
                if (code != 0) {
                    callback.onFail(code);
                } else {
                    JsonObject data = res.getAsJsonObject("data");
                    callback.onSuccess(data.get("messageUid").getAsLong(), data.get("timestamp").getAsLong());
                }
            } catch (IOException | RuntimeException e) {
                if (callback != null) callback.onFail(-1);
            }
        });
    }

    public void addOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListeners.add(listener);
    }

    public void removeOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListeners.remove(listener);
    }

    public void addConnectionChangeListener(OnConnectionStatusChangeListener listener) {
        statusListeners.add(listener);
    }

    public void removeConnectionChangeListener(OnConnectionStatusChangeListener listener) {
        statusListeners.remove(listener);
    }

    /**
     * Routes contents of [contentType] to [handler], first those that came before it was set; it may
     * be set before {@link #init} (the AV kit and the push client set theirs at their own start).
     */
    public static void setContentHandler(int contentType, ContentHandler handler) {
        contentHandlers.put(contentType, handler);
        ChatManager chat = instance;
        List<String[]> early = chat == null ? null : chat.unhandled.remove(contentType);
        if (early != null) for (String[] item : early) handler.onContent(item[0], item[1]);
    }

    private void poll(String token) {
        long since = -1;
        long timeout = 0;
        while (token.equals(this.token)) {
            try {
                JsonObject res = request("GET", "/im/poll?since=" + since + "&timeout=" + timeout, null, token);
                if (res.get("code").getAsInt() == TOKEN_INVALID) {
                    if (token.equals(this.token)) setStatus(STATUS_TOKEN_INCORRECT);
                    return;
                }
                if (!token.equals(this.token)) return;
                setStatus(STATUS_CONNECTED);
                timeout = 25_000;
                List<Message> messages = new ArrayList<>();
                for (JsonElement element : res.getAsJsonArray("data")) {
                    JsonObject item = element.getAsJsonObject();
                    since = item.get("seq").getAsLong();
                    Message message = receive(item);
                    if (message != null) messages.add(message);
                }
                if (!messages.isEmpty()) {
                    for (OnReceiveMessageListener listener : receiveListeners) {
                        // hasMore is always false here, because each poll's whole batch goes out
                        // in one call. The Wildfire client passes true while more of a sync batch
                        // is still to come.
                        listener.onReceiveMessage(Collections.unmodifiableList(messages), false);
                    }
                }
            } catch (IOException | RuntimeException e) {
                if (!token.equals(this.token)) return;
                setStatus(STATUS_CONNECTING);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException interrupted) {
                    return;
                }
            }
        }
    }

    private Message receive(JsonObject item) {
        int type = item.get("contentType").getAsInt();
        String sender = item.get("sender").getAsString();
        String content = item.get("content").getAsString();
        // Only text contents become messages in this stub. Every other type goes to its content
        // handler or waits in unhandled, and never reaches the receive listeners. The Wildfire
        // client delivers its other registered content types, such as images, as messages.
        if (type != TextMessageContent.TYPE) {
            ContentHandler handler = contentHandlers.get(type);
            if (handler != null) {
                handler.onContent(sender, content);
            } else {
                unhandled.computeIfAbsent(type, k -> new CopyOnWriteArrayList<>()).add(new String[]{sender, content});
            }
            return null;
        }
        Message message = new Message();
        message.messageUid = item.get("messageUid").getAsLong();
        message.conversation = new Conversation(Conversation.ConversationType.type(item.get("conversationType").getAsInt()),
                item.get("target").getAsString(), item.get("line").getAsInt());
        message.sender = sender;
        message.content = new TextMessageContent(content);
        message.serverTime = item.get("timestamp").getAsLong();
        return message;
    }

    private void setStatus(int status) {
        if (this.status == status) return;
        this.status = status;
        for (OnConnectionStatusChangeListener listener : statusListeners) listener.onConnectionStatusChange(status);
    }

    private JsonObject request(String method, String path, JsonObject body, String token) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server + path).openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(10_000);
        connection.setReadTimeout(70_000);
        connection.setRequestProperty("X-Im-Token", token == null ? "" : token);
        try {
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = connection.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } finally {
            connection.disconnect();
        }
    }
}
