package com.galvolin.ui;

import android.view.View;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.utils.GalvolinString;

class IdentitySubmitListener implements View.OnClickListener {
	
	final IdentityAuthentication activity;
	
	IdentitySubmitListener(IdentityAuthentication identityAuthentication) {
		this.activity = identityAuthentication;
	}
	
	@Override
	public void onClick(View v) {
		// 获取输入框中的身份证号
		String idNumber = activity.idEditText.getText().toString();
		// 获取姓名
		String userName = activity.nameEditText.getText().toString();
		// An empty field shows its toast and stops the submit; the null check comes after equals,
		// so it could never catch a null.
		if (userName.equals("") || userName == null) {
			GalvolinController.getInstance().showToast(GalvolinString.please_enter_name);
		} else if (idNumber.equals("") || idNumber == null) {
			GalvolinController.getInstance().showToast(GalvolinString.please_enter_id_number);
		} else if (!activity.validateIdNumber(idNumber)) {
			// 验证未通过
			GalvolinController.getInstance().showToast(GalvolinString.please_enter_id_number);
			activity.idEditText.setText("");
		} else {
			new IdentityAuthCallback(this, userName, idNumber, activity.userId, activity.loginToken).connect();
		}
	}
	
}
