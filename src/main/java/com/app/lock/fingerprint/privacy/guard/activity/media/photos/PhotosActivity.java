/*
 * Shows the images that MediaVaultHelper.getAllFileVault lists for the images type in a
 * four-column grid, and lets the user add, view or unlock them. Two request codes tell results
 * apart: CODE_ADD_IMAGE for AddPhotosActivity and CODE_DETAIL for PhotoDetailActivity. clickItem
 * opens PhotoDetailActivity for a tapped image outside edit mode. The edit button toggles isEdit,
 * which swaps the add button for the unlock button and tells the adapter. Unlocking works on the
 * adapter's getPathListUn paths and then toggles the mode again.
 */
package com.app.lock.fingerprint.privacy.guard.activity.media.photos;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.app.lock.databinding.ActivityPhotosBinding;
import com.app.lock.fingerprint.privacy.guard.R;
import com.app.lock.fingerprint.privacy.guard.adapter.media.PhotosAdapter;
import com.app.lock.fingerprint.privacy.guard.base.BaseActivity;
import com.app.lock.fingerprint.privacy.guard.event.ActivityEvent;
import com.app.lock.fingerprint.privacy.guard.helper.MediaVaultHelper;
import com.app.lock.fingerprint.privacy.guard.utils.Tracking;

import java.util.ArrayList;
import java.util.List;

public class PhotosActivity extends BaseActivity implements View.OnClickListener, ActivityEvent.PhotosActivity {

    private static final int CODE_ADD_IMAGE = 22;
    private static final int CODE_DETAIL = 33;

    private ActivityPhotosBinding binding;
    private Context context = this;
    private ArrayList<String> listPath;
    private PhotosAdapter adapter;
    private boolean isEdit = false;
    private int totalClickItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhotosBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        listPath = MediaVaultHelper.getAllFileVault(MediaVaultHelper.Type.TYPE_IMAGES);
        // listPath is passed to the adapter and later refilled in place, never reassigned, so the
        // object the adapter was built with is the one that changes.
        adapter = new PhotosAdapter(listPath, this);
        binding.rcv.setAdapter(adapter);
        binding.rcv.setLayoutManager(new GridLayoutManager(this, 4));

        binding.btnBack.setOnClickListener(this);

        binding.floatingActionButton.setOnClickListener(this);
        binding.btnEdit.setOnClickListener(this);
        binding.btnUnLock.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;

            case R.id.floatingActionButton:
                startActivityForResult(new Intent(context, AddPhotosActivity.class), CODE_ADD_IMAGE);
                break;

            case R.id.btnEdit:
                setEdit();
                break;

            case R.id.btnUnLock:
                List<String> pathListUn = adapter.getPathListUn();

                if (!pathListUn.isEmpty()) {
                    Tracking.log("Media_Unlock_Photo");
                }

                // The index is read before remove(path) takes the first equal entry out, so
                // notifyItemRemoved gets the row's position. With a, b, c shown and a and c
                // chosen, the calls are 0 and then 1.
                for (String path : pathListUn) {
                    MediaVaultHelper.unLock(this, path);
                    int index = listPath.indexOf(path);
                    listPath.remove(path);
                    adapter.notifyItemRemoved(index);
                }

                // From edit mode, the state in which setEdit shows this button, the toggle returns
                // to browsing with the add button back.
                setEdit();
                break;
        }
    }

    /**
     * Flips isEdit and updates the icon, the two buttons and the adapter together; INVISIBLE keeps
     * the hidden button's layout space.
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
        // The add branch ignores resultCode, matching AddPhotosActivity, which sets none. The
        // detail branch reloads only on RESULT_OK, which PhotoDetailActivity returns after an
        // unlock.
        if (requestCode == CODE_ADD_IMAGE) {
            listPath.clear();
            listPath.addAll(MediaVaultHelper.getAllFileVault(MediaVaultHelper.Type.TYPE_IMAGES));
            adapter.notifyDataSetChanged();
        } else if (requestCode == CODE_DETAIL) {
            if (resultCode == RESULT_OK) {
                listPath.clear();
                listPath.addAll(MediaVaultHelper.getAllFileVault(MediaVaultHelper.Type.TYPE_IMAGES));
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void clickItem(boolean isEdit, String path) {
        totalClickItem++;
        if (!isEdit) {
            startActivityForResult(new Intent(PhotosActivity.this, PhotoDetailActivity.class).putExtra("KEY_PUT_PATH_DETAIL", path), CODE_DETAIL);
        }
    }
}
