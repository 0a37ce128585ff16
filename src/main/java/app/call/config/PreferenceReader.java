/*
 * Thin wrapper over the context's default SharedPreferences. Only getBoolean is wrapped, so reads
 * of other types and all writes go through the public sharedPreferences field.
 */
package app.call.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's default preferences: the profile values, is_skip_screen_enable and the call settings
 * are all read and written here.
 */
public class PreferenceReader {
    public SharedPreferences sharedPreferences;

    public PreferenceReader(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }
}
