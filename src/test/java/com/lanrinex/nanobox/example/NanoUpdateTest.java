package com.lanrinex.nanobox.example;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.lanrinex.nanobox.utils.me.AppUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * NaNo update check with nano_update_flag on: the NaNo stand-in names a newer version, so
 * CheckUpdateTask starts UpdateDownloadTask, which downloads the apk and opens the installer on it.
 */
public class NanoUpdateTest extends GameHarness {

	@Test
	public void offeredUpdateIsDownloadedAndInstalled() throws Exception {
		turnNanoUpdateOn();
		Application app = RuntimeEnvironment.getApplication();
		standIns.nano.offerUpdate(AppUtil.getVersionCode(app) + 1);
		startGame();
		final Intent[] install = new Intent[1];
		waitFor("installer", () -> {
			// Other activities also start during launch. Each poll drains one, and the first
			// ACTION_VIEW intent is kept.
			Intent next = shadowOf(app).getNextStartedActivity();
			if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
				install[0] = next;
			}
			return install[0] != null;
		});
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		File apk = new File(install[0].getData().getPath());
		assertEquals("stand-in apk\n", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
	}
}
