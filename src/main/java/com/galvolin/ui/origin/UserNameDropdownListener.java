/*
 * Opens the saved-names dropdown: flips the button to the up-arrow drawable, rebuilds the popup
 * from the fragment's current userNames, then shows it under the username field. Because the popup
 * is rebuilt on every click, it always lists userNames as they are at that moment.
 */
package com.galvolin.ui.origin;

import android.view.View;

import com.galvolin.utils.R;

class UserNameDropdownListener implements View.OnClickListener{
	final LoginFragment main;
	UserNameDropdownListener(LoginFragment main){
		this.main = main;
	}
	@Override
	public void onClick(View v) {
		main.rootView.findViewById(R.id.sava_users_down_btn).setBackgroundResource(R.drawable.gg_icon_usernamelist_up);
		main.showUserNameOptions(main.userNames);
        main.showDropdown();
	}
}
