/*
 * Shows a rating dialog only when the stored launch count and agree flag allow it, building its
 * content from builder at show time. builder, threshold and sessionCount must be set before show.
 * Submitting saves the rating and clears the flag, so every later show returns early.
 */
package rating;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.zalnotor.sudoku.R;

import actionbar.BaseActionBar;

/**
 * Asks for a rating with the builder's title, caption and submit button. It shows from the threshold-th
 * launch on, on every sessionCount-th launch when that is above 1, until the player has answered once.
 */
public final class RatePromptDialog extends Dialog {
    public Context context;
    public RatingDialog.Builder builder;
    public int threshold;
    public int sessionCount;

    public RatePromptDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    @Override
    public void show() {
        SharedPreferences preferences = BaseActionBar.getRatePreferences(context);
        int launchTimes = preferences.getInt("android_rate_launch_times", 0);
        // Example with threshold 3 and sessionCount 2: launches 1 and 2 are too early, 3 fails 3 %
        // 2, 4 shows, 5 skips, 6 shows; with sessionCount 0 or 1 every launch from 3 on shows.
        if (!preferences.getBoolean("android_rate_is_agree_show_dialog", true) || launchTimes < threshold
                || (sessionCount > 1 && launchTimes % sessionCount != 0)) {
            return;
        }
        // Content is set only past the checks, so a skipped call leaves the dialog untouched.
        setContentView(R.layout.dialog_rating);
        TextView title = findViewById(R.id.rating_title);
        title.setText(builder.title);
        title.setTextColor(context.getResources().getColor(builder.titleColor));
        TextView caption = findViewById(R.id.rating_caption);
        caption.setText(builder.caption);
        caption.setTextColor(context.getResources().getColor(builder.captionColor));
        RatingBar ratingBar = findViewById(R.id.rating_bar);
        Button submit = findViewById(R.id.rating_submit);
        submit.setText(builder.submitText);
        submit.setTextColor(context.getResources().getColor(builder.submitColor));
        submit.setOnClickListener(v -> {
            preferences.edit().putBoolean("android_rate_is_agree_show_dialog", false)
                    .putFloat("android_rate_rating", ratingBar.getRating()).apply();
            dismiss();
        });
        super.show();
    }
}
