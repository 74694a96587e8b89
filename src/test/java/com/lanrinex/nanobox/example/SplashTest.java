/*
 * Builds SplashActivity alone, without GameHarness, and checks its sequence. At creation an image
 * is shown and no activity has started yet. After waiting, GameActivity is started, the splash is
 * finishing, and the image view holds a different bitmap.
 */
package com.lanrinex.nanobox.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galvolin.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher shows the splash images one after the other, then opens the game named by tivic_main_activity. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void splashShowsItsImagesThenOpensTheGame() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
		// Reaches the image as the first child of the content view's first child, so it depends on
		// that layout nesting.
		final ImageView image = (ImageView) ((ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		final Bitmap first = ((BitmapDrawable) image.getDrawable()).getBitmap();
		assertNotNull(first);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
		final Intent[] next = new Intent[1];
		// getNextStartedActivity removes the intent it returns, so it is kept in next for the
		// component check.
		GameHarness.waitFor("game activity", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		assertEquals(GameActivity.class.getName(), next[0].getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// The second image replaced the first before the game opened.
		assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
		// assertNotSame compares object identity, so it passes only if a different Bitmap object
		// was set.
		assertNotSame(first, ((BitmapDrawable) image.getDrawable()).getBitmap());
	}
}
