/*
 * Shows the terms page in a ProgressWebView, with a title and a back button that closes the
 * screen. onCreate binds the views through ButterKnife, which must happen before any of the three
 * fields is used, then configures the WebView and loads the page.
 */
package com.zalnotor.sudoku.ui;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnotor.sudoku.R;
import com.zalnotor.sudoku.widget.ProgressWebView;

import app.sudoku.ui.TermsWebViewClient;

public class TermsActivity extends AppCompatActivity {

    @BindView(R.id.back_button)
    ImageButton backBtn;
    @BindView(R.id.title_text)
    TextView titleName;
    @BindView(R.id.web_view)
    ProgressWebView mWebView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        // Fills the three annotated fields through TermsActivity_ViewBinding; if a view is missing
        // from the layout, this throws.
        ButterKnife.bind(this);
        titleName.setText(this.getResources().getString(R.string.terms));
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultFontSize(15);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setDomStorageEnabled(true);
        // Removes these three interface names from the page's JavaScript bridge before any page
        // loads.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        // Pages loaded from file URLs may not read other file URLs.
        webSettings.setAllowFileAccessFromFileURLs(false);
        // Page navigation callbacks go to TermsWebViewClient, which is given this activity.
        mWebView.setWebViewClient(new TermsWebViewClient(this));
        mWebView.loadUrl("https://docs.example/common/eula.html");
    }

    @OnClick(R.id.back_button)
    public void onViewClicked() {
        finish();
    }
}
