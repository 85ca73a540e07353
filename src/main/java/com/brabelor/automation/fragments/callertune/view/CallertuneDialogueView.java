package com.brabelor.automation.fragments.callertune.view;

import com.brabelor.automation.fragments.callertune.entity.CallertuneEntity;
import com.brabelor.mvp.view.BaseView;

import java.util.ArrayList;

/**
 * View side of the caller tune dialog, fed by CallertuneDialoguePresenter.
 */
public interface CallertuneDialogueView extends BaseView {
    void getCallertuneEntity(CallertuneEntity callertuneEntity);

    /**
     * Provider display names, in the same order as the provider list.
     */
    void setNPList(ArrayList<String> strList);
}
