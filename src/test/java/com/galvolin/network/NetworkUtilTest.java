/*
 * Checks NetworkUtil against the server that StandIns brings up, in three ways. A login whose
 * username mixes CJK characters with form-special characters must come back unchanged. A request
 * wrapped and signed with a different key must be refused with code -122. Known error codes must
 * map to GalvolinString messages, and unknown codes to a text that carries the number. Each test
 * starts StandIns and initialises GalvolinController before any request, and stops StandIns
 * afterwards; the static send helper, shared with UrlConnectionClientTest, runs one request and
 * returns the Result its Response received.
 */
package com.galvolin.network;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.Base64;

import com.galvolin.engine.GalvolinRunConfig;
import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.utils.EncryptUtil;
import com.galvolin.utils.GalvolinString;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import standin.StandIns;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilTest {

	private StandIns standIns;

	@Before
	public void start() throws Exception {
		standIns = StandIns.start();
		// GalvolinController has to be initialised before NetworkUtil.getBaseUrl or a client is
		// used; its config is read from the XML of a throwaway activity set up through
		// Robolectric.
		GalvolinController.init(GalvolinRunConfig.initFromXML(Robolectric.buildActivity(Activity.class).setup().get()));
	}

	@After
	public void stop() {
		// Pairs with start, so each test begins with a freshly started StandIns.
		standIns.stop();
	}

	@Test
	public void encodedParamsReachTheServerIntactAndABadSignIsRefused() throws Exception {
		// 非 ASCII 和表单特殊字符的用户名经过编码原样到达：登录答回同一名字
		String name = "勇者 & co=1+%";
		standIns.platform.addUser(name, "secret01");
		GalvolinRequest login = new GalvolinRequest();
		login.enableProgressDialog(false);
		login.setRequestAddress(NetworkUtil.getBaseUrl() + "/api/usercenter/login");
		login.addParam("username", name);
		// The password goes out in the form EncryptUtil.encryptString gives it, not as plain text.
		login.addParam("password", EncryptUtil.encryptString("secret01"));
		Response.Result answer = send(login);
		// Code 0 is what the test takes as a successful login.
		assertEquals(0, answer.getCode());
		assertEquals(name, answer.getData().getString("display_name"));

		// 用别的密钥签名的同一数据被拒绝
		Map<String, String> params = new HashMap<String, String>(new GalvolinRequest().getParamMap());
		params.put("username", name);
		// The data is the params' JSON, URL-encoded as UTF-8; the sign is
		// EncryptUtil.encryptString over that data plus a different key, so the body is well
		// formed and only the sign is off.
		String data = URLEncoder.encode(new JSONObject(params).toString(), "UTF-8");
		String wrapper = new JSONObject().put("sign", EncryptUtil.encryptString(data + "another-key")).put("data", data).toString();
		BaseRequest forged = new BaseRequest();
		forged.setRequestAddress(NetworkUtil.getBaseUrl() + "/api/usercenter/exists_user");
		// The wrapper is encrypted with EncryptUtil.nativeAES, Base64-encoded and sent as the
		// single param a of a plain BaseRequest.
		forged.addParam("a", Base64.encodeToString(EncryptUtil.nativeAES(wrapper), Base64.DEFAULT));
		int refused = send(forged).getCode();
		// -122 is the refusal code here, and getCommonErrorMessage maps it to
		// network_validation_failure.
		assertEquals(-122, refused);
		assertEquals(GalvolinString.network_validation_failure, NetworkUtil.getCommonErrorMessage(refused));
	}

	@Test
	public void commonErrorMessages() {
		// Each known code maps to one GalvolinString field; -1 is also the offline code asserted
		// in UrlConnectionClientTest.
		assertEquals(GalvolinString.network_account_does_not_exist, NetworkUtil.getCommonErrorMessage(-103));
		assertEquals(GalvolinString.error_guest_pay_refused, NetworkUtil.getCommonErrorMessage(-124));
		assertEquals(GalvolinString.network_anti_addiction_error, NetworkUtil.getCommonErrorMessage(-213));
		assertEquals(GalvolinString.network_not_available, NetworkUtil.getCommonErrorMessage(-1));
		assertEquals(GalvolinString.network_timed_out, NetworkUtil.getCommonErrorMessage(2));
		// 不认识的码带上数字，便于区分
		assertEquals("未知错误 : -999", NetworkUtil.getCommonErrorMessage(-999));
	}

	/** Sends the request on this thread and returns what its response heard. */
	static Response.Result send(BaseRequest request) {
		// A one-element array lets the anonymous Response hand the result back; with
		// setThreaded(false) the request runs on this thread, so heard[0] is read right after
		// execute, and it stays null if onResponse never ran.
		final Response.Result[] heard = new Response.Result[1];
		request.setResponse(new Response() {
			public void onResponse(Result result) {
				heard[0] = result;
			}
		});
		NetworkClient client = NetworkClientFactory.createClient();
		client.setThreaded(false);
		client.execute(request);
		return heard[0];
	}
}
