/*
 * Handler with two roles set by the constructor. Built with a SplashActivity, it runs the splash
 * flow: message 100 either fetches the splash ad or shows the policy holder and schedules message
 * 0, and message 0 opens MainActivity once. Built with no argument, it dispatches dialog button
 * clicks and expects target to be set later to a WeakReference to the dialog.
 */
package app.sudoku.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.preference.PreferenceManager;

import com.zalnotor.sudoku.ui.MainActivity;
import com.zalnotor.sudoku.ui.SplashActivity;

import java.lang.ref.WeakReference;

public final class UiMessageHandler extends Handler {
    public final int mode;
    /**
     * This field is not final so that the no-argument form can receive its WeakReference after
     * construction.
     */
    public Object target;

    public UiMessageHandler() {
        super();
        this.mode = 1;
    }

    public UiMessageHandler(SplashActivity splashActivity) {
        super();
        this.mode = 0;
        this.target = splashActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (this.mode) {
            case 0: {
                int what = message.what;
                SplashActivity splashActivity = (SplashActivity) this.target;
                if (what != 0) {
                    if (what == 100) {
                        // The preference defaults to true, so until it has been stored as false
                        // the holder is shown and the ad is skipped.
                        if (!PreferenceManager.getDefaultSharedPreferences(splashActivity)
                                .getBoolean("show_policy_dialog_for_once", true)) {
                            splashActivity.fetchSplashAd(splashActivity, splashActivity.splashContainer, splashActivity);
                        } else {
                            splashActivity.splashHolder.setVisibility(View.VISIBLE);
                            splashActivity.appLogo.setVisibility(View.GONE);
                            // Message 0 follows 600 ms later on the activity's own handler, which
                            // then opens the main screen.
                            splashActivity.messageHandler.sendEmptyMessageDelayed(0, 600L);
                        }
                    }
                } else if (!splashActivity.mainStarted) {
                    // Message 0 opens the main screen only once.
                    splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
                    splashActivity.finish();
                    splashActivity.mainStarted = true;
                }
                break;
            }
            default:
                // The values -1, -2 and -3 are DialogInterface's positive, negative and neutral
                // button ids. For them, obj must be an OnClickListener, and it receives the dialog
                // held by target, which is null once the dialog has been collected. Message 1
                // dismisses the DialogInterface in obj, and any other value is ignored.
                if (message.what != -3 && message.what != -2 && message.what != -1) {
                    if (message.what == 1) {
                        ((DialogInterface) message.obj).dismiss();
                    }
                } else {
                    ((DialogInterface.OnClickListener) message.obj).onClick((DialogInterface) ((WeakReference) this.target).get(), message.what);
                }
                break;
        }
    }
}
