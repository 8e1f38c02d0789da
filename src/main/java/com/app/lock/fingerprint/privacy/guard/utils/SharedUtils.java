package com.app.lock.fingerprint.privacy.guard.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * One SharedPreferences file for the app's settings, shared by the screens and the lock service.
 */
public class SharedUtils {
    private static SharedUtils instance;
    private final Context context;
    private final SharedPreferences preferences;

    private SharedUtils(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("shared_utils", Context.MODE_PRIVATE);
    }

    /**
     * One instance per application; it holds the application context only.
     */
    public static synchronized SharedUtils getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new SharedUtils(appContext);
        }
        return instance;
    }

    /**
     * Returns "" for a missing key, never null.
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * Returns a new list on every call, empty for a missing key, so callers may change it and
     * write it back.
     */
    public ArrayList<String> getListString(String key) {
        ArrayList<String> list = new ArrayList<>();
        String json = preferences.getString(key, null);
        if (json == null) return list;
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public void putListString(String key, ArrayList<String> list) {
        preferences.edit().putString(key, new JSONArray(list).toString()).apply();
    }
}
