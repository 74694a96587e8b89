package com.lanrinex.nanobox.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvolin.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import standin.StandIns;

/**
 * 示例游戏的启动：起 stubs/ 的替身服务器，在 Robolectric 里运行 LAUNCHER（SplashActivity），
 * 等闪屏过去、游戏界面打开、NaNoSDK.init 完成，打印经过的每个界面和 SDK 回调。
 * The start of the example game (README's start command, not part of the test run): brings up the
 * stand-in servers, runs the LAUNCHER under Robolectric, lets the splash pass, and prints each
 * screen it reaches and the SDK callbacks, ending on the game screen after init.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

	@Test
	public void start() throws Exception {
		StandIns standIns = StandIns.start();
		try {
			Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
			printScreen(splash);
			Intent next = null;
			// Allows up to 100 × 200 ms, or 20 s, of main-looper time for the splash to start the
			// next screen. If none starts, next stays null.
			for (int i = 0; i < 100 && next == null; i++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
				next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			}
			// Built from the intent the splash started, so its extras reach GameActivity.
			GameActivity game = Robolectric.buildActivity(GameActivity.class, next).setup().get();
			for (int i = 0; i < 300 && !callbacks().contains("onResult(1)"); i++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
				Thread.sleep(50);
			}
			System.out.println("SDK callbacks:\n" + callbacks());
			printScreen(game);
		} finally {
			standIns.stop();
		}
	}

	static String callbacks() {
		StringBuilder builder = new StringBuilder();
		// This must match GameActivity.TAG, or no callbacks are found.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameActivity")) {
			builder.append("  ").append(item.msg).append('\n');
		}
		return builder.toString();
	}

	/** Prints the activity and the texts it shows. */
	static void printScreen(Activity activity) {
		StringBuilder builder = new StringBuilder("Screen: " + activity.getClass().getName() + "\n");
		collectTexts(activity.getWindow().getDecorView(), builder);
		System.out.println(builder);
	}

	static void collectTexts(View view, StringBuilder builder) {
		// INVISIBLE and GONE views are skipped together with all their children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			builder.append("  [").append(((TextView) view).getText()).append("]\n");
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collectTexts(group.getChildAt(i), builder);
			}
		}
	}
}
