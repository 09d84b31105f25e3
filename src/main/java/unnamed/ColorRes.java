/*
 * Static copies of the app's colour resource ids.
 */
package unnamed;

import com.melnerix.ioscenter.homebar.R;

public abstract class ColorRes {
    public static int color_black = R.color.color_black;
    public static int color_white = R.color.color_white;
}
