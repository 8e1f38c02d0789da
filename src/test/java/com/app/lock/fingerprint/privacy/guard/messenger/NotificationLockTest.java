/*
 * Exercises notification locking end to end under Robolectric. setUp turns the lock on with one
 * chosen package and starts the listener, and post() both registers a notification as active and
 * delivers it to that listener, so later counts show whether the listener took it away. Held
 * notifications go into the ListAppLockNotification singleton, which setUp empties because it
 * outlives each test. The update intent the listener starts is then fed by hand into
 * NotificationService, and its foreground notification and the LockNotificationActivity list are
 * read back.
 */
package com.app.lock.fingerprint.privacy.guard.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.os.Looper;
import android.os.Parcel;
import android.os.Process;
import android.os.UserHandle;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.lock.fingerprint.privacy.guard.R;
import com.app.lock.fingerprint.privacy.guard.activity.messenger.IntroNotificationLockActivity;
import com.app.lock.fingerprint.privacy.guard.activity.messenger.LockNotificationActivity;
import com.app.lock.fingerprint.privacy.guard.model.notification_lock.ListAppLockNotification;
import com.app.lock.fingerprint.privacy.guard.service.NotificationListenerService;
import com.app.lock.fingerprint.privacy.guard.service.NotificationService;
import com.app.lock.fingerprint.privacy.guard.utils.SharedUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NotificationLockTest {
    private Application app;
    private NotificationListenerService listener;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The singleton keeps held notifications across tests in the same process, so counts from
        // an earlier test would leak in without this.
        ListAppLockNotification.getInstance().clear();
        SharedUtils.getInstance(app).putBoolean("KEY_IS_LOCK_NOTIFICATION", true);
        SharedUtils.getInstance(app).putListString("KEY_NOTIFICATION_LOCK", new ArrayList<>(Arrays.asList("com.whatsapp")));
        // setupService creates the listener through Robolectric's service lifecycle, so the shadow
        // used by post() and getActiveNotifications() belongs to this instance.
        listener = Robolectric.setupService(NotificationListenerService.class);
    }

    /**
     * The content text "Hello <id>" lets list rows be matched back to a post; for example, id 1
     * gives "Hello 1".
     */
    private StatusBarNotification post(String pkg, int id) {
        Notification notification = new Notification.Builder(app, "c").setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle("Ann").setContentText("Hello " + id).build();
        StatusBarNotification sbn = new StatusBarNotification(pkg, pkg, id, null, 0, 0, notification, Process.myUserHandle(), null, 0);
        // Adding the notification to the shadow's active set before the callback makes a later
        // count of zero mean the listener cancelled it, and a count of one mean it was left alone.
        shadowOf(listener).addActiveNotification(sbn);
        listener.onNotificationPosted(sbn);
        return sbn;
    }

    @Test
    public void chosenAppIsHeldSummedUpAndListed() {
        post("com.whatsapp", 1);
        assertEquals(0, listener.getActiveNotifications().length);
        assertEquals(1, ListAppLockNotification.getInstance().getNumberNotification());

        // Robolectric does not run started services on its own, so the update intent the listener
        // sent is replayed into a service built by hand.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals("ACTION_UPDATE_NOTIFICATION", intent.getAction());
        NotificationService service = Robolectric.buildService(NotificationService.class, intent).create().startCommand(0, 1).get();
        // The foreground notification's RemoteViews are inflated into a throwaway FrameLayout so
        // its text views can be read. The spaces around the counts are part of the expected text,
        // so changing the formatting breaks these checks.
        View summary = shadowOf(service).getLastForegroundNotification().contentView.apply(app, new FrameLayout(app));
        assertEquals("1 ", ((TextView) summary.findViewById(R.id.tvNumberNotification)).getText().toString());
        assertEquals(" 1 ", ((TextView) summary.findViewById(R.id.tvNumberApp)).getText().toString());

        LockNotificationActivity activity = Robolectric.buildActivity(LockNotificationActivity.class).setup().get();
        // Draining the main looper lets posted adapter and layout work run, so the RecyclerView
        // has a child to read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rcv = activity.findViewById(R.id.rcv);
        assertEquals(1, rcv.getAdapter().getItemCount());
        assertEquals("Hello 1", ((TextView) rcv.getChildAt(0).findViewById(R.id.tvContent)).getText().toString());
    }

    @Test
    public void otherAppIsLeftAlone() {
        post("com.other", 1);
        assertEquals(1, listener.getActiveNotifications().length);
        assertEquals(0, ListAppLockNotification.getInstance().getNumberNotification());
        // Besides leaving the notification active, an app outside the choice must not cause any
        // service start.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void nothingIsHeldWhenTheLockIsOff() {
        SharedUtils.getInstance(app).putBoolean("KEY_IS_LOCK_NOTIFICATION", false);
        post("com.whatsapp", 1);
        assertEquals(1, listener.getActiveNotifications().length);
        assertEquals(0, ListAppLockNotification.getInstance().getNumberNotification());
    }

    @Test
    public void togglingAnAppInTheIntroListChangesTheChoice() {
        ActivityInfo activityInfo = new ActivityInfo();
        activityInfo.packageName = "com.example.chat";
        activityInfo.name = "com.example.chat.Main";
        activityInfo.applicationInfo = new ApplicationInfo();
        activityInfo.applicationInfo.packageName = "com.example.chat";
        activityInfo.applicationInfo.nonLocalizedLabel = "Chat";
        UserHandle user = Process.myUserHandle();
        // LauncherActivityInfo has no public constructor, so it is built by reflection from a
        // LauncherActivityInfoInternal wrapping the hand-made ActivityInfo. Registering it with
        // the LauncherApps shadow makes "Chat" show up as an installed launcher app.
        LauncherActivityInfo info = ReflectionHelpers.callConstructor(LauncherActivityInfo.class, ClassParameter.from(Context.class, app),
                ClassParameter.from(LauncherActivityInfoInternal.class, new LauncherActivityInfoInternal(activityInfo, null, user)));
        shadowOf(app.getSystemService(LauncherApps.class)).addActivity(user, info);
        // AsyncTask work runs inline on the submitting thread, so the app list loads during setup
        // instead of on an executor the test would have to wait for.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        IntroNotificationLockActivity activity = Robolectric.buildActivity(IntroNotificationLockActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rcv = activity.findViewById(R.id.rcv);
        assertEquals("Chat", ((TextView) rcv.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        // The first click adds the package to the stored choice and the second removes it, leaving
        // exactly the list setUp wrote.
        rcv.getChildAt(0).performClick();
        assertTrue(SharedUtils.getInstance(app).getListString("KEY_NOTIFICATION_LOCK").contains("com.example.chat"));
        rcv.getChildAt(0).performClick();
        assertEquals(Arrays.asList("com.whatsapp"), SharedUtils.getInstance(app).getListString("KEY_NOTIFICATION_LOCK"));
    }

    @Test
    public void clearingEmptiesTheList() {
        // Posts 21 notifications from the chosen app, with ids 0 through 20, before the list is
        // opened.
        for (int i = 0; i < 21; i++) post("com.whatsapp", i);
        LockNotificationActivity activity = Robolectric.buildActivity(LockNotificationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Back press is expected to show a confirm dialog. Its OK button must clear the singleton,
        // empty the adapter and finish the activity.
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ListAppLockNotification.getInstance().getNumberNotification());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rcv)).getAdapter().getItemCount());
        assertTrue(activity.isFinishing());
    }

    /**
     * Measures a notification by flattening it into a Parcel and reading the byte count; the
     * parcel is recycled afterwards to return it to the pool.
     */
    private static int size(Notification notification) {
        Parcel parcel = Parcel.obtain();
        notification.writeToParcel(parcel, 0);
        int size = parcel.dataSize();
        parcel.recycle();
        return size;
    }

    @Test
    public void repeatedUpdatesKeepTheSummaryNotificationSize() {
        post("com.whatsapp", 1);
        ServiceController<NotificationService> controller = Robolectric.buildService(NotificationService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        int first = size(shadowOf(controller.get()).getLastForegroundNotification());
        // Replays the same update intent four more times with start ids 2 to 5. The last
        // foreground notification must parcel to the same size as the first, so repeated updates
        // may not make it grow.
        for (int i = 2; i <= 5; i++) controller.startCommand(0, i);
        assertEquals(first, size(shadowOf(controller.get()).getLastForegroundNotification()));
    }
}
