/*
 * Exposes the action and popup menu resource ids as static int fields.
 */
package unnamed;

import com.melnerix.ioscenter.homebar.R;

public abstract class MenuRes {
    public static int action_menu = R.menu.action_menu;
    public static int popup_menu = R.menu.popup_menu;
}
