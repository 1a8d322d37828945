/*
 * Intercepts links in the terms WebView. Any URL with the js scheme is consumed and never loaded.
 * When its authority is webview, it also opens an email composer to a fixed mailto recipient, with
 * the terms title in 【】 brackets and the report_email string as the subject. Other URLs return
 * false, so the WebView loads them itself.
 */
package app.sudoku.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalnotor.sudoku.R;
import com.zalnotor.sudoku.ui.TermsActivity;

public final class TermsWebClient extends WebViewClient {

    public final TermsActivity activity;

    public TermsWebClient(TermsActivity acti) {
        this.activity = acti;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Context context = activity;
        Uri uri0 = Uri.parse(url);
        if ("js".equals(uri0.getScheme())) {
            if ("webview".equals(uri0.getAuthority())) {
                try {
                    Intent emailIntent = new Intent("android.intent.action.SENDTO");
                    emailIntent.setData(Uri.parse("mailto:report@mail.example"));
                    String subject = "【" + context.getString(R.string.title_activity_terms) + "】" + context.getString(R.string.report_email);
                    emailIntent.putExtra("android.intent.extra.SUBJECT", subject);
                    String text = context.getString(R.string.report_email) + ":";
                    emailIntent.putExtra("android.intent.extra.TEXT", text);
                    // A failure here, such as ActivityNotFoundException when no app handles a
                    // mailto SENDTO, is printed and swallowed, and the method still returns true.
                    context.startActivity(emailIntent);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            return true;
        }
        return false;
    }
}
