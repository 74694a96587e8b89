/*
 * Password login with cached credentials, started by AbstractUserManager. Success is reported to
 * the controller as a normal login with every returned field. Failure shows the server's message
 * as a toast and posts the manager's doLogin to the main thread.
 */
package com.galvolin.engine.manager;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.network.LoginRequest;

/**
 * 用保存的账号自动登录；失败时提示并打开登录界面。
 */
class AutoLoginRequest extends LoginRequest {
    final AbstractUserManager userManager;

    AutoLoginRequest(AbstractUserManager manager, String account, String password) {
        super(account, password);
        userManager = manager;
    }

    @Override
    protected void onLoginSuccess(String mobile, String username, String password,
            String userId, String displayName, String loginToken) {
        GalvolinController.getInstance().notifyNormalLoginSuccess(mobile, username,
                password, userId, displayName, loginToken);
    }

    @Override
    protected void onLoginFailed(int errorCode, String errorMessage) {
        GalvolinController.getInstance().showToast(errorMessage);
        // Posted instead of called directly, so doLogin runs on the main thread whatever thread
        // reports the failure.
        GalvolinController.getInstance().post2MainThread(new ShowLoginRunnable(userManager));
    }
}
