package unnamed;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

/** Reads values from Firebase Remote Config; fetches and activates them once in the background. */
public class RemoteConfig {
    public static RemoteConfig instance;
    public final FirebaseRemoteConfig config;

    public RemoteConfig() {
        config = FirebaseRemoteConfig.getInstance();
        config.fetchAndActivate();
    }

    public static synchronized RemoteConfig getInstance(Context context) {
        if (instance == null) {
            instance = new RemoteConfig();
        }
        return instance;
    }

    /** The held value for key, or defaultValue when Remote Config holds none. */
    public String getString(String key, String defaultValue) {
        FirebaseRemoteConfigValue value = config.getValue(key);
        String text = value.asString();
        if (value.getSource() == FirebaseRemoteConfig.VALUE_SOURCE_STATIC || text.isEmpty()) {
            return defaultValue;
        }
        return text;
    }
}
