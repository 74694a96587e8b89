package com.galvolin.ui.origin;

/**
 * Created with the login window but given no content; back returns to the login screen.
 */
public class OtherLoginFragment extends BaseFragment {

	/**
	 * Requires an OriginalLoginActivity host; any other host fails the cast.
	 */
	@Override
	protected void onRetry() {
		((OriginalLoginActivity) getActivity()).showInitialFragment();
	}
}
