package com.galvolin.ui.user;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Bundle;

/**
 * 用户中心界面的基类 (base of both user centers).
 * onCreate sets no content: the subclasses request their window features after super.onCreate.
 */
public class UserCenterActivity extends Activity {

	/**
	 * Fragment transactions of the user center go through this manager.
	 */
	public FragmentManager fragmentManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set here only, so subclasses must call super.onCreate before using it, or it is null.
		fragmentManager = getFragmentManager();
	}
}
