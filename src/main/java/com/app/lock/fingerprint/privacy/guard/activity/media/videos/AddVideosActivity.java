/*
 * Lets the user pick videos to move into the vault and reports back whether anything was locked.
 * The list is loaded by FileHelper and shown through VideoAddAdapter, and updateButtonAdd relabels
 * the Add button as the choice count changes. On Add, each chosen path goes to
 * MediaVaultHelper.lockFile and the result code tells the caller whether any file was locked.
 * Cancel, Back and the system back press all clear the list before leaving.
 */
package com.app.lock.fingerprint.privacy.guard.activity.media.videos;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.lock.databinding.ActivityAddVideosBinding;
import com.app.lock.fingerprint.privacy.guard.R;
import com.app.lock.fingerprint.privacy.guard.adapter.media.VideoAddAdapter;
import com.app.lock.fingerprint.privacy.guard.base.BaseActivity;
import com.app.lock.fingerprint.privacy.guard.event.ActivityEvent;
import com.app.lock.fingerprint.privacy.guard.helper.FileHelper;
import com.app.lock.fingerprint.privacy.guard.helper.MediaVaultHelper;
import com.app.lock.fingerprint.privacy.guard.model.MyVideo;
import com.app.lock.fingerprint.privacy.guard.utils.Tracking;

import java.util.ArrayList;
import java.util.List;

public class AddVideosActivity extends BaseActivity implements ActivityEvent.AddVideosActivity, View.OnClickListener {
    private ActivityAddVideosBinding binding;
    private List<MyVideo> videos;
    private VideoAddAdapter adapter;
    private String action;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddVideosBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // VideosActivity launches this screen with an Intent built from a class only, so the
        // action is null in that case; a non-null action means another launcher, and the exit
        // paths then also start VideosActivity.
        action = getIntent().getAction();

        videos = new ArrayList<>();

        adapter = new VideoAddAdapter(videos, this);
        binding.rcv.setAdapter(adapter);
        binding.rcv.setLayoutManager(new LinearLayoutManager(this));
        // The list and adapter created above are both handed to the loader; nothing else in this
        // screen fills the list.
        FileHelper.getVideosPath(this, adapter, videos);

        //set onclick
        binding.btnAdd.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);
        binding.btnBack.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // The list may already be null if Cancel or Back ran first, hence the check before
        // clearing it.
        if (videos != null) {
            videos.clear();
            adapter.notifyDataSetChanged();
        }
        videos = null;
        super.onBackPressed();
    }

    @Override
    public void updateButtonAdd(int sizeChoose) {
        // Example: with 3 items chosen the label reads "Add 3 Files", and with none it reads "Add
        // 0 Files".
        binding.btnAdd.setText("Add " + sizeChoose + " Files");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel:
            case R.id.btnBack:
                if (videos != null) {
                    videos.clear();
                    adapter.notifyDataSetChanged();
                }
                videos = null;
                // VideosActivity reloads the vault only on RESULT_OK, so a cancel leaves it as it is.
                setResult(RESULT_CANCELED);
                if (action != null){
                    startActivity(new Intent(this, VideosActivity.class));
                }

                finish();
                break;
            case R.id.btnAdd:
                // These are the paths the adapter reports as chosen; an empty list locks nothing
                // and ends in RESULT_CANCELED.
                List<String> listChoose = adapter.getListChoose();

                if (!listChoose.isEmpty()) {
                    Tracking.log("Media_Lock_Video");
                }

                // Locking runs synchronously on the click, one path at a time in list order,
                // before any result is set.
                for (String path : listChoose) {
                    //add media
                    MediaVaultHelper.lockFile(this, path, MediaVaultHelper.Type.TYPE_VIDEOS);
                }
                if (listChoose.size() > 0) {
                    // RESULT_OK is what makes VideosActivity rescan the vault folder; the Intent
                    // carries no extras.
                    setResult(RESULT_OK, new Intent());
                } else {
                    setResult(RESULT_CANCELED);
                }
                if (action != null){
                    startActivity(new Intent(this, VideosActivity.class));
                }
                finish();
                break;
        }
    }
}
