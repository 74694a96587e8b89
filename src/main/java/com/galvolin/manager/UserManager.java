/*
 * Interface for the account flows a game can start (login, logout, account switch, user center)
 * and for reporting role data. Each request takes a handler subclass that receives results as
 * events. GameUserInfo is a mutable holder that the caller fills through setters before calling
 * bind or update.
 */
package com.galvolin.manager;

import android.app.Activity;

import com.galvolin.event.handler.SwitchUserHandler;
import com.galvolin.event.handler.UserInfoHandler;
import com.galvolin.event.handler.UserLoginHandler;
import com.galvolin.event.handler.UserLogoutHandler;

/**
 * 用户管理：登录、登出、切换账号、用户中心，以及游戏角色信息的上报。
 */
public interface UserManager {

    /**
     * Creating the UserLoginHandler already made it the current request, before this call.
     */
    void requestLogin(Activity activity, UserLoginHandler handler);

    /**
     * As with login, creating the handler already made it the current logout request.
     */
    void requestLogout(UserLogoutHandler handler);

    /**
     * SwitchUserHandler declares no callbacks; account changes arrive through AccountEventHandler.
     */
    void requestSwitchUser(Activity activity, SwitchUserHandler handler);

    void requestUserCenter(Activity activity, UserInfoHandler handler);

    /**
     * 创建角色时上报角色信息
     */
    void bindGameUserInfo(GameUserInfo gameUserInfo);

    /**
     * 进入服务器、升级、改名时更新角色信息
     */
    void updateGameUserInfo(GameUserInfo gameUserInfo);

    /**
     * 游戏角色信息。type 为 "CreateRole"、"EnterServer"、"LevelUp"、"ChangeName" 之一。
     */
    public static class GameUserInfo {
        /**
         * Unset strings stay null and unset levels stay 0.
         */
        private String type;
        private String userId;
        private String username;
        private String serverId;
        private String serverName;
        private int userLevel;
        /**
         * Held as a string; its format is not checked here.
         */
        private String roleCreateAt;
        private int vipLevel;

        public void setType(String type) {
            this.type = type;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getServerId() {
            return serverId;
        }

        public void setServerId(String serverId) {
            this.serverId = serverId;
        }

        public String getServerName() {
            return serverName;
        }

        public void setServerName(String serverName) {
            this.serverName = serverName;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(int userLevel) {
            this.userLevel = userLevel;
        }

        public String getRoleCreateAt() {
            return roleCreateAt;
        }

        public void setRoleCreateAt(String roleCreateAt) {
            this.roleCreateAt = roleCreateAt;
        }

        public void setVipLevel(int vipLevel) {
            this.vipLevel = vipLevel;
        }
    }
}
