/*
 * Connects the shared entity container to an about-us view. The constructor takes the container
 * singleton. initAboutUsFragmentEntity hands the stored about entity to the view, or asks the view
 * to finish when no entity is stored. checkLogoVisibility picks which logos the view shows from a
 * global flag.
 */
package com.brabelor.automation.fragments.aboutus.presenter;

import com.brabelor.automation.basecontainer.EntityContainer;
import com.brabelor.automation.fragments.aboutus.view.AboutUsView;
import com.brabelor.mvp.constants.AppConstants;

public class AboutUsPresenter {

    private AboutUsView aboutUsView;
    private EntityContainer entityContainer;

    public AboutUsPresenter(AboutUsView aboutUsView) {
        this.entityContainer = EntityContainer.getInstance();
        this.aboutUsView = aboutUsView;
    }

    public void initAboutUsFragmentEntity() {
        if (entityContainer.getAboutEntity() != null) {
            aboutUsView.getAboutUsEntity(entityContainer.getAboutEntity());
        } else {
            aboutUsView.finishActivity();
        }
    }

    /**
     * Shows client logo and brabelor logo according to visibility flag set in AppConstants class.
     */
    public void checkLogoVisibility() {
        // Only the values 0, 1 and 2 are handled; any other LOGO value calls no view method, so
        // the logos stay as the layout set them.
        if (AppConstants.LOGO == 0) {
            aboutUsView.showBothLogos();
        } else if (AppConstants.LOGO == 1) {
            aboutUsView.showBrabelorLogo();
        } else if (AppConstants.LOGO == 2) {
            aboutUsView.showClientLogo();
        }
    }
}
