/*
 * Hosts the home screen's feature tiles and sends each tap to its feature screen, usually behind a
 * permission check and an interstitial ad. Ads load once when the view is created. The native ad
 * shows when it is ready, and each interstitial is preloaded under the same key that onClick later
 * uses to show it. A local broadcast re-checks the overlay and usage-access permissions and flips
 * the bound grandPermission flag. When a permission is missing, the user goes to a request path
 * whose request code reaches the host activity, not this fragment.
 */
package com.app.lock.fingerprint.privacy.guard.fragment;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.lock.databinding.DialogAlertRequestPermissionBinding;
import com.app.lock.databinding.FragmentHomeBinding;
import com.app.lock.fingerprint.privacy.guard.R;
import com.app.lock.fingerprint.privacy.guard.activity.fake_lock.FakeLockActivity;
import com.app.lock.fingerprint.privacy.guard.activity.intruder.IntruderDetectionActivity;
import com.app.lock.fingerprint.privacy.guard.activity.intruder.IntruderDetectionSettingActivity;
import com.app.lock.fingerprint.privacy.guard.activity.media.MediaVaultActivity;
import com.app.lock.fingerprint.privacy.guard.activity.messenger.IntroNotificationLockActivity;
import com.app.lock.fingerprint.privacy.guard.activity.messenger.LockNotificationActivity;
import com.app.lock.fingerprint.privacy.guard.activity.settings.ProtectedApplicationsActivity;
import com.app.lock.fingerprint.privacy.guard.helper.FileHelper;
import com.app.lock.fingerprint.privacy.guard.helper.PermissionHelper;
import com.app.lock.fingerprint.privacy.guard.helper.ReceiverLocalHelper;
import com.app.lock.fingerprint.privacy.guard.service.NotificationListenerService;
import com.app.lock.fingerprint.privacy.guard.utils.Common;
import com.app.lock.fingerprint.privacy.guard.utils.LocaleHelper;
import com.app.lock.fingerprint.privacy.guard.utils.SharedUtils;
import com.app.lock.fingerprint.privacy.guard.utils.Tracking;
import com.google.ads.pro.base.NativeAds;
import com.google.ads.pro.callback.LoadAdsCallback;
import com.google.ads.pro.callback.ShowAdsCallback;
import com.brinedor.ads.AdsUtils;

public class HomeFragment extends Fragment implements View.OnClickListener {
    private FragmentHomeBinding binding;
    /**
     * Last known state of the overlay and usage-access permissions. It starts as true and only the
     * receiver's delayed task changes it, so the first bind shows the granted state until a
     * broadcast says otherwise.
     */
    private boolean grandPermission = true;
    /**
     * Held so onDestroyView can unregister the same instance that onViewCreated registered.
     */
    private BroadcastReceiver receiver;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Ads start loading before the listeners are set, so the interstitials are already
        // requested by the time the first tile can be tapped.
        loadAds();

        // Pushes the cached flag into the layout binding. On a recreated view this restores the
        // value set by an earlier broadcast, because the field outlives the view.
        binding.setGrandPermission(grandPermission);
        setNumberApp();
        binding.imPremium.setOnClickListener(this);
        binding.tvPremium.setOnClickListener(this);
        binding.appProtect.setOnClickListener(this);
        binding.photo.setOnClickListener(this);
        binding.video.setOnClickListener(this);
        binding.document.setOnClickListener(this);
        binding.audio.setOnClickListener(this);
        binding.message.setOnClickListener(this);
        binding.lock.setOnClickListener(this);
        binding.intruder.setOnClickListener(this);

