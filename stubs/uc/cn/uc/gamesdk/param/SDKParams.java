/*
 * Stand-in for cn.uc.gamesdk.param.SDKParams of the UC game SDK (a vendor jar that no registry
 * serves): a map of named parameters, filled with put by UCPlatformProxy.
 */
package cn.uc.gamesdk.param;

import java.util.HashMap;

/**
 * SDK 参数表。Named parameters of one SDK call.
 */
public class SDKParams extends HashMap<String, Object> {
}
