/*
 * Shows saved intruder pictures in a two-column grid, lets the user re-sort them with a spinner,
 * and deletes the pictures picked while delete mode is on. onCreate builds listPathPicture, gives
 * it to the adapter, and passes both, with a sort position, to FileHelper.getAllPictureIntruder.
 * The adapter reports a long press through the ActivityEvent.IntruderDetectionActivity callback,
 * which switches the header into delete mode. The close button in onClick switches it back. The
 * banner and native ads are loaded once in onCreate, and their pause, resume and destroy calls
 * follow the activity lifecycle.
 */
package com.app.lock.fingerprint.privacy.guard.activity.intruder;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.app.lock.databinding.ActivityIntruderDetectionBinding;
import com.app.lock.fingerprint.privacy.guard.R;
import com.app.lock.fingerprint.privacy.guard.adapter.IntruderPictureAdapter;
import com.app.lock.fingerprint.privacy.guard.adapter.SortSpinnerAdapter;
import com.app.lock.fingerprint.privacy.guard.base.BaseActivity;
import com.app.lock.fingerprint.privacy.guard.event.ActivityEvent;
import com.app.lock.fingerprint.privacy.guard.helper.FileHelper;
import com.google.ads.pro.base.BannerAds;
import com.google.ads.pro.base.NativeAds;
import com.google.ads.pro.callback.LoadAdsCallback;
import com.brinedor.ads.AdsUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class IntruderDetectionActivity extends BaseActivity
        implements View.OnClickListener, ActivityEvent.IntruderDetectionActivity {

    private ActivityIntruderDetectionBinding binding;
    private List<String> listPathPicture;
    private IntruderPictureAdapter adapter;
    /**
     * Sort position last loaded. As an int field it starts at 0, so the first load in onCreate
     * uses sort position 0.
     */
    int posSort;
    private NativeAds nativeAds;
    private BannerAds bannerAds;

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated and set before loadAds runs, because the ad containers are
        // read from it.
        binding = ActivityIntruderDetectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        loadAds();
        listPathPicture = new ArrayList<>();
        // The adapter is built on listPathPicture, and deletions later remove items from that list
        // by index.
        adapter = new IntruderPictureAdapter(listPathPicture, this);
        binding.rcv.setAdapter(adapter);
        binding.rcv.setLayoutManager(new GridLayoutManager(this, 2));
        FileHelper.getAllPictureIntruder(listPathPicture, adapter, posSort);
        binding.spinner.setAdapter(new SortSpinnerAdapter());
        binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner's first selection callback at position 0 matches posSort, so it does
                // not reload. A reload happens only when the user picks a different sort order.
                if (position != posSort) {
                    FileHelper.getAllPictureIntruder(listPathPicture, adapter, position);
                    posSort = position;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        binding.btnBack.setOnClickListener(this);
        binding.btnSetting.setOnClickListener(this);
        binding.btnCloseDelete.setOnClickListener(this);
        binding.btnDelete.setOnClickListener(this);
        binding.tvDelete.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        if (nativeAds != null) {
            nativeAds.destroyAds();
        }
        if (bannerAds != null) {
            bannerAds.destroyAds();
        }
        super.onDestroy();
    }

    private void loadAds() {
        // The loaded callback checks the field for null because the callback could run before
        // loadBannerAds has returned and assigned it.
        bannerAds = AdsUtils.loadBannerAds(this, binding.bannerAdContainer, "ID_Collap_Function", new LoadAdsCallback() {
            @Override
            public void onLoadFailed(String errorMessage) {
                super.onLoadFailed(errorMessage);
            }

            @Override
            public void onLoadSuccess() {
                super.onLoadSuccess();
                if(bannerAds!=null){
                    bannerAds.showAds(binding.bannerAdContainer);
                }
            }
        });
        nativeAds=AdsUtils.loadNativeAds(this, binding.frameLayout, "id_native_intruder_delection"
                , new LoadAdsCallback() {
                    @Override
                    public void onLoadFailed(String errorMessage) {
                        super.onLoadFailed(errorMessage);
                        // A failed native ad hides its container so that no empty space is left in
                        // the layout.
                        binding.frameLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadSuccess() {
                        super.onLoadSuccess();
                        if(nativeAds!=null){
                            binding.frameLayout.setVisibility(View.VISIBLE);
                            nativeAds.showAds(binding.frameLayout);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // btnDelete and tvDelete fall through to the same case, so both delete the selected
        // pictures.
        switch (v.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnSetting:
                startActivity(new Intent(this, SettingIntruderActivity.class));
                break;
            case R.id.btnDelete:
            case R.id.tvDelete:
                // For each selected path, the loop looks up its current position, deletes the
                // file, and only on success removes it from the list and notifies the adapter at
                // that index. The position is looked up again on each pass because earlier
                // removals shift later items. For example, with [a,b,c] and a selection of [a,c],
                // deleting a leaves [b,c], so c is then found at 1, not 2.
                for (int i = 0; i < adapter.getListDelete().size(); i++) {
                    String path = adapter.getListDelete().get(i);
                    int index=listPathPicture.indexOf(path);
                    if(new File(path).delete()){
                        listPathPicture.remove(index);
                        adapter.notifyItemRemoved(index);
                        Log.d("appdev", "IntruderDetectionActivity.onClick: "+index);
                    }
                    else Log.d("appdev", "IntruderDetectionActivity.onClick: error delete");
                }

                break;
            case R.id.btnCloseDelete:
                // This leaves delete mode and undoes the visibility changes made in itemLongClick.
                adapter.setDelete(false);
                binding.btnCloseDelete.setVisibility(View.INVISIBLE);
                binding.tvDelete.setVisibility(View.INVISIBLE);
                binding.btnDelete.setVisibility(View.INVISIBLE);
                binding.btnBack.setVisibility(View.VISIBLE);
                binding.btnSetting.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void itemLongClick() {
        // The adapter's long-press callback enters delete mode: it shows the delete and close
        // controls and hides back and settings until btnCloseDelete is pressed.
        binding.btnCloseDelete.setVisibility(View.VISIBLE);
        binding.tvDelete.setVisibility(View.VISIBLE);
        binding.btnDelete.setVisibility(View.VISIBLE);
        binding.btnBack.setVisibility(View.INVISIBLE);
        binding.btnSetting.setVisibility(View.INVISIBLE);
    }
}
