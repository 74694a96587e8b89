package com.galvolin.ui.origin;

import android.annotation.SuppressLint;
import android.app.Fragment;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.utils.GalvolinString;
import com.galvolin.utils.VerifyUtil;

/**
 * Base of every screen shown inside OriginalLoginActivity. Request callbacks call showError,
 * setLoading and finish from the request thread, so these post their work to the UI thread.
 */
@SuppressLint("NewApi")
public abstract class BaseFragment extends Fragment {

	/**
	 * Back or return on this screen.
	 */
	protected abstract void onRetry();

	/**
	 * Called on the outgoing screen just before a switch.
	 */
	protected void onViewReady() {
	}

	/**
	 * Text for the window title when this screen is switched in.
	 */
	protected String getTitle() {
		// Empty by default; screens that have a title override this.
		return "";
	}

	/**
	 * Shows the message and shakes the screen; safe from any thread.
	 */
	public void showError(String message) {
		// Captured now so the posted work still has the window if the fragment detaches before it
		// runs.
		OriginalLoginActivity activity = (OriginalLoginActivity) getActivity();
		// Not attached any more (the screen was switched or closed): nothing to show it on.
		if (activity == null) {
			return;
		}
		GalvolinController.getInstance().post2MainThread(new ShowErrorRunnable(activity, message));
	}

	/**
	 * true shows the progress dialog; false means the login this screen ran has finished, so the
	 * dialog goes and the login window closes.
	 */
	public void setLoading(boolean loading) {
		if (loading) {
			// Only shows the dialog; the login window stays open.
			GalvolinController.getInstance().showProgressDialog(GalvolinString.network_loading_login);
		} else {
			GalvolinController.getInstance().closeProgressDialog();
			// Closes with finish(false), so the game hears no cancel event.
			finish(false);
		}
	}

	/**
	 * Closes the login window. true is the user backing out: the game then hears
	 * UserLoginEvent(1) and may ask for the login again. false follows a login that succeeded.
	 */
	public void finish(boolean cancel) {
		// With no activity attached there is nothing to close, and no cancel event is sent.
		if (getActivity() == null) {
			return;
		}
		GalvolinController.getInstance().post2MainThread(new FinishLoginRunnable(getActivity(), cancel));
	}

	/**
	 * These checks show VerifyUtil's message on failure, so callers need not show one themselves.
	 */
	protected boolean isValidUsername(String username) {
		return checkMessage(VerifyUtil.validateUsername(username));
	}

	protected boolean isValidPassword(String password) {
		return checkMessage(VerifyUtil.validatePassword(password));
	}

	protected boolean isPasswordMatch(String password, String confirm) {
		return checkMessage(VerifyUtil.validateConfirmPassword(password, confirm));
	}

	protected boolean isValidMobile(String mobile) {
		return checkMessage(VerifyUtil.validateMobile(mobile));
	}

	protected boolean isValidCode(String code) {
		return checkMessage(VerifyUtil.validateCode(code));
	}

	/**
	 * VerifyUtil gives null for valid input, else the message, which is shown here.
	 */
	private boolean checkMessage(String message) {
		if (message != null) {
			showError(message);
			return false;
		}
		return true;
	}
}
