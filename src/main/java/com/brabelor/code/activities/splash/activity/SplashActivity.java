package com.brabelor.code.activities.splash.activity;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.Patterns;
import android.view.Display;

import com.R;
import com.android.vending.billing.IInAppBillingService;
import com.google.android.gcm.GCMRegistrar;
import com.brabelor.aescodec.utility.StickyServiceCheckAppKill;
import com.brabelor.automation.activities.base.activity.BaseActivity;
import com.brabelor.code.activities.category.activity.CategoryActivity;
import com.brabelor.code.activities.categorysearch.activity.CategorySearchActivity;
import com.brabelor.code.activities.splash.splashpresenter.SplashPresenter;
import com.brabelor.code.activities.splash.splashview.SplashView;
import com.brabelor.iap.constants.IAPDetails;
import com.brabelor.iap.payment.AppPreferenceManager;
import com.brabelor.mvp.analytics.AnalyticsHelper;
import com.brabelor.mvp.constants.AppConstants;
import com.brabelor.mvp.utilities.common.BaseUtilities;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Pattern;

public class SplashActivity extends Activity implements SplashView {

    private Context mContext;
    private BaseUtilities baseUtilities;
    private final int iRequestCode = 101;
    private ProgressDialog mProgressDialog;
    private boolean isShowAds = false;

