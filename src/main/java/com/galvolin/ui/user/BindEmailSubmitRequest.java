package com.galvolin.ui.user;

import com.galvolin.network.BindEmailRequest;
import com.galvolin.utils.R;

/**
 * On success stores the email in the arguments and goes back to the user center.
 */
class BindEmailSubmitRequest extends BindEmailRequest {
	/**
	 * owner.owner is the BindEmailFragment whose arguments and messages are used.
	 */
	final BindEmailClickListener owner;
	private final String successMessage;

	BindEmailSubmitRequest(BindEmailClickListener listener, String userId, String username, String password, String loginToken,
			String email) {
		super(userId, username, password, loginToken, email);
		owner = listener;
		// Read here on the UI thread; the callbacks run on the request thread.
		successMessage = owner.owner.getString(R.string.tivic_user_email_bind_success);
	}

	@Override
	protected void onBindEmailFailed(int errorCode, String errorMessage) {
		// Only the server's text reaches the user; errorCode is not used.
		owner.owner.showMessage(errorMessage);
	}

	@Override
	protected void onBindEmailSuccess(String email) {
		// Stored before navigating, so the landing fragment receives the arguments with the new
		// email.
		owner.owner.arguments.putString("email", email);
		owner.owner.showMessage(successMessage);
		// Back to the user center on the UI thread.
		((OriginalUserCenterActivity) owner.owner.getActivity()).showUserCenter(owner.owner.arguments);
	}
}
