/*
 * Stand-in for cn.uc.gamesdk.even.SDKEventReceiver of the UC game SDK (a vendor jar that no
 * registry serves). UCPlatformProxy subclasses it anonymously and registers it.
 */
package cn.uc.gamesdk.even;

/**
 * 事件接收者。Base of an event receiver: the SDK calls its methods marked with
 * {@link Subscribe}(event = N).
 */
public abstract class SDKEventReceiver {
}
