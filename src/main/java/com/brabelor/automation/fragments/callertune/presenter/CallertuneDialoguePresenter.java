package com.brabelor.automation.fragments.callertune.presenter;

import com.brabelor.automation.basecontainer.EntityContainer;
import com.brabelor.automation.entities.network.CallerTuneCls;
import com.brabelor.automation.fragments.callertune.view.CallertuneDialogueView;

import java.util.ArrayList;

/**
 * Supplies the caller tune dialog with its entity and the providers' names.
 */
public class CallertuneDialoguePresenter {
    private CallertuneDialogueView callertuneDialogueView;
    private EntityContainer entityContainer = EntityContainer.getInstance();

    public CallertuneDialoguePresenter(CallertuneDialogueView callertuneDialogueView) {
        this.callertuneDialogueView = callertuneDialogueView;
    }

    public void initCallertuneDialogueEntity() {
        // Without an entity the dialog has no layout, so the activity is finished instead.
        if (entityContainer.getCallertuneEntity() != null) {
            callertuneDialogueView.getCallertuneEntity(entityContainer.getCallertuneEntity());
        } else {
            callertuneDialogueView.finishActivity();
        }
    }

    /**
     * One name per provider, in list order, so the spinner position indexes the provider list.
     */
    public void getNPNameList(ArrayList<CallerTuneCls> callerTuneList) {
        ArrayList<String> alNames = new ArrayList<>();
        if (callerTuneList != null) {
            for (CallerTuneCls callerTuneCls : callerTuneList) {
                alNames.add(callerTuneCls.getStrNPName());
            }
        }
        callertuneDialogueView.setNPList(alNames);
    }
}
