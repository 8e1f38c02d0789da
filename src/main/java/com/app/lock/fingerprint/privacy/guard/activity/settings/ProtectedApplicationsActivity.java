/*
 * Lists the device's launcher apps, puts the packages stored under KEY_LIST_APP at the top, and
 * lets the user filter the list by label. TaskLoadApp collects the apps on a background thread
 * behind a loading HUD. On the main thread it then drops this app's own entry, keeps the full
 * result in listAppClone, and builds the adapter over listApp. Searching never reloads apps: it
 * rebuilds listApp from listAppClone and notifies the adapter, right away when the text is empty
 * and after a 150 ms debounce otherwise. The banner ad follows the activity's resume, pause and
 * destroy calls.
 */
package com.app.lock.fingerprint.privacy.guard.activity.settings;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.UserHandle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.lock.databinding.ActivityProtectedApplicationsBinding;
import com.app.lock.fingerprint.privacy.guard.R;
import com.app.lock.fingerprint.privacy.guard.adapter.AppListAdapter;
import com.app.lock.fingerprint.privacy.guard.base.BaseActivity;
import com.app.lock.fingerprint.privacy.guard.model.MyApp;
import com.app.lock.fingerprint.privacy.guard.utils.SharedUtils;
import com.google.ads.pro.base.BannerAds;
import com.google.ads.pro.callback.LoadAdsCallback;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.brinedor.ads.AdsUtils;

import java.util.ArrayList;
import java.util.List;

public class ProtectedApplicationsActivity extends BaseActivity implements View.OnClickListener {
    private Context context = this;
    private ActivityProtectedApplicationsBinding binding;
    private BannerAds bannerAds;
    private AppListAdapter adapter;
    /**
     * The list the adapter shows; filtering clears and refills this same object instead of
     * replacing it.
     */
    private List<MyApp> listApp;
    /**
     * Complete list of apps found by TaskLoadApp and the source every filter pass reads from; it
     * stays null until the task finishes.
     */
    private List<MyApp> listAppClone;
    private Handler handler;
    /**
     * Loading HUD shown by TaskLoadApp; onPause dismisses it and sets it to null.
     */
    private KProgressHUD dialogLoading;

    @Override
    protected void onResume() {
        super.onResume();
        if (bannerAds != null) {
            bannerAds.resumeAds();
        }
    }

