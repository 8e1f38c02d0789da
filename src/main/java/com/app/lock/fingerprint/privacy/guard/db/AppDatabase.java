/*
 * Builds one Room database file named "app_database" that holds the PasswordSafe table, and hands
 * out its DAO.
 */
package com.app.lock.fingerprint.privacy.guard.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The app's Room database; the screens query it on the main thread.
 */
@Database(entities = {PasswordSafe.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static AppDatabase instance;

    public static synchronized AppDatabase getInstance(Context context) {
        // synchronized together with this null check stops two callers from building two
        // databases. The application context keeps no screen alive.
        if (instance == null) {
            // allowMainThreadQueries stops Room from throwing when a DAO call runs on the main
            // thread.
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "app_database")
                    .allowMainThreadQueries().build();
        }
        return instance;
    }

    public abstract PasswordDao passwordDao();
}
