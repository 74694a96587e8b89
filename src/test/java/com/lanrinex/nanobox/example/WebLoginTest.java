/*
 * Checks WebLoginActivity, which third-party login pages open in. open starts it with a service
 * extra, and loadedPage waits for the HTML the WebView got through loadDataWithBaseURL. Each
 * page's base URL must end in that service's tpuser path. For one service the test also checks how
 * links are routed. It then hands the page's tp-result JSON to payResult, which must log in with
 * onResult(4) and finish the activity.
 */
package com.lanrinex.nanobox.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.galvolin.ui.origin.OriginalLoginActivity;
import com.galvolin.ui.web.WebLoginActivity;
import com.galvolin.utils.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebLoginTest extends GameHarness {

	@Test
	public void pageResultLogsInThroughLogintp() {
		startGame();
		clickButton("登录");
		nextActivity(OriginalLoginActivity.class);

		// This first page is checked only for its base URL and content; its activity is left open.
		ShadowWebView.LoadDataWithBaseURL weibo = loadedPage(open("weibo"));
		assertTrue(weibo.baseUrl, weibo.baseUrl.endsWith("/api/tpuser/weibologin"));
		assertTrue(weibo.data, weibo.data.contains("weibo"));

		WebLoginActivity qq = open("qq");
		ShadowWebView.LoadDataWithBaseURL page = loadedPage(qq);
		assertTrue(page.baseUrl, page.baseUrl.endsWith("/api/tpuser/qqlogin"));
		// 登录服务器的链接留在页面里，别的网站交给外部应用。Links on the login server stay in the
		// page with js2java; another site goes to an outside app.
		WebView view = (WebView) qq.findViewById(R.id.pay_szf);
		String next = page.baseUrl.replace("/api/tpuser/qqlogin", "/api/tpuser/next");
		// A link on the login server's own base URL must load inside the WebView. The other host
		// must not change the last loaded URL and must start an ACTION_VIEW intent instead.
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, next);
		assertEquals(next, shadowOf(view).getLastLoadedUrl());
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://elsewhere.example/login");
		assertEquals(next, shadowOf(view).getLastLoadedUrl());
		Intent outside = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, outside.getAction());
		assertEquals("https://elsewhere.example/login", outside.getDataString());
		// 脚本不在 Robolectric 里运行：照页面按钮的做法把它的结果交给 js2java.payResult
		Matcher result = Pattern.compile("<script id=\"tp-result\"[^>]*>(.*?)</script>").matcher(page.data);
		assertTrue(page.data, result.find());
		qq.payResult(result.group(1));

		waitForCallback("onAuthResult");
		assertTrue(StartGame.callbacks(), StartGame.callbacks().contains("onResult(4)"));
		assertTrue(qq.isFinishing());
	}

	private static WebLoginActivity open(String service) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebLoginActivity.class).putExtra("service", service);
		return Robolectric.buildActivity(WebLoginActivity.class, intent).setup().get();
	}

	private static ShadowWebView.LoadDataWithBaseURL loadedPage(WebLoginActivity activity) {
		final ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.pay_szf));
		waitFor("the login page", () -> web.getLastLoadDataWithBaseURL() != null);
		return web.getLastLoadDataWithBaseURL();
	}
}
