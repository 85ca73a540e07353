/*
 * Shows an About screen whose layout id, view ids, text and URLs all come from an AboutEntity
 * handed in through getAboutUsEntity. onAttach stores the host activity, and onCreate builds the
 * presenter and asks it to initialise the entity. The view is inflated only if an entity is
 * present, otherwise the activity is closed. Clicking a logo opens its URL in a browser, and
 * clicking the feedback text opens RateUsActivity. Each click is also logged to analytics.
 */
package com.brabelor.automation.fragments.aboutus.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabelor.automation.activities.base.activity.BaseActivity;
import com.brabelor.automation.activities.rateus.activity.RateUsActivity;
import com.brabelor.automation.fragments.aboutus.constants.IAboutUsConstants;
import com.brabelor.automation.fragments.aboutus.entity.AboutEntity;
import com.brabelor.automation.fragments.aboutus.presenter.AboutUsPresenter;
import com.brabelor.automation.fragments.aboutus.view.AboutUsView;
import com.brabelor.mvp.analytics.AnalyticsHelper;
import com.brabelor.mvp.constants.AppConstants;
import com.brabelor.mvp.utilities.common.BaseUtilities;

public class FragmentAboutUs extends Fragment implements View.OnClickListener, AboutUsView {
    /**
     * Set only when the host is a BaseActivity; every call into the host goes through this field.
     */
    private BaseActivity baseActivity;
    private Context context;
    private AboutUsPresenter aboutUsPresenter;

