/*
 * Stand-in for cn.uc.gamesdk.open.UCLogLevel of the UC game SDK (a vendor jar that no registry
 * serves). Only the value UCPlatformProxy uses.
 */
package cn.uc.gamesdk.open;

/**
 * 日志级别。Log level given to initSdk as "logLevel".
 */
public enum UCLogLevel {
    DEBUG
}
