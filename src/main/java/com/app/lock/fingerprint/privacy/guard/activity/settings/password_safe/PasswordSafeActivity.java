/*
 * Lists every PasswordSafe record that AppDatabase's passwordDao returns, through a
 * PasswordSafeAdapter built over listPasswordSafe. Add and edit both open AddPasswordSafeActivity
 * under REQUEST_EDIT; when an entry is tapped, it is passed as the KEY_PUT_PASSWORD_SAFE extra.
 * onActivityResult reloads the list when that screen returns RESULT_OK.
 */
package com.app.lock.fingerprint.privacy.guard.activity.settings.password_safe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.lock.databinding.ActivityPasswordSafeBinding;
import com.app.lock.fingerprint.privacy.guard.R;
import com.app.lock.fingerprint.privacy.guard.adapter.setting.PasswordSafeAdapter;
import com.app.lock.fingerprint.privacy.guard.base.BaseActivity;
import com.app.lock.fingerprint.privacy.guard.db.AppDatabase;
import com.app.lock.fingerprint.privacy.guard.db.PasswordSafe;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored password entries. Add opens an empty AddPasswordSafeActivity, a tap opens the entry for editing;
 * the list reloads after either returns RESULT_OK.
 */
public class PasswordSafeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Add and edit share this one request code, so a result from either triggers the same reload.
     */
    private static final int REQUEST_EDIT = 1;
    private ActivityPasswordSafeBinding binding;
    /**
     * Final, and refilled in place by loadData, so the list instance handed to the adapter is the
     * one that changes.
     */
    private final List<PasswordSafe> listPasswordSafe = new ArrayList<>();
    private PasswordSafeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPasswordSafeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The tap callback sends the tapped record as an extra, so the editor opens with that
        // entry filled in.
        adapter = new PasswordSafeAdapter(listPasswordSafe, passwordSafe -> startActivityForResult(
                new Intent(this, AddPasswordSafeActivity.class).putExtra("KEY_PUT_PASSWORD_SAFE", passwordSafe), REQUEST_EDIT));
        binding.rcv.setLayoutManager(new LinearLayoutManager(this));
        binding.rcv.setAdapter(adapter);
        loadData();
        binding.btnBack.setOnClickListener(this);
        binding.btnAdd.setOnClickListener(this);
    }

    private void loadData() {
        listPasswordSafe.clear();
        // The query runs from onCreate and onActivityResult, both on the main thread.
        listPasswordSafe.addAll(AppDatabase.getInstance(this).passwordDao().getAll());
        // The whole list was replaced, not single items, so a full refresh is used.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or other result leaves the list as it was.
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            loadData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnAdd:
                startActivityForResult(new Intent(this, AddPasswordSafeActivity.class), REQUEST_EDIT);
                break;
        }
    }
}
