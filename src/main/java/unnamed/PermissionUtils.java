/*
 * Static checks of what the app has been granted: whether accessibility is on system-wide, whether
 * a given service is among the enabled accessibility services, whether it is running, and whether
 * overlays may be drawn. Each call reads system state afresh.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;

public class PermissionUtils {

    public static boolean isAccessibilityEnabled(Context context) {
        // A missing setting reads as 0, so it counts as disabled.
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0) == 1;
    }

    /** True when the service's component is listed in ENABLED_ACCESSIBILITY_SERVICES. */
    public static boolean isAccessibilityServiceEnabled(Context context, Class<?> service) {
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (enabled == null) {
            return false;
        }
        ComponentName component = new ComponentName(context, service);
        // Entries are colon-separated flattened component names; an unparsable entry unflattens to
        // null and simply doesn't match.
        for (String name : enabled.split(":")) {
            if (component.equals(ComponentName.unflattenFromString(name))) {
                return true;
            }
        }
        return false;
    }

    public static boolean isServiceRunning(Context context, Class<?> service) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            // Matches on class name only, not on package.
            if (service.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean canDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }
}
