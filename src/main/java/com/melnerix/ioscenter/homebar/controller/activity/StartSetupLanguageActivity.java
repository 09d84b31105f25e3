package com.melnerix.ioscenter.homebar.controller.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import unnamed.IdRes;
import unnamed.LayoutRes;
import unnamed.Prefs;

/**
 * Lists the languages the app ships its strings in, with the current one marked. A choice is
 * saved as its index under "language_index", applied to the app's resources and the screen closes.
 */
public class StartSetupLanguageActivity extends AppCompatActivity {
    public static final String[] LANGUAGES = {"en", "fr"};
    public static final String[] LANGUAGE_NAMES = {"English", "Français"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_start_setup_language);

        // The saved choice, or else the language the resources currently use (English otherwise).
        int current = new Prefs(this).getInt("language_index", -1);
        if (current < 0) {
            current = 0;
            String language = getResources().getConfiguration().getLocales().get(0).getLanguage();
            for (int i = 0; i < LANGUAGES.length; i++) {
                if (LANGUAGES[i].equals(language)) {
                    current = i;
                }
            }
        }

        RadioGroup group = findViewById(IdRes.rg_language);
        for (int i = 0; i < LANGUAGES.length; i++) {
            final int index = i;
            RadioButton button = new RadioButton(this);
            button.setText(LANGUAGE_NAMES[i]);
            group.addView(button);
            button.setChecked(i == current);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectLanguage(index);
                }
            });
        }
    }

    public final void selectLanguage(int index) {
        new Prefs(this).putInt("language_index", index);
        Locale locale = new Locale(LANGUAGES[index]);
        setLocale(getApplicationContext(), locale);
        setLocale(this, locale);
        finish();
    }

    /** Applies the saved language, if one was chosen, to the context's resources. */
    public static void applySavedLanguage(Context context) {
        int index = new Prefs(context).getInt("language_index", -1);
        if (index >= 0) {
            setLocale(context, new Locale(LANGUAGES[index]));
        }
    }

    public static void setLocale(Context context, Locale locale) {
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
