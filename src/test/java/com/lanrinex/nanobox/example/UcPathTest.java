/*
 * Runs with the mcc999 qualifier so the platform is a UCPlatformProxy, then checks login, an
 * unpaid payment and exit through it. Login yields onResult(4). Leaving payment unpaid yields
 * onResult(33) while an order ID still exists. Exit must call the handler's onExit.
 */
package com.lanrinex.nanobox.example;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.galvolin.engine.GalvolinPlatform;
import com.galvolin.engine.sdkproxy.UCPlatformProxy;
import com.galvolin.event.handler.ExitHandler;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** res/xml-mcc999/tivic_config.xml (extraSDK="UC") is the settings this test runs with. */
@Config(qualifiers = "mcc999")
public class UcPathTest extends GameHarness {

	@Test
	public void initLoginUnpaidPayAndExitGoThroughUc() {
		startGame();
		assertTrue(GalvolinPlatform.getInstance() instanceof UCPlatformProxy);

		clickButton("登录");
		waitForCallback("onAuthResult");
		assertTrue(StartGame.callbacks(), StartGame.callbacks().contains("onResult(4)"));

		clickButton("支付");
		// UC 支付界面未付款就离开：游戏收到取消
		waitForCallback("onResult(33)");
		assertNotNull(standIns.platform.getLastOrderId());

		// 游戏的退出处理会 System.exit，这里换成记录结果的处理器
		final boolean[] exited = new boolean[1];
		// exited is a one-element array so the lambda below can see what the handler sets.
		GalvolinPlatform.getInstance().exit(game, new ExitHandler() {
			protected void onExit() {
				exited[0] = true;
			}

			protected void onCancel() {
			}
		});
		waitFor("exit confirmed by the UC SDK", () -> exited[0]);
	}
}
