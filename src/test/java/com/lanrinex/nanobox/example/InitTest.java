package com.lanrinex.nanobox.example;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** NaNoSDK.init from the game screen: the TianCi plugin inits the platform and reports onResult(1). */
public class InitTest extends GameHarness {

	@Test
	public void initReportsPlatformInitSuccess() {
		// startGame runs NaNoSDK.init. The callback log is checked as text, so these asserts test
		// presence, not order.
		startGame();
		String callbacks = StartGame.callbacks();
		assertTrue(callbacks, callbacks.contains("onResult(1) tianci sdk init success"));
		assertFalse(callbacks, callbacks.contains("onResult(2)"));
	}
}
