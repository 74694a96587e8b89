/*
 * Plain mutable bean with no validation or computed values. Every field is reached only through
 * its own getter and setter, so the object holds exactly what the game and the pay flow last
 * stored. Unset ints read as 0, unset strings as null and test as false.
 */
package com.lanrinex.nanobox.param;

/**
 * 支付参数，由游戏填写。价格单位为分。
 * Pay parameters filled in by the game. The price is in fen (1/100 yuan). When a trade number is
 * fetched, NaNoPay replaces orderNo, price and channelPayParams with the server's values.
 */
public class PayParams {

	private String productId;
	private String productName;
	private String productDesc;
	/**
	 * 单价，单位：分
	 */
	private int price;
	/**
	 * 购买数量，固定为1
	 */
	private int buyNum;
	/**
	 * 获得的游戏币数量
	 */
	private int coinNum;
	/**
	 * serverId is a string here, while UserExtraData keeps serverID as an int, so copying between
	 * the two needs a conversion.
	 */
	private String serverId;
	private String serverName;
	private String roleId;
	private String roleName;
	/**
	 * roleLevel is an int here, but UserExtraData holds roleLevel as a numeric string.
	 */
	private int roleLevel;
	private int vip;
	/**
	 * 游戏订单号
	 */
	private String orderNo;
	private String orderName;
	/**
	 * 透传参数
	 */
	private String extData;
	/**
	 * 渠道支付参数（JSON），由下单接口的 pay_param 填写
	 */
	private String channelPayParams;
	private boolean test;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public int getPrice() {
		return price;
	}

	/**
	 * The setter stores any int, zero or negative included. For example, 600 fen stands for 6
	 * yuan.
	 */
	public void setPrice(int price) {
		this.price = price;
	}

	public int getBuyNum() {
		return buyNum;
	}

	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}

	public int getCoinNum() {
		return coinNum;
	}

	public void setCoinNum(int coinNum) {
		this.coinNum = coinNum;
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

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public int getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(int roleLevel) {
		this.roleLevel = roleLevel;
	}

	public int getVip() {
		return vip;
	}

	public void setVip(int vip) {
		this.vip = vip;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getOrderName() {
		return orderName;
	}

	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}

	public String getExtData() {
		return extData;
	}

	public void setExtData(String extData) {
		this.extData = extData;
	}

	public String getChannelPayParams() {
		return channelPayParams;
	}

	/**
	 * Kept as plain JSON text. Nothing in this class parses or checks it.
	 */
	public void setChannelPayParams(String channelPayParams) {
		this.channelPayParams = channelPayParams;
	}

	public boolean isTest() {
		return test;
	}

	public void setTest(boolean test) {
		this.test = test;
	}
}
