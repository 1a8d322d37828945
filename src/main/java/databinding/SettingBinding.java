/*
 * Holds the settings screen's root layout and its five image buttons, so a screen reaches them
 * without looking each one up; the constructor only stores what it is given.
 */
package databinding;

import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SettingBinding {
    /**
     * root is final but the buttons are not, so a caller may replace a button after construction.
     */
    public final ConstraintLayout root;
    public ImageButton highlightWrongValueButton;
    public ImageButton highlightButton;
    public ImageButton colorButton;
    public ImageButton timerButton;
    public ImageButton backButton;

    public SettingBinding(ConstraintLayout root, ImageButton highlightWrongValueButton, ImageButton highlightButton,
            ImageButton colorButton, ImageButton timerButton, ImageButton backButton) {
        this.root = root;
        this.highlightWrongValueButton = highlightWrongValueButton;
        this.highlightButton = highlightButton;
        this.colorButton = colorButton;
        this.timerButton = timerButton;
        this.backButton = backButton;
    }
}
