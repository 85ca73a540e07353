/*
 * Analytics tag and event labels for the About Us fragment; FRAGMENT_STARTED evaluates to "About
 * Us Fragment Started".
 */
package com.brabelor.automation.fragments.aboutus.constants;

public interface IAboutUsConstants {
    String TAG = "About Us Fragment";
    String FRAGMENT_STARTED = TAG + " Started";
    String FRAGMENT_STOPPED = TAG + " Stopped";
    String BRABELOR_URL_CLICKED = "Studio Url Clicked : ";
    String CLIENT_URL_CLICKED = "Client Url Clicked : ";
    String SHARE_FEEDBACK_CLICKED = "Share Feedback Clicked";

}
