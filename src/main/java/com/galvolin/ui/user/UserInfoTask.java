/*
 * Loads the user's profile for OriginalUserCenterActivity, copies it with the login token and psd
 * into the activity's shared arguments Bundle, then opens the password fragment.
 */
package com.galvolin.ui.user;

import com.galvolin.network.UserInfoNetworkTask;

class UserInfoTask extends UserInfoNetworkTask {

	final OriginalUserCenterActivity activity;
	private final String loginToken;
	private final String psd;

	/**
	 * Only uid and token go to the request; loginToken and psd are kept here solely to be copied
	 * into arguments.
	 */
	UserInfoTask(OriginalUserCenterActivity activity, String uid, String token, String loginToken, String psd) {
		super(uid, token);
		this.activity = activity;
		this.loginToken = loginToken;
		this.psd = psd;

	}

	/**
	 * Failure leaves the screen unchanged.
	 */
	@Override
	protected void onRequestFailed(int errorCode, String errorDesc) {

	}

	@Override
	protected void onUserInfoLoaded(final String username, final String mobile, final String deviceId, final String uid, final String email,
			final String createAt, final String userValidQuestion, final String userPayPwd) {
		activity.arguments.putString("username", username);
		activity.arguments.putString("mobile", mobile);
		activity.arguments.putString("device_id", deviceId);
		activity.arguments.putString("userId", uid);
		activity.arguments.putString("loginToken", loginToken);
		activity.arguments.putString("email", email);
		activity.arguments.putString("create_at", createAt);
		activity.arguments.putString("psd", psd);
		activity.arguments.putString("user_valid_question", userValidQuestion); 
		activity.arguments.putString("user_pay_pwd", userPayPwd);
		// Shown after all puts, so the password fragment receives the complete Bundle.
		activity.showPasswordFragment(activity.arguments);
	}
 

}
