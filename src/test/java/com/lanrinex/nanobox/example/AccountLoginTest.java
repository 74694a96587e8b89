/*
 * Logs in through the login screen with a user registered on the platform StandIns serves, then
 * expects onResult(4) and onLoginResult among the game's callbacks once onAuthResult has arrived.
 * The user is added before the game starts, and the login fields are filled before the button is
 * clicked.
 */
package com.lanrinex.nanobox.example;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.galvolin.ui.origin.OriginalLoginActivity;
import com.galvolin.utils.R;

import org.junit.Test;

public class AccountLoginTest extends GameHarness {

	@Test
	public void rightPasswordLogsInAndAuthenticates() {
		standIns.platform.addUser("player01", "secret01");
		startGame();
		clickButton("登录");
		OriginalLoginActivity login = nextActivity(OriginalLoginActivity.class);
		((EditText) login.findViewById(R.id.login_username_edittext)).setText("player01");
		((EditText) login.findViewById(R.id.login_password_edittext)).setText("secret01");
		login.findViewById(R.id.login_login_btn).performClick();
		waitForCallback("onAuthResult");
		String callbacks = StartGame.callbacks();
		assertTrue(callbacks, callbacks.contains("onResult(4)"));
		assertTrue(callbacks, callbacks.contains("onLoginResult"));
	}
}
