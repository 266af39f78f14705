/*
 * Robolectric tests that launch AppMainActivity with the package's launcher intent and check its
 * web behaviour: the first URL it loads, the JavaScript run after a page finishes, the progress
 * bar during loads, back stepping through history and then asking before exit, and a "QQ浏览器" label
 * being hidden after layout. JUnit makes a new instance for each test, so every test gets a
 * freshly set-up activity.
 */
package allen.com.rntestproject.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import allen.com.rntestproject.R;
import allen.com.rntestproject.util.ProgressWebView;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppMainActivityTest {
	// started as a device's launcher starts it, by the manifest's launcher intent
	private final Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
			.getLaunchIntentForPackage("allen.com.rntestproject");
	private final AppMainActivity activity = Robolectric.buildActivity(AppMainActivity.class, launch).setup().get();
	/**
	 * The cast requires getView() to return a system android.webkit.WebView, since the Robolectric
	 * shadows below read and drive that inner view.
	 */
	private final WebView page = (WebView) ((ProgressWebView) activity.findViewById(R.id.webView1)).getView();

	@Test
	public void startLoadsThePage() {
		assertEquals(AppMainActivity.class.getName(), launch.getComponent().getClassName());
		assertEquals("https://3g.d1xz.net/pic", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void finishedPageRunsJs() {
		// The test calls the client directly instead of waiting for a real load, and the last
		// loaded URL then shows the js that was passed to loadUrl.
		shadowOf(page).getWebViewClient().onPageFinished(page, "https://3g.d1xz.net/pic");
		assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("javascript:if (document.getElementsByTagName('header')[0])"));
		assertTrue(page.getSettings().getJavaScriptEnabled());
	}

	@Test
	public void barShowsWhileAPageLoads() {
		WebViewClient client = shadowOf(page).getWebViewClient();
		// Child 0 of the inner view is taken to be the bar that ProgressWebView added.
		View bar = page.getChildAt(0);
		client.onPageStarted(page, "https://3g.d1xz.net/pic", null);
		assertEquals(View.VISIBLE, bar.getVisibility());
		client.onPageFinished(page, "https://3g.d1xz.net/pic");
		assertEquals(View.GONE, bar.getVisibility());
	}

	@Test
	public void backStepsBackThenAsksBeforeExit() {
		// Two entries are pushed so the first back press has an earlier page to return to.
		shadowOf(page).pushEntryToHistory("https://3g.d1xz.net/pic");
		shadowOf(page).pushEntryToHistory("https://3g.d1xz.net/b");
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("https://3g.d1xz.net/pic", page.getUrl());
		// With only one entry left, the press is consumed and a toast asks for a second press.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		// This manager permits everything except System.exit, which it turns into a
		// SecurityException, so the exit on the second press can be observed without stopping the
		// test JVM.
		SecurityManager refuseExit = new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		};
		System.setSecurityManager(refuseExit);
		try {
			activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
			fail("the second press did not exit");
		} catch (SecurityException expected) {
		} finally {
			// It is cleared in finally so later tests run without it.
			System.setSecurityManager(null);
		}
	}

	@Test
	public void qqLabelIsHiddenOnLayout() {
		TextView label = new TextView(activity);
		label.setText("QQ浏览器");
		activity.addContentView(label, new android.view.ViewGroup.LayoutParams(100, 100));
		// Running the main looper's queued work lets the layout pass, and whatever the activity
		// does on layout, happen before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, label.getVisibility());
	}
}
