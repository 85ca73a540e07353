/*
 * Plain holder of public fields with no behaviour; Strings default to null and ints to 0 until
 * assigned.
 */
package com.brabelor.automation.entities.classes;

public class NotificationEnt {
	/*################# Notification Resource Layout Vars #####################*/
	public String iNotificationParentClass;
	public int iNotificationSmallIcon;
	public int iNotificationLargeIcon;
	public String iNotificationTitle;
	public String iNotificationTicker;
	public String Content_Text;

}
