/*
 * Shows the documents found under Common.PATH_DOCUMENTS in a vertical list and lets the user
 * unlock chosen ones or add more. The floating button opens AddDocumentActivity for a result under
 * CODE, and a RESULT_OK answer reloads the list through FileHelper.getAllDocumentsVault. The edit
 * button toggles the mode kept in isEdit, which swaps the add button for the unlock button and
 * tells the adapter. Unlocking works on the paths the adapter returns from getPathListUn and then
 * toggles the mode again.
 */
package com.app.lock.fingerprint.privacy.guard.activity.media.document;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.lock.databinding.ActivityDocumetntsBinding;
import com.app.lock.fingerprint.privacy.guard.R;
import com.app.lock.fingerprint.privacy.guard.adapter.media.DocumentAdapter;
import com.app.lock.fingerprint.privacy.guard.base.BaseActivity;
import com.app.lock.fingerprint.privacy.guard.event.ActivityEvent;
import com.app.lock.fingerprint.privacy.guard.helper.FileHelper;
import com.app.lock.fingerprint.privacy.guard.helper.MediaVaultHelper;
import com.app.lock.fingerprint.privacy.guard.utils.Common;
import com.app.lock.fingerprint.privacy.guard.utils.Tracking;

import java.util.ArrayList;
import java.util.List;

public class DocumetntsActivity extends BaseActivity implements View.OnClickListener, ActivityEvent.DocumentsActivity {

    /**
     * Request code that onActivityResult matches to pick out the answer from AddDocumentActivity.
     */
    private static final int CODE = 22;
    private ActivityDocumetntsBinding binding;
    private List<String> pathDocuments;
    private DocumentAdapter adapter;
    private Context context = this;
    private boolean isEdit;
    private int totalClickItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDocumetntsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        pathDocuments = new ArrayList<>();
        adapter = new DocumentAdapter(pathDocuments, this);
        binding.rcv.setAdapter(adapter);
        binding.rcv.setLayoutManager(new LinearLayoutManager(this));
        FileHelper.getAllDocumentsVault(Common.PATH_DOCUMENTS, pathDocuments, adapter);

        binding.floatingActionButton.setOnClickListener(this);
        binding.btnUnLock.setOnClickListener(this);
        binding.btnEdit.setOnClickListener(this);

        binding.btnBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.floatingActionButton:
                startActivityForResult(new Intent(this, AddDocumentActivity.class), CODE);
                break;

            case R.id.btnBack:
                onBackPressed();
                break;

            case R.id.btnEdit:
                setEdit();
                break;

            case R.id.btnUnLock:
                List<String> pathListUn = adapter.getPathListUn();

                if (!pathListUn.isEmpty()) {
                    Tracking.log("Media_Unlock_Document");
                }

                // Each index is looked up after the earlier removals, so notifyItemRemoved gets
                // the row's current position: with a, b, c shown and a and c chosen, a is removed
                // at 0 and c then sits at 1.
                for (String path : pathListUn) {
                    MediaVaultHelper.unLock(this, path);

                    int index = pathDocuments.indexOf(path);
                    pathDocuments.remove(index);
                    adapter.notifyItemRemoved(index);
                }

                // Toggles edit mode again after unlocking. From edit mode, the state in which
                // setEdit makes this button visible, that returns to browsing with the add button
                // shown.
                setEdit();
                break;
        }
    }

    /**
     * Flips isEdit and keeps four things in step with it: the edit icon becomes a close icon, the
     * add button hides, the unlock button shows, and the adapter is told. Calling it twice
     * restores the first state, and INVISIBLE keeps the hidden button's layout space.
     */
    private void setEdit() {
        isEdit = !isEdit;
        binding.btnEdit.setImageDrawable(ContextCompat.getDrawable(context, isEdit ? R.drawable.ic_close : R.drawable.ic_edit_list_image));
        binding.floatingActionButton.setVisibility(isEdit ? View.INVISIBLE : View.VISIBLE);
        binding.btnUnLock.setVisibility(isEdit ? View.VISIBLE : View.INVISIBLE);
        adapter.setEdit(isEdit);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the add screen's answer is handled, and only RESULT_OK, which AddDocumentActivity
        // returns when at least one path went to lockFile.
        if (requestCode == CODE) {
            if (resultCode == RESULT_OK) {
                FileHelper.getAllDocumentsVault(Common.PATH_DOCUMENTS, pathDocuments, adapter);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void clickItem() {
        totalClickItem++;
    }
}
