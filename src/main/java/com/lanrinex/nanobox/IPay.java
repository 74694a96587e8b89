package com.lanrinex.nanobox;

import com.lanrinex.nanobox.param.PayParams;

/**
 * 支付插件接口。
 * Pay plugin contract; NaNoPay calls onPrePay before it asks the server for a trade number.
 */
public abstract interface IPay extends IPlugin {
	/**
	 * Type code for pay plugins; IUser uses 1, ISP uses 7.
	 */
	public static final int PLUGIN_TYPE = 2;

	/**
	 * 支付前回调（获取订单号之前）
	 */
	public abstract void onPrePay();

	/**
	 * 支付
	 * 
	 * @param payParams
	 */
	public abstract void pay(PayParams payParams);
}
