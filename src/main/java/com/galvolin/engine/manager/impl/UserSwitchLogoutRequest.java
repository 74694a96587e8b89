/*
 * Logs out the previous user during a user switch and then shows the login screen. Either outcome
 * first dispatches a UserLogoutEvent: code 0 with the logged-out user on success, code 1 with no
 * user on failure.
 */
package com.galvolin.engine.manager.impl;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.entity.User;
import com.galvolin.event.UserLogoutEvent;
import com.galvolin.network.LogoutRequest;

class UserSwitchLogoutRequest extends LogoutRequest {

     final UserManagerImpl userManager;

     /**
      * Kept so the success event can carry the user who was logged out, since the session was
      * already cleared before this request was sent.
      */
     private final User logoutUser;

     UserSwitchLogoutRequest(UserManagerImpl userManagerImpl, String userId, String token, User user) {
          super(userId, token);
          userManager = userManagerImpl;
          logoutUser = user;
     }

     @Override
     protected void onLogoutFailed(int code, String message) {
          GalvolinController.getInstance().getEventManager().dispatchEvent(
          new UserLogoutEvent(1, null));
          // 登出失败之后也要显示登录框
          GalvolinController.getInstance().getActivityManager().showLogin(userManager.getActivityContext());
     }

     @Override
     protected void onLogoutSuccess() {
          GalvolinController.getInstance().getEventManager().dispatchEvent(
          new UserLogoutEvent(0, logoutUser));

          // 在发送完注销的消息之后，显示登录框
          GalvolinController.getInstance().getActivityManager().showLogin(userManager.getActivityContext());
     }
}
