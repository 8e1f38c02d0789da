/*
 * Handles Firebase Cloud Messaging events: a new token is only logged, and each incoming message
 * with a notification payload becomes a system notification. When the payload has an image URL,
 * Coil loads it in the background and the notification is posted from the load callback with the
 * image as a big picture. Otherwise the notification is posted at once. Each step is wrapped in
 * runCatching, so a failure stops that notification without throwing to the caller.
 */
package com.app.lock.fingerprint.privacy.guard.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import coil.ImageLoader
import coil.request.ImageRequest
import coil.target.Target
import com.app.lock.fingerprint.privacy.guard.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class AppFCMService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d("AppFCMService", "Refreshed token received " + "| FCMToken: $token")
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        run {
            // Data-only messages stop here; because run is inline, this return leaves
            // onMessageReceived itself.
            val notice = message.notification ?: return
            runCatching {
                createAndShowNotice(notice, this)
            }
        }
    }

    /**
     * The Result is ignored by the caller; notice.runCatching makes imageUrl, title and body
     * resolve against the notification.
     */
    private fun createAndShowNotice(notice: RemoteMessage.Notification, context: Context) = runCatching {
        notice.runCatching {
            val urlCover = imageUrl?.toString()
            // A missing or blank image URL posts a text-only notification immediately; otherwise
            // posting waits for the image, and an image that fails to load posts it without one.
            if(!urlCover.isNullOrBlank()) {
                loadImage(urlCover) { bmp ->
                    showNotification(bmp, notice, context)
                }
            } else showNotification(null, notice, context)
        }
    }

    private fun createNotificationChannel(context: Context) {
        runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val name = "FCM Channel"
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                // The ID must match the one passed to NotificationCompat.Builder in
                // showNotification, or the notification has no channel to post to on Android O and
                // later.
                val channel = NotificationChannel("FCM_CHANNEL_ID", name, importance)
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(channel)
            }
        }
    }

    /**
     * The request is enqueued and returns at once. doWork runs later, with the bitmap when the
     * load succeeds and with null when it fails.
     */
    private fun loadImage(data: String, doWork: (bmp: Bitmap?) -> Unit) = runCatching {
        // A new loader is built for every image, and the service is used as its context.
        val loader = ImageLoader(this)
        val request = ImageRequest.Builder(this)
            .data(data)
            .target(object : Target {
                override fun onSuccess(result: Drawable) {
                    val bitmap = (result as BitmapDrawable).bitmap
                    doWork.invoke(bitmap)
                }

                override fun onError(error: Drawable?) {
                    doWork.invoke(null)
                }

                override fun onStart(placeholder: Drawable?) { }
            })
            .build()
        loader.enqueue(request)
    }

    /**
     * The title and body come straight from the payload; a non-null bitmap adds the expanded
     * big-picture style.
     */
    private fun showNotification(bmp: Bitmap?, notice: RemoteMessage.Notification, context: Context) {
        runCatching {
            val builder = NotificationCompat.Builder(context, "FCM_CHANNEL_ID")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(notice.title)
                .setContentText(notice.body)
                .setSmallIcon(R.drawable.ic_app_splash)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            bmp?.let {
                builder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(it))
            }
            // Runs before notify so the channel exists on Android O and later; it repeats for
            // every notification.
            createNotificationChannel(context)
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The current time in milliseconds, cut to its low 32 bits, is the notification ID, so
            // messages posted in different milliseconds don't replace each other.
            notificationManager.notify(System.currentTimeMillis().toInt(), builder.build())
        }
    }
}
