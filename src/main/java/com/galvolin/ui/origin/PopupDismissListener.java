/*
 * When the saved-names popup is dismissed, sets the dropdown button's background back to the
 * down-arrow drawable, undoing UserNameDropdownListener's up arrow.
 */
package com.galvolin.ui.origin;

import android.widget.PopupWindow;

import com.galvolin.utils.R;

class PopupDismissListener implements PopupWindow.OnDismissListener{
	final LoginFragment main;
	PopupDismissListener(LoginFragment main){
		this.main = main;
	}
	@Override
	public void onDismiss() {
		main.rootView.findViewById(R.id.sava_users_down_btn).setBackgroundResource(R.drawable.gg_icon_usernamelist_down);
	}
}
