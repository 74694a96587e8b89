/*
 * Builds the create-order call from a PaymentManager.PaymentRequest and a payment type, taking
 * user_id and login_token from the controller's cached user info. Product, price, server and
 * game-user fields are sent as strings. The request's extraMap, if it can be read and is non-null,
 * goes as JSON in extra_data, and game_extra is added only when set. The CreateOrderResponse
 * reports through the two abstract callbacks.
 */
package com.galvolin.network;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.manager.PaymentManager;
import com.galvolin.utils.Debug;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public abstract class CreateOrderRequest extends GalvolinRequest {
	/**
	 * Both fields keep the constructor arguments for subclasses; their values are also copied into
	 * the parameters below.
	 */
	protected String paymentType;
	protected PaymentManager.PaymentRequest paymentRequest;

	public CreateOrderRequest(String paymentType,
			PaymentManager.PaymentRequest request) {
		this.paymentType = paymentType;
		this.paymentRequest = request;

		String user_id = GalvolinController.getInstance().getUserInfoCache()
				.getUserId();
		String login_token = GalvolinController.getInstance()
				.getUserInfoCache().getLoginToken();
		setRequestAddress(NetworkUtil.getBaseUrl()
				+ "/api/pay/create_order");
		addParam("user_id", user_id);
		addParam("login_token", login_token);

		addParam("product_id", request.getProductId());
		addParam("product_name", request.getProductName());
		addParam("product_description", request.getProductDescription());
		addParam("currency", request.getCurrency());
		// Amounts are floats printed with two decimals in Locale.US, so 9.5 becomes "9.50" with a
		// dot even where the device locale would use a comma.
		addParam("amount", formatAmount(request.getAmount()));
		addParam("game_coin_amount", formatAmount(request.getGameCoinAmount()));
		addParam("count", request.getCount() + "");
		addParam("server_id", request.getServerId());
		addParam("game_user_id", request.getGameUserId());
		addParam("game_user_name", request.getGameUsername());
		// Any failure here, such as the field not existing or holding a value that is not a
		// HashMap, is logged and leaves out only extra_data; the rest of the request is still
		// built.
		try {
			// extraMap is not exposed by PaymentRequest, so read it reflectively
			Field extraMapField = PaymentManager.PaymentRequest.class
					.getDeclaredField("extraMap");
			extraMapField.setAccessible(true);
			HashMap<String, String> extraMap = (HashMap<String, String>) extraMapField
					.get(request);

			if (extraMap != null) {
				addParam("extra_data", new JSONObject(extraMap).toString());
			}
		} catch (Exception e2) {
			Debug.w("CreateOrderRequest", "Cannot get extraMap field.");
			Debug.w(e2);
		}

		if (request.getGameExtra() != null) {
			addParam("game_extra", request.getGameExtra());
		}
		addParam("payment_type", paymentType);
		setResponse(new CreateOrderResponse(this));
	}

	private String formatAmount(float amount){
		return String.format(Locale.US, "%.2f", amount);
	}
	protected abstract void onCreateOrderSuccess(String data, JSONObject params);

	protected abstract void onCreateOrderFailed(int error_code, String error_msg);
}
