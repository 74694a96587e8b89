/*
 * Logs in as a guest from the login screen and expects onResult(4) and onLoginResult among the
 * game's callbacks once onAuthResult has arrived, with the login screen finishing afterwards.
 */
package com.lanrinex.nanobox.example;

import static org.junit.Assert.assertTrue;

import com.galvolin.ui.origin.OriginalLoginActivity;
import com.galvolin.utils.R;

import org.junit.Test;

public class GuestLoginTest extends GameHarness {

	@Test
	public void guestButtonLogsInAndAuthenticates() {
		startGame();
		clickButton("登录");
		OriginalLoginActivity login = nextActivity(OriginalLoginActivity.class);
		login.findViewById(R.id.gg_main_login_guest).performClick();
		waitForCallback("onAuthResult");
		String callbacks = StartGame.callbacks();
		assertTrue(callbacks, callbacks.contains("onResult(4)"));
		assertTrue(callbacks, callbacks.contains("onLoginResult"));
		assertTrue(login.isFinishing());
	}
}
