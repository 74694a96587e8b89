/*
 * Checks the result codes the network client gives in four cases: a non-JSON page, an HTTP error
 * status, no active network, and a 404 from a bare local socket server, after which the client
 * must have closed the connection. Setup matches NetworkUtilTest, with StandIns first and then
 * GalvolinController initialised from an activity's XML config, and every request goes through
 * NetworkUtilTest.send.
 */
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

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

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

	/**
	 * Prefixes the path with NetworkUtil.getBaseUrl, so it is only called from tests, after start
	 * has run.
	 */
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
		// js2java is the JavaScript interface name the user-center page uses
		// (FloatingUserCenterTest checks it), so finding it shows the page text came back whole.
		assertTrue(page.getData().getString("data").contains("js2java"));

		// HTTP 错误状态：本地失败码，没有 data，提示未知错误
		Response.Result notFound = NetworkUtilTest.send(request("/download/update.apk"));
		assertNull(notFound.getData());
		// Only the prefix is checked, since the unknown-error text carries the code after it.
		assertTrue(NetworkUtil.getCommonErrorMessage(notFound.getCode()).startsWith("未知错误"));

		// 没有网络：-1，不发请求
		ConnectivityManager connectivity = (ConnectivityManager) GalvolinController.getInstance().getContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Clearing the active network in the Robolectric shadow is what makes the client see the
		// device offline; it stays cleared for the rest of the test, which is why this case comes
		// last.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Response.Result offline = NetworkUtilTest.send(request("/mobile/usercenter"));
		assertEquals(-1, offline.getCode());
		assertEquals("网络不可用，请检查网络连接", NetworkUtil.getCommonErrorMessage(offline.getCode()));
	}

	@Test
	public void connectionIsClosedAfterAFailedRequest() throws Exception {
		// 答 404 的请求之后，客户端关掉连接。After a 404 reply the client closes the connection.
		final ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		final boolean[] closed = new boolean[1];
		Thread answer = new Thread() {
			public void run() {
				try {
					Socket socket = server.accept();
					// The 3-second read timeout bounds both read loops: if the client never
					// finishes its headers or never closes, read throws, closed stays false and
					// the final assert fails instead of hanging.
					socket.setSoTimeout(3000);
					InputStream in = socket.getInputStream();
					// Counts consecutive CR or LF bytes, and any other byte resets the count; four
					// in a row is the blank line \r\n\r\n that ends the request headers, after
					// which the reply is written.
					int ends = 0;
					while (ends < 4) {
						int c = in.read();
						ends = (c == '\r' || c == '\n') ? ends + 1 : 0;
					}
					// Content-Length 9 matches the nine bytes of "not found", so the client can
					// read the full body without waiting for more.
					socket.getOutputStream().write("HTTP/1.1 404 Not Found\r\nContent-Length: 9\r\n\r\nnot found".getBytes("UTF-8"));
					// Read returns -1 only when the client closes its side, so getting past this
					// loop is the proof of closing.
					while (in.read() != -1) {
					}
					closed[0] = true;
				} catch (IOException e) {
					// still open when the wait ran out
				}
			}
		};
		answer.start();
		BaseRequest request = new BaseRequest();
		request.setRequestAddress("http://127.0.0.1:" + server.getLocalPort() + "/missing");
		// 5 is the code the client gives for this 404; join waits for the server thread's verdict
		// and makes its write to closed visible here.
		assertEquals(5, NetworkUtilTest.send(request).getCode());
		answer.join();
		server.close();
		assertTrue(closed[0]);
	}
}
