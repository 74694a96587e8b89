/*
 * Checks how LoginRequest puts a single account string into its parameter map. A name-like account
 * fills username and sends "0" as mobile; an 11-digit account does the reverse. ExistsUserRequest,
 * given both values, sends each one unchanged. Only the maps are inspected; the callbacks are left
 * empty.
 */
package com.galvolin.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.galvolin.engine.GalvolinRunConfig;
import com.galvolin.engine.controller.ControllerConfig;
import com.galvolin.engine.controller.GalvolinController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LoginRequestTest {

	@Test
	public void usernameGoesOutAsUsernameMobileAsMobile() {
		// 权限已给，SystemInfo 不去请求。Permissions granted, so SystemInfo asks for none.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ControllerConfig.requiredPermissions);
		ShadowSettings.setCanDrawOverlays(true);
		GalvolinController.init(GalvolinRunConfig.initFromXML(RuntimeEnvironment.getApplication()));
		// player01 goes out as the username, and mobile gets the string "0".
		Map<String, String> byName = login("player01");
		assertEquals("player01", byName.get("username"));
		assertEquals("0", byName.get("mobile"));
		// This 11-digit value lands in mobile instead, and username gets "0". No other account
		// shapes are tried.
		Map<String, String> byMobile = login("13800000001");
		assertEquals("0", byMobile.get("username"));
		assertEquals("13800000001", byMobile.get("mobile"));
		// 查重时两个都给：各自原样发出。Both given to the lookup: each goes out as given.
		Map<String, String> exists = new ExistsUserRequest("player01", "13800000001") {
			protected void onExistsUserSuccess(String username, String mobile) {
			}

			protected void onUserNotExist() {
			}

			protected void onExistsUserFailed(int errorCode, String errorMessage) {
			}
		}.getParamMap();
		assertEquals("player01", exists.get("username"));
		assertEquals("13800000001", exists.get("mobile"));
	}

	/**
	 * Builds a request with a fixed password and empty callbacks; only its parameter map is read.
	 */
	private static Map<String, String> login(String account) {
		return new LoginRequest(account, "secret01") {
			protected void onLoginSuccess(String username, String mobile, String password, String userId, String displayName, String loginToken) {
			}

			protected void onLoginFailed(int errorCode, String errorMessage) {
			}
		}.getParamMap();
	}
}
