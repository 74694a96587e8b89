/*
 * Sets the address under the shared base URL and adds the app, channel, device, user and login
 * parameters. It attaches a BindResponse, which reports only failure codes to the given Handler.
 */
package com.galvolin.bind;

import android.os.Handler;

import com.galvolin.network.GalvolinRequest;
import com.galvolin.network.NetworkUtil;

/**
 * 用户中心"同步"手机绑定：为登录用户发起一次闪电绑定请求。绑定结果由界面用
 * GetBindStatusRequest 轮询得到；请求本身失败时向 callback 发消息 2(绑定失败，停止轮询)。
 */
public class BindRequest extends GalvolinRequest {
	public BindRequest(String appId, String channelId, String udid, String loginToken,
			String userId, Handler callback) {
		setRequestAddress(NetworkUtil.getBaseUrl() + "/api/usercenter/bind_mobile_lightning");
		addParam("app_id", appId);
		addParam("channel_id", channelId);
		addParam("udid", udid);
		addParam("user_id", userId);
		addParam("login_token", loginToken);
		setResponse(new BindResponse(callback));
	}
}
