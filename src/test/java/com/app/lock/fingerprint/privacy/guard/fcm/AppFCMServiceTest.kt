/*
 * Starts the messaging service with a raw intent on the messaging event action that carries gcm.n
 * notification keys. It then reads the posted notification from the shadow NotificationManager.
 * One test checks title and body; the other gives an image that cannot load and expects the
 * notification without a picture.
 */
package com.app.lock.fingerprint.privacy.guard.fcm

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppFCMServiceTest {
    @Test
    fun pushMessagePostsNotificationWithTitleAndBody() {
        val intent = Intent("com.google.firebase.MESSAGING_EVENT")
            .putExtra("gcm.n.title", "Hello").putExtra("gcm.n.body", "A new message")
        // startCommand delivers the intent; this test reads the notifications at once, so the post
        // is expected to have happened by then.
        Robolectric.buildService(AppFCMService::class.java, intent).create().startCommand(0, 1)
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val extras = shadowOf(manager).allNotifications.single().extras
        assertEquals("Hello", extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("A new message", extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test
    fun pushWhoseImageFailsToLoadStillPostsTheNotification() {
        val intent = Intent("com.google.firebase.MESSAGING_EVENT").putExtra("gcm.n.title", "Hello")
            .putExtra("gcm.n.body", "A new message").putExtra("gcm.n.image", "file:///missing/cover.png")
        Robolectric.buildService(AppFCMService::class.java, intent).create().startCommand(0, 1)
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The post may come after the failed load, so the loop idles the main looper every 20 ms
        // for up to 10 s until a notification appears; single then fails if there are none or more
        // than one.
        val deadline = System.currentTimeMillis() + 10_000
        while (shadowOf(manager).allNotifications.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val extras = shadowOf(manager).allNotifications.single().extras
        assertEquals("Hello", extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // With no picture extra, the failed image was left out rather than stopping the
        // notification.
        assertNull(extras.get(Notification.EXTRA_PICTURE))
    }
}
