/*
 * Runs the first-launch screen where the user picks which installed apps to lock, and keeps the
 * chosen package names under the "KEY_LIST_APP" shared-preferences key. TaskLoadApp reads the
 * launcher apps on a background thread, pre-selects a fixed set of default packages and overwrites
 * the stored list with them. When it finishes, it builds the full list in listAppClone and the
 * displayed list in listApp, with locked apps first. Search text, the lock-all checkbox and a
 * broadcast then refilter or restore listApp and refresh the counter. Either protect button
 * finally opens SetPasswordActivity and finishes this screen.
 */
package com.app.lock.fingerprint.privacy.guard.activity.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.lock.databinding.ActivityFirtsProtectedApplicationsBinding;
import com.app.lock.fingerprint.privacy.guard.R;
import com.app.lock.fingerprint.privacy.guard.adapter.AppListAdapter;
import com.app.lock.fingerprint.privacy.guard.base.BaseActivity;
import com.app.lock.fingerprint.privacy.guard.model.MyApp;
import com.app.lock.fingerprint.privacy.guard.utils.SharedUtils;
import com.app.lock.fingerprint.privacy.guard.utils.Tracking;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

public class FirtsProtectedApplicationsActivity extends BaseActivity implements View.OnClickListener {

    private ActivityFirtsProtectedApplicationsBinding binding;
    private Context context = this;
    private AppListAdapter adapter;
    /**
     * Displayed rows. It is cleared and refilled in place rather than reassigned after the adapter
     * is created, and each refill is followed by notifyDataSetChanged.
     */
    private List<MyApp> listApp;
    /**
     * Full unfiltered app list built in onPostExecute; both search paths read from it, so it must
     * never be filtered itself.
     */
    private List<MyApp> listAppClone;
    private KProgressHUD dialogLoading;
    private Handler handler;
    private BroadcastReceiver changeListReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFirtsProtectedApplicationsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Any sender of this action makes the screen recount the stored lock list, so the counter
        // and the lock-all checkbox follow changes made outside this activity.
        registerReceiver(changeListReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                setTextButtonProtect();
            }
        }, new IntentFilter("ACTION_RECEIVER_CHANGE_LIST_APP_LOCK"));

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        handler = new Handler(getMainLooper());
        // Runs the search on the main looper 150 ms after the last keystroke. It rebuilds listApp
        // from listAppClone using a case-insensitive substring match on the label.
        Runnable searchDelay = new Runnable() {
            @Override
            public void run() {
                listApp.clear();
                List<String> listLock = SharedUtils.getInstance(context).getListString("KEY_LIST_APP");
                String input = binding.edtSearch.getText().toString();
                if (listAppClone == null) {
                    listAppClone = new ArrayList<>();
                }

                // Matching locked apps are inserted at index 0, so they end up first in reverse
                // order of encounter. For example, A, B(locked), C, D(locked) becomes D, B, A, C.
                for (int i = 0; i < listAppClone.size(); i++) {
                    if (listAppClone.get(i).getLabel().toLowerCase().contains(input.toLowerCase()))
                        if (listLock.contains(listAppClone.get(i).getPackageName())) {
                            listApp.add(0, listAppClone.get(i));
                        } else {
                            listApp.add(listAppClone.get(i));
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
            public void afterTextChanged(Editable s) {
                // Empty text restores the whole list at once without the delay, using the same
                // locked-first ordering as the search.
                if (s.length() == 0) {
                    List<String> listLock = SharedUtils.getInstance(context).getListString("KEY_LIST_APP");
                    if (listApp == null) {
                        listApp = new ArrayList<>();
                    }
                    listApp.clear();

                    if (listAppClone != null) {
                        for (MyApp app : listAppClone) {
                            if (listLock.contains(app.getPackageName())) {
                                listApp.add(0, app);
                            } else {
                                listApp.add(app);
                            }
                        }
                    }

                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Removing the pending runnable before posting it again means only the last
                    // keystroke within 150 ms triggers a search.
                    handler.removeCallbacks(searchDelay);
                    handler.postDelayed(searchDelay, 150);
                }
            }
        });

        // Checking the box stores every currently shown package, so with a search active only the
        // filtered apps are saved. Unchecking leaves listLock empty and stores an empty list,
        // which unlocks everything.
        binding.ckbLockAll.setOnClickListener(view -> {
            ArrayList listLock = new ArrayList();
            if (((CheckBox) view).isChecked()) {
                //User add all app to lock list
                for (MyApp app : listApp) {
                    listLock.add(app.getPackageName());
                }
            } else {
                Tracking.log("Protect_Click_App");
            }

            SharedUtils.getInstance(context).putListString("KEY_LIST_APP", listLock);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            setTextButtonProtect();
        });

        binding.btnClear.setOnClickListener(this);
        binding.btnSave.setOnClickListener(this);
        binding.btnProtectAll.setOnClickListener(this);

        startTaskGetAllApp();
    }

    /**
     * Refreshes the lock-all checkbox and the "protect (n)" button label from the stored list
     * size.
     */
    private void setTextButtonProtect() {
        int sizeList = SharedUtils.getInstance(context).getListString("KEY_LIST_APP").size();
        // When the adapter is null the comparison uses -1, which no list size can equal, so the
        // box stays unchecked before loading. Otherwise it is checked only when the stored count
        // equals the shown row count, for example 12 stored and 12 rows.
        binding.ckbLockAll.setChecked(sizeList == ((adapter == null) ? -1 : adapter.getItemCount()));
        binding.btnSave.setText(getString(R.string.protect) + " (" + sizeList + ")");
    }

    private void startTaskGetAllApp() {
        asyncTask = new TaskLoadApp();
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    TaskLoadApp asyncTask;

    /**
     * Loads the launcher apps off the main thread. onPreExecute shows a non-cancellable spinner,
     * and onPostExecute builds the lists, attaches the adapter and dismisses the spinner.
     */
    class TaskLoadApp extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                runOnUiThread(() -> {
                    dialogLoading = KProgressHUD.create(context)
                            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                            .setLabel(getString(R.string.please_wait))
                            .setCancellable(false)
                            .setAnimationSpeed(2)
                            .setDimAmount(0.5f)
                            .show();
                });
            } catch (Exception e) {
            }

        }

        @Override
        protected Void doInBackground(Void... voids) {
            // listApp is replaced here on the background thread, before the adapter exists, so
            // nothing on screen reads it during the load.
            listApp = new ArrayList<>();

            List<String> defaultLockPackages = new ArrayList<>();
            defaultLockPackages.add("com.instagram.android");
            defaultLockPackages.add("com.facebook.katana");
            defaultLockPackages.add("com.facebook.orca");
            defaultLockPackages.add("com.facebook.mlite");
            defaultLockPackages.add("com.viber.voip");
            defaultLockPackages.add("com.skype.raider");
            defaultLockPackages.add("com.whatsapp.w4b");
            defaultLockPackages.add("com.whatsapp");
            defaultLockPackages.add("com.snapchat.android");
            defaultLockPackages.add("com.zing.zalo");
            defaultLockPackages.add("com.google.android.gm");
            defaultLockPackages.add("com.yahoo.mobile.client.android.mail");
            defaultLockPackages.add("com.microsoft.office.outlook");
            defaultLockPackages.add("org.telegram.messenger");

            ArrayList<String> listStringDefault = new ArrayList<>();
            // From Android O onward, apps come from LauncherApps for the first user profile only.
            // Older versions query activities that handle ACTION_MAIN with CATEGORY_LAUNCHER.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
                List<LauncherActivityInfo> list = launcherApps.getActivityList(null, launcherApps.getProfiles().get(0));

                for (LauncherActivityInfo info : list) {
                    MyApp app = new MyApp(info.getApplicationInfo().packageName,
                            info.getApplicationInfo().loadLabel(getPackageManager()).toString(),
                            info.getApplicationInfo().loadIcon(getPackageManager()));

                    // Duplicates are dropped by MyApp equality, since one app can have several
                    // launcher activities. Default packages go to the front of both listApp and
                    // listStringDefault.
                    if (!listApp.contains(app)) {
                        if (defaultLockPackages.contains(app.getPackageName())) {
                            listApp.add(0, app);
                            listStringDefault.add(0, app.getPackageName());
                        } else {
                            listApp.add(app);
                        }
                    }
                }
            } else {
                final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
                mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

                // Lấy danh sách tất cả các app trên đt
                List<ResolveInfo> pkgAppsList = getPackageManager().queryIntentActivities(mainIntent, 0);
                for (ResolveInfo info : pkgAppsList) {
                    MyApp app = new MyApp(info.activityInfo.packageName,
                            info.activityInfo.loadLabel(getPackageManager()).toString(),
                            info.activityInfo.loadIcon(getPackageManager()));

                    if (!listApp.contains(app)) {
                        if (defaultLockPackages.contains(app.getPackageName())) {
                            listApp.add(0, app);
                            listStringDefault.add(0, app.getPackageName());
                        } else {
                            listApp.add(app);
                        }
                    }
                }
            }

            // This replaces any stored lock list with just the default packages that are
            // installed, so each load resets the selection.
            SharedUtils.getInstance(FirtsProtectedApplicationsActivity.this).putListString("KEY_LIST_APP", listStringDefault);
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            //Loại bỏ chính ứng dụng này
            listApp.remove(new MyApp(getPackageName()));

            List<String> listLock = SharedUtils.getInstance(context).getListString("KEY_LIST_APP");
            // Sao chép sang list khác để sắp xếp lại
            listAppClone = new ArrayList<>();
            listAppClone.addAll(listApp);

            //Sắp xếp lại mảng listApp với mục đích hiển thị các app đã khoá trên cùng.
            listApp.clear();
            // Same locked-first reordering as the search. The stored list here holds only the
            // defaults, so those apps lead the list.
            for (MyApp app : listAppClone) {
                if (listLock.contains(app.getPackageName())) {
                    listApp.add(0, app);
                } else {
                    listApp.add(app);
                }
            }

            adapter = new AppListAdapter(listApp);
            binding.rcv.setAdapter(adapter);
            binding.rcv.setLayoutManager(new LinearLayoutManager(context));
            setTextButtonProtect();
            // The spinner is dismissed only while the activity is alive. The list and adapter
            // setup above still runs after destruction.
            if (isDestroyed()) return;
            try {
                if (dialogLoading != null) {
                    dialogLoading.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("applock_dev", "TaskLoadApp | onPostExecute: ", e);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate and cancels the load if it is still
        // running.
        unregisterReceiver(changeListReceiver);
        if (asyncTask != null) {
            asyncTask.cancel(true);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Locks every app currently in listApp, including only the filtered ones when a search
            // is active, then moves on to pattern setup.
            case R.id.btnProtectAll: {
                Tracking.log("Protect_Click_Protect");
                ArrayList listLock = new ArrayList();
                for (MyApp app : listApp) {
                    listLock.add(app.getPackageName());
                }

                SharedUtils.getInstance(this).putListString("KEY_LIST_APP", listLock);
                startActivity(new Intent(this, SetPasswordActivity.class));
                finish();
                break;
            }
            // Keeps the stored list exactly as the user left it before opening pattern setup.
            case R.id.btnSave: {
                Tracking.log("Protect_Click_Protect");
                startActivity(new Intent(this, SetPasswordActivity.class));
                finish();
                break;
            }
            case R.id.btnClear: {
                // Setting empty text fires afterTextChanged, which restores the full list
                // immediately.
                binding.edtSearch.setText("");
                break;
            }
        }
    }
}
