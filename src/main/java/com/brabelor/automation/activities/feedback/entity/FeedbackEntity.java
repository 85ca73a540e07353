/*
 * Holder of public int fields and an app-name string for the feedback screen, with no behaviour.
 */
package com.brabelor.automation.activities.feedback.entity;

public class FeedbackEntity {
    public int iBtnSubmit, iRBContent, iRBTechnical, iRBDesign, iRBMedium, iRBHigh, iFeedbackLayout, iRBLow, iETComments, iToolbar;
    public String strAppName;
}
