/*
 * Takes a guest login through a refused payment into account binding. After the pay button leads
 * to onResult(11), a dialog tells the guest to become a regular user, and its positive button
 * opens BindUserName. Binding to an already registered name shows the taken toast and keeps the
 * screen open. A new name finishes the screen, becomes the cached username and joins the saved
 * usernames.
 */
package com.lanrinex.nanobox.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.ui.BindUserName;
import com.galvolin.ui.origin.OriginalLoginActivity;
import com.galvolin.utils.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class GuestPayBindTest extends GameHarness {

	@Test
	public void guestPayRefusedLeadsToBinding() {
		// Registered before the game starts so the first bind attempt hits an existing name.
		standIns.platform.addUser("taken01", "secret01");
		grantPermissions();
		startGame();
		clickButton("登录");
		nextActivity(OriginalLoginActivity.class).findViewById(R.id.gg_main_login_guest).performClick();
		waitForCallback("onAuthResult");

		clickButton("支付");
		// The callback comes first, but the guest dialog only appears later and has to be polled
		// for by its title.
		waitForCallback("onResult(11)");
		// NaNoPay's progress tip is an AlertDialog too: wait for the guest dialog itself.
		waitFor("guest dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "游客不支持支付，请转正".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		BindUserName bind = nextActivity(BindUserName.class);
		// 显示密码后仍是文本输入。Shown passwords stay text fields.
		bind.findViewById(R.id.tivic_regular_show_password_layout).performClick();
		// Showing the password keeps the text class and switches to the visible-password
		// variation.
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
				((EditText) bind.findViewById(R.id.tivic_regular_password_edittext)).getInputType());
		bindAs(bind, "taken01");
		waitFor("taken message", () -> "该账号已存在".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(bind.isFinishing());

		// The same BindUserName is reused, since the failed attempt left it open.
		bindAs(bind, "guest2player");
		waitFor("bound", () -> bind.isFinishing() && "账号绑定成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("guest2player", GalvolinController.getInstance().getUserInfoCache().getUsername());
		assertTrue(GalvolinController.getInstance().getUsernameCache().getUsernames().containsValue("guest2player"));
	}

	/**
	 * Puts the same password in both password fields each time, so only the username differs
	 * between attempts, then presses the bind button.
	 */
	private static void bindAs(BindUserName bind, String username) {
		((EditText) bind.findViewById(R.id.tivic_regular_username_edittext)).setText(username);
		((EditText) bind.findViewById(R.id.tivic_regular_password_edittext)).setText("secret02");
		((EditText) bind.findViewById(R.id.tivic_regular_password_rep_edittext)).setText("secret02");
		bind.findViewById(R.id.tivic_regular_immediately).performClick();
	}
}
