/*
 * Switches both password fields of the bind screen between hidden and visible text when the
 * show-password row is toggled.
 */
package com.galvolin.ui;

import android.text.InputType;
import android.widget.CompoundButton;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
	
	final BindUserName activity;
	
	PasswordVisibilityListener(BindUserName activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton v, boolean isChecked) {
		if(isChecked){
			
			// The variation flags only take effect combined with TYPE_CLASS_TEXT, so each type
			// sets both. The two fields always change together.
			activity.passwordField.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
			activity.repeatPasswordField.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
		}else{
			
			activity.passwordField.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
			activity.repeatPasswordField.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
		}
		
	}

}
