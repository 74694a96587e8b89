/*
 * Checks that the platform login screen refuses two logins without closing or reaching the game:
 * first a wrong password for a user added to standIns.platform, then an empty username. Each case
 * is recognised only by the latest toast. The closing asserts confirm the activity is still open
 * and that no onLoginResult was recorded.
 */
package com.lanrinex.nanobox.example;

import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.galvolin.ui.origin.OriginalLoginActivity;
import com.galvolin.utils.GalvolinString;
import com.galvolin.utils.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Refused logins: the screen shows why and stays open; the game hears no login. */
public class LoginRefusedTest extends GameHarness {

	@Test
	public void wrongPasswordShowsServerMessageEmptyUsernameShowsRuleMessage() {
		standIns.platform.addUser("player01", "secret01");
		startGame();
		clickButton("登录");
		OriginalLoginActivity login = nextActivity(OriginalLoginActivity.class);
		EditText username = (EditText) login.findViewById(R.id.login_username_edittext);
		EditText password = (EditText) login.findViewById(R.id.login_password_edittext);

		// 服务器答 -104。The stand-in answers -104 (wrong password).
		username.setText("player01");
		password.setText("wrong001");
		login.findViewById(R.id.login_login_btn).performClick();
		// The toast must equal the platform string exactly, so a different message or a leftover
		// earlier toast does not end this wait.
		waitFor("wrong password message", () -> GalvolinString.network_login_password_incorrect.equals(ShadowToast.getTextOfLatestToast()));

		// 空用户名：不发请求，显示 VerifyUtil 的提示。Empty username: VerifyUtil's message, no request.
		username.setText("");
		password.setText("secret01");
		login.findViewById(R.id.login_login_btn).performClick();
		waitFor("empty username message", () -> GalvolinString.username_blank.equals(ShadowToast.getTextOfLatestToast()));

		// Both refusals must leave the same activity running.
		assertFalse(login.isFinishing());
		assertFalse(StartGame.callbacks(), StartGame.callbacks().contains("onLoginResult"));
	}
}
