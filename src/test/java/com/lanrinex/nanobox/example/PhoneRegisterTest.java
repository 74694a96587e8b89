/*
 * Registers a phone account end to end. From the login screen it opens the phone register view and
 * asks for an SMS code. It then reads the code standIns.platform recorded for that number and
 * submits it with a password. Success is an onAuthResult callback with onResult(4) and
 * onLoginResult recorded, and the login window finishing.
 */
package com.lanrinex.nanobox.example;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.galvolin.ui.origin.OriginalLoginActivity;
import com.galvolin.utils.R;

import org.junit.Test;

/** Phone registration with the SMS code the stand-in issued; ends logged in. */
public class PhoneRegisterTest extends GameHarness {

	@Test
	public void mobileWithSmsCodeRegistersAndEndsLoggedIn() {
		final String mobile = "13800000001";
		startGame();
		clickButton("登录");
		final OriginalLoginActivity login = nextActivity(OriginalLoginActivity.class);
		login.findViewById(R.id.gg_main_register_btn).performClick();
		// The register view is built inside the same activity, so the test waits for its validate
		// button to appear rather than for a new activity.
		waitFor("phone register screen", () -> login.findViewById(R.id.gg_phone_validate) != null);
		((EditText) login.findViewById(R.id.gg_user_bind_tel)).setText(mobile);
		login.findViewById(R.id.gg_phone_validate).performClick();
		waitFor("SMS code", () -> standIns.platform.getLastSmsCode(mobile) != null);
		((EditText) login.findViewById(R.id.gg_verify_phone)).setText(standIns.platform.getLastSmsCode(mobile));
		((EditText) login.findViewById(R.id.gg_phone_login_modify)).setText("secret01");
		login.findViewById(R.id.gg_phone_login).performClick();
		waitForCallback("onAuthResult");
		String callbacks = StartGame.callbacks();
		assertTrue(callbacks, callbacks.contains("onResult(4)"));
		assertTrue(callbacks, callbacks.contains("onLoginResult"));
		waitFor("login window closed", () -> login.isFinishing());
	}
}
