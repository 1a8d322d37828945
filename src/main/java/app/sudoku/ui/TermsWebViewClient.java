/*
 * Routes link taps inside a WebView that belongs to a TermsActivity. Links whose scheme is not
 * "js" load normally. Every "js" link is swallowed, and one with authority "webview" opens an
 * email composer with a feedback subject and body built from the activity's string resources.
 */
package app.sudoku.ui;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalnotor.sudoku.ui.TermsActivity;
import com.qq.e.R;

public final class TermsWebViewClient extends WebViewClient {
    public final TermsActivity activity;

    public TermsWebViewClient(TermsActivity activity) {
        this.activity = activity;
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        TermsActivity termsActivity = this.activity;
        Uri parse = Uri.parse(url);
        // Returning false lets the WebView load the URL itself, so http, https and other schemes
        // behave as plain links. Returning true marks the URL as handled, so it is never loaded.
        if (!"js".equals(parse.getScheme())) {
            return false;
        }
        if (!"webview".equals(parse.getAuthority())) {
            return true;
        }
        // If starting the composer throws, for example when no app handles SENDTO, the error is
        // only logged. True is still returned so the WebView does not try to load the js: URL.
        try {
            Intent intent = new Intent("android.intent.action.SENDTO");
            intent.setData(Uri.parse("mailto:support@mail.example"));
            intent.putExtra("android.intent.extra.SUBJECT", "【" + termsActivity.getString(R.string.app_name) + "】" + termsActivity.getString(com.zalnotor.sudoku.R.string.feedback_title));
            intent.putExtra("android.intent.extra.TEXT", termsActivity.getString(com.zalnotor.sudoku.R.string.feedback_title) + ":");
            termsActivity.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }
}
