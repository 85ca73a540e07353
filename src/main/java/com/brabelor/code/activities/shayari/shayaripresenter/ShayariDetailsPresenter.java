package com.brabelor.code.activities.shayari.shayaripresenter;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.brabelor.code.MainApplication;
import com.brabelor.code.activities.shayari.shayariview.IShayariDetailsView;
import com.brabelor.mvp.network.WebController;
import com.brabelor.mvp.utilities.common.BaseUtilities;

import static com.brabelor.code.activities.shayari.constants.ShayariDetailsConstants.JSON_TASK_ID;
import static com.brabelor.code.activities.shayari.constants.ShayariDetailsConstants.SHAYARI_PARSING_ERROR;

public class ShayariDetailsPresenter implements WebController.WebResponseListener {

    private IShayariDetailsView mShayariDetailsView;
    private String strShayariTitle;
    private String strShayariUrl;
    private BaseUtilities baseUtilities;

    public ShayariDetailsPresenter(IShayariDetailsView mShayariDetailsView) {
        this.mShayariDetailsView = mShayariDetailsView;
        baseUtilities = new BaseUtilities(mShayariDetailsView.getAppContext());
    }

    /**
     * Method is used to get shayari data to show in details screen
     * @param strShayariTitle : Shayari Title
     * @param strShayariUrl : Shayari Url
     * @param strShayariData : Shayari Data
     */
    public void getShayariDetailsToShow(String strShayariTitle, String strShayariUrl, String strShayariData) {
        this.strShayariTitle = strShayariTitle;
        this.strShayariUrl = strShayariUrl;
        if(strShayariUrl!=null && !strShayariUrl.equalsIgnoreCase("")){
            mShayariDetailsView.showProgress();
            callShayariJsonApiOnline(strShayariUrl,JSON_TASK_ID);
        }else if(strShayariData!=null && !strShayariData.equalsIgnoreCase("")) {
            mShayariDetailsView.setShayariDetailsToShow(strShayariTitle, strShayariUrl, strShayariData, false);
        }
    }

    /**
     * Method is used to pull shayari from URL
     * @param strUrl : Shayari URL
     * @param requestId : Request ID
     */
    private void callShayariJsonApiOnline(String strUrl, int requestId) {
        WebController webController = new WebController<>(Request.Method.GET, strUrl,this, requestId);
        MainApplication.getRequestQueue(mShayariDetailsView.getAppContext()).add(webController);
    }

    @Override
    public void onResponse(String response) {}

    @Override
    public void onWebRequestResponse(String strResponse, int requestId) {
        if(requestId==JSON_TASK_ID){
            mShayariDetailsView.setShayariDetailsToShow(strShayariTitle, strShayariUrl, strResponse, true);
            mShayariDetailsView.hideProgress();
        }
    }

    @Override
    public void onWebRequestError(String strError, int requestId) {
        if(requestId==JSON_TASK_ID){
            baseUtilities.showSnackBar(SHAYARI_PARSING_ERROR);
            mShayariDetailsView.setShayariDetailsToShow(strShayariTitle, strShayariUrl, "", true);
            mShayariDetailsView.hideProgress();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {}

}
