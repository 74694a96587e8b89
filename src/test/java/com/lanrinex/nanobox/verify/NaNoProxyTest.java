/*
 * Tests NaNoProxy's static helpers without a network. signParams is called directly, and
 * parseAuthResult and parseTradeResult are called by name through Robolectric's ReflectionHelpers,
 * each fed a literal server answer. The success cases check that each answer field reaches
 * LoginResult or TradeResult. The loops feed empty, non-JSON, success:false and incomplete
 * answers, and expect a failed LoginResult or a null TradeResult.
 */
package com.lanrinex.nanobox.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.HashMap;
import java.util.Map;

/** NaNoProxy's request sign and how it reads the NaNo server's auth and trade answers. */
@RunWith(RobolectricTestRunner.class)
public class NaNoProxyTest {

	@Test
	public void signSortsNonEmptyValuesAndAppendsTheSecret() {
		// A HashMap keeps no key order, so the expected sign can only hold if signParams orders
		// the keys itself.
		Map<String, String> params = new HashMap<String, String>();
		params.put("b", "x y");
		params.put("a", "1");
		// The empty value of c and the null value of d must both be left out of the signed text.
		params.put("c", "");
		params.put("d", null);
		// MD5 of "a=1&b=x y&app_client_secret=sec"
		assertEquals("30ab53e7740dfb8bd03d2f3a9d9d9b3b", NaNoProxy.signParams(params, "sec"));
	}

	@Test
	public void authAnswer() {
		LoginResult ok = auth("{\"success\":true,\"data\":{\"user_id\":\"200001\",\"username\":\"tianci_1\",\"nickname\":\"nick\",\"raw_data\":\"raw\",\"nnb_data\":\"nnb\"}}");
		assertTrue(ok.isSuccess());
		// The access token is not in the answer; it is the second argument the auth helper passes,
		// "token".
		assertEquals("token", ok.getAccessToken());
		assertEquals("200001", ok.getUserId());
		assertEquals("tianci_1", ok.getUsername());
		assertEquals("nick", ok.getNickname());
		assertEquals("raw", ok.getRaw_data());
		assertEquals("nnb", ok.getnnbData());
		// An answer without nnb_data still succeeds, and the missing field reads as an empty
		// string.
		assertEquals("", auth("{\"success\":true,\"data\":{\"user_id\":\"1\",\"username\":\"u\",\"nickname\":\"n\",\"raw_data\":\"r\"}}").getnnbData());
		// The last answer reports success, but its data lacks username, nickname and raw_data, and
		// that must also count as a failure.
		for (String bad : new String[] {"", "not json", "{\"success\":false,\"msg\":\"token unknown\"}", "{\"success\":true,\"data\":{\"user_id\":\"1\"}}"}) {
			assertFalse(bad, auth(bad).isSuccess());
		}
	}

	@Test
	public void tradeAnswer() throws Exception {
		TradeResult trade = trade("{\"success\":true,\"data\":{\"trade_no\":\"NT1\",\"order_money\":650,\"pay_param\":{\"waresid\":\"diamond_60\"}}}");
		assertEquals("NT1", trade.getTradeNo());
		assertEquals(650, trade.getOrderMoney());
		// The pay parameters come back as a value that is rebuilt into a JSONObject to read
		// waresid.
		assertEquals("diamond_60", new JSONObject(trade.getPayParam()).getString("waresid"));
		// The last answer reports success and has trade_no and order_money but no pay_param, and
		// it must still give null.
		for (String bad : new String[] {"", "not json", "{\"success\":false,\"msg\":\"user unknown\"}", "{\"success\":true,\"data\":{\"trade_no\":\"NT1\",\"order_money\":650}}"}) {
			assertNull(bad, trade(bad));
		}
	}

	/**
	 * The second String argument, "token", is what a successful parse reports as the access token.
	 */
	private static LoginResult auth(String answer) {
		return ReflectionHelpers.callStaticMethod(NaNoProxy.class, "parseAuthResult",
				ClassParameter.from(String.class, answer), ClassParameter.from(String.class, "token"));
	}

	private static TradeResult trade(String answer) {
		return ReflectionHelpers.callStaticMethod(NaNoProxy.class, "parseTradeResult", ClassParameter.from(String.class, answer));
	}
}
