/*
 * Lists the locked audio files under Common.PATH_MUSIC and plays them in an embedded ExoPlayer
 * panel. Item taps reach clickItem, and outside edit mode they load the file into the player and
 * show the panel. setEdit toggles edit mode in both the activity and the adapter; in that mode the
 * unlock button unlocks each selected path through MediaVaultHelper, removes it from the shared
 * list and then leaves edit mode. The floating button opens AddAudioActivity for a result, and a
 * RESULT_OK reloads the list. The player is built in onCreate, paused in onPause and released in
 * onDestroy.
 */
package com.app.lock.fingerprint.privacy.guard.activity.media.audio;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.lock.databinding.ActivityAudiosBinding;
import com.app.lock.fingerprint.privacy.guard.R;
import com.app.lock.fingerprint.privacy.guard.adapter.media.AudioAdapter;
import com.app.lock.fingerprint.privacy.guard.base.BaseActivity;
import com.app.lock.fingerprint.privacy.guard.event.ActivityEvent;
import com.app.lock.fingerprint.privacy.guard.helper.FileHelper;
import com.app.lock.fingerprint.privacy.guard.helper.MediaVaultHelper;
import com.app.lock.fingerprint.privacy.guard.utils.Common;
import com.app.lock.fingerprint.privacy.guard.utils.Tracking;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerControlView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AudiosActivity extends BaseActivity implements View.OnClickListener, ActivityEvent.AudiosActivity {

    /**
     * Request code for AddAudioActivity; onActivityResult reloads only for this code.
     */
    private static final int CODE = 22;
    private ActivityAudiosBinding binding;
    private List<String> pathAudios;
    private AudioAdapter adapter;
    /**
     * Kept in step with the adapter's mode, since setEdit is the only place that changes either
     * one.
     */
    private boolean isEdit;
    private SimpleExoPlayer player;
    private int totalClickItem;
    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAudiosBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // player for the vault audio files
        player = new SimpleExoPlayer.Builder(context).build();
        binding.playerView.setPlayer(player);
        // Whenever the controls report a visibility other than VISIBLE, the view is set back to
        // VISIBLE, so the controls stay shown while the panel is open.
        binding.playerView.addVisibilityListener(new PlayerControlView.VisibilityListener() {
            @Override
            public void onVisibilityChange(int visibility) {
                if (visibility != View.VISIBLE) {
                    binding.playerView.setVisibility(View.VISIBLE);
                }
            }
        });


        // The same list instance is filled by FileHelper and changed by the unlock loop, so the
        // adapter's positions follow it.
        pathAudios = new ArrayList<>();
        adapter = new AudioAdapter(pathAudios, this);
        binding.rcv.setAdapter(adapter);
        binding.rcv.setLayoutManager(new LinearLayoutManager(this));
        FileHelper.getAllAudiosVault(Common.PATH_MUSIC, pathAudios, adapter);
        binding.floatingActionButton.setOnClickListener(this);
        binding.btnUnLock.setOnClickListener(this);
        binding.btnEdit.setOnClickListener(this);
        binding.btnBack.setOnClickListener(this);
        binding.btnClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnClose:
                // Brings back the floating button that playAudio set to GONE.
                binding.floatingActionButton.setVisibility(View.VISIBLE);

                closeAudio();
                break;
            case R.id.btnEdit:
                // Entering or leaving edit mode also hides the player panel.
                setEdit();
                closeAudio();
                break;
            case R.id.btnUnLock:
                List<String> pathListUn = adapter.getPathListUn();
                if (!pathListUn.isEmpty()) {
                    Tracking.log("Media_Unlock_Audio");
                }

                // Each index is looked up again after earlier removals have shifted the list. For
                // example, with [a, b, c] and a and c selected, removing a at 0 leaves [b, c], so
                // c is then removed at index 1.
                for (String path : pathListUn) {
                    MediaVaultHelper.unLock(this, path);
                    int index = pathAudios.indexOf(path);
                    pathAudios.remove(index);
                    adapter.notifyItemRemoved(index);
                }
                // The unlock button is shown only in edit mode, so this toggle always returns to
                // normal mode.
                setEdit();
                break;
            case R.id.floatingActionButton:
                // Started without an action, so AddAudioActivity finishes back here rather than
                // opening another list screen.
                startActivityForResult(new Intent(this, AddAudioActivity.class), CODE);
                break;
        }
    }

    /**
     * Hides the player panel. stop() halts playback, but only when it is playing; a
     * paused item stays loaded.
     */
    private void closeAudio() {
        binding.containerPlay.setVisibility(View.GONE);
        if (player.isPlaying()) {
            player.stop();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing keeps the current item loaded, so playback can continue from the same position.
        if (player.isPlaying()) {
            player.pause();
        }
    }

    private void setEdit() {
        // For example, going from false to true shows the close icon, hides the floating button,
        // shows the unlock button and puts the adapter into edit mode.
        isEdit = !isEdit;
        binding.btnEdit.setImageDrawable(ContextCompat.getDrawable(context, isEdit ? R.drawable.ic_close : R.drawable.ic_edit_list_image));
        binding.floatingActionButton.setVisibility(isEdit ? View.INVISIBLE : View.VISIBLE);
        binding.btnUnLock.setVisibility(isEdit ? View.VISIBLE : View.INVISIBLE);
        adapter.setEdit(isEdit);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE && resultCode == RESULT_OK) {
            FileHelper.getAllAudiosVault(Common.PATH_MUSIC, pathAudios, adapter);
        }

    }

    @Override
    public void clickItem(boolean isEdit, File file) {
        totalClickItem += 1;
        // In edit mode a tap does not start playback.
        if (!isEdit) {
            playAudio(file);
        }
    }

    private void playAudio(File file) {
        binding.floatingActionButton.setVisibility(View.GONE);
        binding.containerPlay.setVisibility(View.VISIBLE);
        // The title comes from MediaVaultHelper.getFileName applied to the stored file name, not
        // from the raw name.
        binding.tvTitle.setText(MediaVaultHelper.getFileName(file.getName()));
        // setMediaItem replaces any item already loaded, and prepare must come before play for the
        // new file to start.
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(file)));
        player.prepare();
        player.play();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After release the player cannot be used again, so nothing may touch it once the activity
        // is destroyed.
        if (player.isPlaying()) {
            player.stop();
        }
        player.release();
    }

}
