/*
 * ID card check request started by IdentitySubmitListener. A failure toasts the server's reason; a
 * success starts IdentityCallback with the user id and login token that the IdentityAuthentication
 * screen took from its Intent.
 */
package com.galvolin.ui;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.network.IdcardValidateRequest;

class IdentityAuthCallback extends IdcardValidateRequest {
	final IdentitySubmitListener parentListener;
	
	IdentityAuthCallback(IdentitySubmitListener parentListener,
            String cardHolderName, String idCard, String userId,
            String loginToken) {
        super(cardHolderName, idCard, userId, loginToken);
        this.parentListener = parentListener;
    }

    @Override
	protected void onIdcardValidateFailed(int statusCode, String reason) {
		GalvolinController.getInstance().showToast(reason);
	}

	@Override
	protected void onIdcardValidateSuccess() {
		new IdentityCallback(this, parentListener.activity.userId, parentListener.activity.loginToken).connect();
	}

}
