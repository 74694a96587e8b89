/*
 * Keeps the bind screen's submit button in step with the agreement box, looking the button up
 * through the activity's root view.
 */
package com.galvolin.ui;

import android.widget.CompoundButton;

import com.galvolin.utils.R;

class ProtocolCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	final BindUserName activity;
	
	ProtocolCheckListener(BindUserName activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton v, boolean checked) {
		if(checked){
			activity.rootView.findViewById(R.id.tivic_regular_immediately).setClickable(true);
			activity.rootView.findViewById(R.id.tivic_regular_immediately).setBackgroundResource(R.drawable.gg_user_btn_touch_background);
		}else{
			// The submit listener is already attached, so making the view non-clickable is what
			// stops taps from submitting while the box is unchecked.
			activity.rootView.findViewById(R.id.tivic_regular_immediately).setClickable(false);
			activity.rootView.findViewById(R.id.tivic_regular_immediately).setBackgroundResource(R.drawable.tivic_btn_bukexuan);
		}
	}

}
