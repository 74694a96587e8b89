/*
 * Full-screen splash that shows images from the app's assets with a fade-in and then opens the
 * main activity. startSplash reads its settings from GalvolinString, collects the image paths and
 * shows the first frame. SplashAnimationListener receives the frame index and the frame count. If
 * any setup step throws, the main activity is opened at once, provided its name was read.
 */
package com.galvolin.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import com.galvolin.utils.ResourcesUtil;
import com.galvolin.utils.GalvolinString;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity {

	protected ImageView splashImage;
	protected RelativeLayout rootLayout;
	protected List<String> splashPaths;

	protected long splashDuration = 2000;
	protected String mainActivityClass;

	protected void startSplash() {
		try {
			ResourcesUtil.initString(this);
			mainActivityClass = GalvolinString.main_activity;
			// mainActivityClass is set before this parse, so a non-numeric duration still reaches
			// the catch with a name to open. Example: "3000" gives a three-second fade for each
			// frame.
			splashDuration = Long.valueOf(GalvolinString.splash_duration);
			splashPaths = loadSplashPaths();
			// With no paths, get(0) in showSplashFrame throws, and the catch opens the main
			// activity directly.
			showSplashFrame(splashImage, 0, splashPaths.size());
		} catch (Exception e) {
			// The main activity is opened here if its name could be read; otherwise the splash
			// screen stays as it is.
			if (mainActivityClass != null && mainActivityClass.length() > 0) {
				openActivityByName(mainActivityClass);
			}
		}
	}

	protected void showSplashFrame(ImageView splashImage, int index, int length) {
		// Fades from 10% to full opacity over splashDuration.
		AlphaAnimation splashAnimation = new AlphaAnimation(0.1f, 1.0f);
		splashAnimation.setDuration(splashDuration);

		loadSplashImage(splashImage, splashPaths.get(index));
		splashImage.startAnimation(splashAnimation);
		splashAnimation.setAnimationListener(new SplashAnimationListener(this, index, length, splashImage));
	}

	protected void loadSplashImage(ImageView view, String path) {
		try {
			// Errors are swallowed. A failed load yields a null bitmap, which clears the image.
			splashImage.setImageBitmap(loadBitmap(path));
		} catch (Exception e) {
		}
	}

	protected void openActivityByName(String activityName) {
		Intent intent = new Intent();
		intent.setClassName(this, activityName);
		startActivity(intent);
		overridePendingTransition(0, 0);
		// Finishing keeps the splash out of the back stack, and overridePendingTransition(0, 0)
		// removes the switch animation.
		finish();
	}

	/**
	 * 读取assets目录下的图片，返回bitmap对象
	 */
	protected Bitmap loadBitmap(String path) {
		AssetManager am = this.getResources().getAssets();
		try {
			InputStream localInputStream = am.open(path);
			Bitmap localBitmap = BitmapFactory.decodeStream(localInputStream);
			localInputStream.close();
			return localBitmap;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	protected List<String> loadSplashPaths() {
		List<String> paths = new ArrayList<String>();
		Field[] fields = GalvolinString.class.getFields();
		for (Field field : fields) {
			// Every public field whose name starts with splash_path_ counts. The frame order
			// follows getFields, whose order Java leaves undefined.
			if (field.getName().startsWith("splash_path_")) {
				try {
					String path = (String) field.get(field.getName());
					// Null, empty and the literal text null are all skipped, so unused slots add
					// no frame.
					if (path != null && !path.equals("null") && path.length() > 0) {
						paths.add(path);
					}
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}

		return paths;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		rootLayout = new RelativeLayout(this);
		setContentView(rootLayout);

		splashImage = new ImageView(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		splashImage.setLayoutParams(params);
		splashImage.setScaleType(ScaleType.FIT_XY);
		rootLayout.addView(splashImage);

		startSplash();
	}
}
