/*
 * Applies one progress snapshot to the download dialog's views on the main thread, setting a
 * percentage, megabyte totals and the bar.
 */
package com.galvolin.service;

class ProgressUpdater implements Runnable {
	private final int progress;
	private final int max;
	final DownloadService.DownloadDialog dialog;

	ProgressUpdater(DownloadService.DownloadDialog downloadDialog, int progress,
			int max) {
		this.dialog = downloadDialog;
		this.progress = progress;
		this.max = max;
	}

	@Override
	public void run() {
		// The percentage is truncated: 3 of 7 bytes shows 42%.
		dialog.progressText.setText(((int) (progress * 1.0 / max * 100.0))
				+ "%");
		dialog.totalText.setText(dialog.service.formatMegabytes(progress) + "MB / "
				+ dialog.service.formatMegabytes(max) + "MB");
		dialog.progressBar.setMax(max);
		dialog.progressBar.setProgress(progress);
	}
}
