package com.lanrinex.nanobox.impl;

import com.lanrinex.nanobox.IPay;
import com.lanrinex.nanobox.log.NaNoLog;
import com.lanrinex.nanobox.param.PayParams;

/**
 * 没有配置支付插件时使用：不支持任何方法，支付只记录日志。
 * Used when no pay plugin is configured: it supports nothing, and a payment is only logged.
 */
public class SimpleDefaultPay implements IPay {

	@Override
	public boolean isSupportMethod(String methodName) {
		// Returning false keeps callers from invoking optional pay methods.
		return false;
	}

	@Override
	public void onPrePay() {
	}

	@Override
	public void pay(PayParams payParams) {
		// No pay result is sent, so the game hears neither success nor failure.
		NaNoLog.e("no pay plugin is configured, the payment is ignored.");
	}
}
