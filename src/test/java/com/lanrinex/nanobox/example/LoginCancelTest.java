package com.lanrinex.nanobox.example;

import static org.junit.Assert.assertEquals;

import com.galvolin.ui.origin.OriginalLoginActivity;
import com.galvolin.utils.R;

import org.junit.Test;

/** Closing the login screen: the window goes, the game hears no login, and 登录 opens the screen again. */
public class LoginCancelTest extends GameHarness {

	@Test
	public void closingTheScreenLogsNobodyInAndLoginOpensItAgain() {
		startGame();
		String before = StartGame.callbacks();
		clickButton("登录");
		final OriginalLoginActivity login = nextActivity(OriginalLoginActivity.class);
		login.findViewById(R.id.gg_exit).performClick();
		waitFor("login window closed", () -> login.isFinishing());
		// Comparing the whole log catches any callback the close might send, not only
		// onLoginResult.
		assertEquals(before, StartGame.callbacks());

		// A second click proves that closing left nothing behind that blocks reopening.
		clickButton("登录");
		nextActivity(OriginalLoginActivity.class);
	}
}
