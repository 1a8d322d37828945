// Stand-in for the rating-dialog library's RatingDialog, for its Builder: the settings the app gives a rating
// prompt.
package com.codemybrainsout.ratingdialog;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class RatingDialog {
    /**
     * Fields only; the library's Builder sets them through chained calls, and its build() makes
     * the dialog.
     */
    public static class Builder {
        public final Context context;
        public String title, caption, submitText;
        /** Colour resources of the caption, the submit button and the title. */
        public int captionColor, submitColor, titleColor;
        public Drawable closeIcon, submitIcon;
        /** Listeners told of a rating below and at or above the threshold. */
        public Object thresholdFailedListener, thresholdClearedListener;
        /** Rating threshold, session count, days after install, launches, days between reminders. */
        public int threshold, session, installDays, launchTimes, remindInterval;
        public boolean w;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
