/*
 * Callbacks CampaignPresenter uses to drive the campaign screen, added to those inherited from
 * BaseView.
 */
package com.brabelor.code.activities.campaign.campaingview;

import com.brabelor.mvp.view.BaseView;

public interface CampaignView extends BaseView {

    void startCampaign(String strUrlToLoad);

    void endCampaign();

    void showProgressDialog();

    void hideProgressDialog();
}
