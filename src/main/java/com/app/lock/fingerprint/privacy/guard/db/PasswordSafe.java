package com.app.lock.fingerprint.privacy.guard.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * One stored account of the password safe.
 */
@Entity
public class PasswordSafe implements Serializable {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String title;
    private String account;
    private String password;
    private String note;

    /**
     * Room matches these parameter names to the columns and sets id through setId.
     */
    public PasswordSafe(String title, String account, String password, String note) {
        this.title = title;
        this.account = account;
        this.password = password;
        this.note = note;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
