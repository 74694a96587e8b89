/*
 * Stand-in for cn.uc.gamesdk.open.OrderInfo of the UC game SDK (a vendor jar that no registry
 * serves). UCPlatformProxy only receives it with the pay events 7 and 8 and reads nothing.
 */
package cn.uc.gamesdk.open;

/**
 * 订单信息。The order a pay event is about.
 */
public class OrderInfo {
}
