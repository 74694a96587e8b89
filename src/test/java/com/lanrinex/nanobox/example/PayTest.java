/*
 * Runs three payments from a logged-in game through PayActivity and checks what reaches the game.
 * pageResult pulls the JSON result out of the page the WebView loaded, and the test passes it to
 * payResult as the page's button would. An unpaid order yields onResult(11), and an order marked
 * paid with markOrderPaid yields onResult(10). Closing the page fires only the processing handler.
 * The second order must exist on standIns.platform before it is marked paid, and each page must be
 * read before it is used.
 */
package com.lanrinex.nanobox.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.event.PaymentEvent;
import com.galvolin.event.handler.PaymentHandler;
import com.galvolin.ui.pay.PayActivity;
import com.galvolin.utils.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTest extends GameHarness {

	@Test
	public void payPageResultReachesGame() {
		startGameLoggedIn("payer01", "secret01");

		// 未支付：支付页的结果是失败。The order stays unpaid: the page's result is failed.
		clickButton("支付");
		PayActivity page = nextActivity(PayActivity.class);
		String unpaid = pageResult(page);
		assertTrue(unpaid, unpaid.contains(standIns.platform.getLastOrderId()));
		page.payResult(unpaid);
		waitForCallback("onResult(11)");
		assertFalse(StartGame.callbacks().contains("onResult(10)"));

		// 测试自己把订单标为已付：成功。The test's own call marks the next order paid: success.
		String first = standIns.platform.getLastOrderId();
		clickButton("支付");
		// The click creates the order asynchronously, so the test waits for a new order ID;
		// otherwise markOrderPaid could mark the first, unpaid order.
		waitFor("second order", () -> !first.equals(standIns.platform.getLastOrderId()));
		standIns.platform.markOrderPaid(standIns.platform.getLastOrderId());
		page = nextActivity(PayActivity.class);
		page.payResult(pageResult(page));
		waitForCallback("onResult(10)");

		// 关闭支付页：处理中，不回调游戏。Closing the page reports processing, which the game does not hear.
		final boolean[] processing = new boolean[1];
		// It is registered after the first two payments, so it can only hear the third; the empty
		// methods ignore every outcome but processing.
		GalvolinController.getInstance().getEventManager().registerEventHandler(new PaymentHandler() {
			protected void onPaymentSuccess(PaymentEvent event) {
			}

			protected void onPaymentProcessing() {
				processing[0] = true;
			}

			protected void onPaymentFailed() {
			}

			protected void onServerError() {
			}

			protected void onUserTokenUnavailable() {
			}

			protected void onUserCancel() {
			}
		});
		String before = StartGame.callbacks();
		clickButton("支付");
		page = nextActivity(PayActivity.class);
		// The result is discarded; the call only waits until the page has loaded before
		// closeDialog runs.
		pageResult(page);
		page.closeDialog();
		waitFor("processing", () -> processing[0]);
		assertTrue(page.isFinishing());
		assertEquals(before, StartGame.callbacks());
	}

	/** Waits for the stand-in's pay page in the WebView and returns the result its button sends. */
	private static String pageResult(PayActivity page) {
		final ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.pay_szf));
		waitFor("pay page", () -> web.getLastLoadDataWithBaseURL() != null);
		Matcher m = Pattern.compile("<script id=\"pay-result\" type=\"application/json\">(.*?)</script>")
				.matcher(web.getLastLoadDataWithBaseURL().data);
		assertTrue(web.getLastLoadDataWithBaseURL().data, m.find());
		// The js2java interface must be the activity itself, which is what lets the test call
		// page.payResult in place of the button.
		assertEquals(page, web.getJavascriptInterface("js2java"));
		return m.group(1);
	}
}
