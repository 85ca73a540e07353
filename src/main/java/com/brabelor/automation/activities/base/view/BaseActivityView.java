/*
 * Callbacks that BasePresenter drives: it delivers the BaseEntity and swaps fragments, and on
 * failed setup it calls finishActivity, inherited from BaseView.
 */
package com.brabelor.automation.activities.base.view;

import android.support.v4.app.Fragment;

import com.brabelor.automation.activities.base.entity.BaseEntity;
import com.brabelor.mvp.view.BaseView;

public interface BaseActivityView extends BaseView {
    void setBaseEntity(BaseEntity baseEntity);

    void replaceFragment(Fragment fragment, String fragmentName);

    void restartAdsTimer();
}
