/*
 * Lets the user choose which installed apps get notification locking, then switches the feature
 * on. A background task builds the list of launchable apps. The first time the saved
 * locked-package list is empty, the task seeds it with fourteen default package names, and it
 * moves any installed defaults to the top of the list. The result is shown through
 * NotificationAppListAdapter together with the saved locked set. A banner ad and a native ad load
 * alongside and are paused, resumed and destroyed with the activity. The lock button stores
 * KEY_IS_LOCK_NOTIFICATION as true and replaces this screen with LockNotificationActivity.
 */
package com.app.lock.fingerprint.privacy.guard.activity.messenger;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.lock.databinding.ActivityIntroNotificationLockBinding;
import com.app.lock.fingerprint.privacy.guard.R;
import com.app.lock.fingerprint.privacy.guard.adapter.lock_notification.NotificationAppListAdapter;
import com.app.lock.fingerprint.privacy.guard.base.BaseActivity;
import com.app.lock.fingerprint.privacy.guard.model.MyApp;
import com.app.lock.fingerprint.privacy.guard.utils.SharedUtils;
import com.google.ads.pro.base.BannerAds;
import com.google.ads.pro.base.NativeAds;
import com.google.ads.pro.callback.LoadAdsCallback;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.brinedor.ads.AdsUtils;

import java.util.ArrayList;
import java.util.List;

public class IntroNotificationLockActivity extends BaseActivity implements View.OnClickListener {

    private ActivityIntroNotificationLockBinding binding;
    private List<MyApp> listApp;
    /**
     * Alias of the activity itself, used inside the AsyncTask where "this" would refer to the
     * task.
     */
    private Context context = this;
    private NotificationAppListAdapter adapter;
    private BannerAds bannerAds;
    /**
     * Stays null if creating or showing the progress HUD threw in onPreExecute, which is why
     * onPostExecute checks it.
     */
    private KProgressHUD dialogLoading;
    private NativeAds nativeAds;

