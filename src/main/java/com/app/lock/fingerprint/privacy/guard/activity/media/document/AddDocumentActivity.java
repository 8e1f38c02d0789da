/*
 * Lets the user pick documents and passes each picked path to MediaVaultHelper.lockFile with the
 * documents type. FileHelper.getDocumentPath fills pathDocuments for the adapter. The adapter
 * reports the selection count back through updateButtonAdd and hands out the chosen paths through
 * getListChoose. The result code tells the caller whether anything was locked: RESULT_OK with at
 * least one path, RESULT_CANCELED otherwise. When the launching intent carried an action, each of
 * the three buttons opens DocumetntsActivity before finishing.
 */
package com.app.lock.fingerprint.privacy.guard.activity.media.document;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.lock.databinding.ActivityAddDocumentBinding;
import com.app.lock.fingerprint.privacy.guard.R;
import com.app.lock.fingerprint.privacy.guard.adapter.media.DocumentsAddAdapter;
import com.app.lock.fingerprint.privacy.guard.base.BaseActivity;
import com.app.lock.fingerprint.privacy.guard.event.ActivityEvent;
import com.app.lock.fingerprint.privacy.guard.helper.FileHelper;
import com.app.lock.fingerprint.privacy.guard.helper.MediaVaultHelper;
import com.app.lock.fingerprint.privacy.guard.utils.Tracking;

import java.util.ArrayList;
import java.util.List;

public class AddDocumentActivity extends BaseActivity implements ActivityEvent.AddVideosActivity, View.OnClickListener {

    private ActivityAddDocumentBinding binding;
    private List<String> pathDocuments;
    private DocumentsAddAdapter adapter;
    private String action;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddDocumentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // This is null when the screen is started by an explicit intent without an action, as
        // DocumetntsActivity starts it, and it decides below whether closing this screen also
        // opens the documents list.
        action = getIntent().getAction();

        pathDocuments = new ArrayList<>();
        // The adapter gets this activity as its ActivityEvent.AddVideosActivity listener, which
        // lets it call updateButtonAdd with the current count.
        adapter = new DocumentsAddAdapter(pathDocuments, this);
        binding.rcv.setAdapter(adapter);
        binding.rcv.setLayoutManager(new LinearLayoutManager(this));
        FileHelper.getDocumentPath(this, adapter, pathDocuments);

        binding.btnAdd.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);
        binding.btnBack.setOnClickListener(this);
    }

    @Override
    public void updateButtonAdd(int number) {
        // Joins the add string, the count and the files string with single spaces, so a count of 3
        // puts 3 between the two strings.
        binding.btnAdd.setText(getString(R.string.add) + " " + number + " " + getString(R.string.files));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAdd:
                List<String> listChoose = adapter.getListChoose();

                if (!listChoose.isEmpty()) {
                    Tracking.log("Media_Lock_Document");
                }

                for (String path : listChoose) {
                    MediaVaultHelper.lockFile(this, path, MediaVaultHelper.Type.TYPE_DOCUMENTS);
                }

                // DocumetntsActivity reloads its list only on RESULT_OK, so an empty selection
                // returns RESULT_CANCELED and the caller skips the reload.
                if (listChoose.size() > 0) {
                    setResult(RESULT_OK, new Intent());
                } else {
                    setResult(RESULT_CANCELED);
                }

                // Opened from outside the vault: go on to the documents list
                if (action != null) {
                    startActivity(new Intent(this, DocumetntsActivity.class));
                }

                finish();

                break;

            case R.id.btnCancel:
            case R.id.btnBack:
                setResult(RESULT_CANCELED);
                if (action != null) {
                    startActivity(new Intent(this, DocumetntsActivity.class));
                }

                finish();
                break;
        }
    }
}
