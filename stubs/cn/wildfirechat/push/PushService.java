package cn.wildfirechat.push;

import android.app.Application;

/**
 * Stand-in for the Wildfire push client (cn.wildfirechat, whose library no registry serves). No
 * vendor push service can be reached here: messages arrive through ChatManager's poll while the
 * app runs, so registering does nothing.
 */
public class PushService {

    public static void init(Application application, String applicationId) {
    }
}
