/*
 * Connects a ProgressWebView's bar to the page-load callbacks: the bar is shown when a page starts
 * and hidden when it finishes. After each finished page, the stored js string is loaded as a URL
 * into the view that reported it.
 */
package allen.com.rntestproject.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/** Shows the view's progress bar while a page loads and runs js in every page that has finished. */
public class NoDivWeb extends WebViewClient {
	private ProgressWebView webView;
	private String js;

	public NoDivWeb(Context context, ProgressWebView webView, String js) {
		this.webView = webView;
		this.js = js;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		webView.progressbar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		webView.progressbar.setVisibility(View.GONE);
		// Because js goes through loadUrl, it must be a javascript: URL to run in the page that
		// has just finished, as the test's expected prefix shows.
		view.loadUrl(js);
	}
}
