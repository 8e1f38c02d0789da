/*
 * Shows a form for one password entry and saves it to the database, either editing an entry the
 * caller passed in or inserting a new one. onCreate reads the optional serialized entry and fills
 * the fields from it. Whether that entry is present decides, in onClick, if the save button
 * updates that object or inserts a fresh one. Both branches show a toast, set a result for the
 * caller and close the screen.
 */
package com.app.lock.fingerprint.privacy.guard.activity.settings.password_safe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.app.lock.databinding.ActivityAddPasswordSafeBinding;
import com.app.lock.fingerprint.privacy.guard.R;
import com.app.lock.fingerprint.privacy.guard.base.BaseActivity;
import com.app.lock.fingerprint.privacy.guard.db.AppDatabase;
import com.app.lock.fingerprint.privacy.guard.db.PasswordSafe;

public class AddPasswordSafeActivity extends BaseActivity implements View.OnClickListener {
    private ActivityAddPasswordSafeBinding binding;
    /**
     * Entry being edited; null means the screen creates a new one.
     */
    private PasswordSafe passwordSafe;
    private AppDatabase database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddPasswordSafeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // An absent extra leaves this null, which puts the screen in add mode with empty fields.
        passwordSafe = (PasswordSafe) getIntent().getSerializableExtra("KEY_PUT_PASSWORD_SAFE");
        database = AppDatabase.getInstance(this);
        if (passwordSafe != null) {
            binding.edtTitle.setText(passwordSafe.getTitle());
            binding.edtPassword.setText(passwordSafe.getPassword());
            binding.edtAccount.setText(passwordSafe.getAccount());
            binding.edtNote.setText(passwordSafe.getNote());
        }

        binding.btnBack.setOnClickListener(this);
        binding.btnSave.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;

            case R.id.btnSave:
                String title = binding.edtTitle.getText().toString();
                String account = binding.edtAccount.getText().toString();
                String password = binding.edtPassword.getText().toString();
                String note = binding.edtNote.getText().toString();
                // Edit mode changes the passed-in object in place and writes it back, returning
                // its id to the caller under KEY_PUT_ID_PASSWORD_SAFE_UPDATE.
                if (passwordSafe != null) {
                    passwordSafe.setAccount(account);
                    passwordSafe.setTitle(title);
                    passwordSafe.setNote(note);
                    passwordSafe.setPassword(password);
                    database.passwordDao().update(passwordSafe);
                    Toast.makeText(this, getString(R.string.success), Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK, new Intent().putExtra("KEY_PUT_ID_PASSWORD_SAFE_UPDATE", passwordSafe.getId()));
                } else {

                    // A non-negative insert result counts as success; a negative one gives an
                    // error toast and RESULT_CANCELED.
                    if (database.passwordDao().insert(new PasswordSafe(title, account, password, note)) >= 0) {
                        Toast.makeText(this, getString(R.string.success), Toast.LENGTH_SHORT).show();
                        setResult(RESULT_OK);
                    } else {
                        Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();
                        setResult(RESULT_CANCELED);
                    }
                }
                // Runs after either branch, so the screen closes even when the insert fails.
                finish();
                break;
        }
    }
}
