/*
 * Mutable bean of role data with no checks and nothing derived. Every field stays at 0 or null
 * until its setter runs, so a field the game skips is still there with that default. The dataType
 * value tells the receiver which event the other fields describe.
 */
package com.lanrinex.nanobox.param;

/**
 * 角色数据，由游戏填写后通过 NaNoUser.submitExtraData 提交。
 * Role data the game submits through NaNoUser.submitExtraData. dataType: 1 select server,
 * 2 create role, 3 enter game, 4 level up, 5 exit game, 6 change name.
 */
public class UserExtraData {

	private int dataType;
	private String roleID;
	private String roleName;
	/**
	 * 角色等级（数字字符串）
	 */
	private String roleLevel;
	private int serverID;
	private String serverName;
	/**
	 * 游戏币余额
	 */
	private int moneyNum;
	/**
	 * 角色创建时间（时间戳，秒）
	 */
	private long roleCreateTime;
	/**
	 * 角色升级时间（时间戳，秒）
	 */
	private long roleLevelUpTime;
	private int vip;

	public int getDataType() {
		return dataType;
	}

	/**
	 * Any int is accepted. Values outside the listed 1 to 6 are not rejected here.
	 */
	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public String getRoleID() {
		return roleID;
	}

	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	/**
	 * For example, level 35 is stored as "35". Nothing checks that the text is numeric.
	 */
	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public int getServerID() {
		return serverID;
	}

	public void setServerID(int serverID) {
		this.serverID = serverID;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public int getMoneyNum() {
		return moneyNum;
	}

	public void setMoneyNum(int moneyNum) {
		this.moneyNum = moneyNum;
	}

	public long getRoleCreateTime() {
		return roleCreateTime;
	}

	/**
	 * Expects seconds, so a value from System.currentTimeMillis() must be divided by 1000 first.
	 * The same holds for roleLevelUpTime.
	 */
	public void setRoleCreateTime(long roleCreateTime) {
		this.roleCreateTime = roleCreateTime;
	}

	public long getRoleLevelUpTime() {
		return roleLevelUpTime;
	}

	public void setRoleLevelUpTime(long roleLevelUpTime) {
		this.roleLevelUpTime = roleLevelUpTime;
	}

	public int getVip() {
		return vip;
	}

	public void setVip(int vip) {
		this.vip = vip;
	}
}
