/*
 * Plays a single local file with ExoPlayer. The path comes from an intent extra, the file's name
 * passed through MediaVaultHelper.getFileName becomes the title, and playback starts once the
 * player is prepared. The player is paused in onPause and released in onDestroy.
 */
package com.app.lock.fingerprint.privacy.guard.activity.media.videos;

import android.net.Uri;
import android.os.Bundle;

import com.app.lock.databinding.ActivityVideoDetailBinding;
import com.app.lock.fingerprint.privacy.guard.base.BaseActivity;
import com.app.lock.fingerprint.privacy.guard.helper.MediaVaultHelper;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;

import java.io.File;

/**
 * Plays one vault video whose path comes from KEY_PUT_PATH_DETAIL.
 */
public class VideoDetailActivity extends BaseActivity {

    private ActivityVideoDetailBinding binding;
    private ExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String path = getIntent().getStringExtra("KEY_PUT_PATH_DETAIL");
        // With no path there is nothing to play. Returning early leaves player null, which the
        // null checks in onPause and onDestroy allow for.
        if (path == null) {
            finish();
            return;
        }
        File file = new File(path);
        binding.tvTitle.setText(MediaVaultHelper.getFileName(file.getName()));
        binding.btnBack.setOnClickListener(v -> onBackPressed());

        player = new ExoPlayer.Builder(this).build();
        binding.playerView.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(file)));
        player.prepare();
        player.play();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) player.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // release frees the player's resources; a released player cannot be used again.
        if (player != null) player.release();
    }
}
