/*
 * Native user-center screen that shows one fragment at a time in a single container. onCreate
 * builds every fragment up front and starts UserInfoTask; nothing is shown until that task fills
 * the shared arguments Bundle and opens the password fragment. All show methods go through
 * switchFragment, which passes the same Bundle on and swaps the container's fragment, first
 * disabling clicks in the outgoing views and hiding the keyboard.
 */
package com.galvolin.ui.user;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.galvolin.utils.ActivityRegistry;
import com.galvolin.utils.R;

public class OriginalUserCenterActivity extends UserCenterActivity {

	/**
	 * Root of the fragment container, the ViewGroup that switchFragment disables and whose window
	 * token closes the keyboard.
	 */
	protected View fragmentContainer;

	protected PasswordFragment passwordFragment;

	/**
	 * Fragment now in the container; null until the first switch, which is why that switch uses
	 * add instead of replace.
	 */
	protected UserCenterFragment currentFragment;

	protected MobileFragment mobileFragment;
	protected BindEmailFragment bindEmailFragment;
	protected EmailFragment emailFragment;
	protected RegularRegisterFragment regularRegisterFragment;
	protected AccountFragment accountFragment;
	protected NicknameFragment nicknameFragment;
	protected RealNameFragment realNameFragment;
	protected AvatarFragment avatarFragment;
	protected SecurityFragment securityFragment;
	protected UserInfoFragment userInfoFragment;
	protected QuestionFragment questionFragment;
	protected SettingsFragment settingsFragment;

	/**
	 * Single Bundle shared by the screens: created in onCreate, filled by UserInfoTask and passed
	 * to each switched fragment.
	 */
	protected Bundle arguments;

	public void exitActivity() {
		finish();
	}

	/**
	 * 返回用户中心首页 (the password screen shown after the user's info loads).
	 */
	public void showUserCenter(Bundle args) {
		// Posts to the UI thread, so it may be called from any thread.
		runOnUiThread(new ShowUserCenterRunnable(this, args));
	}

	protected void showDefaultFragment(Bundle args) {
		switchFragment(settingsFragment, true, args);
	}

	/**
	 * 不可用的子视图点击方式
	 * ViewGroup group ：
	 * <b>需要不可用点击的跟视图</b>
	 * boolean clickable ：
	 * <b>是否需要设置为可点击  <code>true</code> 可点击  <code>false</code> 不可点击</b>
	 */
	protected void setChildrenClickable(ViewGroup group, boolean clickable) {
		// Walks the tree depth first and sets clickable only on leaf views; ViewGroups themselves
		// keep their setting. For a LinearLayout holding two Buttons, the two Buttons change and
		// the LinearLayout does not.
		int count = group.getChildCount();
		for (int i = count - 1; i >= 0; i--) {
			View child = group.getChildAt(i);
			if (child instanceof ViewGroup) {
				setChildrenClickable((ViewGroup) child, clickable);
			} else {
				child.setClickable(clickable);
			}
		}
	}

	/**
	 * 切换显示的 fragment
	 * UserCenterFragment fragment  ：
	 * <b>要切换到的fragment</b>
	 * Bundle args
	 */
	protected void switchFragment(UserCenterFragment fragment, boolean dispatch,
			Bundle args) {
		// Null or the fragment already shown is a no-op, so repeated show calls do not rebuild the
		// screen.
		if (fragment == null || fragment == currentFragment)
			return;
		if (currentFragment != null) {
			// Leaves in the outgoing screen stop taking clicks while the asynchronous replace is
			// pending.
			setChildrenClickable((ViewGroup) fragmentContainer, false);
			InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(fragmentContainer.getWindowToken(), 0);
			fragment.setArguments(args);
			currentFragment = fragment;
			// commitAllowingStateLoss does not throw if state was already saved, but the change
			// may be lost on restore.
			fragmentManager.beginTransaction()
					.replace(R.id.sevenga_fragment_user_center_container,
							fragment).commitAllowingStateLoss();
		} else {
			fragment.setArguments(args);
			currentFragment = fragment;
			fragmentManager.beginTransaction()
					.add(R.id.sevenga_fragment_user_center_container,
							fragment).commitAllowingStateLoss();
			// Only the first fragment gets the visible hint here.
			fragment.setUserVisibleHint(true);
		}
	}

	protected void showQuestionFragment(Bundle args) {
		switchFragment(questionFragment, true, args);
	}

	protected void showUserInfoFragment(Bundle args) {
		switchFragment(userInfoFragment, true, args);
	}

	protected void showSecurityFragment(Bundle args) {
		switchFragment(securityFragment, true, args);
	}

	protected void showRealNameFragment(Bundle args) {
		switchFragment(realNameFragment, true, args);
	}

	protected void showRegularRegisterFragment(Bundle args) {
		switchFragment(regularRegisterFragment, true, args);
	}

	protected void showAvatarFragment(Bundle args) {
		switchFragment(avatarFragment, true, args);
	}

	protected void showAccountFragment(Bundle args) {
		switchFragment(accountFragment, true, args);
	}

	protected void showEmailFragment(Bundle args) {
		switchFragment(emailFragment, true, args);
	}

	protected void showMobileFragment(Bundle args) {
		switchFragment(mobileFragment, true, args);
	}

	protected void showPasswordFragment(Bundle args) {
		switchFragment(passwordFragment, true, args);
	}

	@Override
	public void onBackPressed() {
		// Back closes the screen outright, without a confirm dialog and without returning to an
		// earlier fragment.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		arguments = new Bundle();
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN); // 隐藏状态栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题栏
		
		// 设置横竖屏
		int screenOrientation = getIntent().getIntExtra("screen_orientation", 0);

		if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE){
			screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		}else{
			screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		}
		setRequestedOrientation(screenOrientation);  
		
		setContentView(R.layout.tivic_fragment_user_center_layout);

		ActivityRegistry.getInstance().register(this);

		fragmentContainer = findViewById(R.id.sevenga_fragment_user_center_container);

		passwordFragment = new PasswordFragment();
		mobileFragment = new MobileFragment();
		bindEmailFragment = new BindEmailFragment();
		emailFragment = new EmailFragment();
		accountFragment = new AccountFragment();
		nicknameFragment = new NicknameFragment();
		realNameFragment = new RealNameFragment();
		avatarFragment = new AvatarFragment();
		regularRegisterFragment = new RegularRegisterFragment();
		securityFragment = new SecurityFragment();
		userInfoFragment = new UserInfoFragment();
		questionFragment = new QuestionFragment();
		settingsFragment = new SettingsFragment();

		Intent i = this.getIntent();

		final String uid = i.getStringExtra("userId");
		final String token = i.getStringExtra("loginToken");
		final String psd = i.getStringExtra("psd");

		// The loginToken extra is passed twice: as the token for the request and as the value
		// UserInfoTask copies into arguments.
		new UserInfoTask(this, uid, token, token, psd).connect();

	}

}
