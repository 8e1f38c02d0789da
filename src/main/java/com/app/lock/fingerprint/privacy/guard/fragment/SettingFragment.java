/*
 * Runs the settings screen: it inflates a view binding, loads a native ad into the ad frame, and
 * preloads the two interstitials that the fake-icon and password-safe buttons show later under the
 * same keys. It can also show an auto-scrolling pager of more-app pages, built from JSON that the
 * host hands in through setJsonMoreApp (used when the view is created) or setMoreAppData (built at
 * once). The pager advances every 2000 ms through one main-looper handler and one runnable, and
 * touching the pager pauses it. onDestroyView removes that runnable and destroys the native ad.
 * Button taps are routed through onClick by view id to activities, dialogs or toasts.
 */
package com.app.lock.fingerprint.privacy.guard.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.lock.databinding.FragmentSettingBinding;
import com.app.lock.fingerprint.privacy.guard.R;
import com.app.lock.fingerprint.privacy.guard.activity.settings.FakeIconActivity;
import com.app.lock.fingerprint.privacy.guard.activity.settings.GeneralSettingActivity;
import com.app.lock.fingerprint.privacy.guard.activity.settings.password_safe.PasswordSafeActivity;
import com.app.lock.fingerprint.privacy.guard.adapter.ViewPagerMoreAppAdapter;
import com.app.lock.fingerprint.privacy.guard.model.ConfigMoreApp;
import com.app.lock.fingerprint.privacy.guard.utils.Tracking;
import com.app.lock.fingerprint.privacy.guard.view.FeedbackDialog;
import com.app.lock.fingerprint.privacy.guard.view.RateDialog;
import com.google.ads.pro.base.NativeAds;
import com.google.ads.pro.callback.LoadAdsCallback;
import com.google.ads.pro.callback.ShowAdsCallback;
import com.google.gson.Gson;
import com.brinedor.ads.AdsUtils;

public class SettingFragment extends Fragment implements View.OnClickListener {


    /**
     * Set in onCreateView. Ad callbacks, the carousel runnable and onClick all reach the views
     * through it.
     */
    private FragmentSettingBinding binding;
    /**
     * Handle returned by loadNativeAds. The load-success callback shows the ad through it, and
     * onDestroyView destroys it.
     */
    private NativeAds nativeAds;

    /**
     * Raw JSON for the more-app pager. While it is null, onViewCreated builds no pager and the
     * pager keeps its layout visibility.
     */
    private String jsonMoreApp;

    public SettingFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passes false for attach because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentSettingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadAds();
        // True only when JSON was handed in before the view existed, through either setter.
        if (jsonMoreApp != null) {
            loadMoreApp();
        }

