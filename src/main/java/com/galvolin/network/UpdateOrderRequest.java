/*
 * Builds the order status update from an order id, a status and optional extra fields, and sends
 * it without a progress dialog. The active user's id is sent, or "-1" when no user is logged in,
 * and UpdateOrderResponse reports through the two abstract callbacks.
 */
package com.galvolin.network;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.entity.User;
import com.galvolin.utils.GalvolinString;

import java.util.Map;

public abstract class UpdateOrderRequest extends GalvolinRequest {
	/**
	 * Status values are sent as decimal text, so SUCCESS goes out as "3"; the constructor accepts
	 * any int.
	 */
	public static final int FAILED = 0x1;
	public static final int CANCEL = 0x2;
	public static final int SUCCESS = 0x3;

	public UpdateOrderRequest(String galvolin_order_id, int status) {
		this(galvolin_order_id, status, null);
	}

	public UpdateOrderRequest(String galvolin_order_id, int status,
			Map<String, String> params) {
		this.setRequestAddress(NetworkUtil.getBaseUrl()
				+ "/api/pay/update_order");
		// The field is named sevenga_order_id on the wire even though the argument is named
		// galvolin_order_id.
		addParam("sevenga_order_id", galvolin_order_id);
		addParam("status", "" + status);
		// Caller entries are added after status but before user_id, app_id, channel_id and udid,
		// which this constructor adds afterwards.
		if (params != null) {
			for (Map.Entry<String, String> e : params.entrySet()) {
				addParam(e.getKey(), e.getValue());
			}
		}
		// With the dialog off, the loading message set below is only used if a caller turns the
		// dialog back on with enableProgressDialog.
		progressDialogEnabled = false;
		User user = GalvolinController.getInstance().getUserSession()
				.getActiveUser();
		addParam("user_id", user == null ? "-1" : user.getUserId());
		addParam("app_id", GalvolinController.getInstance().getAppId());
		addParam("channel_id", GalvolinController.getInstance().getChannelId());
		addParam("udid", GalvolinController.getInstance().getSystemInfo().udid);
		super.loadingMessage = GalvolinString.network_loading_pay;
		this.setResponse(new UpdateOrderResponse(this));
	}

	protected abstract void onUpdateOrderSuccess();

	protected abstract void onUpdateOrderFailed(int error_code, String error_msg);
}
