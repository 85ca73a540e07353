/*
 * Pairs an int id with a text String through plain getters and setters; the id defaults to 0 and
 * the text to null.
 */
package com.brabelor.automation.entities.network;

public class NotificationCls {
	
	int iNotificationID;
	String strNotificationText;
	
	public String getStrNotificationText() {
		return strNotificationText;
	}
	public void setStrNotificationText(String strNotificationText) {
		this.strNotificationText = strNotificationText;
	}
	public int getiNotificationID() {
		return iNotificationID;
	}
	public void setiNotificationID(int iNotificationID) {
		this.iNotificationID = iNotificationID;
	}

}
