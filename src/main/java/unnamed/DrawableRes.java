/*
 * Static copies of the app's drawable ids, including the switch on and off images.
 */
package unnamed;

import com.melnerix.ioscenter.homebar.R;

public abstract class DrawableRes {
    public static int ic_app = R.drawable.ic_app;
    public static int switch_off = R.drawable.switch_off;
    public static int switch_on = R.drawable.switch_on;
}
