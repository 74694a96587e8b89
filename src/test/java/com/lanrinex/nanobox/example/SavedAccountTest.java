/*
 * Checks the login screen's saved-name drop-down. keeper01 logs in and out, and keeper02 is added
 * straight to the username cache, so the list offers two names. openDropdown taps the arrow and
 * returns the popup's ListView, and latestPopup reads the last PopupWindow Robolectric recorded.
 * The test chooses one row, then removes both names, checking the adapter, the cache and whether
 * the popup is showing.
 */
package com.lanrinex.nanobox.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.ui.origin.OriginalLoginActivity;
import com.galvolin.utils.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** An account that logged in is offered in the login screen's drop-down; it can be chosen and removed. */
public class SavedAccountTest extends GameHarness {

	@Test
	public void savedAccountIsOfferedChosenAndRemoved() {
		startGameLoggedIn("keeper01", "secret01");
		clickButton("注销");
		waitForCallback("onLogout");
		GalvolinController.getInstance().getUsernameCache().addUsername("keeper02");
		clickButton("登录");
		OriginalLoginActivity login = nextActivity(OriginalLoginActivity.class);
		EditText username = (EditText) login.findViewById(R.id.login_username_edittext);
		// Cleared so the later check sees only the name the chosen row writes.
		username.setText("");

		ListView list = openDropdown(login);
		assertEquals(2, list.getAdapter().getCount());
		// The test does not fix the order of the two names, so keeper01 may be either row.
		assertTrue(list.getAdapter().getItem(0) + " " + list.getAdapter().getItem(1), "keeper01".equals(list.getAdapter().getItem(0)) || "keeper01".equals(list.getAdapter().getItem(1)));
		// 回收的行选它现在显示的名字。A row the list reuses for another name picks that name.
		String shown = (String) list.getAdapter().getItem(1);
		// getView gets row 0's view as convertView for position 1, so a reused row must pick
		// position 1's name. idle then runs posted main-thread work before the checks.
		list.getAdapter().getView(1, list.getChildAt(0), list).findViewById(R.id.save_user_name_down).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(shown, username.getText().toString());
		assertFalse(latestPopup().isShowing());

		list = openDropdown(login);
		String first = (String) list.getAdapter().getItem(0);
		// The same check for the clear button, with row 1's view reused for position 0: the
		// removed name must leave both the adapter and the cache.
		list.getAdapter().getView(0, list.getChildAt(1), list).findViewById(R.id.save_user_name_clear).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, list.getAdapter().getCount());
		assertFalse(GalvolinController.getInstance().getUsernameCache().getUsernames().containsValue(first));
		list.getChildAt(0).findViewById(R.id.save_user_name_clear).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, list.getAdapter().getCount());
		// Removing the last name must also close the popup.
		assertFalse(latestPopup().isShowing());
	}

	private static ListView openDropdown(OriginalLoginActivity login) {
		login.findViewById(R.id.sava_users_down_bj).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		PopupWindow popup = latestPopup();
		assertTrue(popup.isShowing());
		return (ListView) popup.getContentView().findViewById(R.id.user_names);
	}

	private static PopupWindow latestPopup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}
}
