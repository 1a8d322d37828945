/*
 * Shows a page in an AdvancedWebView under a title bar colored by the intent's theme extra, with
 * back, close and share buttons. onCreate reads the url, title and desc extras, stores them in the
 * public fields and loads the page; the share button and back handling later read these fields.
 * Later VIEW intents load into the same web view, and the pause, resume and destroy callbacks pass
 * the lifecycle on to it, so webView must be set before any of them run.
 */
package com.zalnotor.adlibrary.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zalnotor.sudoku.R;

import java.lang.ref.WeakReference;

public class CustomWebViewActivity
	extends AppCompatActivity
	implements AdvancedWebView.WebViewListener, View.OnClickListener
{
	public AdvancedWebView webView;
	public MarqueeTextView titleView;
	public String          url;
	public String          title;
	public String          desc;
	
	@Override
	public final void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custom_webview);
		// Black when the extra is absent; the same color fills the title bar and the load progress
		// indicator.
		final int theme = this.getIntent().getIntExtra("theme", Color.BLACK);
		
		final ImageButton back  =  this.findViewById(R.id.backBtn);
		back.setOnClickListener(this);
		
		final ImageButton close =  this.findViewById(R.id.closeBtn);
		close.setOnClickListener(this);
		
		final ImageButton share =  this.findViewById(R.id.shareBtn);
		share.setOnClickListener(this);
		
		titleView        =  this.findViewById(R.id.titleTv);

		RelativeLayout titleLayout =  this.findViewById(R.id.titleLayout);
		titleLayout.setBackgroundColor(theme);
		
		final String url =  this.getIntent().getStringExtra("url");
		final String title1 =  this.getIntent().getStringExtra("title");
		final String desc   =  this.getIntent().getStringExtra("desc");
		
		// A null or empty title or desc becomes an empty string for the share text, while the
		// title view below still gets the raw title extra.
		this.title =  TextUtils.isEmpty(title1) ? "" : title1;
		this.desc   =  TextUtils.isEmpty(desc) ? "" : desc;
		this.url        =  url;
		titleView.setText(title1);
		webView         =  this.findViewById(R.id.webview);
		
		webView.setProgressColor(theme);
		// Drops these named JavaScript interfaces and stops scripts in file URLs from reading
		// other files, all before any page is loaded.
		webView.removeJavascriptInterface("searchBoxJavaBridge_");
		webView.removeJavascriptInterface("accessibility");
		webView.removeJavascriptInterface("accessibilityTraversal");
		webView.getSettings().setAllowFileAccessFromFileURLs(false);
		// The web view holds the activity only weakly, so it does not keep a finished activity
		// alive.
		webView.activity = new WeakReference<>(this);
		webView.listener = this;
		webView.requestCode = 51426;
		webView.loadUrl(url);
	}
	
	@Override
	public final void onDestroy() {
		// detach the web view before destroying it
		try {
			((ViewGroup) webView.getParent()).removeView(webView);
		}
		catch (Exception e) {
		}
		try {
			webView.removeAllViews();
		}
		catch (Exception e) {
		}
		webView.destroy();
		super.onDestroy();
	}
	
	@Override
	public final void onBackPressed() {
		if (null != webView && webView.canGoBack()) {
			webView.goBack();
		}
		else {
			this.finish();
		}
	}
	
	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
			case R.id.backBtn:
				if (null != webView && webView.canGoBack()) {
					webView.goBack();
				}
				else {
					this.finish();
				}
				break;
			
			case R.id.closeBtn:
				this.finish();
				break;
			
			case R.id.shareBtn:
				// With title A, desc B and url U the shared text is A,B,查看更多：U; an empty desc
				// drops the ,B part.
				final String desc = TextUtils.isEmpty(this.desc) ? "" : "," + this.desc;
				final String url1  =  "," + "查看更多：" + this.url;
				final Intent intent1 =  new Intent();
				intent1.setAction(Intent.ACTION_SEND);
				intent1.putExtra(Intent.EXTRA_TEXT, this.title + desc + url1);
				intent1.setType("text/plain");
				this.startActivity(Intent.createChooser(intent1, "分享到"));
				break;
			default:
				break;
		}
	}
	
	@Override
	public final void onNewIntent(final Intent intent) {
		super.onNewIntent(intent);
		
		// Only VIEW intents that carry a data URI are loaded; any other intent leaves the current
		// page as it is.
		if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
			String url = intent.getData().toString();
			webView.loadUrl(url);
		}
	}
	
	@Override
	public final void onPause() {
		// The web view is paused before the activity and resumed after it.
		webView.onPause();
		super.onPause();
	}
	
	@Override
	public final void onResume() {
		super.onResume();
		webView.onResume();
	}
	
}
