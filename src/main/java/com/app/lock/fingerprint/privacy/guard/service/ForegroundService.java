/*
 * Keeps an app-lock overlay running as a sticky foreground service. It adds a full-screen lock
 * view and an install prompt to the window manager. Local broadcasts (unlock results, hide,
 * show-on-recent, camera commands) and the TaskCheckPackage task, through
 * ForegroundServiceInterface, then show and hide those views. A launcher-apps callback keeps the
 * "KEY_LIST_APP" protected-package list in step with installs and removals. When intruder
 * detection is on, a front-camera ImageCapture is prepared once, bound when the lock shows and
 * unbound when it hides, and the shared skipLock and isLockRecent flags decide whether the next
 * show or hide is acted on.
 */
package com.app.lock.fingerprint.privacy.guard.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.os.UserHandle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.lock.databinding.ViewInstallBinding;
import com.app.lock.fingerprint.privacy.guard.R;
import com.app.lock.fingerprint.privacy.guard.activity.FingerprintActivity;
import com.app.lock.fingerprint.privacy.guard.activity.LockActivity;
import com.app.lock.fingerprint.privacy.guard.activity.SplashActivity;
import com.app.lock.fingerprint.privacy.guard.event.ForegroundServiceInterface;
import com.app.lock.fingerprint.privacy.guard.helper.FingerPrintHelper;
import com.app.lock.fingerprint.privacy.guard.helper.ReceiverLocalHelper;
import com.app.lock.fingerprint.privacy.guard.helper.ReceiverLocalHelper.ReceiverType;
import com.app.lock.fingerprint.privacy.guard.receiver.SystemsCloseDialogReceiver;
import com.app.lock.fingerprint.privacy.guard.utils.Common;
import com.app.lock.fingerprint.privacy.guard.utils.SharedUtils;
import com.app.lock.fingerprint.privacy.guard.view.lock.LockView;
import com.bumptech.glide.Glide;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.util.ArrayList;

/**
 * LifecycleService gives the service a Lifecycle, which bindCamera hands to CameraX; the interface
 * lets TaskCheckPackage call showLock, hideLock and startActivityLockUnInstall.
 */
public class ForegroundService extends LifecycleService implements ForegroundServiceInterface {
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams paramsViewLock;
    private String CHANNEL_ID = "ForegroundServiceChannel";

    private LockView viewLock;
    private View viewInstall;
    private ViewInstallBinding viewInstallBinding;
    private Handler handler;
    /**
     * True for 500 ms after showLockRecent; while it is true, hideLock leaves the overlay visible,
     * and hideLock clears it either way.
     */
    private boolean isLockRecent;
    private Runnable runnableShowLockRecent = () -> isLockRecent = false;
    private Runnable runnableHideLock = () -> {
        viewLock.setVisibility(View.INVISIBLE);
        ReceiverLocalHelper.sendBroadcast(this.context, ReceiverType.ACTION_RESET_VIEW_LOCK);
    };

    /**
     * Kept as one instance so showLockRecent can cancel a pending reset before posting a new one,
     * which restarts the 500 ms window.
     */
    private Runnable runnableChangeLockRecentStatus = new Runnable() {
        @Override
        public void run() {
            isLockRecent = false;
        }
    };
    private Context context;
    private SystemsCloseDialogReceiver receiver;

    private LauncherApps launcherApps;
    private LauncherApps.Callback launcherCallback;
    private BroadcastReceiver recentReceiver;
    private BroadcastReceiver intruderReceiver;

    private TaskCheckPackage taskCheck;
    /**
     * Non-null once camera setup has started; the intruder-setting receiver checks it so the
     * provider is requested only once.
     */
    private ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    /**
     * Becomes true only in bindCamera; stopCamera and a failed setup clear it, and takePhoto saves
     * nothing while it is false.
     */
    private boolean isTakeReady;
    private ImageCapture imageCapture;
    private ProcessCameraProvider cameraProvider;

