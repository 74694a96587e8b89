/*
 * Screen for entering a real name and an ID card number. It reads the user id and login token from
 * its Intent extras and leaves the submit to IdentitySubmitListener, which reads the
 * package-private fields.
 */
package com.galvolin.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.galvolin.utils.R;
import com.galvolin.utils.VerifyUtil;

public class IdentityAuthentication extends Activity {
	// 用户ID
	String userId;
	// 用户凭证
	String loginToken;
	
	// 身份证号
	EditText idEditText;
	// 姓名
	EditText nameEditText;
	/**
	 * VerifyUtil.validateIdCard returns null for a valid number, so null maps to true and any
	 * message maps to false.
	 */
	protected boolean validateIdNumber(String idNumber) {
		if (VerifyUtil.validateIdCard(idNumber) == null) {
			return true;
		}
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = this.getIntent();
		this.userId = intent.getStringExtra("userId");
		this.loginToken = intent.getStringExtra("loginToken");

		setContentView(R.layout.tivic_fragment_identity_authentication);
		// 输入框
		idEditText = (EditText) findViewById(R.id.identity_authentication_id);
		nameEditText = (EditText) findViewById(R.id.tivic_identity_authentication_username_edittext);
		// 提交身份信息
		findViewById(R.id.identity_authentication_btn).setOnClickListener(new IdentitySubmitListener(this));
	}
}
