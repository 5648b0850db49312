package cn.wildfirechat.push;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.concurrent.atomic.AtomicInteger;

import cn.wildfirechat.remote.ChatManager;

/**
 * Stand-in for the Wildfire push client (cn.wildfirechat, whose library no registry serves). No
 * vendor push service can be reached here: the stand-in server sends a push through the IM service
 * as a content of its own type, which arrives through ChatManager's poll while the app runs. The
 * client hands each push to the app as push clients do: a broadcast of {@link #ACTION_MESSAGE} to
 * the app's package with the push's JSON in {@link #EXTRA_DATA}, and, when the push has a title, a
 * notification whose tap sends the same broadcast with {@link #EXTRA_CLICKED} set.
 */
public class PushService {
    public static final String ACTION_MESSAGE = "cn.wildfirechat.push.action.MESSAGE";
    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_CLICKED = "clicked";

    /** The IM content type the stand-in server's pushes travel as. */
    private static final int CONTENT_TYPE = 500;
    private static final String CHANNEL = "wildfire_push";
    private static final AtomicInteger ids = new AtomicInteger();

    public static void init(Application application, String applicationId) {
        ChatManager.setContentHandler(CONTENT_TYPE, (sender, content) -> deliver(application, applicationId, content));
    }

    private static void deliver(Application app, String packageName, String json) {
        Intent message = new Intent(ACTION_MESSAGE).setPackage(packageName).putExtra(EXTRA_DATA, json);
        app.sendBroadcast(message);
        JsonObject push = JsonParser.parseString(json).getAsJsonObject();
        String title = text(push.get("title"));
        if (title == null) return;
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Push", NotificationManager.IMPORTANCE_DEFAULT));
        int id = ids.incrementAndGet();
        PendingIntent tap = PendingIntent.getBroadcast(app, id, new Intent(message).putExtra(EXTRA_CLICKED, true),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        int icon = app.getApplicationInfo().icon;
        Notification notification = new Notification.Builder(app, CHANNEL)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(text(push.get("content")))
                .setContentIntent(tap)
                .setAutoCancel(true)
                .build();
        manager.notify(CHANNEL, id, notification);
    }

    private static String text(JsonElement element) {
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
