/*
 * Builds and posts one auto-cancelling notification with the launcher icon, a fixed color,
 * expandable big text and high priority, which opens the session listener's intent when a listener
 * is registered. Each notification gets a random id from a new Random, so successive notifications
 * usually stack instead of replacing each other. formatAmount is a separate static helper that
 * turns a number into display text.
 */
package com.bp.mobile.bpme.commonlibrary.utils.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.bp.mobile.bpme.commonlibrary.Colors;
import com.bp.mobile.bpme.commonlibrary.Drawables;
import com.bp.mobile.bpme.commonlibrary.MipmapResources;
import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.utils.NumberFormats;

import java.util.Random;

public class NotificationHelper {

    public static void showNotification(Context context, String title, String content, boolean isPostFuelRequest) {

        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(),
                MipmapResources.ic_launcher_round);

        // The channel id given here is replaced with default-notification-channel on Android O and
        // later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "")
                .setSmallIcon(Drawables.ic_bpme_flat_logo);
        builder.setColor(context.getResources().getColor(Colors.trueGreen));
        builder.setLargeIcon(largeIcon);

        builder = builder.setContentTitle(title)
                .setContentText(content);

        builder.setDefaults(Notification.DEFAULT_ALL);

        builder.setAutoCancel(true);

        builder.setColorized(true);

        NotificationCompat.BigTextStyle notiStyle = new NotificationCompat.BigTextStyle();
        notiStyle.bigText(content);
        builder.setStyle(notiStyle);

        // Without a session listener, no content intent is attached.
        if (SessionManager.getInstance().getSessionListener() != null) {
            builder.setContentIntent(SessionManager.getInstance().getSessionListener().getNotificationIntent());
        }

        NotificationManager mNotifyMgr = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        }

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            builder.setChannelId("default-notification-channel");
        }

        // Build the notification and show it
        mNotifyMgr.notify(new Random().nextInt(), builder.build());
    }

    /**
     * Whole numbers print with no decimals, so 12.0 gives 12; other values get two decimals in
     * NumberFormats.DEFAULT_LOCALE, so 12.5 gives 12.50. The int cast saturates values beyond the
     * int range.
     */
    public static String formatAmount(double amount) {
        if(amount % 1 == 0) return Integer.toString((int)amount);
        else return String.format(NumberFormats.DEFAULT_LOCALE, "%.2f", amount);
    }
}
