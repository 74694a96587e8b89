/*
 * Base for the app's requests: the constructor adds app_id, lang, channel_id and udid from the
 * controller, and subclasses then add their own fields and a Response. Before sending,
 * onPreExecute shows a progress dialog if enabled and packs all parameters into one encoded value
 * under payloadKey; onPostExecute closes the dialog. The validators wrap VerifyUtil, whose methods
 * return null for valid input.
 */
package com.galvolin.network;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.utils.GalvolinString;
import com.galvolin.utils.VerifyUtil;

public class GalvolinRequest extends BaseRequest {
	protected String payloadKey = "a";
	/**
	 * Read in both onPreExecute and onPostExecute, so changing it between them would show a dialog
	 * that is never closed, or close one that was never shown.
	 */
	protected boolean progressDialogEnabled = true;
	protected String loadingMessage = GalvolinString.network_loading_loading;

	public GalvolinRequest() {
		addParam("app_id", GalvolinController.getInstance().getAppId());
		addParam("lang", GalvolinController.getInstance().getAppLanguage());
		addParam("channel_id", GalvolinController.getInstance().getChannelId());
		addParam("udid", GalvolinController.getInstance().getSystemInfo().udid);
	}

	public boolean isShowProgressDialog() {
		return progressDialogEnabled;
	}

	public void enableProgressDialog(boolean flag) {
		progressDialogEnabled = flag;
	}

	public String getLoadingString() {
		return loadingMessage;
	}

	public BaseRequest setLoadingString(String msg) {
		loadingMessage = msg;
		return this;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (progressDialogEnabled) {
			GalvolinController.getInstance().showProgressDialog(
					loadingMessage);
		}
		// all parameters are replaced by a single encrypted payload
		String encoded = NetworkUtil.encodeRequest(paramMap);
		// encodeRequest has already read the full map and may have added testing=1 to it; clearing
		// it leaves the payload as the only parameter, and that payload is null if encoding
		// failed.
		paramMap.clear();
		paramMap.put(payloadKey, encoded);
	}

	@Override
	protected void onPostExecute() {
		super.onPostExecute();
		if (progressDialogEnabled) {
			GalvolinController.getInstance().closeProgressDialog();
		}
	}

	protected boolean isValidUsername(String username) {
		return VerifyUtil.validateUsername(username) == null;
	}

	protected boolean isValidPassword(String password) {
		return VerifyUtil.validatePassword(password) == null;
	}

	protected boolean isValidMobile(String mobile) {
		return VerifyUtil.validateMobile(mobile) == null;
	}
}
