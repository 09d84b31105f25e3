package unnamed;

import com.melnerix.ioscenter.homebar.R;

public abstract class LayoutRes {
    public static int activity_color_app_setting = R.layout.activity_color_app_setting;
    public static int activity_hide_app_setting = R.layout.activity_hide_app_setting;
    public static int activity_icenter = R.layout.activity_icenter;
    public static int activity_settings = R.layout.activity_settings;
    public static int control_center = R.layout.control_center;
    public static int dialog_select_action = R.layout.dialog_select_action;
}
