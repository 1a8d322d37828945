/*
 * Displays the privacy policy as a web page inside a WebView under a shared title bar. onCreate
 * sets the title text and gives the back button a ClickDispatcher. It then configures the WebView
 * settings, installs FeedbackWebViewClient and finally loads one of two policy pages chosen by the
 * analytics channel.
 */
package com.zalnotor.sudoku.ui;

import app.sudoku.listeners.ClickDispatcher;
import app.sudoku.listeners.FeedbackWebViewClient;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.appcompat.app.AppCompatActivity;

import com.zalnotor.sudoku.R;
import com.zalnotor.sudoku.databinding.ActivityPrivacyPolicyBinding;
import com.umeng.analytics.AnalyticsConfig;

public class PrivacyPolicyActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    // ui
    public ActivityPrivacyPolicyBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPrivacyPolicyBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);
        // ui initialization
        binding.titleBinding.titleText.setText(getResources().getString(R.string.privacy_policy));
        // event binding
        binding.titleBinding.backButton.setOnClickListener(new ClickDispatcher(this, 2));
        // web setting
        WebSettings settings = binding.webView.getSettings();
        // JavaScript and DOM storage are enabled for the page; zoom is off, and the wide viewport
        // setting lets the page's viewport meta tag size it.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true);
        settings.setDefaultFontSize(15);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setDomStorageEnabled(true);
        // Removes these three named JavaScript interfaces from the WebView before any page is
        // loaded.
        binding.webView.removeJavascriptInterface("searchBoxJavaBridge_");
        binding.webView.removeJavascriptInterface("accessibility");
        binding.webView.removeJavascriptInterface("accessibilityTraversal");
        settings.setAllowFileAccessFromFileURLs(false);
        binding.webView.setWebViewClient(new FeedbackWebViewClient(this));
        String targetUrl = "https://data.sudokuapp.example/common/privacy_policy_sudoku.html";
        // The channel string comes from the analytics configuration; one specific channel gets its
        // own policy page, and every other value, including null, keeps the default.
        if ("xiaomi".equals(AnalyticsConfig.getChannel(this))) {
            targetUrl = "https://data.sudokuapp.example/common/privacy_policy_sudoku_xiaomi.html";
        }
        binding.webView.loadUrl(targetUrl);
    }
}
