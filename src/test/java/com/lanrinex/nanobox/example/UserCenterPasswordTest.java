/*
 * Opens the user center directly with the logged-in user's ID, token and old password as intent
 * extras. It waits for the PasswordFragment and checks the account name and the prefilled old
 * password. change fills the old, new and confirm fields and taps submit. A wrong old password
 * must show the server's error toast, and the right one the success toast.
 */
package com.lanrinex.nanobox.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.ui.user.OriginalUserCenterActivity;
import com.galvolin.ui.user.PasswordFragment;
import com.galvolin.utils.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class UserCenterPasswordTest extends GameHarness {

	@Test
	public void passwordFragmentChangesPassword() {
		// startGameLoggedIn returns the user ID used as the userId extra, and the token is read
		// from the active session, so this must come after the login.
		String userId = startGameLoggedIn("keeper01", "secret01");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OriginalUserCenterActivity.class)
				.putExtra("userId", userId)
				.putExtra("loginToken", GalvolinController.getInstance().getUserSession().getActiveUser().getToken())
				.putExtra("psd", "secret01");
		OriginalUserCenterActivity center = Robolectric.buildActivity(OriginalUserCenterActivity.class, intent).setup().get();
		// The fragment is found by its container ID, so the password fragment must be the one the
		// center shows there first.
		waitFor("password screen", () -> center.getFragmentManager()
				.findFragmentById(R.id.sevenga_fragment_user_center_container) instanceof PasswordFragment);
		View screen = center.getFragmentManager().findFragmentById(R.id.sevenga_fragment_user_center_container).getView();
		assertEquals("当前账号：keeper01", ((TextView) screen.findViewById(R.id.tivic_user_pwd_username)).getText().toString());
		assertEquals("secret01", ((EditText) screen.findViewById(R.id.tivic_user_pwd_old)).getText().toString());

		// 原密码错：服务器的消息。A wrong old password shows the server's message.
		change(screen, "wrong001", "secret02");
		waitFor("wrong old password", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));

		change(screen, "secret01", "secret02");
		waitFor("password changed", () -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	private static void change(View screen, String oldPassword, String newPassword) {
		((EditText) screen.findViewById(R.id.tivic_user_pwd_old)).setText(oldPassword);
		((EditText) screen.findViewById(R.id.tivic_user_pwd_new)).setText(newPassword);
		((EditText) screen.findViewById(R.id.tivic_user_pwd_confirm)).setText(newPassword);
		screen.findViewById(R.id.tivic_user_pwd_submit).performClick();
	}
}