    @Override
    protected void onDestroy() {
        if (bannerAds != null) {
            bannerAds.destroyAds();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityProtectedApplicationsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Keeps the keyboard closed when the screen opens, even though the search field is on it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        bannerAds = AdsUtils.loadBannerAds(this, binding.bannerAdContainer, "ID_Collap_Protected", new LoadAdsCallback() {
            @Override
            public void onLoadFailed(String errorMessage) {
                super.onLoadFailed(errorMessage);
            }

            @Override
            public void onLoadSuccess() {
                super.onLoadSuccess();
                if (bannerAds != null) {
                    bannerAds.showAds(binding.bannerAdContainer);
                }
            }
        });

        // Bound to the main looper, so the filter runnable works on the views and lists from the
        // main thread.
        handler = new Handler(getMainLooper());
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                listApp.clear();
                // The selection is read again on each pass, so the order follows whatever is
                // stored at that moment.
                List<String> listMyPackageSelect = SharedUtils.getInstance(context).getListString("KEY_LIST_APP");
                String keyword = binding.edtSearch.getText().toString();
                // If TaskLoadApp has not finished, the filter gets an empty source and listApp
                // ends up empty; onPostExecute replaces this list later.
                if (listAppClone == null) listAppClone = new ArrayList<>();
                for (int i = 0; i < listAppClone.size(); i++) {
                    // Case-insensitive substring match on the label, e.g. keyword "CAM" matches
                    // "Camera".
                    if (listAppClone.get(i).getLabel().toLowerCase().contains(keyword.toLowerCase())) {
                        if (listMyPackageSelect.contains(listAppClone.get(i).getPackageName())) {
                            // Inserting at index 0 puts selected apps first, in reverse of their
                            // order in listAppClone: selected A then B end up as B, A ahead of the
                            // rest.
                            listApp.add(0, listAppClone.get(i));
                        } else listApp.add(listAppClone.get(i));
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        };

        binding.edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the text, as btnClear does, rebuilds the full list without waiting. A
                // filter pass that is still pending gives the same list, because an empty keyword
                // matches every label.
                if (editable.length() == 0) {
                    List<String> listMyPackageSelect = SharedUtils.getInstance(context).getListString("KEY_LIST_APP");
                    // listApp is still null if the text is cleared before doInBackground has
                    // started.
                    if (listApp == null) listApp = new ArrayList<>();
                    listApp.clear();
                    if (listAppClone != null) {
                        for (MyApp app : listAppClone) {
                            if (listMyPackageSelect.contains(app.getPackageName())) {
                                listApp.add(0, app);
                            } else listApp.add(app);
                        }
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // debounce the search filter while typing
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, 150);
                }

            }
        });
        binding.btnClear.setOnClickListener(this);
        binding.btnBack.setOnClickListener(this);
        startTaskGetAllApp();
    }

    private void startTaskGetAllApp() {
        // THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks instead of waiting in
        // the serial default executor.
        new TaskLoadApp().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnClear:
                binding.edtSearch.setText("");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    class TaskLoadApp extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // onPreExecute already runs on the main thread, so runOnUiThread runs the block at
                // once.
                runOnUiThread(() -> {
                    dialogLoading = KProgressHUD.create(context)
                            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                            .setLabel(getString(R.string.please_wait))
                            .setCancellable(false)
                            .setAnimationSpeed(2)
                            .setDimAmount(0.5f)
                            .show();
                });
            } catch (Exception ignored) {
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // A fresh list is built on each run. Selected packages go first here too, and
            // onPostExecute orders them again with a fresh read of the selection.
            listApp = new ArrayList<>();
            ArrayList<String> listMyPackageSelect = SharedUtils.getInstance(context).getListString("KEY_LIST_APP");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
                // Only the first profile returned by getProfiles is queried. A null package in
                // getActivityList asks for every launcher activity of that profile.
                UserHandle profile = launcherApps.getProfiles().get(0);
                for (LauncherActivityInfo app : launcherApps.getActivityList(null, profile)) {
                    MyApp myApp = new MyApp(app.getApplicationInfo().packageName, app.getApplicationInfo().loadLabel(getPackageManager()).toString(), app.getApplicationInfo().loadIcon(getPackageManager()));
                    // An app with several launcher activities produces one MyApp per activity;
                    // whether the repeats are dropped depends on MyApp.equals.
                    if (!listApp.contains(myApp)) {
                        if (listMyPackageSelect.contains(myApp.getPackageName())) {
                            listApp.add(0, myApp);
                        } else listApp.add(myApp);
                    }
                }
            } else {
                // Before Android O, launcher apps are found by resolving ACTION_MAIN with
                // CATEGORY_LAUNCHER.
                Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
                mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                List<ResolveInfo> apps = getPackageManager().queryIntentActivities(mainIntent, 0);
                for (ResolveInfo info : apps) {
                    MyApp myApp = new MyApp(info.activityInfo.packageName, info.activityInfo.loadLabel(getPackageManager()).toString(), info.activityInfo.loadIcon(getPackageManager()));
                    if (!listApp.contains(myApp)) {
                        if (listMyPackageSelect.contains(myApp.getPackageName())) {
                            listApp.add(0, myApp);
                        } else listApp.add(myApp);
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Drops this app's own entry by matching, through MyApp.equals, against an object
            // built from the package name alone.
            listApp.remove(new MyApp(getPackageName()));
            ArrayList<String> listMyPackageSelect = SharedUtils.getInstance(context).getListString("KEY_LIST_APP");
            listAppClone = new ArrayList<>();
            listAppClone.addAll(listApp);
            // Rebuilding from the clone orders the list again, using the selection as read now on
            // the main thread. Trace: found A (selected), X, B (selected) gives B, A, X in the
            // background and A, B, X after this pass.
            listApp.clear();
            for (MyApp app : listAppClone) {
                if (listMyPackageSelect.contains(app.getPackageName())) {
                    listApp.add(0, app);
                } else listApp.add(app);
            }

            // The adapter is created only here; later filter passes reuse it and call
            // notifyDataSetChanged.
            adapter = new AppListAdapter(listApp);
            binding.rcv.setAdapter(adapter);
            binding.rcv.setLayoutManager(new LinearLayoutManager(context));
            try {
                if (dialogLoading != null)
                    dialogLoading.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("ProtectedAppsLog", "TaskLoadApp | onPostExecute: ", e);
            }
        }
    }

    @Override
    protected void onPause() {
        if (bannerAds != null) {
            bannerAds.pauseAds();
        }
        super.onPause();
        // Setting the HUD to null makes onPostExecute skip its dismiss if the screen was paused
        // before loading finished; the HUD is not shown again on resume.
        if(dialogLoading != null)  dialogLoading.dismiss();
        dialogLoading = null;
    }
}
