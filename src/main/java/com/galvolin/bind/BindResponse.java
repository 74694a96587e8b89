/*
 * Any non-zero result code is logged and sent to the Handler as message 2; code 0 sends nothing.
 */
package com.galvolin.bind;

import android.os.Message;
import android.os.Handler;

import com.galvolin.network.Response;
import com.galvolin.utils.Debug;

class BindResponse implements Response {
	private final Handler callback;

	BindResponse(Handler handler) {
		callback = handler;
	}

	@Override
	public void onResponse(Result result) {
		int code = result.getCode();
		if (code != 0) {
			Debug.w("BindRequest", "bind request failed : " + code);
			// A null Handler is allowed; the failure is then only logged.
			if (callback != null) {
				Message msg = new Message();
				msg.what = 2;
				callback.sendMessage(msg);
			}
		}
	}
}