        // Registers the receiver for the close-permission-dialog action and keeps it in the field
        // in the same expression. Each onViewCreated registers a new instance, which is why
        // onDestroyView must unregister it.
        ReceiverLocalHelper.registerReceiver(requireContext(), receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                boolean isGrandPermission;

                // The state counts as granted only if both checks pass. Overlay granted with usage
                // access denied gives false.
                if (PermissionHelper.canDrawOverlays(context) && PermissionHelper.checkUsagePermission(context)) {
                    isGrandPermission = true;
                } else {
                    isGrandPermission = false;
                }

                // Acts only when the live state differs from what the binding shows, so repeated
                // broadcasts with no change do nothing.
                if (binding.getGrandPermission() != isGrandPermission) {
                    boolean finalIsGrandPermission = isGrandPermission;
                    // The binding and the field are both updated 2000 ms later on the main thread,
                    // so the UI switches two seconds after the dialog closes rather than at once.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        binding.setGrandPermission(finalIsGrandPermission);
                        grandPermission = finalIsGrandPermission;
                    }, 2000);
                }
            }
        }, ReceiverLocalHelper.ReceiverType.ACTION_CLOSE_DIALOG_PERMISSION);
    }

    @Override
    public void onDestroyView() {
        // Releases the native ad with the view that holds its container, before the receiver is
        // removed and the view goes away.
        if (nativeAds != null) nativeAds.destroyAds();
        // Unregisters through the LocalBroadcastManager instance for this context, using the
        // receiver stored during registration.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver);
        super.onDestroyView();
    }

    /**
     * Assigned from the return value of loadNativeAds, so it can still be null if a callback runs
     * before that call returns.
     */
    private NativeAds nativeAds;

    private void loadAds() {
        // Loads the native ad into the home container. It is shown only on success. On failure
        // nothing is shown and the container keeps whatever the layout gives it.
        nativeAds = AdsUtils.loadNativeAds(requireActivity(), binding.nativeAdContainer, "ID_Native_Home", new LoadAdsCallback() {
            @Override
            public void onLoadFailed(String error) {
                super.onLoadFailed(error);

            }

            @Override
            public void onLoadSuccess() {
                super.onLoadSuccess();
                // The null check covers a success callback that arrives before the assignment
                // above has completed.
                if (nativeAds != null) nativeAds.showAds(binding.nativeAdContainer);
            }
        });

        // Preloads the five interstitials, one per feature, under keys that must match the ones
        // passed to showInterstitialAds in onClick. These callbacks only log.
        AdsUtils.loadInterstitialAds(requireActivity(), "ID_Inter_List_Protected", new LoadAdsCallback() {
            @Override
            public void onLoadFailed(String error) {
                super.onLoadFailed(error);
                Log.d("app_debug", "ID_Inter_List_Protected onLoadFailed: ");
            }

            @Override
            public void onLoadSuccess() {
                super.onLoadSuccess();
                Log.d("app_debug", "ID_Inter_List_Protected onLoadSuccess: ");
            }
        });
        AdsUtils.loadInterstitialAds(requireActivity(), "ID_Inter_Intruder_Delection", new LoadAdsCallback() {
            @Override
            public void onLoadFailed(String error) {
                super.onLoadFailed(error);
                Log.d("app_debug", "ID_Inter_Intruder_Delection onLoadFailed: ");
            }

            @Override
            public void onLoadSuccess() {
                super.onLoadSuccess();
                Log.d("app_debug", "ID_Inter_Intruder_Delection onLoadSuccess: ");
            }
        });
        AdsUtils.loadInterstitialAds(requireActivity(), "ID_Inter_Message_Security", new LoadAdsCallback() {
            @Override
            public void onLoadFailed(String error) {
                super.onLoadFailed(error);
                Log.d("app_debug", "ID_Inter_Message_Security onLoadFailed: ");
            }

            @Override
            public void onLoadSuccess() {
                super.onLoadSuccess();
                Log.d("app_debug", "ID_Inter_Message_Security onLoadSuccess: ");
            }
        });
        AdsUtils.loadInterstitialAds(requireActivity(), "ID_Inter_Media_Vault", new LoadAdsCallback() {
            @Override
            public void onLoadFailed(String error) {
                super.onLoadFailed(error);
                Log.d("app_debug", "ID_Inter_Media_Vault onLoadFailed: ");
            }

            @Override
            public void onLoadSuccess() {
                super.onLoadSuccess();
                Log.d("app_debug", "ID_Inter_Media_Vault onLoadSuccess: ");
            }
        });
        AdsUtils.loadInterstitialAds(requireActivity(), "ID_Inter_Fake_Lock", new LoadAdsCallback() {
            @Override
            public void onLoadFailed(String error) {
                super.onLoadFailed(error);
                Log.d("app_debug", "ID_Inter_Fake_Lock onLoadFailed: ");
            }

            @Override
            public void onLoadSuccess() {
                super.onLoadSuccess();
                Log.d("app_debug", "ID_Inter_Fake_Lock onLoadSuccess: ");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, for example after coming back from a settings
        // screen opened by a request below.
        setNumberApp();
    }

    private void setNumberApp() {
    }


    @Override
    public void onClick(View v) {
        // Arrow cases do not fall through, so each tap runs exactly one branch. Each ad branch
        // navigates from both onAdClosed and onShowFailed, so the screen opens whether or not the
        // ad could be shown.
        switch (v.getId()) {
            case R.id.app_protect -> {
                Tracking.log("Home_Click_Protect_App");

                // Uses the same two checks as the receiver. The protected-apps list opens only
                // with overlay and usage access both granted.
                if (PermissionHelper.canDrawOverlays(requireContext()) && PermissionHelper.checkUsagePermission(requireContext())) {
                    AdsUtils.showInterstitialAds(requireActivity(), "ID_Inter_List_Protected", new ShowAdsCallback() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            Log.d("app_debug", "ID_Inter_List_Protected onAdClosed: ");
                            goToScreen();
                        }

                        @Override
                        public void onShowFailed(String error) {
                            super.onShowFailed(error);
                            Log.d("app_debug", "ID_Inter_List_Protected onShowFailed: " + error);
                            goToScreen();
                        }

                        private void goToScreen() {
                            requireContext().startActivity(new Intent(requireContext(), ProtectedApplicationsActivity.class));
                        }
                    });
                } else {
                    // Instead of opening a screen, this broadcasts a request to show the
                    // permission dialog. Closing that dialog sends the action the receiver above
                    // listens for.
                    ReceiverLocalHelper.sendBroadcast(requireContext(), ReceiverLocalHelper.ReceiverType.ACTION_SHOW_DIALOG_PERMISSION);
                }
            }
            case R.id.intruder -> {
                Tracking.log("Home_Click_Intruder_Detection");
                // Requires camera access plus the image-storage permission for the running
                // platform version before the intruder screens can open.
                if (checkPermissionIntruder()) {
                    AdsUtils.showInterstitialAds(requireActivity(), "ID_Inter_Intruder_Delection", new ShowAdsCallback() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            Log.d("app_debug", "ID_Inter_Intruder_Delection onAdClosed: ");
                            goToScreen();
                        }

                        @Override
                        public void onShowFailed(String error) {
                            super.onShowFailed(error);
                            Log.d("app_debug", "ID_Inter_Intruder_Delection onShowFailed: " + error);
                            goToScreen();
                        }

                        private void goToScreen() {
                            // No saved intruder pictures (a count of 0) opens the setup screen.
                            // One or more pictures opens the detection screen that lists them.
                            if (FileHelper.getNumberFile(Common.PATH_PICTURE_INTRUDER) == 0) {
                                requireContext().startActivity(new Intent(requireContext(), IntruderDetectionSettingActivity.class));
                            } else {
                                requireContext().startActivity(new Intent(requireContext(), IntruderDetectionActivity.class));
                            }
                        }
                    });
                } else {
                    requestPermissionIntruder();
                }
            }
            // Both premium views only show a short toast and have no ad or navigation.
            case R.id.imPremium, R.id.tvPremium -> {
                Toast.makeText(getContext(), "Coming soon!", Toast.LENGTH_SHORT).show();
            }
            case R.id.message -> {
                Tracking.log("Home_Click_Message_Security");
                // Counts as granted only when the app's notification listener service is currently
                // running. Granted access alone, with the service not running, still leads to the
                // request dialog.
                if (checkPermissionNotification()) {
                    AdsUtils.showInterstitialAds(requireActivity(), "ID_Inter_Message_Security", new ShowAdsCallback() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            Log.d("app_debug", "ID_Inter_Message_Security onAdClosed: ");
                            goToScreen();
                        }

                        @Override
                        public void onShowFailed(String error) {
                            super.onShowFailed(error);
                            Log.d("app_debug", "ID_Inter_Message_Security onShowFailed: " + error);
                            goToScreen();
                        }

                        private void goToScreen() {
                            int size = SharedUtils.getInstance(requireContext()).getListString("KEY_NOTIFICATION_LOCK").size();
                            boolean isLock = SharedUtils.getInstance(requireContext()).getBoolean("KEY_IS_LOCK_NOTIFICATION", false);
                            // The lock screen opens only when at least one entry is stored and the
                            // lock flag is on. Three stored entries with the flag off still open
                            // the intro screen.
                            if (size == 0 || !isLock) {
                                requireContext().startActivity(new Intent(requireContext(), IntroNotificationLockActivity.class));
                            } else {
                                requireContext().startActivity(new Intent(requireContext(), LockNotificationActivity.class));
                            }
                        }
                    });
                } else {
                    requestPermissionNotification();
                }
            }
            case R.id.lock -> {
                // The fake-lock tile has no permission check and no tracking event, so it always
                // goes through the ad to its screen.
                AdsUtils.showInterstitialAds(requireActivity(), "ID_Inter_Fake_Lock", new ShowAdsCallback() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        Log.d("app_debug", "ID_Inter_Fake_Lock onAdClosed: ");
                        goToScreen();
                    }

                    @Override
                    public void onShowFailed(String error) {
                        super.onShowFailed(error);
                        Log.d("app_debug", "ID_Inter_Fake_Lock onShowFailed: " + error);
                        goToScreen();
                    }

                    private void goToScreen() {
                        requireContext().startActivity(new Intent(requireContext(), FakeLockActivity.class));
                    }
                });
            }
            // All four media tiles share one storage check, one interstitial key and the same
            // vault screen.
            case R.id.photo, R.id.video, R.id.document, R.id.audio -> {
                if (checkPermission()) {
                    AdsUtils.showInterstitialAds(requireActivity(), "ID_Inter_Media_Vault", new ShowAdsCallback() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            goToScreen();
                        }

                        @Override
                        public void onShowFailed(String error) {
                            super.onShowFailed(error);
                            goToScreen();
                        }

                        private void goToScreen() {
                            requireContext().startActivity(new Intent(requireContext(), MediaVaultActivity.class));
                        }
                    });
                } else {
                    requestPermission();
                }
            }
        }
    }

    private void requestPermissionNotification() {
        // Builds a title-less, non-cancelable dialog that explains the notification-access
        // request. The user can leave it only through its two buttons.
        final Dialog dialog = new Dialog(requireContext());
        // Applies the saved language before the layout is inflated, so the dialog texts use that
        // locale.
        LocaleHelper.loadLanguage(requireContext());
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        DialogAlertRequestPermissionBinding dialogBinding = DialogAlertRequestPermissionBinding.inflate(getLayoutInflater(), null, false);
        dialogBinding.btnSubmit.setOnClickListener(v -> {
            SharedUtils.getInstance(requireContext()).putBoolean("IS_REQUEST_PERMISSION", true);
            try {
                // Opens the notification-listener settings with a package URI and code 101 on the
                // host activity. If starting it throws, the catch retries the same action without
                // the URI.
                Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", Uri.parse("package:" + requireContext().getPackageName()));
                getActivity().startActivityForResult(intent, 101);
            } catch (Exception e) {
                getActivity().startActivityForResult(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"), 101);
            }
            dialog.dismiss();
        });
        dialogBinding.btnCancel.setOnClickListener(view -> dialog.dismiss());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        // The dialog is 90% of the screen width. On a 1080 px wide display that is (int)(1080 *
        // 0.9) = 972 px, with the height wrapping the content.
        layoutParams.width = (int) (width * 0.9f);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.setCancelable(false);
        dialog.show();
        // The copied attributes are written back after show(), so the 90% width applies to the
        // window that is actually displayed.
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Returns true on the first running service whose class name equals the listener service's,
     * and false if the list has no match or is empty.
     */
    private boolean checkPermissionNotification() {
        ActivityManager manager = (ActivityManager) requireContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service the platform will report, so the match
        // is not cut off by a limit.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (NotificationListenerService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    private void requestPermissionIntruder() {
        // This flag is stored before the system prompt appears. Whatever reads it is outside this
        // fragment.
        SharedUtils.getInstance(requireContext()).putBoolean("IS_REQUEST_PERMISSION", true);
        // From Android 13 the storage half of the request is READ_MEDIA_IMAGES, and below that it
        // is WRITE_EXTERNAL_STORAGE. Both paths use request code 33, whose result reaches the
        // activity passed here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionHelper.requestPermission(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES}, 33);
        } else {
            PermissionHelper.requestPermission(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 33);
        }
    }

    /**
     * Mirrors requestPermissionIntruder's version split and returns false as soon as either
     * permission of the pair is missing.
     */
    private boolean checkPermissionIntruder() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!PermissionHelper.checkPermission(requireContext(), Manifest.permission.CAMERA) || !PermissionHelper.checkPermission(requireContext(), Manifest.permission.READ_MEDIA_IMAGES))
                return false;
        } else {
            if (!PermissionHelper.checkPermission(requireContext(), Manifest.permission.CAMERA) || !PermissionHelper.checkPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE))
                return false;
        }
        return true;
    }

    /**
     * From Android 11, all-files access is requested through system settings with request code 99
     * on the host activity. Below that, it is a runtime request for WRITE_EXTERNAL_STORAGE with code
     * 21 on the activity.
     */
    private void requestPermission() {
        // This flag is set before either branch, the same as in the other request paths.
        SharedUtils.getInstance(requireContext()).putBoolean("IS_REQUEST_PERMISSION", true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                Intent intent = new Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION", Uri.parse("package:" + requireContext().getPackageName()));
                requireActivity().startActivityForResult(intent, 99);
            } catch (Exception e) {
                Intent intent = new Intent();
                intent.setAction("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
                requireActivity().startActivityForResult(intent, 99);
            }
        } else {
            PermissionHelper.requestPermission(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 21);
        }
    }

    /**
     * From Android 11 only all-files access counts, so a granted WRITE_EXTERNAL_STORAGE alone does
     * not open the vault there.
     */
    private boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        } else {
            return PermissionHelper.checkPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }
}