    @Override
    protected void onResume() {
        super.onResume();
        // The ad fields are only set by the load calls in onCreate, so every lifecycle hook guards
        // against null.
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

    @Override
    protected void onDestroy() {
        if (bannerAds != null) {
            bannerAds.destroyAds();
        }
        if (nativeAds != null) {
            nativeAds.destroyAds();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityIntroNotificationLockBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The success callback reads the field being assigned by this same call, so if it fired
        // before the assignment finished, showing would simply be skipped.
        bannerAds = AdsUtils.loadBannerAds(this, binding.bannerAdContainer, "ID_Collap_Function", new LoadAdsCallback() {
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
        });


        // Same pattern as the banner: the native ad is shown in its container only once loading
        // succeeds and the field is set.
        nativeAds = AdsUtils.loadNativeAds(this, binding.nativeAdContainer, "ID_Native_Message", new LoadAdsCallback() {
            @Override
            public void onLoadFailed(String error) {
                super.onLoadFailed(error);
            }

            @Override
            public void onLoadSuccess() {
                super.onLoadSuccess();
                if (nativeAds != null) {
                    nativeAds.showAds(binding.nativeAdContainer);
                }
            }
        });


        binding.btnBack.setOnClickListener(this);
        binding.btnLock.setOnClickListener(this);

        // The app list is loaded off the UI thread; the adapter is only attached once loading
        // ends, in onPostExecute.
        startTaskGetAllApp();
    }

    private void startTaskGetAllApp() {
        // THREAD_POOL_EXECUTOR lets the task run in parallel instead of queuing behind other
        // AsyncTasks on the default serial executor.
        new TaskLoadApp().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnLock:
                // The flag is written before LockNotificationActivity starts, so its switch reads
                // true in onCreate; finish removes this intro from the back stack.
                SharedUtils.getInstance(this).putBoolean("KEY_IS_LOCK_NOTIFICATION", true);
                startActivity(new Intent(this, LockNotificationActivity.class));
                finish();
                break;
        }
    }

    class TaskLoadApp extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // onPreExecute already runs on the UI thread, so runOnUiThread executes at once.
                // The catch lets loading go ahead without a dialog if the HUD can't be shown.
                runOnUiThread(() -> dialogLoading = KProgressHUD.create(context)
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setLabel(getString(R.string.please_wait))
                        .setCancellable(false)
                        .setAnimationSpeed(2)
                        .setDimAmount(0.5f)
                        .show());
            } catch (Exception ignored) {
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The list is replaced on each run and is only read after doInBackground ends, in
            // onPostExecute.
            listApp = new ArrayList<>();

            // Fourteen default package names; their order decides the final order at the top of
            // the list.
            ArrayList<String> defaultPackages = new ArrayList<>();
            defaultPackages.add("com.instagram.android");
            defaultPackages.add("com.facebook.katana");
            defaultPackages.add("com.facebook.orca");
            defaultPackages.add("com.facebook.mlite");
            defaultPackages.add("com.viber.voip");
            defaultPackages.add("com.skype.raider");
            defaultPackages.add("com.whatsapp.w4b");
            defaultPackages.add("com.whatsapp");
            defaultPackages.add("com.snapchat.android");
            defaultPackages.add("com.zing.zalo");
            defaultPackages.add("com.google.android.gm");
            defaultPackages.add("com.yahoo.mobile.client.android.mail");
            defaultPackages.add("com.microsoft.office.outlook");
            defaultPackages.add("org.telegram.messenger");

            // Seeding happens only when the stored list is empty, so a non-empty saved selection
            // is left as it is.
            if (SharedUtils.getInstance(context).getListString("KEY_NOTIFICATION_LOCK").size() == 0) {
                SharedUtils.getInstance(context).putListString("KEY_NOTIFICATION_LOCK", defaultPackages);
            }

            // From API 26 the launcher service lists launchable activities of the first user
            // profile; older versions query MAIN/LAUNCHER activities through the package manager.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                LauncherApps launcher = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);

                List<LauncherActivityInfo> apps = launcher.getActivityList(null, launcher.getProfiles().get(0));

                for (LauncherActivityInfo app : apps) {
                    MyApp myApp = new MyApp(app.getApplicationInfo().packageName, app.getApplicationInfo().loadLabel(getPackageManager()).toString(), app.getApplicationInfo().loadIcon(getPackageManager()));
                    // An app with several launcher activities yields several entries, and contains
                    // relies on MyApp.equals to keep just one of them.
                    if (!listApp.contains(myApp)) {
                        listApp.add(myApp);
                    }
                }
            } else {
                Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
                mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                List<ResolveInfo> launcherActivities = getPackageManager().queryIntentActivities(mainIntent, 0);
                for (ResolveInfo resolveInfo : launcherActivities) {
                    MyApp myApp = new MyApp(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.loadLabel(getPackageManager()).toString(), resolveInfo.activityInfo.loadIcon(getPackageManager()));
                    if (!listApp.contains(myApp)) {
                        listApp.add(myApp);
                    }
                }
            }

            // Each installed default is moved to index 0 in turn, so later names end up in front.
            // Example: with only the first and last defaults installed, the last is listed first,
            // then the first, then the other apps in launcher order.
            for (String packageNameItem : defaultPackages) {
                // A MyApp built from the package name alone is the search key, so a match depends
                // on MyApp.equals comparing by that name; a missing package gives -1 and is
                // skipped.
                int index = listApp.indexOf(new MyApp(packageNameItem));
                if (index >= 0) {
                    MyApp defaultApp = listApp.get(index);
                    listApp.remove(index);
                    listApp.add(0, defaultApp);
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // This read runs after the seeding in doInBackground, so on a first run it holds the
            // defaults. The null fallback hands the adapter an empty set instead.
            ArrayList<String> lockedPackages = SharedUtils.getInstance(context).getListString("KEY_NOTIFICATION_LOCK");

            if (lockedPackages == null) lockedPackages = new ArrayList<>();

            adapter = new NotificationAppListAdapter(listApp, lockedPackages);
            binding.rcv.setAdapter(adapter);
            binding.rcv.setLayoutManager(new LinearLayoutManager(context));
            if (dialogLoading != null) {
                dialogLoading.dismiss();
            }
        }
    }

}
