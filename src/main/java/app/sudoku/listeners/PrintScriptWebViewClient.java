/*
 * After each page load, replaces the page's window.print with a prompt that carries the
 * AndroidPrintTrigger marker, which WebProgressChromeClient kind 0 turns into a system print job.
 */
package app.sudoku.listeners;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PrintScriptWebViewClient extends WebViewClient {
    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);

        // The script is injected on every finished load because each loaded page gets a fresh
        // window object, which drops any earlier override.
        String javascript = "window.print = function() { window.prompt('AndroidPrintTrigger', ''); };";
        webView.evaluateJavascript(javascript, null);
    }
}
