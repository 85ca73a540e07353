/*
 * Chooses what the campaign screen does. It reads the campaign URL from preferences under
 * "ADMOB_CAMPAIGN_ID", falling back to AppConstants.ADMOB_CAMPAIGN_AD_UNIT_ID, and either starts
 * the campaign or reports a blank URL in a snackbar. The view calls campaignComplete when the
 * completion link is reached.
 */
package com.brabelor.code.activities.campaign.campaignpresenter;

import com.brabelor.code.activities.campaign.campaingview.CampaignView;
import com.brabelor.code.activities.campaign.constants.CampaignConstants;
import com.brabelor.mvp.constants.AppConstants;
import com.brabelor.mvp.utilities.common.BaseUtilities;
import com.brabelor.mvp.utilities.preference.BasePreferences;

public class CampaignPresenter {

    private CampaignView campaignView;
    private BaseUtilities baseUtilities;
    private BasePreferences basePreferences;

    /**
     * The view's getAppContext must already return a usable context here, since both helpers are
     * built from it.
     */
    public CampaignPresenter(CampaignView mCampaignView) {
        campaignView = mCampaignView;
        baseUtilities = new BaseUtilities(campaignView.getAppContext());
        basePreferences = new BasePreferences(campaignView.getAppContext());
    }

    public void getCampaignUrlToLoad() {
        String strUrlToLoad = basePreferences.getSavedString("ADMOB_CAMPAIGN_ID", AppConstants.ADMOB_CAMPAIGN_AD_UNIT_ID);
        // A null or empty URL only shows a snackbar and leaves the screen open with nothing
        // loaded. The dialog is shown before loading so that onPageFinished has something to
        // dismiss.
        if (strUrlToLoad != null && (!strUrlToLoad.equalsIgnoreCase(""))) {
            campaignView.showProgressDialog();
            campaignView.startCampaign(strUrlToLoad);
        } else {
            baseUtilities.showSnackBar(CampaignConstants.CAMPAIGN_URL_BLANK);
        }
    }

    public void campaignComplete() {
        // The order matters: the dialog is hidden and the thanks snackbar is shown before
        // endCampaign finishes the activity.
        campaignView.hideProgressDialog();
        baseUtilities.showSnackBar(CampaignConstants.THANKS_FOR_VOTE);
        campaignView.endCampaign();
    }
}
