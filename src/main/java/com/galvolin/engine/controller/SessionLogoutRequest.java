/*
 * Logs one user out on the server, building the request from that user's id and token. Success
 * hands the same user object back to the session; failure dispatches UserLogoutEvent 1 with no
 * user.
 */
package com.galvolin.engine.controller;

import com.galvolin.entity.User;
import com.galvolin.event.UserLogoutEvent;
import com.galvolin.network.LogoutRequest;

class SessionLogoutRequest extends LogoutRequest {
    final UserSession session;
    private final User user;

    SessionLogoutRequest(UserSession usersession, User logoutUser) {
        super(logoutUser.getUserId(), logoutUser.getToken());
        session = usersession;
        // The exact object is kept so the session can compare it by identity with its active user.
        user = logoutUser;
    }

    @Override
    protected void onLogoutSuccess() {
        session.onLogoutSuccess(user);
    }

    @Override
    protected void onLogoutFailed(int code, String message) {
        GalvolinController.getInstance().getEventManager()
                .dispatchEvent(new UserLogoutEvent(1, null));
    }
}
