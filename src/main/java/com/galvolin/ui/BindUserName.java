/*
 * Screen where the user binds a username and password to the account held in the controller's user
 * cache. onCreate inflates the layout, wraps each of the three entry rows in an InputField and
 * attaches listeners from this package, which read the package-private fields directly.
 * BindUserNameSubmitListener calls validateUsername, validatePassword and validatePasswords in
 * that order and stops at the first false. Only when all three pass does it start the username
 * lookup that leads to the bind request. The three validate methods share one rule: VerifyUtil
 * returns null for valid input, or else an error message, which is toasted before the method
 * returns false.
 */
package com.galvolin.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.ui.views.CheckableRow;
import com.galvolin.ui.views.InputField;
import com.galvolin.utils.R;
import com.galvolin.utils.VerifyUtil;

@SuppressLint("NewApi")
public class BindUserName extends Activity{
	
	InputField usernameField;
	InputField passwordField;
	InputField repeatPasswordField;
	
	/**
	 * Decor view of the window, kept so ProtocolCheckListener can look up the submit button
	 * through it.
	 */
	View rootView;

	private CheckableRow showPasswordToggle;
	private CheckableRow protocolToggle;
	
	/**
	 * Called by BindUserNameBackListener; it only finishes this activity.
	 */
	protected void exitActivity() {
		finish();
	}

	protected boolean validateUsername(String username) {
		String msg = VerifyUtil.validateUsername(username);
		if (msg != null) {
			GalvolinController.getInstance().showToast(msg);
			return false;
		}
		return true;
	}

	protected boolean validatePasswords(String password, String confirmPassword) {
		String msg = VerifyUtil.validateConfirmPassword(password, confirmPassword);
		if (msg != null) {
			GalvolinController.getInstance().showToast(msg);
			return false;
		}
		return true;
	}
	
	protected boolean validatePassword(String password) {
		String msg = VerifyUtil.validatePassword(password);
		if (msg != null) {
			GalvolinController.getInstance().showToast(msg);
			return false;
		}
		return true;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.tivic_regular_user_register);
		rootView = getWindow().getDecorView();
		TextView back_username=(TextView) findViewById(R.id.tivic_user_back_regular_username);
		// Shows the username currently in the controller's user cache, whose user id and login
		// token the bind request later uses.
		back_username.setText(GalvolinController.getInstance().getUserInfoCache().getUsername());
		
		usernameField = new InputField(
				(EditText) findViewById(R.id.tivic_regular_username_edittext),
				(ImageView)findViewById(R.id.tivic_regular_username_clear),
				(ImageView) findViewById(R.id.tivic_regular_username_alert));
		passwordField = new InputField(
				(EditText) findViewById(R.id.tivic_regular_password_edittext),
				(ImageView)findViewById(R.id.tivic_regular_password_clear),
				(ImageView) findViewById(R.id.tivic_regular_password_alert));
		repeatPasswordField = new InputField(
				(EditText) findViewById(R.id.tivic_regular_password_rep_edittext),
				(ImageView)findViewById(R.id.tivic_regular_password_rep_clear),
				(ImageView) findViewById(R.id.tivic_regular_password_rep_alert));
		
		findViewById(R.id.tivic_user_back_regular_btn).setOnClickListener(new BindUserNameCloseListener(this));
		findViewById(R.id.gg_user_back_regular_psd_sign_out_img).setOnClickListener(new BindUserNameBackListener(this));
		findViewById(R.id.tivic_regular_immediately).setOnClickListener(new BindUserNameSubmitListener(this));
		
		showPasswordToggle = new CheckableRow(findViewById(R.id.tivic_regular_show_password_layout), (ImageView)findViewById(R.id.tivic_regular_show_password_checkbox));
		showPasswordToggle.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
		
		protocolToggle = new CheckableRow(findViewById(R.id.regular_show_protocol_layout), (ImageView)findViewById(R.id.regular_show_protocol_checkbox));
		// The agreement box starts checked; ProtocolCheckListener then enables or greys out the
		// submit button on each later change.
		protocolToggle.setChecked(true);
		protocolToggle.setOnCheckedChangeListener(new ProtocolCheckListener(this));
		
		//查看敬请阅读《协议细则》内容
		findViewById(R.id.tivic_regular_show_protocol_text).setOnClickListener(new ProtocolTextClickListener(this));
	}
}
