/*
 * Room DAO for PasswordSafe rows. It reads all rows in id order, inserts one and returns its new
 * row id, or updates one matched by primary key.
 */
package com.app.lock.fingerprint.privacy.guard.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface PasswordDao {
    @Query("SELECT * FROM PasswordSafe ORDER BY id")
    List<PasswordSafe> getAll();

    @Insert
    long insert(PasswordSafe passwordSafe);

    /**
     * Matches the row by id, so an entry that was never inserted (id 0) changes nothing.
     */
    @Update
    void update(PasswordSafe passwordSafe);
}
