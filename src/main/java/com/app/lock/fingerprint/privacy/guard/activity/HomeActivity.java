/*
 * Hosts the main screen: a bottom navigation that swaps home, theme and setting fragments in one
 * container, with a banner ad above. On creation it requests notification permission, may show a
 * rating dialog, and, if overlay or usage access is missing, shows a non-cancelable permission
 * dialog whose switches and buttons all route through onClick to system settings screens. Results
 * come back in onActivityResult. It re-reads both permissions and updates the switches. Once both
 * are granted it starts ForegroundService and, unless the auto-start switch is shown and still
 * off, broadcasts the dialog's closing and dismisses it. Background pollers close the settings
 * screens as soon as a permission flips, a local broadcast can reopen the dialog at any time, and
 * remote config text for the setting tab is fetched asynchronously and handed on whenever it
 * arrives.
 */
package com.app.lock.fingerprint.privacy.guard.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.lock.BuildConfig;
import com.app.lock.databinding.ActivityHomeBinding;
import com.app.lock.fingerprint.privacy.guard.R;
import com.app.lock.fingerprint.privacy.guard.activity.intruder.IntruderDetectionActivity;
import com.app.lock.fingerprint.privacy.guard.activity.intruder.IntruderDetectionSettingActivity;
import com.app.lock.fingerprint.privacy.guard.activity.media.MediaVaultActivity;
import com.app.lock.fingerprint.privacy.guard.activity.messenger.IntroNotificationLockActivity;
import com.app.lock.fingerprint.privacy.guard.activity.messenger.LockNotificationActivity;
import com.app.lock.fingerprint.privacy.guard.activity.settings.GeneralSettingActivity;
import com.app.lock.fingerprint.privacy.guard.base.BaseActivity;
import com.app.lock.fingerprint.privacy.guard.fragment.HomeFragment;
import com.app.lock.fingerprint.privacy.guard.fragment.SettingFragment;
import com.app.lock.fingerprint.privacy.guard.fragment.ThemeFragment;
import com.app.lock.fingerprint.privacy.guard.helper.FileHelper;
import com.app.lock.fingerprint.privacy.guard.helper.PermissionHelper;
import com.app.lock.fingerprint.privacy.guard.helper.ReceiverLocalHelper;
import com.app.lock.fingerprint.privacy.guard.service.ForegroundService;
import com.app.lock.fingerprint.privacy.guard.service.NotificationListenerService;
import com.app.lock.fingerprint.privacy.guard.utils.Common;
import com.app.lock.fingerprint.privacy.guard.utils.LocaleHelper;
import com.app.lock.fingerprint.privacy.guard.utils.SharedUtils;
import com.app.lock.fingerprint.privacy.guard.utils.Tracking;
import com.app.lock.fingerprint.privacy.guard.view.RateDialog;
import com.google.ads.pro.base.BannerAds;
import com.google.ads.pro.callback.LoadAdsCallback;
import com.google.ads.pro.callback.ShowAdsCallback;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.brinedor.ads.AdsUtils;
import com.brinedor.update.UpdateUtils;

import java.util.Objects;

/**
 * The activity is its own listener for both interfaces, so every nav item goes to
 * onNavigationItemSelected and every view in the permission dialog goes to the single onClick
 * below, switched by view id.
 */
public class HomeActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener, View.OnClickListener {
    /**
     * Any return carrying this code marks the auto-start switch as checked, whatever resultCode
     * the settings screen reports.
     */
    private static final int REQUEST_CODE_AUTO_START = 201;
    /**
     * TaskCheckUsage passes this same code to finishActivity, so it must stay equal to the code
     * used with startActivityForResult in onClick or the settings screen is not closed.
     */
    private final static int CODE_REQUEST_PERMISSION_USAGE = 66;
    /**
     * TaskCheckOverlay closes the overlay settings screen through this code, so it has to match
     * the one passed to startActivityForResult.
     */
    private final static int CODE_REQUEST_PERMISSION_OVERLAY = 102;

    private ActivityHomeBinding binding;
    private BannerAds bannerAds;
    /**
     * The field initializer runs during construction, so this is the activity itself; it serves as
     * the Context inside listeners, timers and background tasks where this would mean the inner
     * object.
     */
    private Context context = this;
    private BroadcastReceiver receiver;

