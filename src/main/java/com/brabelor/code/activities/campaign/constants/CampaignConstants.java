/*
 * Text used as analytics labels and snackbar messages on the campaign screen, together with the
 * keyword that marks a finished vote.
 */
package com.brabelor.code.activities.campaign.constants;

import com.brabelor.code.activities.campaign.activity.CampaignActivity;

public interface CampaignConstants {
    String TAG = "Campaign Activity";
    String URL_LOADED = "Campaign URL loaded ";
    String CAMPAIGN_VOTE_COMPLETE = "Campaign Voting completed";
    String VOTING_CLOSE = "Voting Page Closed";
    /**
     * Compared case-insensitively as a substring of each intercepted URL, so "thankyou" also
     * matches.
     */
    String CAMPAIGN_URL_END_KEYWORD = "ThankYou";
    String CAMPAIGN_URL_BLANK = "Campaign URL blank !";
    String THANKS_FOR_VOTE = "Thanks for vote..";

    Class TAG_CLASS = CampaignActivity.class;
}
