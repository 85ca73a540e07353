package com.brabelor.automation.activities.rateus.rateusview;

import com.brabelor.automation.activities.rateus.entity.RateUsEntity;
import com.brabelor.mvp.view.BaseView;

/**
 * Interface for the MVP View parts of Rate Us.
 */
public interface RateUsView extends BaseView
{
	/**
	 * to get values from Rate Us Entity.
	 *
	 * @param mRateUsEntity
	 */
	void getRateUsEntity(RateUsEntity mRateUsEntity);
}