    /**
     * The banner is resumed and paused with the activity's visibility; the null checks cover the
     * case where loadAds obtained no banner.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (bannerAds != null) {
            bannerAds.resumeAds();
        }
    }

    @Override
    protected void onPause() {
        if (bannerAds != null) {
            bannerAds.pauseAds();
        }
        super.onPause();
    }

    /**
     * Destroys the banner before the super call and removes the permission-dialog receiver that
     * onCreate registered, so a later broadcast cannot build a dialog on a dead activity.
     */
    @Override
    protected void onDestroy() {
        if (bannerAds != null) {
            bannerAds.destroyAds();
        }
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The banner request starts before any dialog is built, so the ad loads while the user
        // deals with permissions.
        loadAds();

        requestPermissionsIfNeed();

        // Must be set before init(), because init may build the permission dialog, which reads
        // this flag to show the auto-start group and to decide when the dialog may close.
        isXiaomi = Build.MANUFACTURER.equalsIgnoreCase("xiaomi");

        // Starting the clock at creation makes the window count as a first press: pressing back
        // 0.5 s after opening takes the exit path in onBackPressed at once.
        timeBack = System.currentTimeMillis();

        // KEY_IS_RUN_APP defaults to true, so on the first launch the flag is stored as false and
        // no dialog shows; on every later creation the rating dialog appears until KEY_IS_RATE_APP
        // becomes true.
        if (SharedUtils.getInstance(context).getBoolean("KEY_IS_RUN_APP", true) || SharedUtils.getInstance(this).getBoolean("KEY_IS_RATE_APP", false)) {
            SharedUtils.getInstance(this).putBoolean("KEY_IS_RUN_APP", false);
        } else {
            if (!isFinishing()) {
                new RateDialog(this).show();
            }
        }

        // init() creates homeFragment, so it must run before the transaction that adds it. A
        // recreated activity keeps the tab its fragment manager restored.
        init();
        // init() has already filled homeFragment, so the add here has something to add; when
        // savedInstanceState exists the restored fragment stays and no second copy is stacked.
        if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(binding.frameLayout.getId(), homeFragment).commit();

        // A missing extra gives null, which Objects.equals treats as no match; only the exact
        // value "Setting" opens GeneralSettingActivity on top, without an animation.
        String screenName = getIntent().getStringExtra("SCREEN_NAME");
        if (Objects.equals(screenName, "Setting")) {
            Intent intent = new Intent(this, GeneralSettingActivity.class).setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }

        // Each ACTION_SHOW_DIALOG_PERMISSION broadcast builds a fresh dialog through
        // dialogCheckPermission, replacing alertDialog and the switch fields with the new views.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                dialogCheckPermission();
            }
        };
        ReceiverLocalHelper.registerReceiver(context, receiver, ReceiverLocalHelper.ReceiverType.ACTION_SHOW_DIALOG_PERMISSION);

        getContentMoreApp();

        UpdateUtils.show(this, BuildConfig.VERSION_CODE, R.mipmap.icon_app_launcher, getString(R.string.app_name), false, null);
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip the
     * request; the answer comes back in onRequestPermissionsResult under
     * REQUEST_CODE_PERMISSION_NOTIFICATION.
     */
    private void requestPermissionsIfNeed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int hasPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS);
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS},
                        REQUEST_CODE_PERMISSION_NOTIFICATION);
            }
        }
    }

    private void loadAds() {
        // The callback reads the bannerAds field rather than a local, so on success it shows the
        // banner only if the returned object has already been assigned here; a failed load leaves
        // the container empty.
        bannerAds = AdsUtils.loadBannerAds(this,
                binding.bannerAdContainer, "ID_Collap_Home", new LoadAdsCallback() {
                    @Override
                    public void onLoadFailed(String error) {
                        super.onLoadFailed(error);
                    }

                    @Override
                    public void onLoadSuccess() {
                        super.onLoadSuccess();
                        if (bannerAds != null) {
                            bannerAds.showAds(binding.bannerAdContainer);
                        }
                    }
                }
        );
    }

    /**
     * The minimum fetch interval is 12 * 3600 = 43200 seconds, so fetchAndActivate calls within
     * twelve hours of a fetch are served from cached values instead of the network.
     */
    private void getContentMoreApp() {
        Log.d("hblong", "SettingFragment.getContentMoreApp: 2222");
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(12 * 3600)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        // On success the text is kept in jsonMoreApp for a SettingFragment created later and
        // pushed straight into the current one; a failed task changes nothing and the tab keeps
        // whatever it had.
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                String content = mFirebaseRemoteConfig.getString("config_more_app");
                jsonMoreApp = content;
                if (settingFragment != null) {
                    settingFragment.setMoreAppData(content);
                }
            }
        });
    }

    /**
     * Set only in init when a permission is missing; a dialog opened by the broadcast without that
     * step builds its settings intents with a null URI, which means no data.
     */
    private Uri packageUri;
    private Dialog alertDialog;
    /**
     * These point at the views of the most recent dialog, since each dialogCheckPermission call
     * overwrites them; onActivityResult and the pollers' results therefore update only that
     * dialog.
     */
    private Switch switchAutoStart, switchUsage, switchOverlay;
    private TextView btnUsage, btnOverlay;
    private boolean isXiaomi;

    /**
     * Fragments are created lazily so that a later call keeps the existing instances; the dialog
     * is built only when overlay or usage access is missing, never for the auto-start option
     * alone.
     */
    private void init() {
        if (homeFragment == null) homeFragment = new HomeFragment();
        if (settingFragment == null) settingFragment = new SettingFragment();
        binding.bottomNav.setOnNavigationItemSelectedListener(this);
        if (!PermissionHelper.canDrawOverlays(this) || !PermissionHelper.checkUsagePermission(context)) {
            packageUri = Uri.parse("package:" + getPackageName());
            dialogCheckPermission();
        }
    }

    /**
     * Builds and shows the permission dialog from scratch, with both switches set from the live
     * permission state so a dialog reopened by broadcast reflects what is already granted.
     */
    private void dialogCheckPermission() {
        int width = getResources().getDisplayMetrics().widthPixels;
        View viewInflated = LayoutInflater.from(this).inflate(R.layout.dialog_check_permission, null, false);

        View groupAutoStart = viewInflated.findViewById(R.id.groupAutoStart);
        // The auto-start row is hidden for other manufacturers, but its switch and button still
        // get listeners, so onClick must handle them without assuming the row is visible.
        groupAutoStart.setVisibility(isXiaomi ? View.VISIBLE : View.GONE);

        switchAutoStart = viewInflated.findViewById(R.id.switchAutoStart);
        View btnAutoStart = viewInflated.findViewById(R.id.btnAutoStart);
        View btnMaybeLater = viewInflated.findViewById(R.id.btnMaybeLater);

        switchUsage = viewInflated.findViewById(R.id.switchUsage);
        switchOverlay = viewInflated.findViewById(R.id.switchOverlay);
        btnUsage = viewInflated.findViewById(R.id.btnUsage);
        btnOverlay = viewInflated.findViewById(R.id.btnOverlay);

        switchUsage.setOnClickListener(this);
        switchOverlay.setOnClickListener(this);
        btnUsage.setOnClickListener(this);
        btnOverlay.setOnClickListener(this);
        switchAutoStart.setOnClickListener(this);
        btnMaybeLater.setOnClickListener(this);
        btnAutoStart.setOnClickListener(this);

        switchOverlay.setChecked(PermissionHelper.canDrawOverlays(this));
        switchUsage.setChecked(PermissionHelper.checkUsagePermission(context));

        alertDialog = new Dialog(this);
        LocaleHelper.loadLanguage(this);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(viewInflated);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Non-cancelable, so back or an outside tap cannot close it; it leaves only through
        // btnMaybeLater or one of the all-granted paths in onClick and onActivityResult.
        alertDialog.setCancelable(false);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(alertDialog.getWindow().getAttributes());
        // The dialog takes 90% of the screen width; a 1080-pixel-wide display gives (int) (1080 *
        // 0.9f) = 972 pixels, with height wrapping the content.
        layoutParams.width = (int) (width * .90f);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The cast works because context is this activity; showing is skipped while finishing, yet
        // the layout attributes below are applied either way.
        if (!((Activity) context).isFinishing()) {
            alertDialog.show();
        }

        alertDialog.getWindow().setAttributes(layoutParams);
    }

    private long timeBack;
    /**
     * Holds the ThemeFragment last created by the design tab, so the request-code 22 result in
     * onActivityResult can refresh its adapter.
     */
    private Fragment fragmentNav;
    private String jsonMoreApp;
    private HomeFragment homeFragment;
    private SettingFragment settingFragment;

    /**
     * Always returns true so the tapped item is marked selected, including ids that the switch
     * ignores.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // A new ThemeFragment is created on each selection and stored in fragmentNav, while
            // home and setting reuse their instances; commitAllowingStateLoss lets the swap run
            // even after state has been saved.
            case R.id.item_nav_design:
                getSupportFragmentManager().beginTransaction().replace(
                        binding.frameLayout.getId(), fragmentNav = new ThemeFragment()).commitAllowingStateLoss();
                break;
            case R.id.item_nav_home:
                if (homeFragment == null) homeFragment = new HomeFragment();
                getSupportFragmentManager().beginTransaction().replace(
                        binding.frameLayout.getId(), homeFragment).commitAllowingStateLoss();
                break;
            case R.id.item_nav_setting:
                // jsonMoreApp is handed over only when the fragment is created here; the instance
                // made in init receives the remote text through setMoreAppData in
                // getContentMoreApp instead.
                if (settingFragment == null) {
                    settingFragment = new SettingFragment();
                    if (jsonMoreApp != null) {
                        settingFragment.setJsonMoreApp(jsonMoreApp);
                    }
                }
                getSupportFragmentManager().beginTransaction().replace(
                        binding.frameLayout.getId(), settingFragment).commitAllowingStateLoss();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Each branch reacts to a request code; whatever the code, the IS_REQUEST_PERMISSION flag is
     * cleared one second later by the delayed post at the end.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only logs the grant; a denial changes nothing, and the version check keeps the lookup to
        // devices where the permission exists.
        if (requestCode == REQUEST_CODE_PERMISSION_NOTIFICATION) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                Tracking.log("Message_Permission_Noti");
            }
        } else if (requestCode == 21) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(context, MediaVaultActivity.class);
                startActivity(intent);
            }
        } else if (requestCode == 33) {
            if (checkPermissionIntruder()) {
                if (PermissionHelper.checkPermission(this, Manifest.permission.CAMERA)) {
                    Tracking.log("Intruder_Permission_Camera");
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (PermissionHelper.checkPermission(this, Manifest.permission.READ_MEDIA_IMAGES)) {
                        Tracking.log("Intruder_Perrmission_Gallery");
                    }
                } else {
                    if (PermissionHelper.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        Tracking.log("Intruder_Perrmission_Gallery");
                    }
                }

                // Navigation runs both when the ad is closed and when it fails to show, so the
                // user reaches the intruder screens either way.
                AdsUtils.showInterstitialAds(this, "ID_Inter_Intruder_Delection", new ShowAdsCallback() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        Log.d("ntduc_debug", "ID_Inter_Intruder_Delection onAdClosed: ");
                        goToScreen();
                    }

                    @Override
                    public void onShowFailed(String error) {
                        super.onShowFailed(error);
                        Log.d("ntduc_debug", "ID_Inter_Intruder_Delection onShowFailed: " + error);
                        goToScreen();
                    }

                    private void goToScreen() {
                        // With no saved intruder pictures the user goes to the settings screen to
                        // turn detection on; with at least one picture, to the list that shows
                        // them.
                        if (FileHelper.getNumberFile(Common.PATH_PICTURE_INTRUDER) == 0) {
                            startActivity(new Intent(HomeActivity.this, IntruderDetectionSettingActivity.class));
                        } else {
                            startActivity(new Intent(HomeActivity.this, IntruderDetectionActivity.class));
                        }
                    }
                });
            }
        }

        // The one-second delay keeps IS_REQUEST_PERMISSION set briefly after the system permission
        // dialog returns, the same pattern onRestart uses.
        new Handler(this.getMainLooper()).postDelayed(() ->
                SharedUtils.getInstance(HomeActivity.this).putBoolean("IS_REQUEST_PERMISSION", false), 1000);
    }

    /**
     * From API 33 READ_MEDIA_IMAGES takes the place of WRITE_EXTERNAL_STORAGE as the gallery
     * permission, so the pair checked depends on the running version.
     */
    private boolean checkPermissionIntruder() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return PermissionHelper.checkPermission(this, Manifest.permission.CAMERA)
                    && PermissionHelper.checkPermission(this, Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            return PermissionHelper.checkPermission(this, Manifest.permission.CAMERA)
                    && PermissionHelper.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * A compile-time constant, so using it above its declaration is fine; requestPermissionsIfNeed
     * and onRequestPermissionsResult must share this value.
     */
    private static final int REQUEST_CODE_PERMISSION_NOTIFICATION = 2204;

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnUsage:
            case R.id.switchUsage:
                // The intent with the package URI is tried first; if starting it throws, the same
                // settings action is retried without data before giving up.
                try {
                    Intent intent = new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS, packageUri);
                    startActivityForResult(intent, CODE_REQUEST_PERMISSION_USAGE);
                } catch (Exception ex) {
                    try {
                        Intent intent = new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS, null);
                        startActivityForResult(intent, CODE_REQUEST_PERMISSION_USAGE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Polling starts whether or not a settings screen actually opened; execute() uses
                // AsyncTask's serial executor, so repeated taps queue their polls one after
                // another.
                new TaskCheckUsage().execute();
                startActivityTutorial(OverlayPermissionTutorialActivity.class, 100);
                break;
            case R.id.btnOverlay:
            case R.id.switchOverlay:
                // If both intents throw, the break leaves the switch early, so neither the
                // tutorial nor the overlay poller starts.
                try {
                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri);
                    startActivityForResult(intent, CODE_REQUEST_PERMISSION_OVERLAY);
                } catch (Exception ex) {
                    try {
                        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                        startActivityForResult(intent, CODE_REQUEST_PERMISSION_OVERLAY);
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
                // The tutorial waits a full second here, against 100 ms on the usage and
                // auto-start paths, before opening on top of the settings screen.
                startActivityTutorial(OverlayPermissionTutorialActivity.class, 1000);

                new TaskCheckOverlay().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                break;
            case R.id.btnAutoStart:
            case R.id.switchAutoStart:
                // The component names a vendor auto-start screen; when it cannot be started,
                // auto-start is treated as done at once, and the dialog closes if the other two
                // switches are already checked.
                if (isXiaomi) {
                    Log.d("hblong", "HomeActivity.onClick: 1111");
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                    try {
                        startActivityForResult(intent, REQUEST_CODE_AUTO_START);
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            switchAutoStart.setChecked(true);
                            if (switchAutoStart.isChecked() && switchOverlay.isChecked() && switchUsage.isChecked()) {
                                ReceiverLocalHelper.sendBroadcast(context, ReceiverLocalHelper.ReceiverType.ACTION_CLOSE_DIALOG_PERMISSION);
                                alertDialog.dismiss();
                                startService();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                // This tutorial start sits outside the manufacturer check, so it runs after any
                // tap on these views.
                startActivityTutorial(OverlayPermissionTutorialActivity.class, 100);
                break;
            case R.id.btnMaybeLater:
                // Closes the dialog without starting ForegroundService; the missing permissions
                // stay missing until the dialog is shown again.
                ReceiverLocalHelper.sendBroadcast(context, ReceiverLocalHelper.ReceiverType.ACTION_CLOSE_DIALOG_PERMISSION);
                alertDialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Sleeps on a fresh thread and then calls startActivity from that same thread; an interrupt
     * only cuts the wait short, and the activity still starts.
     */
    private void startActivityTutorial(Class clazz, long delay) {
        new Thread(() -> {
            try {
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(this, clazz);
            startActivity(intent);
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The vendor screen returns no usable verdict, so any return is taken as auto-start
        // enabled; failures such as a missing dialog are printed and ignored.
        if (requestCode == REQUEST_CODE_AUTO_START) {
            try {
                switchAutoStart.setChecked(true);
                if (switchAutoStart.isChecked() && switchOverlay.isChecked() && switchUsage.isChecked()) {
                    ReceiverLocalHelper.sendBroadcast(context, ReceiverLocalHelper.ReceiverType.ACTION_CLOSE_DIALOG_PERMISSION);
                    alertDialog.dismiss();
                    startService();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (requestCode == CODE_REQUEST_PERMISSION_USAGE) {
            try {
                boolean isOverlay = PermissionHelper.canDrawOverlays(this);
                boolean isUsage = PermissionHelper.checkUsagePermission(context);

                if (isUsage) {
                    switchUsage.setEnabled(false);
                    btnUsage.setEnabled(false);
                }

                switchOverlay.setChecked(isOverlay);
                switchUsage.setChecked(isUsage);

                if (isOverlay && isUsage) {
                    if (isXiaomi) {
                        if (switchAutoStart.isChecked()) {
                            ReceiverLocalHelper.sendBroadcast(context, ReceiverLocalHelper.ReceiverType.ACTION_CLOSE_DIALOG_PERMISSION);
                            alertDialog.dismiss();
                        }
                    } else {
                        ReceiverLocalHelper.sendBroadcast(context, ReceiverLocalHelper.ReceiverType.ACTION_CLOSE_DIALOG_PERMISSION);
                        alertDialog.dismiss();
                    }

                    startService();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (requestCode == CODE_REQUEST_PERMISSION_OVERLAY) {
            // These releases get a spinner and a poll instead of a single read:
            // CountDownTimer(15000, 1000) checks about once a second for up to 15 seconds.
            if (Build.VERSION.RELEASE.equals("8.1.0") || Build.VERSION.RELEASE.equals("8.1")) {
                KProgressHUD hud = KProgressHUD.create(context)
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setLabel(getString(R.string.please_wait))
                        .setDetailsLabel("On android 8.1, it takes about 10-15s to process this task")
                        .setCancellable(false)
                        .setAnimationSpeed(2)
                        .setDimAmount(0.5f)
                        .show();

                new CountDownTimer(15000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The first tick that finds overlay granted cancels the timer, so onFinish
                        // does not run again, and the same switch update as the other branches
                        // runs.
                        if (PermissionHelper.canDrawOverlays(context)) {
                            cancel();
                            hud.dismiss();
                            try {
                                boolean isOverlay = PermissionHelper.canDrawOverlays(HomeActivity.this);
                                boolean isUsage = PermissionHelper.checkUsagePermission(context);

                                if (isOverlay) {
                                    switchOverlay.setEnabled(false);
                                    btnOverlay.setEnabled(false);
                                }

                                switchOverlay.setChecked(isOverlay);
                                switchUsage.setChecked(isUsage);

                                if (isOverlay && isUsage) {
                                    if (isXiaomi) {
                                        if (switchAutoStart.isChecked()) {
                                            ReceiverLocalHelper.sendBroadcast(context, ReceiverLocalHelper.ReceiverType.ACTION_CLOSE_DIALOG_PERMISSION);
                                            alertDialog.dismiss();
                                        }
                                    } else {
                                        ReceiverLocalHelper.sendBroadcast(context, ReceiverLocalHelper.ReceiverType.ACTION_CLOSE_DIALOG_PERMISSION);
                                        alertDialog.dismiss();
                                    }

                                    startService();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (hud != null && !isFinishing()) {
                            hud.dismiss();
                        }
                        try {
                            boolean isOverlay = PermissionHelper.canDrawOverlays(HomeActivity.this);
                            boolean isUsage = PermissionHelper.checkUsagePermission(context);

                            if (isOverlay) {
                                switchOverlay.setEnabled(false);
                                btnOverlay.setEnabled(false);
                            }

                            switchOverlay.setChecked(isOverlay);
                            switchUsage.setChecked(isUsage);

                            if (isOverlay && isUsage) {
                                if (isXiaomi) {
                                    if (switchAutoStart.isChecked()) {
                                        ReceiverLocalHelper.sendBroadcast(context, ReceiverLocalHelper.ReceiverType.ACTION_CLOSE_DIALOG_PERMISSION);
                                        alertDialog.dismiss();
                                    }
                                } else {
                                    ReceiverLocalHelper.sendBroadcast(context, ReceiverLocalHelper.ReceiverType.ACTION_CLOSE_DIALOG_PERMISSION);
                                    alertDialog.dismiss();
                                }

                                startService();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }.start();
            } else {
                // On every other release the permission state is read right away and the same
                // update runs: overlay controls are disabled once granted, and the service starts
                // when both permissions hold.
                try {
                    boolean isOverlay = PermissionHelper.canDrawOverlays(this);
                    boolean isUsage = PermissionHelper.checkUsagePermission(context);

                    if (isOverlay) {
                        switchOverlay.setEnabled(false);
                        btnOverlay.setEnabled(false);
                    }

                    switchOverlay.setChecked(isOverlay);
                    switchUsage.setChecked(isUsage);

                    if (isOverlay && isUsage) {
                        if (isXiaomi) {
                            if (switchAutoStart.isChecked()) {
                                ReceiverLocalHelper.sendBroadcast(context, ReceiverLocalHelper.ReceiverType.ACTION_CLOSE_DIALOG_PERMISSION);
                                alertDialog.dismiss();
                            }
                        } else {
                            ReceiverLocalHelper.sendBroadcast(context, ReceiverLocalHelper.ReceiverType.ACTION_CLOSE_DIALOG_PERMISSION);
                            alertDialog.dismiss();
                        }

                        startService();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else if (requestCode == 22) {
            if (resultCode == RESULT_OK) {
                try {
                    ((ThemeFragment) fragmentNav).updateAdapter();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 99) {
            if (checkPermissionMedia()) {
                Intent intent = new Intent(this, MediaVaultActivity.class);
                startActivity(intent);
            }
        } else if (requestCode == 101) {
            // Intro screen when no apps are stored or locking is off; for example three stored
            // entries with KEY_IS_LOCK_NOTIFICATION false still lead to
            // IntroNotificationLockActivity.
            if (checkPermissionNotification()) {
                int numberNotification = SharedUtils.getInstance(this).getListString("KEY_NOTIFICATION_LOCK").size();
                boolean isLockNotification = SharedUtils.getInstance(this).getBoolean("KEY_IS_LOCK_NOTIFICATION", false);
                if (numberNotification == 0 || !isLockNotification) {
                    Intent intent = new Intent(this, IntroNotificationLockActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, LockNotificationActivity.class);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Returning from any other activity clears IS_REQUEST_PERMISSION after one second, matching
     * the delay used after permission results.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        new Handler(this.getMainLooper()).postDelayed(() ->
                SharedUtils.getInstance(HomeActivity.this).putBoolean("IS_REQUEST_PERMISSION", false), 1000);
    }

    /**
     * Access is judged by whether the app's NotificationListenerService is running; since Android
     * 8.0 getRunningServices lists only the caller's own services, which covers this class.
     */
    private boolean checkPermissionNotification() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (NotificationListenerService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * From API 30 media access means all-files access through isExternalStorageManager; below
     * that, holding WRITE_EXTERNAL_STORAGE is enough.
     */
    private boolean checkPermissionMedia() {
        boolean isGranted = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            isGranted = Environment.isExternalStorageManager();
        } else {
            if (PermissionHelper.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                isGranted = true;
            }
        }
        return isGranted;
    }

    class TaskCheckUsage extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            // Spins without sleeping until usage access is granted, then closes the settings
            // screen that was started with CODE_REQUEST_PERMISSION_USAGE, so the user comes back
            // here as soon as the toggle is switched on. It ends without closing anything once
            // this activity is destroyed.
            while (true) {
                if (PermissionHelper.checkUsagePermission(context)) {
                    break;
                }
                if (isDestroyed()) return null;
            }
            finishActivity(CODE_REQUEST_PERMISSION_USAGE);
            return null;
        }
    }

    class TaskCheckOverlay extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            // Same polling as TaskCheckUsage, but for the overlay permission; once it is granted,
            // the screen started with CODE_REQUEST_PERMISSION_OVERLAY is finished from this
            // background thread. It runs on the thread pool, so a usage poll still waiting does
            // not hold it back.
            while (true) {
                if (PermissionHelper.canDrawOverlays(context)) {
                    break;
                }
                if (isDestroyed()) return null;
            }
            try {
                finishActivity(CODE_REQUEST_PERMISSION_OVERLAY);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Does nothing when ForegroundService is already listed as running; from API 26 it must be
     * started as a foreground service, and any failure is printed and ignored.
     */
    private void startService() {
        try {
            if (!isMyServiceRunning(ForegroundService.class)) {
                Intent serviceIntent = new Intent(this, ForegroundService.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(serviceIntent);
                } else {
                    startService(serviceIntent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches by fully qualified class name, so it only sees services in the list the system
     * returns for this app.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Two presses within 1000 ms exit: presses at 5000 and 5600 ms differ by 600 and take the exit
     * path, while a press at 7000 after 5000 differs by 2000 and only resets the clock and shows
     * the toast.
     */
    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - timeBack <= 1000) {
            // Until the app is rated, exiting first shows the rating dialog, and the real back
            // action runs only when that dialog is dismissed.
            if (!SharedUtils.getInstance(this).getBoolean("KEY_IS_RATE_APP", false)) {
                RateDialog ratingDialog = new RateDialog(context);
                ratingDialog.setOnDismissListener(dialog -> {
                    super.onBackPressed();
                });
                ratingDialog.show();
            } else {
                super.onBackPressed();
            }
        } else {
            timeBack = System.currentTimeMillis();
            Toast.makeText(context, getString(R.string.press_again_to_exit_the_app), Toast.LENGTH_SHORT).show();
        }
    }
}
