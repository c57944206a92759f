/*
 * Holds the current role and area values as strings. ClearData blanks them all at once.
 */
package com.galrodex.platform;

/**
 * Role and area values that the game hands to PlatformInterface.DealMessage.
 */
public class PlatformStatisticsData {
	public String m_gender;
	public String m_roleID;
	public String m_areaID;
	public String m_areaName;
	public String m_roleName;
	public String m_roleLevel;
	public String m_roleJob;
	public String m_gameGoldBalance;
	public String m_fightVal;
	public String m_rmbVal;
	public String m_gameUnionName;
	public String m_vipLv;
	public String m_roleCreateTime;

	/**
	 * Fields are null until this first runs and are "" afterwards; the logout test expects
	 * getRoleID() to return "" after GameToPlatformLogout.
	 */
	public void ClearData() {
		m_gender = "";
		m_roleID = "";
		m_areaID = "";
		m_areaName = "";
		m_roleName = "";
		m_roleLevel = "";
		m_roleJob = "";
		m_gameGoldBalance = "";
		m_fightVal = "";
		m_rmbVal = "";
		m_gameUnionName = "";
		m_vipLv = "";
		m_roleCreateTime = "";
	}
}
