package com.lanrinex.nanobox.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.galvolin.service.DownloadService;
import com.galvolin.utils.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

public class VersionUpdateTest extends GameHarness {

	@Test
	public void updateDownloadsTheApkAndStartsTheInstaller() {
		standIns.platform.offerUpdate("2.0", 2, "新版本");
		game = Robolectric.buildActivity(GameActivity.class).setup().get();
		waitFor("the new-version dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& game.getString(R.string.tivic_new_version_update).equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		final Intent[] started = new Intent[2];
		waitFor("the download service", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
		Intent download = started[0];
		assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
		Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);

		// 跳过游戏启动时的权限请求等，等安装界面
		waitFor("the installer", () -> (started[1] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
				&& Intent.ACTION_VIEW.equals(started[1].getAction()));
		Intent install = started[1];
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertTrue(apk + " not downloaded", apk.length() > 0);
		final TextView progress = (TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tivic_download_progress_text);
		assertNotNull(progress);
		waitFor("the progress at 100%", () -> "100%".equals(progress.getText().toString()));
	}
}
