/*
 * Reacts to result codes from AntiAddictionUIKit on behalf of the main activity. Code 500 lets the
 * game start, and code 1001 restarts the check under a changed stored user identifier. Code 9002
 * shows a dialog whose buttons either rerun MainActivity.initAntiAddiction through
 * RetryClickListener or end the process through ExitOrCancelClickListener. Code 1000 and any code
 * not listed are ignored.
 */
package app.sudoku.listeners;

import android.content.SharedPreferences;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.zalnotor.sudoku.ui.MainActivity;
import com.tapsdk.antiaddictionui.AntiAddictionUICallback;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;

import strings.StringSupport;

import java.util.Map;

public final class AntiAddictionListener implements AntiAddictionUICallback {
    public final MainActivity activity;

    public AntiAddictionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallback(int code, Map extra) {
        MainActivity activity = this.activity;
        // Code 500 only lets play begin; no preference or activity state is touched on this path.
        if (code == 500) {
            AntiAddictionUIKit.enterGame();
        } else if (code != 1000) {
            if (code == 1001) {
                // Leave, store a changed user identifier and start the check again.
                AntiAddictionUIKit.exit();
                // The current identifier is read with an empty default, so when nothing was stored
                // yet the change starts from an empty string.
                String userIdentifier = StringSupport.concat(
                        PreferenceManager.getDefaultSharedPreferences(activity).getString("key_userIdentifier", ""), "1");
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                editor.putString("key_userIdentifier", userIdentifier);
                // apply writes to disk in the background but updates the in-memory preferences at
                // once, so a preference read made right after this sees the new value.
                editor.apply();
                activity.initAntiAddiction();
            } else if (code == 9002) {
                // Real-name verification is required to go on playing.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                AlertController.AlertParams params = builder.P;
                params.mTitle = "\u6e38\u620f\u9700\u8981\u5b9e\u540d\u8ba4\u8bc1\u624d\u53ef\u4ee5\u7ee7\u7eed\u73a9\uff01";
                params.mMessage = "\u6e38\u620f\u9700\u8981\u5b9e\u540d\u8ba4\u8bc1\u624d\u53ef\u4ee5\u7ee7\u7eed\u73a9\uff0c\u9000\u51fa\u6e38\u620f\u8fd8\u662f\u7ee7\u7eed\u5b9e\u540d\u8ba4\u8bc1\uff1f";
                RetryClickListener retryListener = new RetryClickListener(activity);
                params.mPositiveButtonText = "\u7ee7\u7eed";
                params.mPositiveButtonListener = retryListener;
                // Kind 0 makes the negative button call System.exit(0), which closes the whole
                // process rather than just the dialog.
                ExitOrCancelClickListener exitListener = new ExitOrCancelClickListener(0);
                params.mNegativeButtonText = "\u9000\u51fa";
                params.mNegativeButtonListener = exitListener;
                builder.create().show();
            }
        }
    }
}
