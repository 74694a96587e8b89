/*
 * Runs an app-update download as a foreground service. The download streams a file from a URL into
 * the external Download folder, and progress goes to both a status-bar notification and an in-app
 * dialog. onStartCommand builds the notification and a non-cancelable dialog, then starts a
 * DownloadThread with the start intent. A running flag makes repeated start commands do nothing
 * until onDestroy or the manual-install path clears it. downloadApk throttles its progress reports
 * through updateProgress, which passes dialog changes to the main thread via ProgressUpdater. When
 * the download finishes it either launches the package installer and exits, or posts a tappable
 * completion notification.
 */
package com.galvolin.service;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.utils.Debug;
import com.galvolin.utils.R;
import com.galvolin.utils.GalvolinString;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadService extends Service {

	/**
	 * Wraps the progress dialog's views, inflated from the controller's active context.
	 * ProgressUpdater reads these fields directly, and updateProgress routes every change to them
	 * through the main thread.
	 */
	public class DownloadDialog {
		// Outer service, used by ProgressUpdater to format sizes
		protected final DownloadService service = DownloadService.this;
		protected final int layoutId = R.layout.tivic_download_dialog;
		protected View contentView;
		protected TextView titleView;
		protected ProgressBar progressBar;
		protected TextView progressText;
		protected TextView totalText;
				
		public DownloadDialog() {
			this.contentView = LayoutInflater.from(GalvolinController.getInstance().getActiveContext())
    				.inflate(layoutId, null);
			
			this.titleView = (TextView)this.contentView.findViewById(R.id.tivic_download_title);
			this.progressBar = (ProgressBar)this.contentView.findViewById(R.id.tivic_download_progress);
			this.progressText = (TextView)this.contentView.findViewById(R.id.tivic_download_progress_text);
			this.totalText = (TextView)this.contentView.findViewById(R.id.tivic_download_total);
			
			titleView.setText(R.string.tivic_updating);
			
			
		}
		
		public View getView() {
			return this.contentView;
		}
		
		/**
		 * Posts a ProgressUpdater instead of touching the views, so it can be called from any
		 * thread. A failure to post is only logged, which leaves the previous values on screen.
		 */
		public void updateProgress(final int progress, final int max) {
			try {
				GalvolinController.getInstance().post2MainThread(
						new ProgressUpdater(this, progress, max));
			}catch(Exception e){
				Debug.e(e.toString());
			}
		}
	}

	protected Notification statusBarNotification;
	protected NotificationManager notificationManager;
	protected RemoteViews statusBarNotificationView;
	/**
	 * Guards against a second concurrent download. It is set at the start of onStartCommand and
	 * cleared by onDestroy or when the manual-install path completes.
	 */
	protected boolean running;
	
	/**
	 * When true, a finished download launches the installer at once. When false, a completion
	 * notification is posted for the user to tap.
	 */
	protected static boolean autoInstall = true;
	
	protected AlertDialog dialog;
	protected DownloadDialog downloadDialog;
	
	/**
	 * Time of the last progress report in milliseconds. Setting it to zero forces the next
	 * updateProgress call past the one-second throttle.
	 */
	protected long lastUpdateTime;
	
	/**
	 * Draws the drawable at its intrinsic size into a new bitmap. It uses ARGB_8888 unless the
	 * drawable reports itself opaque, in which case it uses the smaller RGB_565. Returns null for
	 * a null drawable.
	 */
	public static Bitmap  drawableToBitmap (Drawable  drawable ) {  
	    Bitmap  bitmap ;
	    if ( drawable  == null  ) return null ;
	    else 
	        bitmap =  Bitmap . createBitmap ( 
	                            drawable.getIntrinsicWidth (), 
	                            drawable . getIntrinsicHeight(),
	                            drawable . getOpacity () != PixelFormat . OPAQUE  
	                                        ? Bitmap . Config .ARGB_8888  
	                                        : Bitmap . Config . RGB_565 );
	    Canvas  canvas  =  new  Canvas ( bitmap );
	    drawable.setBounds (0, 0, drawable.getIntrinsicWidth (), drawable.getIntrinsicHeight () );
	    drawable.draw ( canvas );
	    return  bitmap ;  
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		this.running = false;
		this.stopForeground(true);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A second start while a download runs is ignored apart from a log line.
		if(running) {
			Debug.i("DownloadService is Running.");
			return super.onStartCommand(intent, flags, startId);
		}
		
		this.running = true;
		try {
			
			this.notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
	        intent.getStringExtra("download_url");
	        
			this.statusBarNotification = new NotificationCompat.Builder(this)
	        .setContentTitle(GalvolinString.update)
	        .setContentText("")
	        .setSmallIcon(this.getApplicationInfo().icon)
	        .build();
			
			this.statusBarNotificationView = new RemoteViews(getPackageName(), R.layout.tivic_download_statusbar);
			statusBarNotificationView.setImageViewBitmap(R.id.tivic_download_image, 
					drawableToBitmap(this.getApplicationInfo().loadIcon(this.getPackageManager())));
			String name = (String)this.getPackageManager().getApplicationLabel(this.getApplicationInfo());
			this.statusBarNotificationView.setTextViewText(R.id.tivic_download_text, 
					name + GalvolinString.update);
			
			// Swaps in the custom layout so that later setProgressBar and setTextViewText calls on
			// statusBarNotificationView appear whenever the notification is re-posted.
			this.statusBarNotification.contentView = statusBarNotificationView;
			
			// Every later notify call reuses id 777, so progress updates replace this notification
			// instead of stacking new ones.
			startForeground(777, this.statusBarNotification);
			
			this.downloadDialog = new DownloadDialog();
			this.dialog = new AlertDialog.Builder(GalvolinController.getInstance().
					getActiveContext(), R.style.tivic_dialog_activity).create();
			// The custom view is set after show(), once the AlertDialog has installed its own
			// layout, so that layout does not overwrite it.
			dialog.show();
			dialog.setContentView(downloadDialog.getView());
			dialog.setCancelable(false);
			
			new DownloadThread(this, intent).start();
		}catch(Exception e) {
			// Any setup failure is logged and the service stops itself; its onDestroy then clears
			// running.
			Debug.e(e.toString());
			this.stopSelf();
		}
		
		return super.onStartCommand(intent, flags, startId);
	}
	/**
	 * Converts bytes to megabytes, truncated rather than rounded to two decimals. For example,
	 * 1,500,000 bytes is 1.4305 MB; times 100 that is 143.05, cut to 143, which prints as "1.43".
	 */
	protected String formatMegabytes(int bytes) {
		return ((int)((bytes / 1024.0f / 1024.0f) * 100.0f)/100.0f) + "";
	}
	/**
	 * Sends at most one report per second. A report updates the status-bar text and bar, re-posts
	 * notification 777 and posts a dialog update. Calls that arrive within a second of the last
	 * report are dropped entirely.
	 */
	protected void updateProgress(int completed, int total) {
		    long curTime = System.currentTimeMillis();
		    if(curTime - this.lastUpdateTime >= 1000) {
				statusBarNotificationView.setTextViewText(R.id.tivic_download_progress_text, 
						formatMegabytes(completed) + "MB / " + formatMegabytes(total) + "MB");
				statusBarNotificationView.setProgressBar(R.id.tivic_download_progress, 
														total, 
														completed, false);
				this.notificationManager.notify(777, this.statusBarNotification);
				this.lastUpdateTime = curTime;
				this.downloadDialog.updateProgress(completed, total);
		    }
	}
	
	/**
	 * Saves src into the external Download directory, deleting any existing file with the same
	 * name first, then hands the file to the installer. Errors from opening or streaming propagate
	 * to the caller after both streams are closed.
	 */
	protected void downloadApk(String src) throws Exception {

		Debug.i("DownloadService", "Download URL : " + src);
		URL url = null;
		URLConnection connection = null;
		InputStream is = null;
		OutputStream os = null;
		int fileSize = 0;
		int completed = 0;
		String loc = Environment.getExternalStorageDirectory() + "/Download/";
		File locFolder = new File(loc);
		if(!locFolder.exists()){
			locFolder.mkdir();
		}
		// The name is everything after the last slash, so ".../app/update.apk" becomes
		// Download/update.apk, and a query string stays part of the name.
		File file = new File(loc + src.substring(src.lastIndexOf("/") + 1));
		if(file.exists()) {
			file.delete();
		}
			
		url = new URL(src);
		connection = url.openConnection();
		// getContentLength returns -1 when no length is known, which is why the total passed on
		// below is max(fileSize, completed).
		fileSize = connection.getContentLength();

		try{
			is = connection.getInputStream();
			os = new FileOutputStream(file);
			byte [] buffer = new byte[256 * 1024];
			int len = 0;
			
			while((len = is.read(buffer)) != -1){
				os.write(buffer, 0, len);
				completed += len;
				
				// With a length of -1, the total equals the bytes received so far, so the bar
				// reads full throughout.
				this.updateProgress(completed, Math.max(fileSize, completed));
			}
			// Resetting the timestamp bypasses the throttle, so the final byte count is shown even
			// if the last report was under a second ago.
			this.lastUpdateTime = 0;
			this.updateProgress(completed, Math.max(fileSize, completed));
		}catch(Exception e) {
			Debug.w(e);
			throw e;
		}finally{
			if(os != null)
				try{os.close();}catch(Exception e){}
			
			if(is != null)
				try{is.close();}catch(Exception e){}	
		}
		
		if(autoInstall) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			// NEW_TASK is required because the activity is started from a Service context rather
			// than an Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);	
			this.stopSelf();
			GalvolinController.getInstance().requestExitContext();
		}else {
			Debug.i("Download Success.");
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");

			PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
			this.statusBarNotification = new NotificationCompat.Builder(this)
	        .setContentTitle(GalvolinString.update)
	        .setContentText("")
	        .setSmallIcon(this.getApplicationInfo().icon)
	        .build();
			this.statusBarNotification.contentView = statusBarNotificationView;
			this.statusBarNotification.defaults = Notification.DEFAULT_SOUND;
			// Tapping the notification opens the installer for the downloaded file and dismisses
			// the notification.
			this.statusBarNotification.flags = Notification.FLAG_AUTO_CANCEL;
			this.statusBarNotification.contentIntent = pendingIntent;
			this.statusBarNotificationView.setTextViewText(R.id.tivic_download_progress_text, 
					GalvolinString.update_success_install);
			// A max and progress of 1 shows the bar as full.
			this.statusBarNotificationView.setProgressBar(R.id.tivic_download_progress, 
					1, 
					1, false);
			// stopForeground(true) removes notification 777, so it must come before notify. In the
			// reverse order, the completion notification would be removed as soon as it was
			// posted.
			this.running = false;
			this.stopForeground(true);
			this.notificationManager.notify(777, this.statusBarNotification);
			this.dialog.dismiss();
		}
		
	}

}
