// Stand-in for the rating-dialog library's builder (a nested class, seen under its binary name): the settings
// the app gives a rating prompt, under their minified names.
package com.codemybrainsout.ratingdialog;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class RatingDialog$Builder {
    public final Context a;
    /** Title, caption and submit-button text. */
    public String b, c, d;
    /** Colour resources of the caption, the submit button and the title. */
    public int i, j, k;
    /** Close and submit icons. */
    public Drawable l, m;
    /** Listeners told of a rating below and at or above the threshold. */
    public Object p, q;
    /** r: rating threshold; s: session count; t: days after install; u: launches; v: days between reminders. */
    public int r, s, t, u, v;
    public boolean w;

    public RatingDialog$Builder(Context context) {
        a = context;
    }
}
