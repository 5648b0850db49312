// Stand-in for com.netease.nimlib.sdk.NIMClient: the NetEase IM cloud cannot be reached here, so init completes but logins and sends fail.
package com.netease.nimlib.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Nothing in the app binds NeteaseIMSdk; this lets it run. Message and online-state observers are
 * accepted, but nothing ever arrives for them, and every login or send ends in onException.
 */
public class NIMClient {
    private static SDKOptions options;
    private static boolean initComplete;
    private static final List<Observer<Boolean>> initObservers = new CopyOnWriteArrayList<>();

    /** Init completes asynchronously, on the main thread, as asyncInitSDK asks. */
    public static void init(Context context, LoginInfo info, SDKOptions sdkOptions) {
        options = sdkOptions;
        new Handler(Looper.getMainLooper()).post(() -> {
            initComplete = true;
            for (Observer<Boolean> observer : initObservers) observer.onEvent(true);
        });
    }

    public static StatusCode getStatus() {
        return StatusCode.UNLOGIN;
    }

    public static String getCurrentAccount() {
        return null;
    }

    /** Throws until init() has been called, as the SDK's services need it. */
    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> service) {
        if (options == null) throw new IllegalStateException("NIMClient.init() has not been called");
        Object implementation = SERVICES.get(service);
        if (implementation == null) throw new IllegalArgumentException("no service " + service.getName());
        return (T) implementation;
    }

    private static <T> InvocationFuture<T> unavailable() {
        return callback -> callback.onException(new IllegalStateException("the NetEase IM cloud is not available"));
    }

    private static final Map<Class<?>, Object> SERVICES = Map.of(
            SdkLifecycleObserver.class, (SdkLifecycleObserver) (observer, register) -> {
                if (!register) {
                    initObservers.remove(observer);
                    return;
                }
                initObservers.add(observer);
                if (initComplete) observer.onEvent(true);
            },
            AuthService.class, new AuthService() {
                @Override
                public InvocationFuture<LoginInfo> login(LoginInfo info) {
                    return unavailable();
                }

                @Override
                public void logout() {
                }
            },
            AuthServiceObserver.class, (AuthServiceObserver) (observer, register) -> {
            },
            MsgService.class, new MsgService() {
                @Override
                public void registerCustomAttachmentParser(com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser parser) {
                }

                @Override
                public InvocationFuture<Void> sendMessage(com.netease.nimlib.sdk.msg.model.IMMessage message, boolean resend) {
                    return unavailable();
                }
            },
            MsgServiceObserve.class, (MsgServiceObserve) (observer, register) -> {
            }
    );
}
