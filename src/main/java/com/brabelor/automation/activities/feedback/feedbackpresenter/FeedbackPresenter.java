/*
 * Connects the feedback view to shared state. initFeedbackEntity passes the entity stored in the
 * EntityContainer singleton to the view, or asks the view to finish when none is stored.
 * onSubmitButtonClick joins the ratings, priority and comment into one text and hands it to the
 * view's shareFeedback.
 */
package com.brabelor.automation.activities.feedback.feedbackpresenter;

import com.brabelor.automation.activities.feedback.constants.FeedbackConstants;
import com.brabelor.automation.activities.feedback.feedbackview.FeedbackView;
import com.brabelor.automation.basecontainer.EntityContainer;

public class FeedbackPresenter
{
    private EntityContainer entityContainer;
    private FeedbackView fbView;

    public FeedbackPresenter(FeedbackView fbView)
    {
        entityContainer = EntityContainer.getInstance();
        this.fbView = fbView;
    }

	public void initFeedbackEntity()
	{
		if (entityContainer.getFeedbackEntity() != null)
		{
			fbView.getFeedbackEntity(entityContainer.getFeedbackEntity());
		}
		else
		{
			fbView.finishActivity();
		}
	}

	public void onSubmitButtonClick(String designRate, String contentRate,
									String technicalRate,
									final String priorityRate, String comment)
	{
    	// With design "4" the text starts "Share your experience \n 1. Design : 4 Stars \n 2.
    	// Content : ". Arguments are joined exactly as given, so a null argument appears as the
    	// word null.
    	final String strFeedback = FeedbackConstants.EXPERIENCE + designRate + FeedbackConstants.CONTENT
    			+ contentRate + FeedbackConstants.TECHNICAL + technicalRate
    			+ FeedbackConstants.PRIORITY + priorityRate + FeedbackConstants.COMMENTS + comment;
    	fbView.shareFeedback(strFeedback);
	}

}
