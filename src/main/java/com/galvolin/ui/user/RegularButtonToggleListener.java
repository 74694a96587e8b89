/*
 * Toggle listener that enables the RegularRegisterFragment register button when checked and
 * disables it when unchecked, swapping its background to match.
 */
package com.galvolin.ui.user;

import android.widget.CompoundButton;

import com.galvolin.utils.R;

class RegularButtonToggleListener implements CompoundButton.OnCheckedChangeListener {
	final RegularRegisterFragment fragment;

	RegularButtonToggleListener(RegularRegisterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		if (flag) {
			// The button is looked up by id in rootView on each change, so rootView must already
			// be inflated.
			fragment.rootView.findViewById(R.id.tivic_regular_immediately).setClickable(true);
			fragment.rootView.findViewById(R.id.tivic_regular_immediately).setBackgroundResource(R.drawable.gg_user_btn_touch_background);
		} else {
			fragment.rootView.findViewById(R.id.tivic_regular_immediately).setClickable(false);
			fragment.rootView.findViewById(R.id.tivic_regular_immediately).setBackgroundResource(R.drawable.tivic_btn_bukexuan);
		}
	}
}
