/*
 * Drives the identity check from a logged-in game. The test registers an IdentityHandler that
 * appends each callback's name to heard, opens IdentityAuthentication, and submits twice through
 * submit. The first submission has an empty name and must leave only the empty-name toast. The
 * second has a name and ID number and must finish the screen with exactly one success callback.
 */
package com.lanrinex.nanobox.example;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.galvolin.engine.GalvolinPlatform;
import com.galvolin.event.handler.IdentityHandler;
import com.galvolin.ui.IdentityAuthentication;
import com.galvolin.utils.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class IdentityCheckTest extends GameHarness {

	@Test
	public void nameAndIdNumberPassTheCheck() throws InterruptedException {
		startGameLoggedIn("citizen01", "secret01");
		// Callback names pile up in order, so the final equality also fails if failed or error ran
		// before or after success.
		final StringBuilder heard = new StringBuilder();
		GalvolinPlatform.getInstance().Identity(game, new IdentityHandler() {
			protected void onIdentitySuccess() {
				heard.append("success ");
			}

			protected void onIdentityFailed() {
				heard.append("failed ");
			}

			protected void onIdentityError() {
				heard.append("error ");
			}
		});
		IdentityAuthentication screen = nextActivity(IdentityAuthentication.class);

		// 姓名为空：只提示，不发请求。An empty name shows its message and sends nothing, so no
		// answer of the server's replaces that toast.
		submit(screen, "", "11010519491231002x");
		// Twenty rounds of 50 ms run the main looper and real time for about a second. That is
		// enough for any request on another thread to answer and replace the toast before it is
		// checked.
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}
		assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());

		submit(screen, "张三", "11010519491231002x");
		waitFor("identity success", screen::isFinishing);
		assertEquals("success ", heard.toString());
	}

	private static void submit(IdentityAuthentication screen, String name, String idNumber) {
		((EditText) screen.findViewById(R.id.tivic_identity_authentication_username_edittext)).setText(name);
		((EditText) screen.findViewById(R.id.identity_authentication_id)).setText(idNumber);
		screen.findViewById(R.id.identity_authentication_btn).performClick();
	}
}
