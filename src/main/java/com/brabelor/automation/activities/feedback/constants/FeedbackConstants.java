/*
 * Fixed strings for the feedback screen: log and analytics labels, the text pieces
 * FeedbackPresenter joins into one message, the mail type, the recipient array, priority labels
 * and a default rating.
 */
package com.brabelor.automation.activities.feedback.constants;

public interface FeedbackConstants
{
	String TAG = "FeedbackActivity Activity";
    String ACTIVITY_STARTED = "Sub Category Activity Started";
	String ACTIVITY_STOPPED = "Sub Category Activity Stopped";
	String FEEDBACK = "FeedbackActivity : ";
	String ANDROID = "Android : ";
	String ANDROID_FEEDBACK = " Feedback";
	/**
	 * EXPERIENCE, CONTENT, TECHNICAL, PRIORITY and COMMENTS are joined in that order with a value
	 * after each, so each later piece starts by closing the previous rating with " Stars".
	 */
	String EXPERIENCE = "Share your experience \n 1. Design : ";
    String CONTENT = " Stars \n 2. Content : ";
    String TECHNICAL = " Stars \n 3. Technical : ";
    String PRIORITY = " Stars\n \nPriority : ";
    String COMMENTS = "\n \nComments : ";
    String FEEDBACK_SUBMIT = "Submit FeedbackActivity Button Clicked";
    String EMAIL_TYPE = "text/plain";
    String[] EMAIL_ID = { "apps@appstudio.example" };
    String PRIORITY_LOW = "Low";
    String PRIORITY_MEDIUM = "Medium";
    String PRIORITY_HIGH = "High";
    String DEFAULT_RATING = "0";
}
