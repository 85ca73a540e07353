/*
 * Callbacks the feedback presenter drives: one receives the stored FeedbackEntity, the other the
 * finished feedback text.
 */
package com.brabelor.automation.activities.feedback.feedbackview;

import com.brabelor.automation.activities.feedback.entity.FeedbackEntity;
import com.brabelor.mvp.view.BaseView;

public interface FeedbackView extends BaseView
{
	void getFeedbackEntity(FeedbackEntity feedbackEntity);
    void shareFeedback(String strFeedback);
}
