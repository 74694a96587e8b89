/*
 * Walks GrantActivity through its permission flow. On start it shows the need-grant text, and a
 * click on the grant button requests exactly ControllerConfig.requiredPermissions. Once they are
 * granted and the screen resumes, the text turns to the restart prompt, and a second click starts
 * SplashActivity with ACTION_MAIN and finishes the grant screen. The main looper is advanced by
 * fixed spans between steps so that work the activity posts has run before each check.
 */
package com.galvolin.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.galvolin.engine.controller.ControllerConfig;
import com.galvolin.utils.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GrantActivityTest {

	@Test
	public void asksForRequiredPermissionsAndRestartsOnceGranted() {
		ActivityController<GrantActivity> controller = Robolectric.buildActivity(GrantActivity.class).setup();
		GrantActivity grant = controller.get();
		TextView status = (TextView) grant.findViewById(R.id.tivic_textview_grant);
		idle(1500);
		assertEquals(grant.getString(R.string.tivic_permission_need_grant), status.getText().toString());

		grant.findViewById(R.id.tivic_click_grant).performClick();
		ShadowActivity.PermissionsRequest asked = shadowOf(grant).getLastRequestedPermission();
		assertNotNull(asked);
		assertArrayEquals(ControllerConfig.requiredPermissions, asked.requestedPermissions);

		// 用户允许：权限结果回来，界面重新显示时再检查
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
		// A new int array is all zeros, which is PackageManager.PERMISSION_GRANTED, so every entry
		// reports its permission granted; the app-level grant just above makes later self-checks
		// agree with this result.
		int[] granted = new int[asked.requestedPermissions.length];
		grant.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
		// The check runs when the screen shows again, so the activity is paused and resumed before
		// the status is read.
		controller.pause().resume();
		idle(1500);
		assertEquals(grant.getString(R.string.tivic_permission_restart), status.getText().toString());

		grant.findViewById(R.id.tivic_click_grant).performClick();
		idle(1000);
		Intent restart = shadowOf(grant).getNextStartedActivity();
		// Earlier starts may still be queued, so intents are skipped until the ACTION_MAIN one;
		// null means none was left.
		while (restart != null && !Intent.ACTION_MAIN.equals(restart.getAction())) {
			restart = shadowOf(grant).getNextStartedActivity();
		}
		assertNotNull("no restart of the app", restart);
		assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
		assertTrue(grant.isFinishing());
	}

	/**
	 * Moves the Robolectric main looper's clock forward by millis, running every task that falls
	 * due in that span.
	 */
	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