    private AboutEntity mAboutEntity;
    private TextView tvFeedback;
    private ImageView ivClient, ivBrabelor;
    private BaseUtilities baseUtilities;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            this.baseActivity = (BaseActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on onAttach having run first, which the fragment lifecycle ensures; the same
        // object serves as the context for BaseUtilities and getAppContext.
        context = baseActivity;
        baseUtilities = new BaseUtilities(context);
        aboutUsPresenter = new AboutUsPresenter(this);
        // The layout and views depend on mAboutEntity, whose only setter in this class is the
        // getAboutUsEntity callback.
        aboutUsPresenter.initAboutUsFragmentEntity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mRoot = null;
        // Without an entity there are no resource ids to inflate, so the activity is closed and
        // the base Fragment's null view is returned.
        if (mAboutEntity != null) {
            mRoot = inflater.inflate(mAboutEntity.iAboutUsLayout, container, false);
        } else {
            finishActivity();
            mRoot = super.onCreateView(inflater, container, savedInstanceState);
        }
        return mRoot;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        baseActivity.hideAdView(false);
        initViews(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The start event is logged after super.onStart and the stop event before super.onStop, so
        // tracking covers only the time the fragment is started.
        AnalyticsHelper.getInstance(baseActivity).onStart(AppConstants.Google_Analytics_ID, IAboutUsConstants.FRAGMENT_STARTED);
    }

    @Override
    public void onStop() {
        AnalyticsHelper.getInstance(baseActivity).onStop(IAboutUsConstants.FRAGMENT_STOPPED);
        super.onStop();
    }

    /**
     * This method is used to initiate all views in the layout.
     */
    private void initViews(View mRoot) {
        // All ids are read from mAboutEntity, so this code can serve any layout the entity
        // describes.
        tvFeedback = mRoot.findViewById(mAboutEntity.iTVFeedback);
        ivClient = mRoot.findViewById(mAboutEntity.iIVClient);
        ivBrabelor = mRoot.findViewById(mAboutEntity.iIVBrabelor);
        TextView tvAboutUs = mRoot.findViewById(mAboutEntity.iTVAboutUs);
        // Html.fromHtml renders the tags in strAboutUs, so "<b>Hi</b>" shows as bold "Hi".
        tvAboutUs.setText(Html.fromHtml(mAboutEntity.strAboutUs));
        ivClient.setOnClickListener(this);
        ivBrabelor.setOnClickListener(this);
        tvFeedback.setOnClickListener(this);
        // Runs last because the logo show methods dereference ivClient and ivBrabelor, which are
        // assigned above.
        aboutUsPresenter.checkLogoVisibility();

    }

    public void setAnalyticsData(String latestLabel) {
        // Passes TAG first and the label in both of the next two positions, so every click is
        // tracked under "About Us Fragment".
        AnalyticsHelper.getInstance(baseActivity).TrackEvent(IAboutUsConstants.TAG, latestLabel, latestLabel, null);
    }

    @Override
    public void getAboutUsEntity(AboutEntity aboutUsEntity) {
        this.mAboutEntity = aboutUsEntity;
    }

    /**
     * This method will make visible developer logo
     */
    @Override
    public void showBrabelorLogo() {
        // Called only after initViews, when ivBrabelor is set.
        ivBrabelor.setVisibility(View.VISIBLE);
    }

    /**
     * This method will make visible developer and client logo
     */
    @Override
    public void showBothLogos() {
        ivBrabelor.setVisibility(View.VISIBLE);
        ivClient.setVisibility(View.VISIBLE);
    }

    /**
     * This method will make visible client logo
     */
    @Override
    public void showClientLogo() {
        ivClient.setVisibility(View.VISIBLE);
    }

    @Override
    public Context getAppContext() {
        return context;
    }

    @Override
    public void finishActivity() {
        if (baseActivity != null) {
            // The action is the app's package name plus ".RESTART_APP"; for a package "a.b" it is
            // "a.b.RESTART_APP".
            Intent intent = new Intent(baseActivity.getApplicationContext().getPackageName() + ".RESTART_APP");
            baseActivity.sendBroadcast(intent);
            baseActivity.removeNotification();
            // Result code 5 is set before finish; the null check makes the whole method a no-op
            // when the host is not a BaseActivity.
            baseActivity.setResult(5);
            baseActivity.finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Compares view identity against the fields set in initViews; clicks on any other view are
        // ignored.
        if (v == tvFeedback) {
            shareFeedbackClicked();
        } else if (v == ivBrabelor) {
            brabelorLogoClicked();
        } else if (v == ivClient) {
            clientLogoClicked();
        }
    }

    /**
     * This method is called up on Share feedback is clicked
     */
    private void shareFeedbackClicked() {
        setAnalyticsData(IAboutUsConstants.SHARE_FEEDBACK_CLICKED);
        startActivity(new Intent(baseActivity, RateUsActivity.class));
    }

    /**
     * This method is called up on client logo is clicked
     */
    private void clientLogoClicked() {
        String url = mAboutEntity.strClientUrl;
        // When offline a snackbar is shown; when online with a null or empty URL nothing visible
        // happens.
        if (baseUtilities.isOnline()) {
            if (url != null && !url.equalsIgnoreCase("")) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // resolveActivity returns null when no app handles the URL, and then no activity
                // is started, avoiding an ActivityNotFoundException.
                if (browserIntent.resolveActivity(baseActivity.getPackageManager()) != null) {
                    startActivity(browserIntent);
                }
            }
        } else {
            baseUtilities.showSnackBar("Internet connection is not available");

        }
        // Logged on every path, including offline; a null URL is concatenated as the text "null",
        // giving "Client Url Clicked : null".
        setAnalyticsData(IAboutUsConstants.CLIENT_URL_CLICKED + url);
    }

    /**
     * This method is called up on developer logo is clicked
     */
    private void brabelorLogoClicked() {
        // Same flow as clientLogoClicked, using strBrabelorUrl and the BRABELOR_URL_CLICKED label.
        String url = mAboutEntity.strBrabelorUrl;
        if (baseUtilities.isOnline()) {
            if (url != null && !url.equalsIgnoreCase("")) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (browserIntent.resolveActivity(baseActivity.getPackageManager()) != null) {
                    startActivity(browserIntent);
                }
            }
        } else {
            baseUtilities.showSnackBar("Internet connection is not available");
        }
        setAnalyticsData(IAboutUsConstants.BRABELOR_URL_CLICKED + url);
    }
}
