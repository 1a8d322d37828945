/*
 * Settings screen with four on/off switches drawn as image buttons: colour, timer, highlight and
 * wrong-value highlight. onCreate checks the layout's views and builds the binding. It then loads
 * each flag from the default SharedPreferences and sets the matching toggle icon. Each click flips
 * the matching boolean field, redraws the icon and writes the new value back under the same key,
 * so the fields act as an in-memory copy of the stored flags.
 */
package com.zalnotor.sudoku.ui;

import databinding.SettingBinding;

import utils.AppUtils;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.preference.PreferenceManager;
import androidx.viewbinding.ViewBindings;

import com.zalnotor.sudoku.R;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {

    public SettingBinding binding;

    /**
     * Mirrors of the stored flags; onClick inverts these rather than rereading preferences, so
     * they must be loaded in onCreate before any click can arrive.
     */
    public boolean highlightEnabled;
    public boolean highlightWrongValueEnabled;
    public boolean timerEnabled;
    public boolean colorEnabled;

    /**
     * Default shared preferences of the application context, used both for the reads in onCreate
     * and the writes in onClick.
     */
    public SharedPreferences preferences;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent; the root is later cast to ConstraintLayout, so the layout's
        // top element must be one.
        View root = getLayoutInflater().inflate(R.layout.activity_setting, null, false);
        // look up the layout's views, failing on the first missing one
        findRequiredView(root, R.id.auto_check_row);
        findRequiredView(root, R.id.auto_check_text);
        ImageButton highlightWrongValueButton = findRequiredView(root, R.id.highlight_wrong_value_button);
        findRequiredView(root, R.id.highlight_row);
        findRequiredView(root, R.id.highlight_text);
        ImageButton highlightButton = findRequiredView(root, R.id.highlight_button);
        findRequiredView(root, R.id.setting_color_row);
        findRequiredView(root, R.id.setting_color_text);
        findRequiredView(root, R.id.setting_game_title);
        findRequiredView(root, R.id.setting_show_title);
        findRequiredView(root, R.id.setting_timer_row);
        findRequiredView(root, R.id.setting_timer_text);
        ImageButton colorButton = findRequiredView(root, R.id.color_button);
        ImageButton timerButton = findRequiredView(root, R.id.timer_button);
        ImageButton backButton = findRequiredView(root, R.id.back_button);
        findRequiredView(root, R.id.title_bar);
        findRequiredView(root, R.id.title_underline);
        ConstraintLayout layout = (ConstraintLayout) root;
        binding = new SettingBinding(layout, highlightWrongValueButton, highlightButton, colorButton, timerButton,
                backButton);
        setContentView(layout);
        AppUtils.setTransparentStatusBar(this);
        AppUtils.hideSystemUi(this);
        @ColorInt int color = this.getResources().getColor(R.color.background);
        this.getWindow().setStatusBarColor(color);

        // initialize
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Every flag defaults to true when its key has never been written, so a fresh install
        // shows all four toggles on.
        colorEnabled = preferences.getBoolean("key_color_value", true);
        binding.colorButton.setImageResource(colorEnabled ? R.drawable.toggle_on : R.drawable.toggle_off);
        timerEnabled = preferences.getBoolean("key_timer_toggle", true);
        binding.timerButton.setImageResource(timerEnabled ? R.drawable.toggle_on : R.drawable.toggle_off);
        highlightEnabled = preferences.getBoolean("key_highlight_toggle", true);
        binding.highlightButton.setImageResource(highlightEnabled ? R.drawable.toggle_on : R.drawable.toggle_off);
        highlightWrongValueEnabled = preferences.getBoolean("key_highlight_wrong_val_toggle", true);
        binding.highlightWrongValueButton.setImageResource(highlightWrongValueEnabled ? R.drawable.toggle_on : R.drawable.toggle_off);

        // events initialize
        binding.colorButton.setOnClickListener(this);
        binding.timerButton.setOnClickListener(this);
        binding.highlightButton.setOnClickListener(this);
        binding.highlightWrongValueButton.setOnClickListener(this);
        binding.backButton.setOnClickListener(this);
    }

    /**
     * Returns the child with the given id, cast unchecked to the caller's expected type; a missing
     * view throws NullPointerException naming the resource.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T findRequiredView(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) view;
    }

    @Override
    public void onClick(View view) {

        int viewId = view.getId();
        // Each branch flips the field, redraws the icon, then stores; apply() updates the
        // in-memory preferences at once and writes to disk in the background without returning a
        // result.
        if (viewId == R.id.color_button) {
            colorEnabled = !colorEnabled;
            binding.colorButton.setImageResource(colorEnabled ? R.drawable.toggle_on : R.drawable.toggle_off);
            // The key written here must match the one read in onCreate, or the toggle would show
            // its old state on the next launch.
            preferences.edit().putBoolean("key_color_value", colorEnabled).apply();
        } else if (viewId == R.id.timer_button) {
            timerEnabled = !timerEnabled;
            binding.timerButton.setImageResource(timerEnabled ? R.drawable.toggle_on : R.drawable.toggle_off);
            preferences.edit().putBoolean("key_timer_toggle", timerEnabled).apply();
        } else if (viewId == R.id.highlight_button) {
            highlightEnabled = !highlightEnabled;
            binding.highlightButton.setImageResource(highlightEnabled ? R.drawable.toggle_on : R.drawable.toggle_off);
            preferences.edit().putBoolean("key_highlight_toggle", highlightEnabled).apply();
        } else if (viewId == R.id.highlight_wrong_value_button) {
            highlightWrongValueEnabled = !highlightWrongValueEnabled;
            binding.highlightWrongValueButton.setImageResource(highlightWrongValueEnabled ? R.drawable.toggle_on : R.drawable.toggle_off);
            preferences.edit().putBoolean("key_highlight_wrong_val_toggle", highlightWrongValueEnabled).apply();
        } else if (viewId == R.id.back_button) {
            // Back only closes the screen; each toggle click has already stored its change, so
            // there is nothing left to save. Clicks from any other view fall through without
            // effect.
            finish();
        }
    }
}
