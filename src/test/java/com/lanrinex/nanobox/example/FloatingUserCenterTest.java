/*
 * Logs in with permissions granted, then follows the floating icon the SDK adds to the window
 * manager. The icon is hidden at first, shown once the game activity pauses and resumes, still
 * shown after a long sideways drag, and hidden when a click opens OriginalUserCenterWebActivity.
 * That activity must load the user-center page, register itself as js2java, report the user id and
 * session token through getInfo, and finish on closeDialog.
 */
package com.lanrinex.nanobox.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;


import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.ui.user.OriginalUserCenterWebActivity;
import com.galvolin.utils.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

public class FloatingUserCenterTest extends GameHarness {

	@Test
	public void floatingIconOpensWebUserCenter() throws Exception {
		String userId = startGameLoggedIn("floater01", "secret01");
		View icon = floatingIcon();
		// The icon's view exists after login, but it is not shown until the game comes back to the
		// front.
		assertFalse(icon.isShown());

		// 游戏回到前台：悬浮图标出现。The game comes back to the front: the icon shows.
		gameController.pause().resume();
		waitFor("floating icon", icon::isShown);

		// 横向长距离拖动不算点击。A long sideways drag is not a click.
		drag(icon, 20, 300, 600, 302);
		// A click would have opened the user center and hidden the icon, so still being shown
		// means the drag was not taken as one.
		assertTrue(icon.isShown());

		icon.performClick();
		OriginalUserCenterWebActivity center = nextActivity(OriginalUserCenterWebActivity.class);
		assertFalse(icon.isShown());
		WebView web = center.findViewById(R.id.user_center_szf);
		// The page loads later, so the test polls until the WebView reports a URL.
		waitFor("user center page", () -> shadowOf(web).getLastLoadedUrl() != null);
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/mobile/usercenter"));
		assertEquals(center, shadowOf(web).getJavascriptInterface("js2java"));

		JSONObject info = new JSONObject(center.getInfo());
		assertEquals(userId, info.getString("user_id"));
		// The token must be the one held by the active user in GalvolinController's session.
		assertEquals(GalvolinController.getInstance().getUserSession().getActiveUser().getToken(), info.getString("login_token"));
		assertTrue(center.closeDialog());
		assertTrue(center.isFinishing());
	}

	/** The floating window follows the finger, so the touch stays on the icon and only the raw position moves. */
	private static void drag(View icon, float fromX, float fromY, float toX, float toY) {
		// Down, move and up share one timestamp; the move carries the far raw point and the up
		// repeats it.
		long time = SystemClock.uptimeMillis();
		float[][] points = { { fromX, fromY }, { toX, toY }, { toX, toY } };
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < actions.length; i++) {
			// obtain sets both the raw and the view-relative position; setLocation then puts the
			// view-relative point at 1,1 for every event while the raw point keeps moving.
			MotionEvent event = MotionEvent.obtain(time, time, actions[i], points[i][0], points[i][1], 0);
			event.setLocation(1, 1);
			icon.dispatchTouchEvent(event);
			event.recycle();
		}
		// Runs whatever the touch handling posted before the caller checks the icon.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static View floatingIcon() {
		Object windowManager = RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
		// The icon can sit anywhere in a window's tree, so each root is searched by float_id and
		// the found child returned; no match in any window fails the test.
		for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
			if (view.findViewById(R.id.float_id) != null) {
				return view.findViewById(R.id.float_id);
			}
		}
		throw new AssertionError("no floating icon");
	}
}
