/*
 * Checks how NaNoSDK derives its server, auth and trade URLs from SDKParams. The server URL loses
 * its trailing slashes and, when set, yields the check_user and order URLs under it. Explicit
 * nano_auth_url and nano_trade_url override those, and a blank server URL counts as unset. In the
 * cases shown, needAuth and needTradeNo follow whether the matching URL exists; withParams swaps
 * the params into the singleton, so each call replaces the last.
 */
package com.lanrinex.nanobox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanrinex.nanobox.param.SDKParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Properties;

/** NaNoSDK's server URLs and the needAuth / needTradeNo flags, from the SDK params. */
@RunWith(RobolectricTestRunner.class)
public class NaNoSDKUrlTest {

	@Test
	public void serverUrlIsTrimmedAndGivesAuthAndTradeUrls() {
		NaNoSDK sdk = withParams("nano_server_url", "http://nano.example/base//");
		// Both trailing slashes of "base//" are dropped, and each path is then appended after a
		// single slash.
		assertEquals("http://nano.example/base", sdk.getNaNoServerURL());
		assertEquals("http://nano.example/base/api/check_user", sdk.getAuthURL());
		assertEquals("http://nano.example/base/api/order", sdk.getTradeNoURL());
		assertTrue(sdk.needAuth());
		assertTrue(sdk.needTradeNo());
	}

	@Test
	public void explicitUrlsWinAndWithoutAnyUrlAuthAndTradeAreOff() {
		NaNoSDK sdk = withParams("nano_server_url", "http://nano.example", "nano_auth_url", "http://auth.example/a", "nano_trade_url", "http://trade.example/t");
		assertEquals("http://auth.example/a", sdk.getAuthURL());
		assertEquals("http://trade.example/t", sdk.getTradeNoURL());

		// A spaces-only server URL counts as none, so the trade URL has nothing to derive from and
		// is null, while the explicit auth URL still turns auth on.
		sdk = withParams("nano_server_url", "  ", "nano_auth_url", "http://auth.example/a");
		assertNull(sdk.getNaNoServerURL());
		assertTrue(sdk.needAuth());
		assertNull(sdk.getTradeNoURL());
		assertFalse(sdk.needTradeNo());

		sdk = withParams();
		assertNull(sdk.getNaNoServerURL());
		assertFalse(sdk.needAuth());
		assertFalse(sdk.needTradeNo());
	}

	/** The SDK with these params in place of the ones read from assets at app start. */
	private static NaNoSDK withParams(String... keysAndValues) {
		Properties properties = new Properties();
		// Reads the arguments as key, value pairs; no arguments gives empty params.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			properties.setProperty(keysAndValues[i], keysAndValues[i + 1]);
		}
		NaNoSDK sdk = NaNoSDK.getInstance();
		// The field is set by reflection on the shared instance from getInstance, so every later
		// call on it sees these params until the next withParams.
		ReflectionHelpers.setField(sdk, "sdkParams", new SDKParams(properties));
		return sdk;
	}
}
