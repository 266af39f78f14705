/*
 * Switches JavaScript on in the given WebView's settings, in one step.
 */
package allen.com.rntestproject.util;

import com.tencent.smtt.sdk.WebView;

public class MyWebSettings {
	public static void GetSetting(WebView webView) {
		// NoDivWeb hides the page's clutter with JavaScript
		webView.getSettings().setJavaScriptEnabled(true);
	}
}
