/*
 * Chrome client with two roles chosen by kind. Kind 0 turns the print marker prompt injected by
 * PrintScriptWebViewClient into a system print job for PrintActivity's WebView. Kind 1 drives the
 * progress bar of a ProgressWebView. Whatever a kind does not handle goes to WebChromeClient.
 */
package app.sudoku.listeners;

import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zalnotor.sudoku.R;
import com.zalnotor.sudoku.ui.PrintActivity;
import com.zalnotor.sudoku.widget.ProgressWebView;

public final class WebProgressChromeClient extends WebChromeClient {
    public final int kind;
    /**
     * This field holds PrintActivity for kind 0 and the ProgressWebView for kind 1; the matching
     * cast is made on each call.
     */
    public final KeyEvent.Callback callback;

    public WebProgressChromeClient(KeyEvent.Callback callback, int kind) {
        super();
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult result) {
        switch (this.kind) {
            case 0:
                // The page's window.print() is replaced by a prompt carrying this message.
                if ("AndroidPrintTrigger".equals(message)) {
                    PrintActivity activity = (PrintActivity) this.callback;
                    // getSystemService can return null here; in that case no print job is created,
                    // but the prompt is still answered below.
                    PrintManager printManager = (PrintManager) activity.getSystemService("print");
                    if (printManager != null) {
                        PrintDocumentAdapter adapter = ((ProgressWebView) activity.binding.webView)
                                .createPrintDocumentAdapter("Document");
                        // The job is named with the app name plus " Print Job" and uses default
                        // print attributes.
                        printManager.print(activity.getString(R.string.app_name) + " Print Job", adapter,
                                new PrintAttributes.Builder().build());
                    }
                    // Confirming with an empty string answers the page's prompt, and returning
                    // true stops the WebView from showing a prompt dialog; other prompts fall
                    // through to super.
                    result.confirm("");
                    return true;
                }
                break;
        }

        return super.onJsPrompt(webView, url, message, defaultValue, result);
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        switch (this.kind) {
            case 1:
                ProgressWebView progressWebView = (ProgressWebView) callback;
                // At 100 the bar is hidden; any lower value shows the bar if it is hidden and sets
                // its value, so 40 makes the bar visible at 40.
                if (progress == 100) {
                    progressWebView.progressBar.setVisibility(View.GONE);
                } else {
                    if (progressWebView.progressBar.getVisibility() == View.GONE)
                        progressWebView.progressBar.setVisibility(View.VISIBLE);
                    progressWebView.progressBar.setProgress(progress);
                }
                super.onProgressChanged(webView, progress);
                break;
            default:
                super.onProgressChanged(webView, progress);
                break;
        }
    }
}
