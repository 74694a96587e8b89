package com.lanrinex.nanobox.example;

import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import android.widget.EditText;
import com.galvolin.ui.origin.OriginalLoginActivity;
import com.galvolin.utils.R;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class T3ScratchTest extends GameHarness {
	@Test
	public void scratch() {
		standIns.platform.addUser("payer01", "secret01");
		startGame();
		clickButton("登录");
		OriginalLoginActivity login = nextActivity(OriginalLoginActivity.class);
		((EditText) login.findViewById(R.id.login_username_edittext)).setText("payer01");
		((EditText) login.findViewById(R.id.login_password_edittext)).setText("secret01");
		login.findViewById(R.id.login_login_btn).performClick();
		waitForCallback("onAuthResult");
		Intent i;
		while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) System.out.println("STARTED " + i + " " + i.getExtras());
		clickButton("支付");
		try { waitFor("x", () -> false); } catch (Throwable t) {}
		while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) System.out.println("STARTED2 " + i + " " + i.getExtras());
		System.out.println(StartGame.callbacks());
		for (org.robolectric.shadows.ShadowLog.LogItem it : org.robolectric.shadows.ShadowLog.getLogs()) System.out.println("LOG " + it.tag + " " + it.msg + " " + it.throwable);
	}
}
