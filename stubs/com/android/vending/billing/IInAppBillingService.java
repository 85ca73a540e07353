/*
 * Stand-in for Google Play's in-app billing service (the AIDL interface
 * com.android.vending.billing.IInAppBillingService, API version 3), which cannot be had here.
 * Only the members the app calls: isBillingSupported, getBuyIntent, getPurchases and
 * Stub.asInterface. It answers unpaid, always: billing is unavailable, so no purchase can be
 * made, and nothing is owned. It holds no state and offers no way to change its answers.
 */
package com.android.vending.billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;

public interface IInAppBillingService {

    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
            String developerPayload) throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type,
            String continuationToken) throws RemoteException;

    final class Stub {

        /** Billing response codes used in the answers. */
        private static final int RESULT_OK = 0;
        private static final int RESULT_BILLING_UNAVAILABLE = 3;

        private Stub() {
        }

        /**
         * Returns the service behind a bound binder. There is no Play Store here (under
         * Robolectric the bind hands over a null binder), so whatever the binder, the answer is
         * the unpaid stand-in.
         */
        public static IInAppBillingService asInterface(IBinder binder) {
            return UNPAID;
        }

        private static final IInAppBillingService UNPAID = new IInAppBillingService() {
            @Override
            public int isBillingSupported(int apiVersion, String packageName, String type) {
                return RESULT_BILLING_UNAVAILABLE;
            }

            @Override
            public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                    String developerPayload) {
                Bundle answer = new Bundle();
                answer.putInt("RESPONSE_CODE", RESULT_BILLING_UNAVAILABLE);
                return answer;
            }

            @Override
            public Bundle getPurchases(int apiVersion, String packageName, String type,
                    String continuationToken) {
                Bundle answer = new Bundle();
                answer.putInt("RESPONSE_CODE", RESULT_OK);
                answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
                answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
                answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
                return answer;
            }
        };
    }
}
