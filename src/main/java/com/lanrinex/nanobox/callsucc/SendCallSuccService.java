package com.lanrinex.nanobox.callsucc;

import android.content.Context;

import com.lanrinex.nanobox.NaNoSDK;
import com.lanrinex.nanobox.log.NaNoLog;
import com.lanrinex.nanobox.utils.NaNoHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 发送回调记录：记录每次SDK调用；开启 nano_analytics 时在后台线程上报到 getAnalyticsURL()。
 * Records each SDK call in the log and, when nano_analytics is on, posts it to the analytics URL
 * on a background thread. It never blocks the caller and never throws.
 */
public class SendCallSuccService implements Runnable {

	private static final String TAG = "SendCallSucc----";

	private final String url;
	private final Map<String, String> params;

	/**
	 * Package-private: only sendCallSucc creates one.
	 */
	SendCallSuccService(String url, Map<String, String> params) {
		this.url = url;
		this.params = params;
	}

	public static void sendCallSucc(Context context, String method, String kind) {
		try {
			NaNoLog.d(TAG + "call " + method + " (" + kind + ")");
			NaNoSDK sdk = NaNoSDK.getInstance();
			// The call is logged in every case, but sent only when analytics is on and a URL is
			// set.
			if (!sdk.useNanoAnalytics() || sdk.getAnalyticsURL() == null) {
				return;
			}
			Map<String, String> params = new HashMap<String, String>();
			params.put("app_id", sdk.getAppId());
			params.put("platform_mark", sdk.getPlatformMark());
			params.put("method", method);
			params.put("kind", kind);
			// One new thread per call, because httpPost blocks and must stay off the caller's
			// thread.
			new Thread(new SendCallSuccService(sdk.getAnalyticsURL(), params)).start();
		} catch (Exception e) {
			NaNoLog.e(TAG + "send call record failed.", e);
		}
	}

	@Override
	public void run() {
		// The answer is ignored; httpPost gives "" on failure instead of throwing.
		NaNoHttpUtils.httpPost(url, params);
	}
}
