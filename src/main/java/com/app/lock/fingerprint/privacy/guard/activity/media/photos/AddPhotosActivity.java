/*
 * Lets the user pick images and passes each picked path to MediaVaultHelper.lockFile with the
 * images type. A background thread reads paths from FileHelper.getImagesPath, sorts them with
 * FileHelper.sortFile and groups them by day into ListImageDate rows, each with its own inner
 * adapter, posting list changes to the main thread. The picked paths live in listFile. imageClick
 * toggles a path and saves listFile under KEY_LIST_FILE_IMAGE in SharedUtils on every click, so a
 * new instance of this screen reads the same selection back in onCreate. Only the add button
 * clears it; cancel and back leave it saved.
 */
package com.app.lock.fingerprint.privacy.guard.activity.media.photos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.lock.databinding.ActivityAddPhotosBinding;
import com.app.lock.fingerprint.privacy.guard.R;
import com.app.lock.fingerprint.privacy.guard.adapter.media.ImageListAdapter;
import com.app.lock.fingerprint.privacy.guard.base.BaseActivity;
import com.app.lock.fingerprint.privacy.guard.event.ActivityEvent;
import com.app.lock.fingerprint.privacy.guard.helper.FileHelper;
import com.app.lock.fingerprint.privacy.guard.helper.MediaVaultHelper;
import com.app.lock.fingerprint.privacy.guard.model.ListImageDate;
import com.app.lock.fingerprint.privacy.guard.utils.SharedUtils;
import com.app.lock.fingerprint.privacy.guard.utils.Tracking;
import com.blankj.utilcode.util.BarUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class AddPhotosActivity extends BaseActivity implements ActivityEvent.AddPhotosActivity, View.OnClickListener {

    private ActivityAddPhotosBinding binding;
    private Activity context = this;
    private ImageListAdapter adapter;
    private List<ListImageDate> listImageDates;
    private SimpleDateFormat formatter;
    private ArrayList<String> listFile;

    /**
     * This is null for an explicit launch without an action, as PhotosActivity makes. When it is
     * set, closing this screen opens PhotosActivity.
     */
    private String action;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddPhotosBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        action = getIntent().getAction();
        // Restores the selection saved by earlier clicks, so the label below can already show a
        // count, for example 2 when two paths were saved.
        listFile = SharedUtils.getInstance(context).getListString("KEY_LIST_FILE_IMAGE");
        binding.btnAdd.setText(getString(R.string.add) + " " + listFile.size() + " " + getString(R.string.files));

        listImageDates = new ArrayList<>();
        adapter = new ImageListAdapter(listImageDates);
        binding.rcv.setAdapter(adapter);
        binding.rcv.setLayoutManager(new LinearLayoutManager(this));

        BarUtils.setStatusBarColor(this.getWindow(), ContextCompat.getColor(this, R.color.tran));

        // Load the images in the background, grouped by last-modified date. The worker keeps its
        // own list of the groups; listImageDates, which the adapters read, changes on the main
        // thread only.
        new Thread(() -> {
            List<ListImageDate> groups = new ArrayList<>();
            ArrayList<String> imagePath = FileHelper.getImagesPath(context);
            File[] files = new File[imagePath.size()];
            for (int i = 0; i < imagePath.size(); i++) {
                files[i] = new File(imagePath.get(i));
            }

            // The day/month/year pattern drops the time of day, so every file changed on the same
            // calendar day gets the same key and lands in one group.
            formatter = new SimpleDateFormat("dd/MM/yyyy");

            // Sorting happens before grouping, so the files in each group arrive in sorted order
            // and groups are created in the order of their first file.
            FileHelper.sortFile(files);

            for (final File file : files) {
                String date = formatter.format(file.lastModified());

                // The probe carries only the date and a null second argument. groups is read and
                // written only on this worker, which is why it is searched here instead of
                // listImageDates.
                int index = groups.indexOf(new ListImageDate(date, null));

                if (index >= 0) {

                    ListImageDate group = groups.get(index);
                    // A file for an existing group is added on the main thread, because that group
                    // has already been handed over to the main thread for listImageDates and its
                    // adapter.
                    binding.rcv.post(() -> {
                        group.getFileList().add(file);
                        group.getAdapter().notifyItemInserted(group.getFileList().size() - 1);
                    });

                } else {
                    // A new group gets its first file before it joins listImageDates on the main
                    // looper, where the outer adapter is told of the inserted row.
                    ListImageDate listImageDate = new ListImageDate(date, this);
                    listImageDate.getFileList().add(file);
                    listImageDate.getAdapter().notifyItemChanged(listImageDate.getAdapter().getItemCount());

                    groups.add(listImageDate);

                    new Handler(getMainLooper()).post(() -> {
                        listImageDates.add(listImageDate);
                        adapter.notifyItemInserted(listImageDates.size() - 1);
                    });

                }
            }
        }).start();

        binding.btnAdd.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);
        binding.btnBack.setOnClickListener(this);
    }

    /**
     * Callback from ActivityEvent.AddPhotosActivity. A second click on the same file removes its
     * path, and each change rewrites both the label and the saved list to match listFile.
     */
    @Override
    public void imageClick(File file) {
        if (listFile.contains(file.getPath())) {
            listFile.remove(file.getPath());
        } else {
            listFile.add(file.getPath());
        }
        binding.btnAdd.setText(getString(R.string.add) + " " + listFile.size() + " " + getString(R.string.files));
        SharedUtils.getInstance(context).putListString("KEY_LIST_FILE_IMAGE", listFile);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAdd:
                // PhotosActivity reloads after its add request whatever the result code, so this
                // branch sets no result.
                if (!listFile.isEmpty()) {
                    Tracking.log("Media_Lock_Photo");
                }
                for (int i = 0; i < listFile.size(); i++) {
                    MediaVaultHelper.lockFile(this, listFile.get(i), MediaVaultHelper.Type.TYPE_IMAGES);
                }

                // Clearing the saved list after locking keeps the next visit from starting with
                // paths that were already locked.
                SharedUtils.getInstance(context).putListString("KEY_LIST_FILE_IMAGE", new ArrayList<>());
                onBackPressed();
                if (action != null) {
                    startActivity(new Intent(this, PhotosActivity.class));
                }
                finish();
                break;

            case R.id.btnCancel:
            case R.id.btnBack:
                onBackPressed();
                if (action != null) {
                    startActivity(new Intent(this, PhotosActivity.class));
                }
                finish();
                break;
        }
    }
}
