/*
 * Callbacks an about-us screen implements so its presenter can deliver the about entity and choose
 * which logos are shown.
 */
package com.brabelor.automation.fragments.aboutus.view;

import com.brabelor.automation.fragments.aboutus.entity.AboutEntity;
import com.brabelor.mvp.view.BaseView;

public interface AboutUsView extends BaseView {

    void getAboutUsEntity(AboutEntity aboutEntity);

    void showBrabelorLogo();

    void showClientLogo();

    void showBothLogos();
}
