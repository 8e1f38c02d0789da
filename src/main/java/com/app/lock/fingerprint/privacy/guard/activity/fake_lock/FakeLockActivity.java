/*
 * Settings screen for the fake lock. FakeLockSetting stores the chosen fake view as an index, with
 * a negative value meaning off, and the switch shows whether that index is at least 0. A
 * two-column grid from ImageFakeAdapter lists the choices. The switch cannot turn the feature on
 * directly. A view must be chosen elsewhere, and a RESULT_OK result with request code 11 then
 * re-reads the setting, refreshes the grid and broadcasts ACTION_CHANGE_FAKE_LOCK. Turning the
 * switch off writes -1, tells the adapter which position was selected, and broadcasts the same
 * action.
 */
package com.app.lock.fingerprint.privacy.guard.activity.fake_lock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.app.lock.databinding.ActivityFakeLockBinding;
import com.app.lock.fingerprint.privacy.guard.R;
import com.app.lock.fingerprint.privacy.guard.adapter.fake_lock.ImageFakeAdapter;
import com.app.lock.fingerprint.privacy.guard.base.BaseActivity;
import com.app.lock.fingerprint.privacy.guard.helper.ReceiverLocalHelper;
import com.app.lock.fingerprint.privacy.guard.settings.FakeLockSetting;
import com.google.ads.pro.base.NativeAds;
import com.google.ads.pro.callback.LoadAdsCallback;
import com.brinedor.ads.AdsUtils;

public class FakeLockActivity extends BaseActivity implements View.OnClickListener {


    private ActivityFakeLockBinding binding;
    private ImageFakeAdapter adapter;
    /**
     * The field initializer captures the activity itself, so context and this refer to the same
     * object.
     */
    private Context context = this;
    private NativeAds nativeAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFakeLockBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        loadAds();
        // The switch is set from the stored index before its listener is attached. OnClickListener
        // fires only on user clicks in any case.
        binding.switchFakeLock.setChecked(FakeLockSetting.getViewFake(context) >= 0 );
        adapter = new ImageFakeAdapter();
        binding.btnBack.setOnClickListener(this);
        binding.switchFakeLock.setOnClickListener(this);
        binding.rcv.setAdapter(adapter);
        binding.rcv.setLayoutManager(new GridLayoutManager(this, 2));
    }



    @Override
    protected void onDestroy() {
        if (nativeAds != null) {
            nativeAds.destroyAds();
        }
        super.onDestroy();
    }

    /**
     * Load Native
     */
    private void loadAds() {
        nativeAds = AdsUtils.loadNativeAds(this, binding.frameLayout, "ID_Native_Fake_Lock", new LoadAdsCallback() {
            @Override
            public void onLoadFailed(String err) {
                super.onLoadFailed(err);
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // FakeLockDemoActivity.onAccept returns RESULT_OK right after storing its index, so the
        // switch and grid are re-read from the setting here.
        if (requestCode == 11 && resultCode == RESULT_OK) {
            binding.switchFakeLock.setChecked(FakeLockSetting.getViewFake(context) >= 0);
            adapter.notifyDataSetChanged();
            ReceiverLocalHelper.sendBroadcast(context, ReceiverLocalHelper.ReceiverType.ACTION_CHANGE_FAKE_LOCK);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnBack) {
            onBackPressed();
        } else if (id == R.id.switchFakeLock) {
            // By the time onClick runs, the Switch has already toggled, so isChecked is the new
            // state the user asked for.
            boolean isChecked = ((Switch) v).isChecked();
            if (!isChecked) {
                int oldPos = FakeLockSetting.getViewFake(context);
                // A negative stored index (already off) becomes 0 so the adapter gets a valid
                // position. For example, stored 2 is written as -1 and then updatePosition(2) is
                // called.
                int pos = oldPos >= 0 ? oldPos : 0;
                FakeLockSetting.setViewFake(context, -1);
                adapter.updatePosition(pos);
                ReceiverLocalHelper.sendBroadcast(context, ReceiverLocalHelper.ReceiverType.ACTION_CHANGE_FAKE_LOCK);
            } else {
                // Turning the switch on here is refused and reverted; enabling happens only
                // through the result handled in onActivityResult.
                Toast.makeText(context, context.getString(R.string.selected_fake_lock), Toast.LENGTH_SHORT).show();
                ((Switch) v).setChecked(false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Closes without setting a result.
        finish();
    }
}
