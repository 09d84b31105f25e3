/*
 * Package names and labels are matched by index, with the row count taken from packageNames. The
 * switch shows the saved flag when bound and flips it on each tap, writing to prefs at once.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** A row per app: its label and a switch image that flips package + "app_hide". */
public class HideAppAdapter extends RecyclerView.Adapter<HideAppAdapter.ViewHolder> {
    public Context context;
    public ArrayList<String> packageNames;
    public ArrayList<String> appLabels;
    public Prefs prefs;

    public HideAppAdapter(Context context, ArrayList<String> packageNames, ArrayList<String> appLabels) {
        this.context = context;
        this.packageNames = packageNames;
        this.appLabels = appLabels;
        prefs = new Prefs(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(LayoutRes.item_hide_app, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // There is no separator: package a.b gives the key a.bapp_hide.
        final String key = packageNames.get(position) + "app_hide";
        holder.label.setText(appLabels.get(position));
        // An unsaved key reads as false and shows the off image.
        showState(holder.hideSwitch, prefs.getBoolean(key, false));
        // Replaced on each bind, so a recycled row toggles the app it now shows.
        holder.hideSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the stored value at tap time, so repeated taps keep alternating.
                boolean hide = !prefs.getBoolean(key, false);
                prefs.putBoolean(key, hide);
                showState(holder.hideSwitch, hide);
            }
        });
    }

    /**
     * Shared by binding and tapping, so both show the same image for a given value.
     */
    public static void showState(ImageView view, boolean on) {
        view.setImageResource(on ? DrawableRes.switch_on : DrawableRes.switch_off);
    }

    @Override
    public int getItemCount() {
        return packageNames.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public ImageView hideSwitch;

        public ViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(IdRes.tv_app_name);
            hideSwitch = itemView.findViewById(IdRes.iv_hide_app);
        }
    }
}
