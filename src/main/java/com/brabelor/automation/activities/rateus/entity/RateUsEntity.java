package com.brabelor.automation.activities.rateus.entity;

/*********************************************************
 * 
 * 
 * @Description : This class has all field values used on
 *              RateUs Activity
 * 
 *
 *
 *
 *********************************************************
 */

public class RateUsEntity {

	public String strAppName;
	/**
	 * Appended to the store URL, so it must be the app's package name.
	 */
	public String strPackageName;
	public int iRateUsLayout;
	/**
	 * These are ids of the rating image views, which onClick compares against the clicked view id.
	 */
	public int iTVPoor;
	public int iTVAverage;
	public int iTVGood;
	public int iHappyIcon;
	public int iGoodIcon;
	public int iAvgIcon;
	public int iPoorIcon;
}
