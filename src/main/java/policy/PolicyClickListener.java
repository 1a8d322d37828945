/*
 * Acts on the policy dialog's answer through the PrivacyPolicyCallback behind its policyListener:
 * agreeing stores that the dialog has been seen and starts the anti-addiction check, while any
 * other kind finishes the activity.
 */
package policy;

import android.view.View;

import androidx.preference.PreferenceManager;

import app.sudoku.listeners.PrivacyPolicyCallback;

import com.zalnotor.sudoku.ui.dialog.PrivacyPolicyDialog;

/**
 * The policy dialog's buttons. Kind 0 agrees: the dialog is not shown again and the anti-addiction check
 * starts. Kind 1 disagrees: the dialog and the app close.
 */
public final class PolicyClickListener implements View.OnClickListener {
    public final PrivacyPolicyDialog dialog;
    public final int kind;

    public PolicyClickListener(PrivacyPolicyDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The cast requires the listener to be a PrivacyPolicyCallback, and the callback is read
        // before the dialog is dismissed.
        PrivacyPolicyCallback callback = (PrivacyPolicyCallback) dialog.policyListener;
        dialog.dismiss();
        if (kind == 0) {
            PreferenceManager.getDefaultSharedPreferences(callback.activity).edit()
                    .putBoolean("show_policy_dialog_for_once", false).apply();
            callback.activity.initAntiAddiction();
        } else {
            callback.activity.finish();
        }
    }
}
