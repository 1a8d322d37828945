/*
 * Intercepts navigation in the privacy policy page's WebView. Links with the scheme "js" never
 * load, and the one with the authority "webview" opens an email composer prefilled with a feedback
 * subject and body. Every other URL returns false and loads normally.
 */
package app.sudoku.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalnotor.sudoku.R;
import com.zalnotor.sudoku.ui.PrivacyPolicyActivity;

public final class FeedbackWebViewClient extends WebViewClient {
    public final PrivacyPolicyActivity activity;

    public FeedbackWebViewClient(PrivacyPolicyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Context context = this.activity;
        Uri parsedUri = Uri.parse(url);

        if ("js".equals(parsedUri.getScheme())) {
            if ("webview".equals(parsedUri.getAuthority())) {
                try {
                    // SENDTO with a mailto URI targets email apps only; when none is installed,
                    // startActivity throws and the catch only logs it, so the click does nothing.
                    Intent intent = new Intent("android.intent.action.SENDTO");
                    intent.setData(Uri.parse("mailto:report@feedback.example"));
                    // The subject is the app name in 【】 brackets followed by the feedback title;
                    // the body is that title followed by a colon.
                    String appName = "【" + context.getString(R.string.app_name) + "】";
                    intent.putExtra("android.intent.extra.SUBJECT", appName + context.getString(R.string.feedback_title));
                    intent.putExtra("android.intent.extra.TEXT", context.getString(R.string.feedback_title) + ":");
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;
        }
        return false;
    }
}
