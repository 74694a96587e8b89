package com.lanrinex.nanobox.example;

import org.junit.Test;

/** Logout after a login: the platform logs the session out and the game hears onLogout. */
public class LogoutTest extends GameHarness {

	@Test
	public void logoutAfterLoginReachesGame() {
		// Logout needs a live session, so the game starts already logged in.
		startGameLoggedIn("leaver01", "secret01");
		clickButton("注销");
		waitForCallback("onLogout");
	}
}
