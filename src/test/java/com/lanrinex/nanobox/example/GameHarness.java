package com.lanrinex.nanobox.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.galvolin.engine.controller.ControllerConfig;
import com.galvolin.service.SuspensionWindowService;
import com.galvolin.ui.origin.OriginalLoginActivity;
import com.galvolin.utils.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandIns;

/**
 * Base of the job tests: the stand-ins come up, the example game starts the way its activity does
 * (NaNoSDK.init), and the helpers wait for what the SDK does on its own threads. The build gives
 * each test class a fresh JVM, since the SDK keeps its state in statics.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHarness {

	protected StandIns standIns;
	protected GameActivity game;
	protected org.robolectric.android.controller.ActivityController<GameActivity> gameController;

	@Before
	public void startStandIns() throws Exception {
		standIns = StandIns.start();
	}

	@After
	public void stopStandIns() {
		standIns.stop();
	}

	/** Opens the game screen and waits for the platform init to reach the game. */
	protected GameActivity startGame() {
		gameController = Robolectric.buildActivity(GameActivity.class).setup();
		game = gameController.get();
		// onResult(1) marks the init reaching the game; steps taken before it would race the SDK.
		waitForCallback("onResult(1)");
		return game;
	}

	/** Clicks the game's button with that text. */
	protected void clickButton(String text) {
		// The game's buttons are siblings of the status view, so they are found through its
		// parent.
		android.view.ViewGroup root = (android.view.ViewGroup) game.status.getParent();
		for (int i = 0; i < root.getChildCount(); i++) {
			if (root.getChildAt(i) instanceof android.widget.Button && text.equals(((android.widget.Button) root.getChildAt(i)).getText().toString())) {
				root.getChildAt(i).performClick();
				return;
			}
		}
		fail("no button " + text);
	}

	/** Runs the main looper (and lets request threads work) until the condition holds. */
	protected static void waitFor(String what, BooleanSupplier condition) {
		// 300 rounds of 50 ms looper time plus a 50 ms sleep give about 15 s of waiting before the
		// test fails.
		for (int i = 0; i < 300; i++) {
			if (condition.getAsBoolean()) {
				return;
			}
			// Looper time lets posted delays run, and the sleep gives request threads real time to
			// answer.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		// The callbacks so far show where the flow stopped.
		fail("timed out waiting for " + what + "; callbacks so far:\n" + StartGame.callbacks());
	}

	protected static void waitForCallback(final String text) {
		waitFor(text, () -> StartGame.callbacks().contains(text));
	}

	/** Waits for the next activity the SDK starts, checks its class and opens it. */
	protected static <T extends Activity> T nextActivity(Class<T> type) {
		final Intent[] next = new Intent[1];
		// getNextStartedActivity removes the intent from the queue, so the lambda keeps the one it
		// found.
		waitFor("start of " + type.getSimpleName(), () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		assertNotNull(next[0].getComponent());
		assertEquals(type.getName(), next[0].getComponent().getClassName());
		// The activity is built from that very intent, so its extras are kept.
		return Robolectric.buildActivity(type, next[0]).setup().get();
	}

	/**
	 * The player grants the permissions the SDK asks for, the overlay included; binding the
	 * floating-icon service then hands over the service's own binder, as on a device.
	 */
	protected static void grantPermissions() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(ControllerConfig.requiredPermissions);
		ShadowSettings.setCanDrawOverlays(true);
		Intent floating = new Intent(app, SuspensionWindowService.class);
		// The binder comes from a created SuspensionWindowService, so calls through it reach a
		// real service instance.
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(floating, floating.getComponent(),
				Robolectric.buildService(SuspensionWindowService.class, floating).create().get().onBind(floating));
	}

	/**
	 * With the permissions granted, starts the game and logs in through the login screen with a
	 * new account. Returns its user id.
	 */
	protected String startGameLoggedIn(String username, String password) {
		// Granted before startGame, so init does not ask for permissions mid-flow.
		grantPermissions();
		// The returned id is the one the platform gave the new account.
		String userId = standIns.platform.addUser(username, password);
		startGame();
		clickButton("登录");
		OriginalLoginActivity login = nextActivity(OriginalLoginActivity.class);
		((EditText) login.findViewById(R.id.login_username_edittext)).setText(username);
		((EditText) login.findViewById(R.id.login_password_edittext)).setText(password);
		login.findViewById(R.id.login_login_btn).performClick();
		waitForCallback("onAuthResult");
		return userId;
	}

	/** Sets the manifest meta-data nano_update_flag to true (a channel package with NaNo updates). Call before startGame. */
	protected static void turnNanoUpdateOn() {
		android.app.Application app = RuntimeEnvironment.getApplication();
		// metaData must already exist in the package info, and only code that reads it later sees
		// the flag.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.applicationInfo.metaData.putBoolean("nano_update_flag", true);
	}

	/** The visible texts of an activity, one per line. */
	protected static String texts(Activity activity) {
		StringBuilder builder = new StringBuilder();
		StartGame.collectTexts(activity.getWindow().getDecorView(), builder);
		return builder.toString();
	}
}
