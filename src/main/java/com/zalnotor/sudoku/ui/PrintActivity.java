/*
 * Shows a titled screen that loads the bundled index.html asset into a progress-reporting WebView
 * with JavaScript on. onCreate inflates the layout through ActivityPrivacyPolicyBinding, attaches
 * it, and sets the title text and back-button handler. It then configures the web view's settings
 * and clients before starting the load.
 */
package com.zalnotor.sudoku.ui;

import app.sudoku.listeners.ClickDispatcher;
import app.sudoku.listeners.PrintScriptWebViewClient;
import app.sudoku.listeners.WebProgressChromeClient;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zalnotor.sudoku.R;
import com.zalnotor.sudoku.databinding.ActivityPrivacyPolicyBinding;

public class PrintActivity extends AppCompatActivity {

    public ActivityPrivacyPolicyBinding binding;

    /**
     * Passed as the mode argument to WebProgressChromeClient.
     */
    public static final int DEFAULT_MODE=0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // inflate throws if any required view is missing, so titleBinding and webView below are
        // non-null once this line returns.
        binding=ActivityPrivacyPolicyBinding.inflate(getLayoutInflater());
        View rootView=binding.getRoot();
        // The binding was inflated without a parent, so this call is what places it in the window.
        setContentView(rootView);

        binding.titleBinding.titleText.setText(getResources().getString(R.string.print_puzzle));
        //返回键跳转事件
        binding.titleBinding.backButton.setOnClickListener(new ClickDispatcher(this,1));

        //Web配置
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setSupportZoom(false);
        // Both clients are set before loadUrl so the very first page load already reports progress
        // and runs through PrintScriptWebViewClient.
        binding.webView.setWebChromeClient(new WebProgressChromeClient(this,DEFAULT_MODE));
        binding.webView.setWebViewClient(new PrintScriptWebViewClient());
        binding.webView.loadUrl("file:///android_asset/index.html");
    }


}
