/*
 * Package names and labels are two lists matched by index. The row count comes from packageNames,
 * so labels needs at least as many entries. Each colour change is written straight to prefs.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rtugeek.android.colorseekbar.ColorSeekBar;

import java.util.ArrayList;

/** A row per app: its label and a colour bar whose change saves the colour under package + "app_color". */
public class ColorAppAdapter extends RecyclerView.Adapter<ColorAppAdapter.ViewHolder> {
    public Context context;
    public ArrayList<String> packageNames;
    public ArrayList<String> appLabels;
    public Prefs prefs;

    public ColorAppAdapter(Context context, ArrayList<String> packageNames, ArrayList<String> appLabels) {
        this.context = context;
        this.packageNames = packageNames;
        this.appLabels = appLabels;
        prefs = new Prefs(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(LayoutRes.item_color_app, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // There is no separator: package a.b gives the key a.bapp_color.
        final String key = packageNames.get(position) + "app_color";
        holder.label.setText(appLabels.get(position));
        // Set on every bind, so a recycled row writes to the key of the app it now shows.
        holder.colorBar.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int colorWithAlpha) {
                // Saves the colour with its alpha as one int on each change event.
                prefs.putInt(key, colorWithAlpha);
            }
        });
    }

    @Override
    public int getItemCount() {
        return packageNames.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public ColorSeekBar colorBar;

        /**
         * Looks up the row's label and colour bar once per holder.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(IdRes.tv_app_name);
            colorBar = itemView.findViewById(IdRes.seekbar_color_app);
        }
    }
}
