/*
 * Lists the nine actions, marks the chosen one and keeps the choice in memory until
 * saveSelectedAction writes it. Clicking a row moves the mark and tells the listener. The same
 * defaultAction gives the starting choice here and the fallback in
 * NaviBarCenterView.performAction.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The gesture action picker's rows. The saved value of a gesture key is the action's row
 * position; NaviBarCenterView reads it with the same defaults.
 */
public class ActionAdapter extends RecyclerView.Adapter<ActionAdapter.ViewHolder> {
    /**
     * Each constant equals its row's index in ACTION_NAMES, so both orders must stay in step or a
     * saved choice runs the wrong action.
     */
    public static final int ACTION_NONE = 0;
    public static final int ACTION_BACK = 1;
    public static final int ACTION_HOME = 2;
    public static final int ACTION_RECENTS = 3;
    public static final int ACTION_NOTIFICATIONS = 4;
    public static final int ACTION_QUICK_SETTINGS = 5;
    public static final int ACTION_POWER_DIALOG = 6;
    public static final int ACTION_LOCK_SCREEN = 7;
    public static final int ACTION_TAKE_SCREENSHOT = 8;

    public static final int[] ACTION_NAMES = {ResourceIds.action_none, ResourceIds.action_back,
            ResourceIds.action_home, ResourceIds.action_recent, ResourceIds.action_notification,
            ResourceIds.action_quick_settings, ResourceIds.action_power_dialog,
            ResourceIds.action_lock_screen, ResourceIds.action_take_screen_shot};

    public interface ActionSelectListener {
        /**
         * Both arguments carry the same clicked position.
         */
        void onActionSelected(int select, int pos);
    }

    // Defaults: click and sweep up go home, sweep up and hold opens recents, sideways sweeps go back.
    public static int defaultAction(String key) {
        switch (key) {
            case "click_action_name":
            case "sweep_up_action_name":
                return ACTION_HOME;
            case "sweep_up_and_hold_action_name":
                return ACTION_RECENTS;
            case "sweep_left_action_name":
            case "sweep_right_action_name":
                return ACTION_BACK;
        }
        // Any other key gets ACTION_NONE, which runs nothing.
        return ACTION_NONE;
    }

    public Context context;
    public String key;
    public ActionSelectListener listener;
    public Prefs prefs;
    public int selected;

    public ActionAdapter(Context context, String key, ActionSelectListener listener) {
        this.context = context;
        this.key = key;
        this.listener = listener;
        prefs = new Prefs(context);
        // Starts on the saved choice, or on the key's default when nothing is saved.
        selected = prefs.getInt(key, defaultAction(key));
    }

    public void saveSelectedAction() {
        // Only this writes to prefs; if it is never called, the clicks are not kept.
        prefs.putInt(key, selected);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(LayoutRes.item_action, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tvName.setText(ACTION_NAMES[position]);
        holder.ivMark.setImageResource(position == selected ? DrawableRes.switch_on : DrawableRes.switch_off);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, since the holder may have been rebound to
                // another row.
                int pos = holder.getAdapterPosition();
                selected = pos;
                // Rebinds every row so the old mark switches off and the new one switches on.
                notifyDataSetChanged();
                listener.onActionSelected(selected, pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Nine rows, one per action constant.
        return ACTION_NAMES.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public ImageView ivMark;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(IdRes.tv_action_name);
            ivMark = itemView.findViewById(IdRes.iv_action_mark);
        }
    }
}
