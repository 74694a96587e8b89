package com.lanrinex.nanobox.example;

import com.galvolin.ui.origin.OriginalLoginActivity;

import org.junit.Test;

/** With nano_update_flag on and the NaNo stand-in answering "no update", login still opens the platform login screen. */
public class NanoNoUpdateLoginTest extends GameHarness {

	@Test
	public void loginOpensAfterNoUpdateAnswer() {
		// Set before startGame, so the NaNo update check is part of the launch.
		turnNanoUpdateOn();
		startGame();
		clickButton("登录");
		nextActivity(OriginalLoginActivity.class);
	}
}
