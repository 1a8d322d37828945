/*
 * Clickable text span on the main activity. Kind 0 opens TermsActivity, and any other kind opens
 * PrivacyPolicyActivity; both are started from the activity, not from the clicked view's context.
 */
package app.sudoku.listeners;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zalnotor.sudoku.ui.MainActivity;
import com.zalnotor.sudoku.ui.PrivacyPolicyActivity;
import com.zalnotor.sudoku.ui.TermsActivity;

public final class PolicyLinkSpan extends ClickableSpan {
    public final int kind;
    public final MainActivity activity;

    public PolicyLinkSpan(MainActivity activity, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Starting from the stored activity means the new screens join the activity's own task, so
        // no new-task flag is needed.
        Context context = this.activity;
        switch (this.kind) {
            case 0:
                context.startActivity(new Intent(context, TermsActivity.class));
                break;
            default:
                context.startActivity(new Intent(context, PrivacyPolicyActivity.class));
                break;
        }
    }
}
