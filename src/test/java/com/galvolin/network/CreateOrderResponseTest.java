/*
 * Starts the controller on a Robolectric application with the required permissions and overlay
 * access granted. It then hands an order request's response a success code with an empty JSON
 * object and checks what the subclass hears.
 */
package com.galvolin.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.galvolin.engine.GalvolinRunConfig;
import com.galvolin.engine.controller.ControllerConfig;
import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.manager.PaymentManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CreateOrderResponseTest {

	@Test
	public void successWithoutOrderIdIsAFailure() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ControllerConfig.requiredPermissions);
		ShadowSettings.setCanDrawOverlays(true);
		GalvolinController.init(GalvolinRunConfig.initFromXML(RuntimeEnvironment.getApplication()));
		// Records the callbacks that fire. A success would add "success " followed by the data.
		final List<String> heard = new ArrayList<String>();
		CreateOrderRequest order = new CreateOrderRequest("galvolin", new PaymentManager.PaymentRequest()) {
			protected void onCreateOrderSuccess(String data, JSONObject params) {
				heard.add("success " + data);
			}

			protected void onCreateOrderFailed(int error_code, String error_msg) {
				heard.add("failed " + error_code);
			}
		};
		// 成功码但没有订单号：付款流程要听到失败。ret 0 without the order id: the pay flow hears a failure.
		order.getResponse().onResponse(new Response.Result(0, new JSONObject()));
		// Exactly one entry, so the success callback must not run as well as the failure one. The
		// expected code is 6.
		assertEquals("[failed 6]", heard.toString());
	}
}
