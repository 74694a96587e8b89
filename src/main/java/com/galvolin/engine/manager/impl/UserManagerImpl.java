/*
 * Carries out user operations through the controller's activity manager, user session and info
 * cache. Login and switch requests are dropped while a login screen is active, so repeated calls
 * do not stack login screens. Switching user clears the cached login. When a user is signed in, it
 * also clears the session and sends a logout request, and that request's callbacks show the login
 * screen.
 */
package com.galvolin.engine.manager.impl;

import android.app.Activity;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.engine.manager.AbstractUserManager;
import com.galvolin.entity.User;
import com.galvolin.event.handler.SwitchUserHandler;
import com.galvolin.event.handler.UserInfoHandler;
import com.galvolin.event.handler.UserLoginHandler;

public class UserManagerImpl extends AbstractUserManager {

	@Override
	protected void doGetInfo() {
		GalvolinController.getInstance().getActivityManager().openUserCenter(getActivityContext());	
	}

	@Override
	protected void doLogin() {
		GalvolinController.getInstance().getActivityManager().beginLogin(getActivityContext());
	}

	@Override
	protected void doLogout() {
		GalvolinController.getInstance().getUserSession().requestLogout();
	}

	@Override
	protected void doSwitchUser() {
		// A missing user, token or id counts as signed out, so no logout call is made and login is
		// shown at once.
		final User active = GalvolinController.getInstance().getUserSession().getActiveUser();
		
		// 没有登录账号，直接请求登录
		if(active == null || active.getToken() == null || active.getUserId() == null) {
			
			// 清除缓存的登录信息
			GalvolinController.getInstance().getUserInfoCache().saveLoginInfo("", "", "");
			
			// 直接显示登录
			GalvolinController.getInstance().getActivityManager().showLogin(getActivityContext());
		} else {
			
			// 清除当前登录用户
			GalvolinController.getInstance().getUserSession().clearActiveUser();
			
			// 清除缓存的登录信息
			GalvolinController.getInstance().getUserInfoCache().saveLoginInfo("", "", "");
			
			// 切换账户的时候需要调用Logout API
			new UserSwitchLogoutRequest(this, active.getUserId(), active.getToken(), active).connect();
		}
	}

	@Override
	public void requestLogin(Activity activity, UserLoginHandler handler) {
		if(!GalvolinController.getInstance().getActivityManager().isLoginActive()) {
			super.requestLogin(activity, handler);
		}
	}

	@Override
	public void requestSwitchUser(Activity activity, SwitchUserHandler handler) {
		if(!GalvolinController.getInstance().getActivityManager().isLoginActive()) {
			super.requestSwitchUser(activity, handler);
		}
	}

	@Override
	public void requestUserCenter(Activity activity, UserInfoHandler handler) {
		super.requestUserCenter(activity, handler);
	}
}
