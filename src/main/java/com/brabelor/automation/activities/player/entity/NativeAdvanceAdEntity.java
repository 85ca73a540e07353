/*
 * Plain mutable holder of int fields in two groups, one for an app install ad layout and its child
 * views, the other for a content ad layout. Nothing here validates or defaults them, so any field
 * left unset stays 0.
 */
package com.brabelor.automation.activities.player.entity;

public class NativeAdvanceAdEntity {
	/* Install Ad entity */

	public int iNativeInstallAdLayout;
	public int iNativeInstallIVAppIcon;
	public int iNativeInstallTVHeadline;
	public int iNativeInstallTVStore;
	public int iNativeInstallTVPrice;
	public int iNativeInstallRBRating;
	public int iNativeInstallBTNCallToAction;
	public int iNativeInstallIVImage;
	public int iNativeInstallMVVideo;
	public int iNativeInstallTVBodyContent;

	/* Content Ad entity */

	public int iNativeContentAdLayout;
	public int iNativeContentIVContentLogo;
	public int iNativeContentTVHeadline;
	public int iNativeContentTVAdvertiser;
	public int iNativeContentTVBodyContent;
	public int iNativeContentBTNCallToAction;
	public int iNativeContentIVContentImage;
}
