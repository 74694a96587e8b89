/*
 * Ties RegisterFragment's register button to the protocol checkbox. Checked makes the button
 * clickable with the active background; unchecked blocks taps and swaps the background.
 */
package com.galvolin.ui.origin;

import android.widget.CompoundButton;

import com.galvolin.utils.R;

class ProtocolCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {

	ProtocolCheckListener(RegisterFragment registerfragment) {
		owner = registerfragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundbutton, boolean checked) {
		// RegisterFragment checks the box before attaching this listener, so the initial check
		// never reaches here.
		if (checked) {
			owner.registerButton.setClickable(true);
			owner.registerButton.setBackgroundResource(R.drawable.gg_btn_touch_background);
		} else {
			owner.registerButton.setClickable(false);
			owner.registerButton.setBackgroundResource(R.drawable.gg_btn_zhuce_background);
		}
	}

	final RegisterFragment owner;

}
