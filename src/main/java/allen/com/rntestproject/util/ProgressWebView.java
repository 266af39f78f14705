/*
 * Adds a hidden, indeterminate horizontal ProgressBar as a child of the WebView itself. NoDivWeb,
 * in the same package, reaches the package-private progressbar field to show and hide it.
 */
package allen.com.rntestproject.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebView;

/** A WebView with a thin bar along its top that NoDivWeb shows while a page loads. */
public class ProgressWebView extends WebView {
	/**
	 * Package-private so that NoDivWeb can toggle it directly.
	 */
	ProgressBar progressbar;

	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		// The AbsoluteLayout params place the bar at x 0, y 0, full width and 10 pixels tall, so
		// it overlays the top edge of the page.
		progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, 10, 0, 0));
		progressbar.setIndeterminate(true);
		progressbar.setVisibility(GONE);
		addView(progressbar);
	}
}
