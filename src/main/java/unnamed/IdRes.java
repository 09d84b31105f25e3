package unnamed;

import com.melnerix.ioscenter.homebar.R;

public abstract class IdRes {
    public static int action_more = R.id.action_more;
    public static int ad_view_container = R.id.ad_view_container;
    public static int bt_back = R.id.bt_back;
    public static int bt_enable_service = R.id.bt_enable_service;
    public static int bt_setting = R.id.bt_setting;
    public static int cancel = R.id.cancel;
    public static int cb_enable_auto_change_color_bar = R.id.cb_enable_auto_change_color_bar;
    public static int cb_enable_auto_dim = R.id.cb_enable_auto_dim;
    public static int cb_enable_color_app = R.id.cb_enable_color_app;
    public static int cb_enable_hide_app = R.id.cb_enable_hide_app;
    public static int cb_enable_hide_on_home = R.id.cb_enable_hide_on_home;
    public static int cb_enable_hide_on_keyboard = R.id.cb_enable_hide_on_keyboard;
    public static int cb_enable_navibar_center = R.id.cb_enable_navibar_center;
    public static int list_select_action = R.id.list_select_action;
    public static int ll_change_color_app_view = R.id.ll_change_color_app_view;
    public static int ll_change_hide_app_view = R.id.ll_change_hide_app_view;
    public static int ll_email_feedback = R.id.ll_email_feedback;
    public static int ll_enable_navibar_center = R.id.ll_enable_navibar_center;
    public static int ll_grant_permission = R.id.ll_grant_permission;
    public static int ll_language = R.id.ll_language;
    public static int ll_policy = R.id.ll_policy;
    public static int ll_rate = R.id.ll_rate;
    public static int ll_select_click = R.id.ll_select_click;
    public static int ll_select_long_click = R.id.ll_select_long_click;
    public static int ll_select_sweep_left = R.id.ll_select_sweep_left;
    public static int ll_select_sweep_right = R.id.ll_select_sweep_right;
    public static int ll_select_sweep_up = R.id.ll_select_sweep_up;
    public static int ll_set_default_setting = R.id.ll_set_default_setting;
    public static int my_template = R.id.my_template;
    public static int navi_bar = R.id.navi_bar;
    public static int ok = R.id.ok;
    public static int privacy_settings = R.id.privacy_settings;
    public static int seekbar_color_navibar = R.id.seekbar_color_navibar;
    public static int seekbar_navibar_margin_bottom = R.id.seekbar_navibar_margin_bottom;
    public static int seekbar_navibar_size = R.id.seekbar_navibar_size;
    public static int seekbar_navibar_size_land = R.id.seekbar_navibar_size_land;
    public static int seekbar_time_auto_dim = R.id.seekbar_time_auto_dim;
    public static int seekbar_value_dim = R.id.seekbar_value_dim;
    public static int tv_duration_dim = R.id.tv_duration_dim;
    public static int tv_select_action = R.id.tv_select_action;
    public static int tv_value_dim = R.id.tv_value_dim;
}
