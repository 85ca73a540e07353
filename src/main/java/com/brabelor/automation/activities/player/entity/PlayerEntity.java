/*
 * Plain mutable holder of int fields for the player layout, its controls, the play and pause
 * icons, an ad container and a loader. Unset fields stay 0.
 */
package com.brabelor.automation.activities.player.entity;

public class PlayerEntity {
	public int iPlayerLayout;
	public int iTvCurrentTime;
	public int iSBProgress;
	public int iTvTotalTime;
	public int iTvSongTitle;
	public int iIvPrevious;
	public int iIvRepeat;
	public int iIvPlayPause;
	public int iIvNext;
	public int iIvClose;
	public int iIvPlayerAnimatedView;
	public int iIvDownload;
	public int iPlayIcon;
	public int iPauseIcon;
	public int iFLNativeAdvanceAd;
	public int iPBLoader;

}
