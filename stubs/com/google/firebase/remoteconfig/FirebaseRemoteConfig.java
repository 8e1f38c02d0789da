// Stand-in for Firebase Remote Config (firebase-config): a server; a fetch brings no values, getters give the defaults set here.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;

/**
 * setConfigSettingsAsync ignores its settings; each setDefaultsAsync call replaces all earlier
 * defaults with a copy.
 */
public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private volatile Map<String, Object> defaults = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() { return INSTANCE; }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) { return Tasks.forResult(null); }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        this.defaults = new HashMap<>(defaults);
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() { return Tasks.forResult(false); }

    public String getString(String key) {
        Object value = defaults.get(key);
        return value == null ? "" : String.valueOf(value);
    }
}
