package com.brabelor.code.activities.shayari.shayariview;

import com.brabelor.mvp.view.BaseView;

public interface IShayariDetailsView extends BaseView{

    void setShayariDetailsToShow(String strShayariTitle, String strShayariUrl, String strShayariData, boolean isOnline);
    void showProgress();
    void hideProgress();
}
