/*
 * Runs one second after the floating icon is released or shown again. It fades the icon to half
 * opacity and slides two thirds of its width off the edge it was snapped to. It acts only while
 * the service is idle and not dragging, and only if the window's x still lies on the matching half
 * of the screen.
 */
package com.galvolin.service;

import android.util.DisplayMetrics;

class EdgeSnapTask implements Runnable {

	final SuspensionWindowService service;
	private final int edge;

	EdgeSnapTask(SuspensionWindowService service, int edge) {
		this.service = service;
		this.edge = edge;
	}

	@Override
	public void run() {
		DisplayMetrics dm = new DisplayMetrics();
		service.windowManager.getDefaultDisplay().getMetrics(dm);
		if (!service.dragging) {
			
			if (service.idle) {
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
					service.floatIcon.setAlpha(0.5f);
				}
				
				if ((edge == service.leftEdge)
						&& service.layoutParams.x <= (dm.widthPixels / 2)) {
					// Clearing idle first means any further pending task finds the icon no longer
					// idle and does not slide it again.
					service.idle = false;
					service.slideBy(service.floatIcon, -service.floatIcon.getWidth() * 2 / 3);
				} else if ((edge == service.rightEdge)
						&& service.layoutParams.x > (dm.widthPixels / 2)) {
					service.idle = false;
					service.slideBy(service.floatIcon, service.floatIcon.getWidth() * 2 / 3);
				}
			}
		}
	}
}
