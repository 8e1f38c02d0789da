/*
 * Shows the theme picker: it inflates a view binding, loads a native ad into its frame, and fills
 * a two-column RecyclerView grid with ThemeAdapter. updateAdapter refreshes every item and sends
 * the ACTION_UPDATE_VIEW_LOCK local broadcast through ReceiverLocalHelper, so receivers of that
 * action can update. onDestroyView destroys the native ad.
 */
package com.app.lock.fingerprint.privacy.guard.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.app.lock.databinding.FragmentThemeBinding;
import com.app.lock.fingerprint.privacy.guard.adapter.ThemeAdapter;
import com.app.lock.fingerprint.privacy.guard.helper.ReceiverLocalHelper;
import com.google.ads.pro.base.NativeAds;
import com.google.ads.pro.callback.LoadAdsCallback;
import com.brinedor.ads.AdsUtils;

public class ThemeFragment extends Fragment {

    private FragmentThemeBinding binding;
    /**
     * Created in onViewCreated. updateAdapter dereferences it, so it must not be called before the
     * view exists.
     */
    private ThemeAdapter adapter;
    private NativeAds nativeAds;

    public ThemeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentThemeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadAds();

        adapter = new ThemeAdapter();
        binding.rcv.setAdapter(adapter);
        // The span count of 2 lays the themes out in two columns.
        binding.rcv.setLayoutManager(new GridLayoutManager(getContext(), 2));
    }

    @Override
    public void onDestroyView() {
        if (nativeAds != null) {
            nativeAds.destroyAds();
        }
        super.onDestroyView();
    }

    private void loadAds() {
        // On load success the ad is shown in the same frame it was requested into.
        nativeAds = AdsUtils.loadNativeAds(requireActivity(), binding.frameLayout, "ID_Native_Theme", new LoadAdsCallback() {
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
    }

    /**
     * Refreshes every item rather than one position, then broadcasts so other components can
     * update.
     */
    public void updateAdapter() {
        adapter.notifyDataSetChanged();
        ReceiverLocalHelper.sendBroadcast(getActivity(), ReceiverLocalHelper.ReceiverType.ACTION_UPDATE_VIEW_LOCK);
    }
}
