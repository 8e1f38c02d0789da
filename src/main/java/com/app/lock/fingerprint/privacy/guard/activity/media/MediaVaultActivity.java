/*
 * Shows the media vault hub, with a count of locked files for audio, video, documents and photos,
 * and a button for each category. onResume recounts each category through FileHelper.getNumberFile
 * on its Common path and writes the counts to the labels. onClick uses the same count fields to
 * choose between the category's list screen and its add screen, so it depends on onResume having
 * run first, which the activity lifecycle ensures before any tap. Banner and native ads are
 * requested once in onCreate and then paused, resumed and destroyed with the activity's lifecycle.
 */
package com.app.lock.fingerprint.privacy.guard.activity.media;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.app.lock.databinding.ActivityMediaVaultBinding;
import com.app.lock.fingerprint.privacy.guard.R;
import com.app.lock.fingerprint.privacy.guard.activity.media.audio.AddAudioActivity;
import com.app.lock.fingerprint.privacy.guard.activity.media.audio.AudiosActivity;
import com.app.lock.fingerprint.privacy.guard.activity.media.document.AddDocumentActivity;
import com.app.lock.fingerprint.privacy.guard.activity.media.document.DocumetntsActivity;
import com.app.lock.fingerprint.privacy.guard.activity.media.photos.AddPhotosActivity;
import com.app.lock.fingerprint.privacy.guard.activity.media.photos.PhotosActivity;
import com.app.lock.fingerprint.privacy.guard.activity.media.videos.AddVideosActivity;
import com.app.lock.fingerprint.privacy.guard.activity.media.videos.VideosActivity;
import com.app.lock.fingerprint.privacy.guard.base.BaseActivity;
import com.app.lock.fingerprint.privacy.guard.helper.FileHelper;
import com.app.lock.fingerprint.privacy.guard.utils.Common;
import com.google.ads.pro.base.BannerAds;
import com.google.ads.pro.base.NativeAds;
import com.google.ads.pro.callback.LoadAdsCallback;
import com.brinedor.ads.AdsUtils;

public class MediaVaultActivity extends BaseActivity implements View.OnClickListener {
    private ActivityMediaVaultBinding binding;


    /**
     * Cached per-category counts from the last onResume; a value of 0 makes the matching button
     * open the add screen instead of the list.
     */
    private int numberFileMusic;
    private int numberFileVideos;
    private int numberFileDocuments;
    private int numberFilePhotos;
    private NativeAds nativeAds;
    private BannerAds bannerAds;

    @Override
    protected void onPause() {
        // The field holds whatever loadBannerAds returned, so every use is null-checked, as the
        // load callbacks also do.
        if (bannerAds != null) {
            bannerAds.pauseAds();
        }
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMediaVaultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must run after setContentView, because the ad calls are handed the binding's container
        // views.
        loadAds();
        binding.btnAudios.setOnClickListener(this);
        binding.btnBack.setOnClickListener(this);
        binding.btnDocuments.setOnClickListener(this);
        binding.btnPhotos.setOnClickListener(this);
        binding.btnVideos.setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        if (bannerAds != null) bannerAds.destroyAds();
        if (nativeAds != null) nativeAds.destroyAds();
        super.onDestroy();
    }

    private void loadAds() {
        // The success callback reads the field rather than a local, so it shows the ad only once
        // loadBannerAds has returned and assigned it; the null check covers a callback arriving
        // before that. A failure only reaches the default handler.
        bannerAds = AdsUtils.loadBannerAds(this, binding.bannerAdContainer, "ID_Collap_Function", new LoadAdsCallback() {
            @Override
            public void onLoadFailed(String reason) {
                super.onLoadFailed(reason);
            }

            @Override
            public void onLoadSuccess() {
                super.onLoadSuccess();
                if (bannerAds != null) {
                    bannerAds.showAds(binding.bannerAdContainer);
                }
            }
        });
        // Same pattern for the native ad, which is shown in frameLayout on success.
        nativeAds = AdsUtils.loadNativeAds(this, binding.frameLayout, "ID_Native_Media_Vault", new LoadAdsCallback() {
            @Override
            public void onLoadFailed(String reason) {
                super.onLoadFailed(reason);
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
    protected void onResume() {
        super.onResume();
        if (bannerAds != null) bannerAds.resumeAds();
        // Counts are recomputed on every resume so that returning from an add or list screen
        // updates them; for example, after three audios are locked, tvNumberAudios reads "3 " plus
        // the R.string.file text.
        numberFileMusic = FileHelper.getNumberFile(Common.PATH_MUSIC);
        numberFileVideos = FileHelper.getNumberFile(Common.PATH_VIDEOS);
        numberFileDocuments = FileHelper.getNumberFile(Common.PATH_DOCUMENTS);
        numberFilePhotos = FileHelper.getNumberFile(Common.PATH_IMAGES);
        binding.tvNumberAudios.setText(numberFileMusic + " " + getString(R.string.file));
        binding.tvNumberVideos.setText(numberFileVideos + " " + getString(R.string.file));
        binding.tvNumberDocuments.setText(numberFileDocuments + " " + getString(R.string.file));
        binding.tvNumberPhotos.setText(numberFilePhotos + " " + getString(R.string.file));
    }

    @Override
    public void onClick(View view) {
        // For example, tapping btnPhotos with numberFilePhotos 0 opens AddPhotosActivity with
        // action ACTION_ADD_FILE, while a count of 5 opens PhotosActivity.
        switch (view.getId()) {
            case R.id.btnAudios:
                // AddAudioActivity treats any non-null action as a sign to open AudiosActivity
                // when it finishes, so an empty category leads through adding and on to its list
                // screen.
                if (numberFileMusic != 0)
                    startActivity(new Intent(this, AudiosActivity.class));
                else
                    startActivity(new Intent(this, AddAudioActivity.class).setAction("ACTION_ADD_FILE"));
                break;
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnDocuments:
                if (numberFileDocuments != 0)
                    startActivity(new Intent(this, DocumetntsActivity.class));
                else
                    startActivity(new Intent(this, AddDocumentActivity.class).setAction("ACTION_ADD_FILE"));
                break;
            case R.id.btnPhotos:
                if (numberFilePhotos != 0)
                    startActivity(new Intent(this, PhotosActivity.class));
                else
                    startActivity(new Intent(this, AddPhotosActivity.class).setAction("ACTION_ADD_FILE"));
                break;
            case R.id.btnVideos:
                if (numberFileVideos != 0)
                    startActivity(new Intent(this, VideosActivity.class));
                else
                    startActivity(new Intent(this, AddVideosActivity.class).setAction("ACTION_ADD_FILE"));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly rather than calling the superclass handler, so the Back button and the
        // system back both just close the hub.
        finish();
    }
}
