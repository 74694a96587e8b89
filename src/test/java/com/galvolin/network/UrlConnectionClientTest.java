package com.galvolin.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.galvolin.engine.GalvolinRunConfig;
import com.galvolin.engine.controller.GalvolinController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandIns;

@RunWith(RobolectricTestRunner.class)
public class UrlConnectionClientTest {

	private StandIns standIns;

	@Before
	public void start() throws Exception {
		standIns = StandIns.start();
		GalvolinController.init(GalvolinRunConfig.initFromXML(Robolectric.buildActivity(Activity.class).setup().get()));
	}

	@After
	public void stop() {
		standIns.stop();
	}

	private static BaseRequest request(String path) {
		BaseRequest request = new BaseRequest();
		request.setRequestAddress(NetworkUtil.getBaseUrl() + path);
		return request;
	}

	@Test
	public void resultCodes() throws Exception {
		// 非 JSON 的正文（页面）：码 6，原文放在 data 下
		Response.Result page = NetworkUtilTest.send(request("/mobile/usercenter"));
		assertEquals(6, page.getCode());
		assertTrue(page.getData().getString("data").contains("js2java"));

		// HTTP 错误状态：本地失败码，没有 data，提示未知错误
		Response.Result notFound = NetworkUtilTest.send(request("/download/update.apk"));
		assertNull(notFound.getData());
		assertTrue(NetworkUtil.getCommonErrorMessage(notFound.getCode()).startsWith("未知错误"));

		// 没有网络：-1，不发请求
		ConnectivityManager connectivity = (ConnectivityManager) GalvolinController.getInstance().getContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Response.Result offline = NetworkUtilTest.send(request("/mobile/usercenter"));
		assertEquals(-1, offline.getCode());
		assertEquals("网络不可用，请检查网络连接", NetworkUtil.getCommonErrorMessage(offline.getCode()));
	}
}
