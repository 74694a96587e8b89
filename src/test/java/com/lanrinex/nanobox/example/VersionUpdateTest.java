/*
 * Exercises DownloadService three ways. First, standIns.platform offers an update, the dialog's
 * positive button starts the service, and the test must see an installer intent for a non-empty
 * apk and a progress of 100%. Next, serveApk sends a download that is cut short, and no installer
 * may start. Last, with the static autoInstall field switched off by reflection, a full download
 * must leave notification 777 with an apk content intent.
 */
package com.lanrinex.nanobox.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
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
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class VersionUpdateTest extends GameHarness {

	@Test
	public void updateDownloadsTheApkAndStartsTheInstaller() throws Exception {
		standIns.platform.offerUpdate("2.0", 2, "新版本");
		// The offer is set before the activity is built, so the update check at start sees it.
		game = Robolectric.buildActivity(GameActivity.class).setup().get();
		waitFor("the new-version dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& game.getString(R.string.tivic_new_version_update).equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		final Intent[] started = new Intent[2];
		waitFor("the download service", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
		Intent download = started[0];
		assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
		// Robolectric only records startService, so the test builds the service with the recorded
		// intent and calls startCommand itself.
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

		// 下载中连接断开：不安装残缺的包。The connection drops mid-download: no install.
		final AlertDialog dialog = download(serveApk(true));
		final boolean[] installed = new boolean[1];
		// installed is ORed each round because installerStarted drains the queue, so an installer
		// seen in an earlier round still counts. The wait ends when an installer appears or the
		// dialog closes.
		waitFor("the end of the download", () -> (installed[0] |= installerStarted()) || !dialog.isShowing());
		assertFalse("a broken download was installed", installed[0]);

		// 不自动安装时，下载完成的通知留在通知栏。Without auto-install the finished download stays notified.
		Field autoInstall = DownloadService.class.getDeclaredField("autoInstall");
		autoInstall.setAccessible(true);
		// autoInstall is static, so it stays false for any later use of DownloadService in this
		// JVM.
		autoInstall.set(null, false);
		download(serveApk(false));
		final NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		final Notification[] done = new Notification[1];
		// The wait needs a contentIntent as well as notification 777, so an entry posted without
		// one does not end it.
		waitFor("the download-complete notification", () -> (done[0] = shadowOf(notifications).getNotification(777)) != null && done[0].contentIntent != null);
		assertEquals("application/vnd.android.package-archive", shadowOf(done[0].contentIntent).getSavedIntent().getType());
	}

	/**
	 * Starts a new DownloadService for url and returns the latest alert dialog, taken to be the
	 * one this service just showed.
	 */
	private static AlertDialog download(String url) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadService.class).putExtra("download_url", url);
		Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Drains started activities and returns true at the first ACTION_VIEW; the intents before it
	 * are dropped.
	 */
	private static boolean installerStarted() {
		Intent next;
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			if (Intent.ACTION_VIEW.equals(next.getAction())) {
				return true;
			}
		}
		return false;
	}

	/** Serves one 4 KB apk on 127.0.0.1; with drop, the connection is reset after the first 1 KB. */
	private static String serveApk(final boolean drop) throws Exception {
		// Port 0 lets the system pick a free port; the thread below accepts and serves exactly one
		// connection.
		final ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		new Thread(() -> {
			try (ServerSocket s = server; Socket socket = s.accept()) {
				socket.getInputStream().read(new byte[8192]);
				OutputStream out = socket.getOutputStream();
				out.write("HTTP/1.1 200 OK\r\nContent-Length: 4096\r\nConnection: close\r\n\r\n".getBytes("US-ASCII"));
				// With drop, only 1024 of the 4096 bytes promised by Content-Length are sent.
				out.write(new byte[drop ? 1024 : 4096]);
				out.flush();
				if (drop) {
					Thread.sleep(500);
					// Linger on with a timeout of 0 makes the close at the end of the try send a
					// reset instead of a normal end of stream; the 500 ms pause comes first.
					socket.setSoLinger(true, 0);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}).start();
		return "http://127.0.0.1:" + server.getLocalPort() + "/update.apk";
	}
}
