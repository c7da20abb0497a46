// Stand-in for firebase-config's FirebaseRemoteConfig (not served; values come from Google's server):
// answers the in-app defaults that the app sets; nothing is fetched, so the defaults stay active.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final double DEFAULT_VALUE_FOR_DOUBLE = 0.0;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;
    private static final List<String> TRUE = Arrays.asList("1", "true", "t", "yes", "y", "on");
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private volatile Map<String, String> values = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Replaces the defaults; each value is kept as its string form, as the real SDK stores them. */
    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        Map<String, String> copy = new HashMap<>();
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            copy.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        values = copy;
        return Tasks.forResult(null);
    }

    /** Completes at once: no fetched values, so nothing new is activated. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public String getString(String key) {
        String value = values.get(key);
        return value != null ? value : DEFAULT_VALUE_FOR_STRING;
    }

    public boolean getBoolean(String key) {
        String value = values.get(key);
        return value != null ? TRUE.contains(value.toLowerCase()) : DEFAULT_VALUE_FOR_BOOLEAN;
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return DEFAULT_VALUE_FOR_LONG;
        }
    }

    public double getDouble(String key) {
        try {
            return Double.parseDouble(getString(key).trim());
        } catch (NumberFormatException e) {
            return DEFAULT_VALUE_FOR_DOUBLE;
        }
    }
}
