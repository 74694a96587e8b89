package com.galvolin.ui.user;

import android.app.Fragment;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.utils.VerifyUtil;

/**
 * Base of the user center fragments. The validators show VerifyUtil's message themselves and
 * return false; the callers then only mark the field.
 */
public abstract class UserCenterFragment extends Fragment {

	/**
	 * 返回用户中心首页 (back to the landing fragment with this fragment's arguments).
	 */
	protected void navigateBack() {
		((OriginalUserCenterActivity) getActivity()).showUserCenter(getArguments());
	}

	/**
	 * Called from request threads; the toast is posted to the main thread.
	 */
	void showMessage(String message) {
		GalvolinController.getInstance().showToast(message);
	}

	boolean isValidUsername(String username) {
		// Each validator passes its VerifyUtil result to check, which shows any message.
		return check(VerifyUtil.validateUsername(username));
	}

	boolean isValidPassword(String password) {
		return check(VerifyUtil.validatePassword(password));
	}

	boolean isPasswordMatching(String password, String repeatPassword) {
		return check(VerifyUtil.validateConfirmPassword(password, repeatPassword));
	}

	boolean isValidMobile(String mobile) {
		return check(VerifyUtil.validateMobile(mobile));
	}

	boolean isValidCode(String code) {
		return check(VerifyUtil.validateCode(code));
	}

	/**
	 * A null message means valid; any other message is shown.
	 */
	private boolean check(String message) {
		// A new validator only needs to return check() of its VerifyUtil result.
		if (message != null) {
			showMessage(message);
			return false;
		}
		return true;
	}
}
