/*
 * Static copies of the layout ids that the activities and adapters inflate.
 */
package unnamed;

import com.melnerix.ioscenter.homebar.R;

public abstract class LayoutRes {
    public static int activity_color_app_setting = R.layout.activity_color_app_setting;
    public static int activity_hide_app_setting = R.layout.activity_hide_app_setting;
    public static int activity_icenter = R.layout.activity_icenter;
    public static int activity_settings = R.layout.activity_settings;
    public static int activity_start_app_permission = R.layout.activity_start_app_permission;
    public static int activity_start_setup_language = R.layout.activity_start_setup_language;
    public static int control_center = R.layout.control_center;
    public static int dialog_select_action = R.layout.dialog_select_action;
    /**
     * Row layouts for ActionAdapter, ColorAppAdapter and HideAppAdapter; each must hold the view
     * ids their ViewHolders look up.
     */
    public static int item_action = R.layout.item_action;
    public static int item_color_app = R.layout.item_color_app;
    public static int item_hide_app = R.layout.item_hide_app;
}
