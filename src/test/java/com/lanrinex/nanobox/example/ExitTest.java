/*
 * Opens the platform's exit dialog from the game and checks its message and cancel label. Cancel
 * must change nothing: the game keeps running and no callbacks are added. A second, freshly built
 * dialog is then confirmed under a SecurityManager that records the System.exit status and throws
 * instead of exiting, so the test can assert both the finishing game and status 0.
 */
package com.lanrinex.nanobox.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.galvolin.utils.GalvolinString;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.security.Permission;

/**
 * Exit from the game: the platform's exit dialog; cancel leaves the game running, confirm finishes
 * the game activity and ends the process. System.exit is caught by a security manager (JDK 17), so
 * the test JVM lives on and the exit status is seen.
 */
public class ExitTest extends GameHarness {

	@Test
	public void exitDialogCancelKeepsTheGameConfirmEndsIt() {
		startGame();
		String before = StartGame.callbacks();
		clickButton("退出");
		// getLatestAlertDialog returns the newest dialog Robolectric has seen; assertNotSame below
		// shows that each click builds a new one.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(GalvolinString.exit_title, shadowOf(dialog).getMessage().toString());
		assertEquals(GalvolinString.exit_cancel, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(game.isFinishing());
		assertEquals(before, StartGame.callbacks());

		clickButton("退出");
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(dialog, again);
		final Integer[] status = new Integer[1];
		SecurityManager previous = System.getSecurityManager();
		// The two checkPermission overrides allow everything, so installing the manager restricts
		// nothing but exit.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission permission) {
			}

			public void checkPermission(Permission permission, Object context) {
			}

			public void checkExit(int code) {
				// The code is recorded before throwing, so status is set even though the exit
				// never happens.
				status[0] = code;
				throw new SecurityException("System.exit(" + code + ") in a test");
			}
		});
		try {
			// null here shows nothing has exited before the confirm click.
			assertNull(status[0]);
			again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		} finally {
			// Puts the previous manager back even if the click throws, so later code runs without
			// this one.
			System.setSecurityManager(previous);
		}
		assertTrue(game.isFinishing());
		assertEquals(Integer.valueOf(0), status[0]);
	}
}
