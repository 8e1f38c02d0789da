/*
 * Shows a foreground notification with a custom layout that counts held notifications and the apps
 * holding them, and opens LockNotificationActivity when tapped. onCreate creates the channel and
 * builds a blank notification without posting it. A start with "ACTION_UPDATE_NOTIFICATION"
 * rebuilds it from ListAppLockNotification's new list and posts it as the foreground notification.
 * "ACTION_HIDE_NOTIFICATION" takes the service out of the foreground and removes it.
 */
package com.app.lock.fingerprint.privacy.guard.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.app.lock.fingerprint.privacy.guard.R;
import com.app.lock.fingerprint.privacy.guard.activity.messenger.LockNotificationActivity;
import com.app.lock.fingerprint.privacy.guard.model.notification_lock.AppLockNotification;
import com.app.lock.fingerprint.privacy.guard.model.notification_lock.ListAppLockNotification;

import java.util.List;

public class NotificationService extends Service {

    private RemoteViews notificationLayout;
    private Notification customNotification;

    private String CHANNEL_ID = "channel_id";

    /**
     * Every update posts under this id, so each one replaces the last.
     */
    private int notificationId = 29;

    public NotificationService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        createNotificationChannel();
        createNotification();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as in a sticky restart, and any unknown action fall through with no
        // change.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        if (intent.getAction() != null) {
            if (intent.getAction().equals("ACTION_UPDATE_NOTIFICATION")) {
                this.showUpdatedNotification();
            } else if (intent.getAction().equals("ACTION_HIDE_NOTIFICATION")) {
                // Passing true also removes the notification.
                stopForeground(true);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Returns a BitmapDrawable's own bitmap when it has one; otherwise the drawable is drawn onto
     * a new ARGB bitmap at its intrinsic size.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }
        Bitmap bitmap;
        // Drawables that report no intrinsic size, for example -1 by -1, are drawn stretched onto
        // a 1×1 bitmap.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Totals the held notifications across apps. For example, 2 apps holding 3 and 4 notifications
     * show 7 and 2. Only the first app's icon is drawn. With an empty list the counts become 0 and
     * the icon slot is left empty.
     */
    private void showUpdatedNotification() {
        createNotification();
        List<AppLockNotification> listNew = ListAppLockNotification.getInstance().getListNew();
        int numberNotification = 0;
        int numberApp = listNew.size();
        for (int i = 0; i < listNew.size(); i++) {
            numberNotification += listNew.get(i).getListNotification().size();
            if (i == 0) {
                notificationLayout.setImageViewBitmap(R.id.iconApp1, drawableToBitmap(listNew.get(i).getIcon()));
            }
        }
        // The padding spaces put gaps between the numbers and the layout's surrounding text.
        notificationLayout.setTextViewText(R.id.tvNumberNotification, numberNotification + " ");
        notificationLayout.setTextViewText(R.id.tvNumberApp, " " + numberApp + " ");
        // Posts the rebuilt Notification under the same id, so the new counts replace the old ones
        // on the existing notification.
        startForeground(notificationId, customNotification);
    }

    /**
     * Tapping starts LockNotificationActivity in a cleared new task, and auto-cancel dismisses the
     * notification after the tap.
     */
    private void createNotification() {

        Intent intent = new Intent(this, LockNotificationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        // The layout is built afresh for each update, so its actions do not pile up.
        notificationLayout = new RemoteViews(getPackageName(), R.layout.notification_lock_notification);

        customNotification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setCustomContentView(notificationLayout)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
    }

    /**
     * Only API 26+ has channels; older versions post without one.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.channel_name);
            String description = getString(R.string.channel_description);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            // Register the channel with the system
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
