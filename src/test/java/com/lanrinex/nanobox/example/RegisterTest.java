/*
 * Registers a new account through the login screen. The register button opens the phone view, a
 * link there switches to the account form, and the form is filled with a username and a matching
 * password pair. It also checks the show-password toggle before submitting. Success is
 * onAuthResult with onResult(4) and onLoginResult recorded, and the login window finishing.
 */
package com.lanrinex.nanobox.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.InputType;
import android.widget.EditText;

import com.galvolin.ui.origin.OriginalLoginActivity;
import com.galvolin.utils.R;

import org.junit.Test;

/** Account registration: login screen, register (phone screen), then the account form; ends logged in. */
public class RegisterTest extends GameHarness {

	@Test
	public void newAccountRegistersAndEndsLoggedIn() {
		startGame();
		clickButton("登录");
		final OriginalLoginActivity login = nextActivity(OriginalLoginActivity.class);
		login.findViewById(R.id.gg_main_register_btn).performClick();
		// Both register views replace content inside the one activity, so each step waits for a
		// view ID of the next view.
		waitFor("phone register screen", () -> login.findViewById(R.id.gg_phone_other_login) != null);
		login.findViewById(R.id.gg_phone_other_login).performClick();
		waitFor("register screen", () -> login.findViewById(R.id.register_register_btn) != null);
		((EditText) login.findViewById(R.id.register_username_edittext)).setText("newbie01");
		((EditText) login.findViewById(R.id.register_password_edittext)).setText("secret01");
		((EditText) login.findViewById(R.id.confirm_register_password_edittext)).setText("secret01");
		// Tapping the show-password row must turn the password field into visible text, checked by
		// its exact input type flags.
		login.findViewById(R.id.register_show_password_layout).performClick();
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
				((EditText) login.findViewById(R.id.register_password_edittext)).getInputType());
		login.findViewById(R.id.register_register_btn).performClick();
		waitForCallback("onAuthResult");
		String callbacks = StartGame.callbacks();
		assertTrue(callbacks, callbacks.contains("onResult(4)"));
		assertTrue(callbacks, callbacks.contains("onLoginResult"));
		waitFor("login window closed", () -> login.isFinishing());
	}
}
