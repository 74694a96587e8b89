/*
 * Stand-in for cn.uc.gamesdk.open.GameParamInfo of the UC game SDK (a vendor jar that no registry
 * serves). Only the setters UCPlatformProxy calls.
 */
package cn.uc.gamesdk.open;

/**
 * 游戏参数。The game's ids and options, passed to initSdk as "gameParams".
 */
public class GameParamInfo {
    private boolean enablePayHistory;
    private boolean enableUserChange;
    private int gameId;
    private int cpId;
    private int serverId;
    private UCOrientation orientation;

    public void setEnablePayHistory(boolean enablePayHistory) {
        this.enablePayHistory = enablePayHistory;
    }

    public void setEnableUserChange(boolean enableUserChange) {
        this.enableUserChange = enableUserChange;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setCpId(int cpId) {
        this.cpId = cpId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setOrientation(UCOrientation orientation) {
        this.orientation = orientation;
    }
}
