/*
 * Passes the Rate Us entity stored in the shared EntityContainer to its view, or closes the view
 * when none is stored.
 */
package com.brabelor.automation.activities.rateus.rateuspresenter;

import com.brabelor.automation.activities.rateus.rateusview.RateUsView;
import com.brabelor.automation.basecontainer.EntityContainer;

/**
 * Presenter of the Application that connect the Model and View part.
 */
public class RateUsPresenter
{
	private RateUsView rateView;

	private EntityContainer entityContainer=EntityContainer.getInstance();

	/**
	 * constructor to set the MVP View.
	 *
	 * @param rateView
	 */
	public RateUsPresenter(RateUsView rateView)
	{
		this.rateView = rateView;
	}

	/**
	 * to show Rate Us Activity values
	 */
	public void initRateUsEntity()
	{
		// A null entity leaves nothing to show, so the view is finished rather than populated.
		if (entityContainer.getRateUsEntity() != null)
		{
			rateView.getRateUsEntity(entityContainer.getRateUsEntity());
		}
		else
		{
			rateView.finishActivity();
		}
	}
}
