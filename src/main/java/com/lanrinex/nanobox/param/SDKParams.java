package com.lanrinex.nanobox.param;

import java.util.Properties;

/**
 * 游戏配置参数（assets/nano_sdk_params.properties 中的 nano_* 和渠道参数）。
 * Game configuration parameters: the nano_* keys and the channel keys.
 */
public class SDKParams {

	/**
	 * The Properties object is kept, not copied, so later changes to it show through here.
	 */
	private Properties params;

	public SDKParams(Properties params) {
		this.params = params;
	}

	public boolean contains(String key) {
		// containsKey ignores the Properties defaults, which getProperty would still return.
		return params.containsKey(key);
	}

	/**
	 * Null when the key is absent.
	 */
	public String getString(String key) {
		return params.getProperty(key);
	}

	/**
	 * Only "true", in any case, is true; a missing key gives false.
	 */
	public boolean getBoolean(String key) {
		return Boolean.parseBoolean(params.getProperty(key));
	}
}