    @Override
    public void onCreate() {
        super.onCreate();
        // Registers RestartReceiver and asks the system to start this service, so onStartCommand
        // runs after onCreate returns.
        startReceiver();
        register();
        handler = new Handler(getMainLooper());
        context = getApplicationContext();
        launcherApps = (LauncherApps) getSystemService(Context.LAUNCHER_APPS_SERVICE);
        // On uninstall the package is dropped from the protected list; the list is written back
        // even when it did not contain the package.
        launcherApps.registerCallback(launcherCallback = new LauncherApps.Callback() {
            @Override
            public void onPackageRemoved(String packageName, UserHandle user) {
                ArrayList<String> listString = SharedUtils.getInstance(context).getListString("KEY_LIST_APP");
                if (listString.contains(packageName)) {
                    listString.remove(packageName);
                }
                SharedUtils.getInstance(context).putListString("KEY_LIST_APP", listString);
            }

            // On install the prompt is filled with the new app's label and icon and shown. Protect
            // appends the package to "KEY_LIST_APP" and Later only hides the prompt. Both
            // listeners are reset on each install, so they act on the latest package. If the
            // package cannot be found, the prompt stays hidden.
            @Override
            public void onPackageAdded(String packageName, UserHandle user) {
                try {
                    ApplicationInfo app = getPackageManager().getApplicationInfo(packageName, 0);
                    Drawable icon = app.loadIcon(getPackageManager());
                    CharSequence name = app.loadLabel(getPackageManager());

                    viewInstallBinding.tvNameApp.setText(name);
                    Glide.with(ForegroundService.this).load(icon).into(viewInstallBinding.imgIcon);
                    viewInstallBinding.btnLater.setOnClickListener(view -> {
                        viewInstall.setVisibility(View.INVISIBLE);
                    });
                    viewInstallBinding.btnProtect.setOnClickListener(view -> {
                        ArrayList<String> listString = SharedUtils.getInstance(context).getListString("KEY_LIST_APP");
                        listString.add(packageName);
                        SharedUtils.getInstance(context).putListString("KEY_LIST_APP", listString);
                        viewInstall.setVisibility(View.INVISIBLE);
                    });
                    viewInstall.setVisibility(View.VISIBLE);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPackageChanged(String packageName, UserHandle user) {

            }

            @Override
            public void onPackagesAvailable(String[] packageNames, UserHandle user, boolean replacing) {

            }

            @Override
            public void onPackagesUnavailable(String[] packageNames, UserHandle user, boolean replacing) {

            }
        });
        registerRecentReceiver();
        createNotificationChannel();
        buildStartNotification();
        taskCheck = new TaskCheckPackage();
        taskCheck.setForegroundServiceInterface(this);
        // The task runs on the shared thread pool with the base context and reports back through
        // the interface set on the line above.
        taskCheck.executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR, getBaseContext());
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Needs mWindowManager, so it must follow the line above.
        createViewWindowsManager();

        // At startup the camera is prepared only when the setting is already on; the receiver
        // below handles the setting being turned on later.
        if (SharedUtils.getInstance(context).getBoolean("KEY_IS_ACTIVE_INTRUDER", false)) {
            createCameraIntruder();
        }

        ReceiverLocalHelper.registerReceiver(context, intruderReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Setup runs only if it is enabled and was never started; turning the setting off
                // tears nothing down here.
                if (SharedUtils.getInstance(context).getBoolean("KEY_IS_ACTIVE_INTRUDER", false)
                    && cameraProviderFuture == null) {
                    createCameraIntruder();
                }
            }
        }, ReceiverType.ACTION_CHANGE_SETTING_INTRUDER_DETECTION);
        FingerPrintHelper.getInstance().setup(context);
    }

    private void registerRecentReceiver() {
        ReceiverLocalHelper.registerReceivers(context, recentReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Actions are matched as ReceiverType constant names, so each action registered
                // below must be exactly an enum name.
                switch (ReceiverType.valueOf(intent.getAction())) {
                    case ACTION_UNLOCK_FAILED:
                        viewLock.showMessageText("Try again");
                        break;
                    case ACTION_UNLOCK_SUCCESS:
                        // Routed through the same callback the lock view uses, so both unlock
                        // paths behave the same.
                        authenCallback.onUnLockSuccess();
                        break;
                    case ACTION_UNLOCK_CANCEL:
                        // Clears skipLock so the next showLock is not swallowed.
                        skipLock = false;
                        break;
                    case ACTION_GO_TO_HOME:
                        skipLock = false;
                        // The overlay hides after 100 ms while the home screen is launched at
                        // once.
                        hideLock(100);
                        gotoHomeScreen();
                        break;
                    case ACTION_UNLOCK_ERROR:
                        viewLock.showMessageText("No fingerprint available");
                        break;
                    case ACTION_HIDE_LOCK:
                        skipLock = false;
                        hideLock(100);
                        break;
                    case ACTION_SHOW_LOCK_RECENT:
                        showLockRecent();
                        break;

                    case ACTION_TAKE_PHOTO:
                        takePhoto();
                        break;

                    case ACTION_START_CAMERA:
                        bindCamera();
                        break;

                    case ACTION_STOP_CAMERA:
                        stopCamera();
                        break;
                }
            }
        }, ReceiverType.ACTION_UNLOCK_FAILED,
                ReceiverType.ACTION_UNLOCK_SUCCESS,
                ReceiverType.ACTION_UNLOCK_CANCEL,
                ReceiverType.ACTION_UNLOCK_ERROR,
                ReceiverType.ACTION_HIDE_LOCK,
                ReceiverType.ACTION_SHOW_LOCK_RECENT,
                ReceiverType.ACTION_TAKE_PHOTO,
                ReceiverType.ACTION_GO_TO_HOME,
                ReceiverType.ACTION_START_CAMERA,
                ReceiverType.ACTION_STOP_CAMERA);
    }

    /**
     * Shows the lock and opens the 500 ms window in which hideLock leaves the overlay visible.
     */
    private void showLockRecent() {
        isLockRecent = true;
        showLock();
        handler.removeCallbacks(runnableChangeLockRecentStatus);
        handler.postDelayed(runnableChangeLockRecentStatus, 500);
    }

    /**
     * The listener runs on the main executor, builds a front-camera ImageCapture and unbinds every
     * use case so the camera stays off until bindCamera. If get() throws, cameraProvider stays
     * null and bindCamera does nothing.
     */
    private void createCameraIntruder() {

        cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        cameraProviderFuture.addListener(() -> {
            try {
                cameraProvider = cameraProviderFuture.get();
                imageCapture = new ImageCapture.Builder()
                        .setCameraSelector(CameraSelector.DEFAULT_FRONT_CAMERA)
                        .build();
                cameraProvider.unbindAll();
            } catch (Exception e) {
                isTakeReady = false;
                e.printStackTrace();
            }
        }, ContextCompat.getMainExecutor(this));
    }

    /**
     * Skipped until the provider is ready or once the service is destroyed; binding to this
     * lifecycle lets CameraX release the camera when the service ends.
     */
    private void bindCamera() {
        if (cameraProvider != null && getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
            cameraProvider.bindToLifecycle(this, CameraSelector.DEFAULT_FRONT_CAMERA, imageCapture);
            isTakeReady = true;
        }
    }

    /**
     * The unbind is posted to the main thread, but isTakeReady is cleared at once, so takePhoto
     * stops before the unbind runs.
     */
    private void stopCamera() {
        if (cameraProvider != null) {
            handler.post(() -> {
                cameraProvider.unbindAll();
            });
            isTakeReady = false;
        }
    }

    /**
     * Names the file "alexr-<current millis>.jpg" under Common.PATH_PICTURE_INTRUDER and creates
     * the folder if needed; success and failure are only logged.
     */
    private void takePhoto() {
        if (isTakeReady) {
            File file = new File(Common.PATH_PICTURE_INTRUDER + "/alexr" + "-" + System.currentTimeMillis() + ".jpg");
            file.getParentFile().mkdirs();

            ImageCapture.OutputFileOptions outputFileOptions = new ImageCapture.OutputFileOptions.Builder(file).build();

            imageCapture.takePicture(outputFileOptions, ContextCompat.getMainExecutor(this),
                    new ImageCapture.OnImageSavedCallback() {
                        @Override
                        public void onImageSaved(ImageCapture.OutputFileResults outputFileResults) {
                            Log.d("alexr", "ForegroundService.onImageSaved: " + "save photo success ");
                        }

                        @Override
                        public void onError(ImageCaptureException error) {
                            Log.e("alexr", "ForegroundService.onError: ", error);
                        }
                    });
        } else {
            Log.d("alexr", "ForegroundService.takePhoto: " + "error create");
        }
    }

    /**
     * Both overlays share one set of layout params: full screen, not focusable, with the overlay
     * type picked by API level. Both start invisible, and the frameLayout inside the lock's
     * pattern view is hidden.
     */
    private void createViewWindowsManager() {
        viewLock = new LockView(context, authenCallback);
        viewLock.binding.patternView.findViewById(R.id.frameLayout).setVisibility(View.GONE);
        viewLock.setVisibility(View.INVISIBLE);

        viewInstallBinding = ViewInstallBinding.inflate(LayoutInflater.from(context));
        viewInstallBinding.getRoot().setVisibility(View.INVISIBLE);
        viewInstall = viewInstallBinding.getRoot();

        paramsViewLock = new WindowManager.LayoutParams();
        paramsViewLock.format = PixelFormat.RGBA_8888;
        // From API 26 app overlays must use TYPE_APPLICATION_OVERLAY; older versions use
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            paramsViewLock.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            paramsViewLock.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // The overlay windows never take key input focus.
        paramsViewLock.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        paramsViewLock.width = WindowManager.LayoutParams.MATCH_PARENT;
        paramsViewLock.height = WindowManager.LayoutParams.MATCH_PARENT;

        try {
            mWindowManager.addView(viewLock, paramsViewLock);
            mWindowManager.addView(viewInstall, paramsViewLock);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("alexr", "ForegroundService.showLock: ", e);
        }

    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed; all setup lives in
     * onCreate, so nothing here reads the intent.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        return START_STICKY;
    }

    private void buildStartNotification() {
        Intent notificationIntent = new Intent(this, SplashActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.content_text_notification))
                .setShowWhen(false)
                .setSmallIcon(R.mipmap.ic_app_df)
                .setContentIntent(pendingIntent)
                .build();
        try {
            // Uses id 1; if the system refuses, the exception is printed and the service carries
            // on without foreground status.
            startForeground(1, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On API 26+ the channel must exist before the notification is posted, which is why onCreate
     * calls this first.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(
                    CHANNEL_ID,
                    "Foreground Service Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }
    }

    /**
     * If skipLock is set, the call only clears it, so exactly one showLock is dropped after a
     * fingerprint launch. Otherwise, on the main thread, it binds the camera, may launch
     * FingerprintActivity (which sets skipLock) and shows the overlay.
     */
    @Override
    public void showLock() {
        Log.d("samk", "showLock: "+ skipLock);
        if (skipLock) {
            skipLock = false;
            return;
        }
        handler.post(() -> {
            bindCamera();
            startFingerprintActivity();
            viewLock.setVisibility(View.VISIBLE);
        });
    }

    /**
     * The camera stops at once. The overlay is hidden after delay ms and ACTION_RESET_VIEW_LOCK is
     * broadcast, unless the call falls in the recent-apps window, in which case nothing is hidden.
     */
    @Override
    public void hideLock(long delay) {
        Log.d("samk", "hideLock: "+ delay);
        stopCamera();
        if (!isLockRecent) {
            new Handler(getMainLooper()).postDelayed(() -> {
                viewLock.setVisibility(View.GONE);
                ReceiverLocalHelper.sendBroadcast(context, ReceiverType.ACTION_RESET_VIEW_LOCK);
            }, delay);
        }
        isLockRecent = false;
    }

    /**
     * When skipLock is set, a fingerprint activity was launched, so ACTION_KILL_ACTIVITY asks it
     * to close before the overlay hides 100 ms later.
     */
    private final LockView.LockViewCallback authenCallback = new LockView.LockViewCallback() {
        @Override
        public void onUnLockSuccess() {
            if (skipLock) {
                ReceiverLocalHelper.sendBroadcast(context, ReceiverType.ACTION_KILL_ACTIVITY);
            }
            hideLock(100);
            Toast.makeText(context, "Unlock success", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // The super call lets LifecycleService record the bind event; returning null means clients
        // cannot bind.
        super.onBind(intent);
        return null;
    }

    /**
     * Set when FingerprintActivity is launched; cleared by the next showLock, by cancel, by hide
     * and by go-home broadcasts.
     */
    private boolean skipLock = false;

    /**
     * Runs only when "KEY_SETTING_FINGERPRINT" is on. NEW_TASK is needed to start an activity from
     * a service, and the activity is kept out of the recent-apps list.
     */
    public void startFingerprintActivity() {
        if (!(SharedUtils.getInstance(context).getBoolean("KEY_SETTING_FINGERPRINT", false))) {
            return;
        }
        skipLock = true;
        Intent fingerprintIntent = new Intent(context, FingerprintActivity.class);
        startActivity(fingerprintIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS));
    }

    public void gotoHomeScreen() {
        Log.i("samk", "gotoHomeScreen: ");
        Intent homeScreenIntent = new Intent(Intent.ACTION_MAIN);
        homeScreenIntent.addCategory(Intent.CATEGORY_HOME);
        homeScreenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(homeScreenIntent);
    }

    /**
     * Posting with zero delay runs the start on the main thread, whichever thread calls this.
     */
    @Override
    public void startActivityLockUnInstall() {
        new Handler(getMainLooper()).postDelayed(() -> {
            Intent selfAppLock = new Intent(context, LockActivity.class);
            selfAppLock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            selfAppLock.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            context.startActivity(selfAppLock);
        }, 0);
    }

    @Override
    public void onDestroy() {
        // The GET_BUZZER broadcast reaches RestartReceiver, which starts the service again.
        SharedUtils.getInstance(this).putBoolean("KEY_IS_LOCKING", false);
        Intent broadcastIntent = new Intent("GET_BUZZER");
        sendBroadcast(broadcastIntent);
        // Schedule a restart of the service shortly after it is destroyed
        PendingIntent service = PendingIntent.getService(this, 1, new Intent(getApplicationContext(), ForegroundService.class), PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + 2000, service);
        // Request code 1 and the same intent as in onTaskRemoved give the same PendingIntent, so a
        // second set replaces the pending alarm instead of adding one.
        unregister();
        launcherApps.unregisterCallback(launcherCallback);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(recentReceiver);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(intruderReceiver);
        try {
            // The install view was added only if the lock view was.
            mWindowManager.removeView(viewLock);
            mWindowManager.removeView(viewInstall);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * When the app's task is swiped away, the same broadcast and 2-second alarm as in onDestroy
     * are used to start the service again.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Intent broadcastIntent = new Intent("GET_BUZZER");
        sendBroadcast(broadcastIntent);
        PendingIntent service = PendingIntent.getService(this, 1, new Intent(getApplicationContext(), ForegroundService.class), PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + 2000, service);
        super.onTaskRemoved(rootIntent);
    }

    /**
     * Registers the GET_BUZZER receiver with the service's own context, then starts the service as
     * a foreground service on API 26+ or a plain one below that; start failures are only printed.
     */
    private void startReceiver() {
        RestartReceiver restartReceiver = new RestartReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("GET_BUZZER");
        registerReceiver(restartReceiver, filter);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(this, ForegroundService.class));
            } else {
                startService(new Intent(this, ForegroundService.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An inner class, so it calls the enclosing service's start methods; each GET_BUZZER broadcast
     * starts the service again.
     */
    public class RestartReceiver extends BroadcastReceiver {

        public RestartReceiver() {
            super();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(new Intent(context, ForegroundService.class));
                } else {
                    startService(new Intent(context, ForegroundService.class));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The receiver is kept in a field so unregister in onDestroy can remove the same instance.
     */
    public void register() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        receiver = new SystemsCloseDialogReceiver();
        registerReceiver(receiver, filter);
    }

    public void unregister() {
        unregisterReceiver(receiver);
    }
}
