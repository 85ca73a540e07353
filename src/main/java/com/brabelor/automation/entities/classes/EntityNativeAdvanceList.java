/*
 * Holds sixteen public int fields and no logic; every field starts at 0 and keeps whatever value
 * callers assign, since nothing here reads or checks them.
 */
package com.brabelor.automation.entities.classes;

public class EntityNativeAdvanceList {
	public int fl_adplaceholder;
	public int appinstall_body;
	public int appcontent_image;
	public int appinstall_app_icon;
	public int appcontent_headline;
	public int appinstall_headline;
	public int appinstall_stars;
	public int appinstall_price;
	public int appinstall_call_to_action;
	public int appinstall_store;
	public int appcontent_call_to_action;
	public int appcontent_body;
	public int layout_ad_app_install;
	public int layout_ad_app_content;
	public int contentad_logo;
	public int contentad_advertiser;

}
