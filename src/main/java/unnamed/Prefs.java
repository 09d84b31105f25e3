package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings: one SharedPreferences file shared by every screen, the service and the
 * adapters, each of which creates its own Prefs over it.
 */
public class Prefs {
    public final SharedPreferences preferences;

    public Prefs(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("homebar_settings", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
