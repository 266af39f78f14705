/*
 * Hosts one full-screen web view that opens a fixed page and hides parts of it. onCreate builds a
 * script string first, then InitView sets up the view, passes that script to a NoDivWeb client and
 * starts loading. setJs must therefore run before InitView, or the client gets an empty string. A
 * window layout listener hides the first view showing a fixed label, and onKeyDown sends Back to
 * web history, then to a two-press exit.
 */
package allen.com.rntestproject.main;

import allen.com.rntestproject.R;
import allen.com.rntestproject.util.MyWebSettings;
import allen.com.rntestproject.util.NoDivWeb;
import allen.com.rntestproject.util.ProgressWebView;

import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;

import java.util.ArrayList;

public class AppMainActivity extends AppCompatActivity{
	private ProgressWebView webView;
	private WebSettings settings;
	private String type = "";
	private String url = "https://3g.d1xz.net/pic";
	/**
	 * Filled by setJs, which appends to it, so it must be built only once per activity.
	 */
	private String js ="";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setJs();
		InitView();
	}

	/**
	 * Joins ten javascript: snippets that hide the header, the footer, up to three iframes and
	 * some class-matched blocks. Each snippet checks that its element exists, so a missing element
	 * is skipped, and ends in void(0) so evaluating it returns nothing.
	 */
	private void setJs() {
		js += "javascript:if (document.getElementsByTagName('header')[0]){document.getElementsByTagName('header')[0].style.display ='none';}void(0);";
		js += "javascript:if (document.getElementsByTagName('footer')[0]){document.getElementsByTagName('footer')[0].style.display ='none';}void(0);";
		js += "javascript:if (document.getElementsByClassName('public_route')[0]){document.getElementsByClassName('public_route')[0].style.display ='none';}void(0);";
		js += "javascript:if (document.getElementsByClassName('public_block_title public_bt_12xz mt10')[0]){document.getElementsByClassName('public_block_title public_bt_12xz mt10')[0].style.display ='none';}void(0);";
		js += "javascript:if (document.getElementsByClassName('public_block_title public_bt_12xz mt10')[1]){document.getElementsByClassName('public_block_title public_bt_12xz mt10')[1].style.display ='none';}void(0);";
		js += "javascript:if (document.getElementsByClassName('public_title_list')[0]){document.getElementsByClassName('public_title_list')[0].style.display ='none';}void(0);";
		js += "javascript:if (document.getElementsByClassName('public_title_list')[1]){document.getElementsByClassName('public_title_list')[1].style.display ='none';}void(0);";
		js += "javascript:if (document.getElementsByTagName('iframe')[0]){document.getElementsByTagName('iframe')[0].style.display ='none';}void(0);";
		js += "javascript:if (document.getElementsByTagName('iframe')[1]){document.getElementsByTagName('iframe')[1].style.display ='none';}void(0);";
		js += "javascript:if (document.getElementsByTagName('iframe')[2]){document.getElementsByTagName('iframe')[2].style.display ='none';}void(0);";
	}

	private void InitView() {
		webView = findViewById(R.id.webView1);
		webView.setDrawingCacheEnabled(true);

		webView.setWebChromeClient(new WebChromeClient());
		webView.requestFocus();
		webView.setFocusable(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.setDrawingCacheEnabled(true);
		// Runs after the settings above, so any option MyWebSettings also sets overrides those
		// values.
		MyWebSettings.GetSetting(webView);

		// 布局变化时隐藏显示“QQ浏览器”字样的控件
		getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v1, int left, int top, int right, int bottom, int oldLeft, int oldTop,
					int oldRight, int oldBottom) {
				// Runs on every layout pass. Only the first match is hidden, so other views with
				// the same text stay visible.
				ArrayList<View> outViews = new ArrayList<View>();
				getWindow().getDecorView().findViewsWithText(outViews, "QQ浏览器",
						View.FIND_VIEWS_WITH_TEXT);
				if (outViews.size() > 0) {
					outViews.get(0).setVisibility(View.GONE);
				}
			}
		});

		// The client is set before loadUrl so the first page load already goes through NoDivWeb
		// with the script.
		webView.setWebViewClient(new NoDivWeb(this, webView, js));
		webView.loadUrl(url);
	}

	/**
	 * Time of the last Back press that showed the exit toast. Starting at 0 makes the first press
	 * always count as a first press.
	 */
	long firstTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While history exists, every key returns false here without reaching super, and only Back
		// navigates.
		if (webView.canGoBack()) { // 表示按返回键时的操作
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				webView.goBack(); // 后退
			}
			return false;
		} else {

			if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
				long secondTime = System.currentTimeMillis();
				// Example: a press at 10000 ms shows the toast and stores 10000. A press at 11500
				// ms is 1500 ms later, not over 2000, so the process exits. A press at 12500 ms
				// would show the toast again.
				if (secondTime - firstTime > 2000) {
					Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
					firstTime = secondTime;
					return true;
				} else {
					System.exit(0);
				}

			}
		}

		// Reached for non-Back keys and Back key-up events when there is no history.
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * The positive button finishes the activity and then ends the process. The negative button and
	 * any other button do nothing.
	 */
	DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			// 与按钮绑定事件客户端,完成业务逻辑
			switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				// 确定
				finish();
				System.exit(0); // 正常退出App
				android.os.Process.killProcess(android.os.Process.myPid());
				break;
			case DialogInterface.BUTTON_NEGATIVE:
				// 取消
				break;
			default:
				break;
			}
		}
	};

}
