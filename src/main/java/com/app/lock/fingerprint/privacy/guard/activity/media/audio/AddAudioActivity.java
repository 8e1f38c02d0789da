/*
 * Lists the device's audio files for selection and moves the chosen ones into the vault. onCreate
 * builds one list shared with AudiosAddAdapter and has FileHelper.getAudiosPath fill it, and
 * updateButtonAdd relabels the add button with the current selection count. On add, each chosen
 * path is locked through MediaVaultHelper with TYPE_AUDIOS, and RESULT_OK is set only if at least
 * one path was chosen. When started with an action (the hub does this for an empty category), it
 * opens AudiosActivity before finishing, whether or not anything was added.
 */
package com.app.lock.fingerprint.privacy.guard.activity.media.audio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.lock.databinding.ActivityAddAudiosBinding;
import com.app.lock.fingerprint.privacy.guard.R;
import com.app.lock.fingerprint.privacy.guard.adapter.media.AudiosAddAdapter;
import com.app.lock.fingerprint.privacy.guard.base.BaseActivity;
import com.app.lock.fingerprint.privacy.guard.event.ActivityEvent;
import com.app.lock.fingerprint.privacy.guard.helper.FileHelper;
import com.app.lock.fingerprint.privacy.guard.helper.MediaVaultHelper;
import com.app.lock.fingerprint.privacy.guard.utils.Tracking;

import java.util.ArrayList;
import java.util.List;

public class AddAudioActivity extends BaseActivity implements ActivityEvent.AddVideosActivity, View.OnClickListener {

    private AudiosAddAdapter adapter;
    private List<String> pathAudios;
    private ActivityAddAudiosBinding binding;
    /**
     * Null when AudiosActivity starts this screen for a result, and "ACTION_ADD_FILE" when the hub
     * starts it.
     */
    private String action;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddAudiosBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        action = getIntent().getAction();
        // The list must exist before the adapter and before getAudiosPath, because both work on
        // this same instance.
        pathAudios = new ArrayList<>();
        adapter = new AudiosAddAdapter(pathAudios, this);
        binding.rcv.setAdapter(adapter);
        binding.rcv.setLayoutManager(new LinearLayoutManager(this));

        FileHelper.getAudiosPath(this, adapter, pathAudios);
        binding.btnAdd.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);
        binding.btnBack.setOnClickListener(this);
    }

    @Override
    public void updateButtonAdd(int numberFileChoose) {
        // For example, a count of 2 gives the add string, " 2 ", then the files string.
        binding.btnAdd.setText(getString(R.string.add) + " " + numberFileChoose + " " + getString(R.string.files));
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAdd:
                List<String> listAdd = adapter.getListChoose();
                // Paths are locked one at a time in selection order; an empty selection locks
                // nothing.
                for (String path : listAdd) {
                    MediaVaultHelper.lockFile(this, path, MediaVaultHelper.Type.TYPE_AUDIOS);
                }
                // RESULT_OK is what makes AudiosActivity reload its vault list in
                // onActivityResult.
                if (listAdd.size() > 0) {
                    Tracking.log("Media_Lock_Audio");
                    setResult(RESULT_OK, new Intent());
                } else {
                    setResult(RESULT_CANCELED);
                }
                // When launched from the hub, no screen is waiting for a result, so the list
                // screen is opened so the user lands on it.
                if (action != null) {
                    startActivity(new Intent(this, AudiosActivity.class));
                }
                finish();
                break;
            case R.id.btnBack:
            case R.id.btnCancel:
                // Back and Cancel both end with RESULT_CANCELED and take the same navigation as
                // the add path.
                setResult(RESULT_CANCELED);
                if (action != null) {
                    startActivity(new Intent(this, AudiosActivity.class));
                }
                finish();
                break;
        }
    }

}