    private IInAppBillingService mService;
    ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name,
                                       IBinder service) {
            mService = IInAppBillingService.Stub.asInterface(service);
            try {
                Bundle ownedItems = mService.getPurchases(3, getPackageName(), "inapp", null);
                int response = ownedItems.getInt("RESPONSE_CODE");
                if (response == 0) {
                    ArrayList<String> ownedSkus =
                            ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                    ArrayList<String>  purchaseDataList =
                            ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                    if(purchaseDataList!=null) {
                        for (int i = 0; i < purchaseDataList.size(); ++i) {
                            String sku = "";
                            if(ownedSkus!=null) {
                                sku = ownedSkus.get(i);
                            }
                            if(sku!=null && sku.equalsIgnoreCase(IAPDetails.strProductCode)) {
                                AppPreferenceManager appPreferenceManager = new AppPreferenceManager(SplashActivity.this);
                                appPreferenceManager.setPurchaseStatus(""+IAPDetails.strProductCode);
                                baseUtilities.showSnackBar("Item Purchased : "+IAPDetails.strProductCode);

                                setAnalyticsData("Item Purchased : "+IAPDetails.strProductCode);
                            }
                        }
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    };

    private SplashPresenter splashPresenter;
    /**
     * Initializing the Objects
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mContext = this;
        baseUtilities = new BaseUtilities(mContext);

        checkOpenedFromNotification();
        splashPresenter = new SplashPresenter(this);
        splashPresenter.initializeClasses();
        checkAppPermission();

        try {
            startServiceForAppKill();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Method is used to start the service for app kill
     */
    private void startServiceForAppKill() {
        startService(new Intent(SplashActivity.this, StickyServiceCheckAppKill.class));
    }

    /**
     * Check App Permission
     */
    public void checkAppPermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED){
                splashPresenter.checkTokenRegistrationTime();
            }else{
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, iRequestCode);
                setAnalyticsData("Request for permission called");
            }
        }else{
            splashPresenter.checkTokenRegistrationTime();
        }
    }

    /**
     * Method is used to where splash activity opened through notification
     */
    private void checkOpenedFromNotification(){
        if(getIntent().hasExtra("NOTIFICATION_CLICK")) {
            if(getIntent().getExtras()!=null) {
                isShowAds = getIntent().getExtras().getBoolean("NOTIFICATION_CLICK");
            }
        }
    }

    /**
     * Method will call for taking permission of User
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case iRequestCode:
                splashPresenter.checkTokenRegistrationTime();
        }
    }

    @Override
    public void showProgress() {
        hideProgress();
        mProgressDialog = ProgressDialog.show(this,"","Please wait...",true);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    @Override
    public void hideProgress() {
        if(!isFinishing()&&mProgressDialog!=null&&mProgressDialog.isShowing()){
            mProgressDialog.dismiss();
        }
    }

    @Override
    public Context getAppContext() {
        return mContext;
    }

    @Override
    public void finishActivity() {}

    @Override
    public String getVersionNameInAsset() {
        return getResources().getString(R.string.strVersionNameInAsset);
    }

    @Override
    public String getVersionApiUrl() {
        return getResources().getString(R.string.strVerXMLURL);
    }

    @Override
    public String getContentNameInAsset() {
        return getResources().getString(R.string.Json_name_in_assets);
    }

    @Override
    public String getLanguageNameInAsset() {
        return getResources().getString(R.string.language_json_name_in_assets);
    }

    @Override
    public String getContentApiUrl() {
        return getResources().getString(R.string.str_json_url);
    }

    @Override
    public String getLanguageApiUrl() {
        return getResources().getString(R.string.language_json_url);
    }

    @Override
    public void onRegisterToken() {
        registerToken(this);
    }

    /**
     * Start base activity which will contain fragments as a view
     */
    private void startBaseActivity(){
        Intent mIntent = new Intent(mContext,BaseActivity.class);
        if(isShowAds && getIntent().getExtras()!=null) {
            mIntent.putExtra("NOTIFICATION_CLICK", isShowAds);
        }
        mIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(mIntent);
        finish();
    }

    /**
     *  Method will call in finish activity
     */
    @Override
    protected void onDestroy() {
        hideProgress();
        stopIAPService();
        GCMRegistrar.onDestroy(this);
        super.onDestroy();
    }

    /**
     * Method is used to set analytics
     * @param str_ga_data : String for analytics
     */
    public void setAnalyticsData(String str_ga_data){
        AnalyticsHelper.getInstance(this).TrackEvent("Splash Activity", str_ga_data, str_ga_data, null);
    }

    /**
     * Method will call to initialize analytics
     */
    @Override
    public void onStart() {
        super.onStart();
        AnalyticsHelper.getInstance(this).onStart(getResources().getString(R.string.google_analytics), "Splash Activity Started");
    }

    /**
     * Method will stop analytics
     */
    @Override
    public void onStop() {
        AnalyticsHelper.getInstance(this).onStop("Splash Activity Stopped");
        super.onStop();
    }

    /**
     * Used to launch category screen
     */
    @Override
    public void launchCategoryActivity(boolean isToShowSearch) {

        Intent mIntent;
        if (isToShowSearch) {
            mIntent = new Intent(SplashActivity.this, CategorySearchActivity.class);
        } else {
            mIntent = new Intent(SplashActivity.this, CategoryActivity.class);
        }
        if(isShowAds && getIntent().getExtras()!=null) {
            mIntent.putExtra("NOTIFICATION_CLICK", isShowAds);
        }
        startActivity(mIntent);
        finish();
    }

    /**
     * Start base activity which will contain fragments as a view
     */
    @Override
    public void launchBaseActivity(){
        startBaseActivity();
    }

    @Override
    public void callIAPService() {
        startIAPService();
    }

    public void startIAPService() {
        // To start the service to consume In App Billing
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
    }

    public void stopIAPService(){

        try {
            if (mServiceConn != null) {
                unbindService(mServiceConn);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Register Token with WINE
     * @param context
     */
    @SuppressLint({"NewApi", "SimpleDateFormat", "MissingPermission", "HardwareIds"})
    private void registerToken(Context context) {
        GCMRegistrar.checkDevice(context);
        GCMRegistrar.checkManifest(context);
        String regId = GCMRegistrar.getRegistrationId(context);
        Log.d("Token Registration Id", regId);
        if (regId.equals(""))
        {
            try {
                GCMRegistrar.register(context, "YOUR_GCM_SENDER_ID");
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        try {
            regId = GCMRegistrar.getRegistrationId(context);
            Log.d("Token Registration Id", regId);
        }catch (Exception e){
            e.printStackTrace();
        }

        setAnalyticsData("Token Found : " + regId);

        // Get Device ID
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        assert telephonyManager != null;
        String deviceId = telephonyManager.getDeviceId();

        // Get Screen Size
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        // Get Date Time
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        String currentDateTime = sdf.format(new Date());
        currentDateTime = currentDateTime.substring(0, currentDateTime.length()-8) + "000Z";

        // Get Version Code and Version Name
        String versionName = "";
        String versionCode = "";
        PackageInfo pInfo = null;
        try {
            pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(pInfo != null) {
            versionName = (pInfo.versionName != null) ? pInfo.versionName : "";
            versionCode = String.valueOf(pInfo.versionCode);
        }

        // Get Email from Device
        String emailAddress;
        try {
            Pattern emailPattern = Patterns.EMAIL_ADDRESS;
            AccountManager manager = AccountManager.get(context);
            Account[] accounts = manager.getAccounts();
            emailAddress = null;
            for (Account account : accounts) {
                if (emailPattern.matcher(account.name).matches()) {
                    emailAddress = account.name;
                }
            }
        }catch (Exception e){
            emailAddress = null;
            e.printStackTrace();
        }

        String strWineUrl = "http://token-service.example:82/api/Wine/SetTokenUserData?Platform=Android&ProductCode="
                + getResources().getString(R.string.application_product_code) + "&tokenCode=" + regId
                + "&bIsDevelopment=false&DeviseDetails=" + Build.VERSION.RELEASE + "&DeviceId=" + deviceId
                + "&OSVersion=" + Build.VERSION.RELEASE + "&UserName=null&email=" + emailAddress + "&city=null&LastUsedwithin="
                + currentDateTime + "&Model=" + Build.MODEL + "&AppVersionCode=" + versionName + "&Manufacturer=" + Build.MANUFACTURER
                + "&Brand=" + Build.MANUFACTURER + "&AppVersion=" + versionCode + "&ScreenWidth=" + width + "&ScreenHeight=" + height
                + "&Tags=" + getResources().getString(R.string.wine_tags_all);

        strWineUrl = strWineUrl.replace(" ", "%20");

        setAnalyticsData("WINE URL Generated : " + strWineUrl);

        if(regId!=null && !regId.equalsIgnoreCase("") )
            splashPresenter.callTokenRegistrationApi(strWineUrl, AppConstants.TOKEN_REGISTRATION);
    }
}
