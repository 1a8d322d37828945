/*
 * Agreement listener that holds the main activity and the privacy policy dialog so that both are
 * at hand for agreement callbacks.
 */
package app.sudoku.listeners;

import com.zalnotor.sudoku.ui.MainActivity;
import com.zalnotor.sudoku.ui.dialog.PrivacyPolicyDialog;

import policy.AgreementListener;

public final class PrivacyPolicyCallback implements AgreementListener {
    public final MainActivity activity;
    public final PrivacyPolicyDialog dialog;

    public PrivacyPolicyCallback(MainActivity activity, PrivacyPolicyDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
