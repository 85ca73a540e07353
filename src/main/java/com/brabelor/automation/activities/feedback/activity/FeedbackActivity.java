/*
 * Collects user feedback, made of three star ratings, a priority picked from three radio buttons
 * and free text, and sends it through an email share intent. onCreate only creates
 * FeedbackPresenter and calls initFeedbackEntity. The layout, toolbar and views are built later in
 * the getFeedbackEntity callback, using the resource ids in FeedbackEntity. Listeners store the
 * ratings and priority as strings as the user changes them. The submit button passes these
 * strings, with the comment text, to the presenter. shareFeedback is the view callback that builds
 * the email, and analytics events go out on start, stop, submit and share.
 */
package com.brabelor.automation.activities.feedback.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RatingBar;

import com.brabelor.automation.activities.feedback.constants.FeedbackConstants;
import com.brabelor.automation.activities.feedback.entity.FeedbackEntity;
import com.brabelor.automation.activities.feedback.feedbackpresenter.FeedbackPresenter;
import com.brabelor.automation.activities.feedback.feedbackview.FeedbackView;
import com.brabelor.mvp.analytics.AnalyticsHelper;
import com.brabelor.mvp.constants.AppConstants;

public class FeedbackActivity extends AppCompatActivity implements View.OnClickListener,
        RatingBar.OnRatingBarChangeListener, FeedbackView {
    //Feedback EditText
    private EditText etComments;
    // RadioButton Variable
    private RadioButton rbLow, rbMedium, rbHigh;
    // String
    private String strPriority;
    /**
     * Ratings start as "0", so a bar the user never touches is submitted as zero.
     */
    private String strDesignValue = "0", strContentValue = "0",
            strTechnicalValue = "0";

    // Feedback entity
    private FeedbackEntity mFeedbackEntity;
    private FeedbackPresenter fbPresenter;

    private Context mContext;


    /**
     * No content view is set here, so every view field stays null until getFeedbackEntity runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        // A submission made without tapping any radio button therefore reports Low.
        strPriority = "Low";
        // creating and initializing Feedback Presenter
        fbPresenter = new FeedbackPresenter(this);
        // getting Feedback entity
        fbPresenter.initFeedbackEntity();


    }

    //Sending Analytics Data
    public void setAnalyticsData(String label) {
        // Google Analytic method for click label event
        AnalyticsHelper.getInstance(this).TrackEvent("FeedbackActivity Activity", label, label, null);
    }

    /**
     * Registers this activity as the listener so onRatingChanged records the bar's value, then
     * returns the bar found under the given id.
     */
    public RatingBar initializeRatingBar(int rbId) {
        RatingBar rb = findViewById(rbId);
        rb.setOnRatingBarChangeListener(this);
        return rb;
    }

    private void setUpViews() {
        // feedback rating bar initialization
        RatingBar rbDesign = initializeRatingBar(mFeedbackEntity.iRBDesign);
        RatingBar rbContent = initializeRatingBar(mFeedbackEntity.iRBContent);
        RatingBar rbTechnical = initializeRatingBar(mFeedbackEntity.iRBTechnical);
        rbDesign.setOnRatingBarChangeListener(this);
        rbContent.setOnRatingBarChangeListener(this);
        rbTechnical.setOnRatingBarChangeListener(this);


        // priority radio buttons
        rbLow = findViewById(mFeedbackEntity.iRBLow);
        rbMedium = findViewById(mFeedbackEntity.iRBMedium);
        rbHigh = findViewById(mFeedbackEntity.iRBHigh);
        rbHigh.setOnClickListener(this);
        rbMedium.setOnClickListener(this);
        rbLow.setOnClickListener(this);

        etComments = findViewById(mFeedbackEntity.iETComments);

        findViewById(mFeedbackEntity.iBtnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Google Analytic method for click label event
                setAnalyticsData("Submit FeedbackActivity Button Clicked");
                onSubmitButtonClick();
            }
        });


    }

    /**
     * The comment text is read at click time, while the rating and priority strings hold whatever
     * the listeners last stored.
     */
    private void onSubmitButtonClick() {
        fbPresenter.onSubmitButtonClick(strDesignValue, strContentValue,
                strTechnicalValue, strPriority, etComments.getText().toString());
    }

    private void setUpToolbar() {
        Toolbar toolbar = findViewById(mFeedbackEntity.iToolbar);
        setSupportActionBar(toolbar);
        // The app name serves as the screen title here and also goes into the email subject in
        // shareFeedback.
        setTitle(mFeedbackEntity.strAppName);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow (android.R.id.home) just closes the screen; any other item goes
        // to the default handling.
        boolean flag = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                flag = true;
                break;
            default:
                flag = super.onOptionsItemSelected(item);
                break;
        }
        return flag;
    }

    /**
     * The cast holds because onClick is registered only on the three priority buttons. The tapped
     * button is checked, the other two are cleared by hand and strPriority is set. For example,
     * tapping the medium button clears low and high and stores "Medium".
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        if (view.getId() == mFeedbackEntity.iRBLow) {
            if (checked) {
                uncheckRadioButton(rbHigh, rbMedium);
                strPriority = "Low";
            }
        } else if (view.getId() == mFeedbackEntity.iRBMedium) {
            if (checked) {
                uncheckRadioButton(rbLow, rbHigh);
                strPriority = "Medium";
            }
        } else if (view.getId() == mFeedbackEntity.iRBHigh) {
            if (checked) {
                uncheckRadioButton(rbLow, rbMedium);
                strPriority = "High";
            }
        }
    }

    private void uncheckRadioButton(RadioButton rb1, RadioButton rb2) {
        rb1.setChecked(false);
        rb2.setChecked(false);
    }

    @Override
    public void onClick(View view) {
        onRadioButtonClicked(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Opens the analytics session with the configured tracking id; onStop closes it before
        // calling super.onStop.
        AnalyticsHelper.getInstance(FeedbackActivity.this).onStart(
                AppConstants.Google_Analytics_ID, "Sub Category Activity Started");
    }

    @Override
    public void onStop() {
        AnalyticsHelper.getInstance(FeedbackActivity.this).onStop(
                "Sub Category Activity Stopped");
        super.onStop();

    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating,
                                boolean fromUser) {

        // Bars are told apart by comparing the view id with the entity's ids. String.valueOf turns
        // the float into text, so 3.5 stars is stored as "3.5" and 4 stars as "4.0".
        int id = ratingBar.getId();
        if (id == mFeedbackEntity.iRBDesign) {
            strDesignValue = String.valueOf(ratingBar.getRating());
        } else if (id == mFeedbackEntity.iRBContent) {
            strContentValue = String.valueOf(ratingBar.getRating());
        } else if (id == mFeedbackEntity.iRBTechnical) {
            strTechnicalValue = String.valueOf(ratingBar.getRating());
        }

    }

    /**
     * This must run before anything that touches views: it sets the layout first because
     * setUpToolbar and setUpViews look up their views inside it.
     */
    @Override
    public void getFeedbackEntity(FeedbackEntity feedbackEntity) {
        this.mFeedbackEntity = feedbackEntity;

        // finding the default layout Id for FeedbackActivity
        setContentView(mFeedbackEntity.iFeedbackLayout);

        // setting up the Feedback Toolbar
        setUpToolbar();

        // setting up the Views
        setUpViews();
    }

    @Override
    public Context getAppContext() {
        return mContext;
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void shareFeedback(String feedbackBody) {
        setAnalyticsData("FeedbackActivity : " + feedbackBody);
        try {
            // EXTRA_EMAIL takes the address constant, and the subject wraps the app name, so an
            // app named Foo gives "Android : Foo Feedback". If no app can handle ACTION_SEND,
            // startActivity throws, and the catch only prints the trace, so the screen stays open
            // with no message.
            final Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_EMAIL, FeedbackConstants.EMAIL_ID);
            intent.putExtra(Intent.EXTRA_SUBJECT, "Android : " + mFeedbackEntity.strAppName
                    + " Feedback");
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, feedbackBody);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
