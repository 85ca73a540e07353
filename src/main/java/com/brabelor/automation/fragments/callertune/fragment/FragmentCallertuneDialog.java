/*
 * Lets the user pick a caller tune provider from a spinner, then opens a messaging app prefilled
 * with that provider's SMS number and code. The lifecycle order does the setup: onAttach captures
 * the host activity as context, and onCreate builds the presenter and asks it to set up the entity
 * stored by getCallertuneEntity. onCreateView inflates the layout that entity names. onViewCreated
 * reads the arguments, binds the widgets and asks the presenter for provider names, which
 * setNPList puts in the spinner. The activate button looks up the selected spinner position in the
 * provider list taken from the arguments.
 */
package com.brabelor.automation.fragments.callertune.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.brabelor.automation.activities.base.activity.BaseActivity;
import com.brabelor.automation.entities.network.CallerTuneCls;
import com.brabelor.automation.fragments.callertune.constants.ICallertuneConstants;
import com.brabelor.automation.fragments.callertune.entity.CallertuneEntity;
import com.brabelor.automation.fragments.callertune.presenter.CallertuneDialoguePresenter;
import com.brabelor.automation.fragments.callertune.view.CallertuneDialogueView;
import com.brabelor.mvp.utilities.common.BaseUtilities;

import java.util.ArrayList;

public class FragmentCallertuneDialog extends DialogFragment implements View.OnClickListener, CallertuneDialogueView {

    public static final String TAG = "Callertune Dialog Fragment";
    Button btnActivate;
    TextView tvSongTitle;
    Spinner spinner;
    private Context context;
    String songTitle;
    ArrayList<CallerTuneCls> callerTuneProvidersList;
    private CallertuneEntity callertuneEntity;
    private CallertuneDialoguePresenter callertuneDialoguePresenter;
    private BaseActivity baseActivity;
    private BaseUtilities baseUtilities;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a BaseActivity host is captured; with any other host both baseActivity and context
        // stay null.
        if (context instanceof BaseActivity) {
            baseActivity = (BaseActivity) context;
            this.context = baseActivity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context here is the one captured in onAttach, which Android calls before onCreate.
        baseUtilities = new BaseUtilities(context);
        callertuneDialoguePresenter = new CallertuneDialoguePresenter(this);
        // Must happen before onCreateView, because that method inflates the layout id held by the
        // entity field that getCallertuneEntity sets.
        callertuneDialoguePresenter.initCallertuneDialogueEntity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view;
        // With no entity there is no layout id, so the host activity is asked to finish and the
        // default DialogFragment view is returned.
        if (callertuneEntity != null) {
            view = inflater.inflate(callertuneEntity.iCallertuneLayout, container, false);
        } else {
            finishActivity();
            view = super.onCreateView(inflater, container, savedInstanceState);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read first because setUpViews passes on the provider list and the title
        // built here.
        getBundleData();
        // Widgets are found by the ids in callertuneEntity, so this relies on the entity delivered
        // during onCreate.
        initViews(view);
        setUpViews();
    }

    //this method will set up all views.
    private void setUpViews() {
        // The names for the spinner come back through the view callback setNPList.
        callertuneDialoguePresenter.getNPNameList(callerTuneProvidersList);
        tvSongTitle.setText(songTitle);


    }

    @Override
    public void setNPList(ArrayList<String> arrayList) {
        //show no of providers.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, arrayList);
        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);
    }

    private void initViews(View view) {
        tvSongTitle = view.findViewById(callertuneEntity.iCallertuneTitle);
        btnActivate = view.findViewById(callertuneEntity.iCallertuneBtnActivate);
        spinner = view.findViewById(callertuneEntity.iCallertuneSpinner);
        btnActivate.setOnClickListener(this);
    }

    private void getBundleData() {
        // The title always starts with this prefix; a "TITLE" argument of "Song" gives "Set Caller
        // Tune - Song".
        songTitle = "Set Caller Tune";
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("TITLE")) {
                songTitle = songTitle + " - " + bundle.getString("TITLE");
            }
            if (bundle.containsKey("CALLER_TUNE")) {
                // Without a "CALLER_TUNE" argument the list keeps its default of null.
                callerTuneProvidersList = bundle.getParcelableArrayList("CALLER_TUNE");
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title bar is removed; back press and a tap outside the dialog both dismiss it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void getCallertuneEntity(CallertuneEntity callertuneEntity) {
        this.callertuneEntity = callertuneEntity;
    }

    @Override
    public Context getAppContext() {
        return context;
    }

    @Override
    public void finishActivity() {
        if (baseActivity != null) {
            baseActivity.finishActivity();
        }
    }

    @Override
    public void onStop() {
        // Records the stop event under this fragment's TAG before the superclass handles onStop.
        baseActivity.setAnalyticsData(FragmentCallertuneDialog.TAG, "Stopped");
        super.onStop();
    }

    @Override
    public void onStart() {
        // Records the start event under this fragment's TAG before the superclass handles onStart.
        baseActivity.setAnalyticsData(FragmentCallertuneDialog.TAG, "Started");
        super.onStart();
    }

    @Override
    public void onClick(View view) {
        if (view.equals(btnActivate)) {

            int spinnerPosition = spinner.getSelectedItemPosition();
            // The spinner position doubles as the index into the provider list, so both lists must
            // line up.
            String msg_body = callerTuneProvidersList.get(spinnerPosition).getStrSmsCode();
            String phoneNumber = callerTuneProvidersList.get(spinnerPosition).getStrSmsNo();
            // Both the SMS code and the number must be non-empty; for example, a code of "CT 12"
            // with a number of "" shows the select-provider snack bar and sends nothing.
            if (!msg_body.equalsIgnoreCase("") && !phoneNumber.equalsIgnoreCase("")) {
                setCallerTune(msg_body, phoneNumber);
            } else {
                baseUtilities.showSnackBar(ICallertuneConstants.SELECT_SERVICE_PROVIDER);
            }
        }
    }

    private void setCallerTune(String msg_body, String phoneNumber) {
        // ACTION_VIEW on an "sms:" URI opens a messaging app. A number of 12345 gives "sms:12345",
        // and the sms_body extra prefills the code, so the user still sends the message.
        Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(ICallertuneConstants.SMS + phoneNumber));
        sendIntent.putExtra(ICallertuneConstants.SMS_BODY, msg_body);
        startActivity(sendIntent);
    }

}
