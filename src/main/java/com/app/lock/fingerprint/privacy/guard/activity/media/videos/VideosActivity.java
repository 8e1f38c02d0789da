/*
 * Shows the videos already stored in the vault folder Common.PATH_VIDEOS and lets the user add or
 * unlock them. The floating button opens AddVideosActivity for a result under request code 22, and
 * a RESULT_OK return reloads the vault into the same list and adapter. The edit button toggles a
 * mode that hides the add button, shows the unlock button and switches the adapter to selection.
 * Unlocking passes each selected path to MediaVaultHelper.unLock and removes its row, and a tap
 * outside edit mode opens VideoDetailActivity for that file.
 */
package com.app.lock.fingerprint.privacy.guard.activity.media.videos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.lock.databinding.ActivityVideosBinding;
import com.app.lock.fingerprint.privacy.guard.R;
import com.app.lock.fingerprint.privacy.guard.adapter.media.VideoAdapter;
import com.app.lock.fingerprint.privacy.guard.base.BaseActivity;
import com.app.lock.fingerprint.privacy.guard.event.ActivityEvent;
import com.app.lock.fingerprint.privacy.guard.helper.FileHelper;
import com.app.lock.fingerprint.privacy.guard.helper.MediaVaultHelper;
import com.app.lock.fingerprint.privacy.guard.model.MyVideo;
import com.app.lock.fingerprint.privacy.guard.utils.Common;
import com.app.lock.fingerprint.privacy.guard.utils.Tracking;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideosActivity extends BaseActivity implements View.OnClickListener, ActivityEvent.VideosActivity {

    /**
     * Alias of the activity itself, used where a Context is needed, such as loading drawables in
     * setEdit.
     */
    private Context context = this;
    private ActivityVideosBinding binding;
    private boolean isEdit;
    /**
     * Request code that onActivityResult matches to recognise the return from AddVideosActivity.
     */
    private static final int CODE = 22;
    private List<MyVideo> listVideo;
    private VideoAdapter adapter;
    private int totalClickItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideosBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        listVideo = new ArrayList<>();
        adapter = new VideoAdapter(listVideo, this);
        binding.rcv.setAdapter(adapter);
        binding.rcv.setLayoutManager(new LinearLayoutManager(this));
        FileHelper.getAllVideosVault(Common.PATH_VIDEOS, listVideo, adapter);

        //set onclick
        binding.floatingActionButton.setOnClickListener(this);
        binding.btnUnLock.setOnClickListener(this);
        binding.btnEdit.setOnClickListener(this);
        binding.btnBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.floatingActionButton:
                startActivityForResult(new Intent(this, AddVideosActivity.class), CODE);
                break;
            case R.id.btnUnLock:
                List<String> pathListUn = adapter.getPathListUn();

                if (!pathListUn.isEmpty()) {
                    Tracking.log("Media_Unlock_Video");
                }

                for (String path : pathListUn) {
                    MediaVaultHelper.unLock(this, path);
                    //remove from listData
                    int index = listVideo.indexOf(new MyVideo(new File(path)));
                    listVideo.remove(index);
                    adapter.notifyItemRemoved(index);
                }
                // Runs after every unlock, so pressing Unlock in edit mode flips the screen back
                // to normal mode.
                setEdit();
                break;
            case R.id.btnEdit:
                setEdit();
                break;
            case R.id.btnBack:
                onBackPressed();
                break;
        }
    }

    private void setEdit() {
        // isEdit starts false, so the first call enters edit mode. Each call updates the icon,
        // both buttons and the adapter together so they stay in step.
        isEdit = !isEdit;
        binding.btnEdit.setImageDrawable(ContextCompat.getDrawable(context, isEdit ? R.drawable.ic_close : R.drawable.ic_edit_list_image));
        binding.floatingActionButton.setVisibility(isEdit ? View.INVISIBLE : View.VISIBLE);
        binding.btnUnLock.setVisibility(isEdit ? View.VISIBLE : View.INVISIBLE);
        adapter.setEdit(isEdit);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for request 22 triggers a reload; a cancelled add leaves the list as it
        // is.
        if (requestCode == CODE && resultCode == Activity.RESULT_OK) {
            FileHelper.getAllVideosVault(Common.PATH_VIDEOS, listVideo, adapter);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        listVideo.clear();
        listVideo = null;
    }

    @Override
    public void clickItem(boolean isEdit, String path) {
        totalClickItem++;
        // A tap in edit mode does nothing here beyond the count. Outside edit mode it opens the
        // detail screen, passing the file path under the extra key KEY_PUT_PATH_DETAIL.
        if (!isEdit) {
            startActivity(new Intent(this, VideoDetailActivity.class).putExtra("KEY_PUT_PATH_DETAIL", path));
        }
    }
}