        // All seven views share this fragment as their listener, so onClick tells them apart by
        // id.
        binding.imageView.setOnClickListener(this);
        binding.btnGeneralSetting.setOnClickListener(this);
        binding.btnFakeIcon.setOnClickListener(this);
        binding.btnPasswordSafe.setOnClickListener(this);
        binding.btnRatting.setOnClickListener(this);
        binding.btnFeedback.setOnClickListener(this);
        binding.btnAbout.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        if (nativeAds != null) {
            nativeAds.destroyAds();
        }
        // Drops any pending auto-scroll tick so the runnable cannot reach the binding's pager
        // after the view is gone.
        handler.removeCallbacks(runnableMoreApp);
        super.onDestroyView();
    }

    private void loadAds() {
        // The ad is requested into frameLayout and, on success, shown in that same frame. A failed
        // load leaves the frame as laid out.
        nativeAds = AdsUtils.loadNativeAds(requireActivity(), binding.frameLayout, "ID_Native_Tool", new LoadAdsCallback() {
            @Override
            public void onLoadFailed(String errorMessage) {
                super.onLoadFailed(errorMessage);
            }

            @Override
            public void onLoadSuccess() {
                super.onLoadSuccess();
                if (nativeAds != null) {
                    nativeAds.showAds(binding.frameLayout);
                }
            }
        });

        // These interstitial keys must match the ones passed to showInterstitialAds in onClick.
        // Loading them here, when the view is created, means a later tap only has to show them.
        AdsUtils.loadInterstitialAds(requireActivity(), "ID_Inter_Password_Safe", new LoadAdsCallback() {
            @Override
            public void onLoadFailed(String errorMessage) {
                super.onLoadFailed(errorMessage);
                Log.d("ntduc_debug", "ID_Inter_Password_Safe onLoadFailed: ");
            }

            @Override
            public void onLoadSuccess() {
                super.onLoadSuccess();
                Log.d("ntduc_debug", "ID_Inter_Password_Safe onLoadSuccess: ");
            }
        });

        AdsUtils.loadInterstitialAds(requireActivity(), "ID_Inter_Fake_Icon", new LoadAdsCallback() {
            @Override
            public void onLoadFailed(String errorMessage) {
                super.onLoadFailed(errorMessage);
                Log.d("ntduc_debug", "ID_Inter_Fake_Icon onLoadFailed: ");
            }

            @Override
            public void onLoadSuccess() {
                super.onLoadSuccess();
                Log.d("ntduc_debug", "ID_Inter_Fake_Icon onLoadSuccess: ");
            }
        });
    }

    private void loadMoreApp() {
        // setMoreAppData can be called from outside at any time, and requireActivity throws when
        // the fragment is not attached, so the method returns early instead.
        if (!isAdded()) return;
        FragmentActivity context = requireActivity();
        if (context.isFinishing()) return;
        ConfigMoreApp configMoreApp = new Gson().fromJson(jsonMoreApp, ConfigMoreApp.class);
        // If the JSON parses to nothing or has no app list, the method returns before the pager is
        // shown and before auto-scroll starts.
        if (configMoreApp == null || configMoreApp.getListApp() == null) return;
        binding.viewPagerMoreApp.setVisibility(View.VISIBLE);
        // The pages are managed by the child fragment manager, so their lifecycle follows this
        // fragment rather than the activity.
        ViewPagerMoreAppAdapter viewPagerMoreAppAdapter = new ViewPagerMoreAppAdapter(getChildFragmentManager(), configMoreApp.getListApp());
        binding.viewPagerMoreApp.setAdapter(viewPagerMoreAppAdapter);
        binding.dotsIndicator.setViewPager(binding.viewPagerMoreApp);

        // Schedules the first tick. After that, the runnable reschedules itself.
        loopMoreApp();
        // Pause auto-scrolling while the pager is being touched
        binding.viewPagerMoreApp.setOnTouchListener((v, event) -> {
            // ACTION_UP and ACTION_CANCEL restart the 2000 ms countdown. Every other action, such
            // as down or move, removes the pending tick. Returning false lets the pager still
            // handle the swipe itself.
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    loopMoreApp();
                    break;
                default:
                    handler.removeCallbacks(runnableMoreApp);
                    break;
            }

            return false;
        });
    }

    /**
     * Bound to the main looper, so the runnable changes pager pages on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Moves one page forward and wraps to the start, then posts itself again, so the loop runs
     * until removeCallbacks is called. With 3 pages, position 1 becomes 2, and position 2 (which
     * equals pageCount - 1) becomes 0.
     */
    private final Runnable runnableMoreApp = () -> {
        int position = binding.viewPagerMoreApp.getCurrentItem();
        // The adapter is set in loadMoreApp before the first tick is posted, so it is present
        // here.
        int pageCount = binding.viewPagerMoreApp.getAdapter().getCount();

        if (position < pageCount - 1) {
            position++;
        } else {
            position = 0;
        }

        binding.viewPagerMoreApp.setCurrentItem(position, true);

        loopMoreApp();
    };

    private void loopMoreApp() {
        // Delay in milliseconds between automatic page changes.
        int DELAY = 2000;
        handler.postDelayed(runnableMoreApp, DELAY);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView:
                Toast.makeText(getContext(), "Coming soon!", Toast.LENGTH_SHORT).show();
                break;
            case R.id.btnGeneralSetting:
                Tracking.log("Setting_Click_General");
                // getContext is null once the fragment is detached, and then the tap opens
                // nothing.
                Context context = getContext();
                if (context != null) {
                    context.startActivity(new Intent(context, GeneralSettingActivity.class));
                }
                break;
            case R.id.btnFakeIcon:
                Tracking.log("Setting_Click_Fake_Icon");
                // Navigation runs from both onAdClosed and onShowFailed, so the fake-icon screen
                // opens whether or not the ad appears.
                AdsUtils.showInterstitialAds(requireActivity(), "ID_Inter_Fake_Icon", new ShowAdsCallback() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        Log.d("ntduc_debug", "ID_Inter_Fake_Icon onAdClosed: ");
                        goToScreen();
                    }

                    @Override
                    public void onShowFailed(String errorMessage) {
                        super.onShowFailed(errorMessage);
                        Log.d("ntduc_debug", "ID_Inter_Fake_Icon onShowFailed: " + errorMessage);
                        goToScreen();
                    }

                    private void goToScreen() {
                        // The context is looked up when the posted task runs, so if the fragment
                        // has detached by then, no activity starts.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            Context act = getContext();
                            if (act != null) {
                                act.startActivity(new Intent(act, FakeIconActivity.class));
                            }
                        });
                    }

                });
                break;
            case R.id.btnPasswordSafe:
                Tracking.log("Setting_Click_Password_Safe");
                AdsUtils.showInterstitialAds(requireActivity(), "ID_Inter_Password_Safe", new ShowAdsCallback() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        Log.d("ntduc_debug", "ID_Inter_Password_Safe onAdClosed: ");
                        goToScreen();
                    }

                    @Override
                    public void onShowFailed(String errorMessage) {
                        super.onShowFailed(errorMessage);
                        Log.d("ntduc_debug", "ID_Inter_Password_Safe onShowFailed: " + errorMessage);
                        goToScreen();
                    }

                    // Unlike the fake-icon path, the context is captured before posting, so the
                    // activity still starts even if the fragment detaches before the task runs.
                    private void goToScreen() {
                        Context activity = getContext();
                        if (activity != null) {
                            new Handler(activity.getMainLooper()).post(() -> {
                                activity.startActivity(new Intent(activity, PasswordSafeActivity.class));
                            });
                        }
                    }
                });
                break;
            case R.id.btnRatting:
                Tracking.log("Setting_Click_Rating");
                Context rateContext = getContext();
                if (rateContext != null) {
                    new RateDialog(rateContext).show();
                }
                break;
            case R.id.btnFeedback:
                Tracking.log("Setting_Click_Feedback");
                Context feedbackContext = getContext();
                if (feedbackContext != null) {
                    new FeedbackDialog(feedbackContext).show();
                }
                break;
            case R.id.btnAbout:
                Context aboutContext = getContext();
                if (aboutContext != null) {
                    Toast.makeText(aboutContext, "Coming soon!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Stores the JSON and builds the pager immediately, which needs the binding to exist.
     * setJsonMoreApp only stores it for onViewCreated.
     */
    public void setMoreAppData(String json) {
        this.jsonMoreApp = json;
        loadMoreApp();
    }

    public void setJsonMoreApp(String jsonMoreApp) {
        this.jsonMoreApp = jsonMoreApp;
    }
}
