/*
 * Stand-in for cn.uc.gamesdk.open.UCOrientation of the UC game SDK (a vendor jar that no registry
 * serves). Only the values UCPlatformProxy uses.
 */
package cn.uc.gamesdk.open;

/**
 * 屏幕方向。Screen orientation of the SDK's screens.
 */
public enum UCOrientation {
    PORTRAIT,
    LANDSCAPE
}
