/*
 * Shows one vault photo full screen, taken from the path in the KEY_PUT_PATH_DETAIL extra, and can
 * unlock it. Unlocking returns RESULT_OK, and PhotosActivity reloads its grid on that result.
 */
package com.app.lock.fingerprint.privacy.guard.activity.media.photos;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.app.lock.databinding.ActivityPhotoDetailBinding;
import com.app.lock.fingerprint.privacy.guard.R;
import com.app.lock.fingerprint.privacy.guard.base.BaseActivity;
import com.app.lock.fingerprint.privacy.guard.helper.MediaVaultHelper;
import com.app.lock.fingerprint.privacy.guard.utils.Tracking;

import java.io.File;

public class PhotoDetailActivity extends BaseActivity implements View.OnClickListener {

    private ActivityPhotoDetailBinding binding;
    private String path;
    private File fileDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhotoDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        path = getIntent().getStringExtra("KEY_PUT_PATH_DETAIL");

        // Without the extra there is nothing to show, so the screen closes and returns before
        // fileDetail is built.
        if (path == null) {
            onBackPressed();
            return;
        }

        fileDetail = new File(path);

        // Posting the load lets the first layout, with the progress bar, go out before setImageURI
        // runs. The bar hides once the image is set.
        binding.getRoot().post(() -> {
            binding.photoView.setImageURI(Uri.fromFile(fileDetail));
            binding.progressBar.setVisibility(View.GONE);
        });

        binding.btnBack.setOnClickListener(this);
        binding.btnUnlock.setOnClickListener(this);

        // The title is MediaVaultHelper.getFileName applied to the file's name, not the raw name.
        binding.tvTitle.setText(MediaVaultHelper.getFileName(fileDetail.getName()));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnBack) {
            onBackPressed();

        } else if (id == R.id.btnUnlock) {
            Tracking.log("Media_Unlock_Photo");
            MediaVaultHelper.unLock(this, path);
            setResult(RESULT_OK);
            onBackPressed();

        }
    }
}
