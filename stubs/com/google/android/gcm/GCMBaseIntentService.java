// Stand-in for the GCM client library's GCMBaseIntentService (com.google.android.gcm): an
// IntentService that dispatches a message intent to onMessage, and a registration intent to
// onRegistered (with its id) or onError (with its error).
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {

    protected GCMBaseIntentService(String... senderIds) {
        super("GCMIntentService");
    }

    @Override
    protected final void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (GCMRegistrar.ACTION_RECEIVE.equals(action)) {
            onMessage(this, intent);
        } else if (GCMRegistrar.ACTION_REGISTRATION.equals(action)) {
            String registrationId = intent.getStringExtra(GCMRegistrar.EXTRA_REGISTRATION_ID);
            if (registrationId != null) {
                onRegistered(this, registrationId);
            } else {
                onError(this, intent.getStringExtra(GCMRegistrar.EXTRA_ERROR));
            }
        }
    }

    protected abstract void onRegistered(Context context, String registrationId);

    protected abstract void onUnregistered(Context context, String registrationId);

    protected abstract void onMessage(Context context, Intent intent);

    protected abstract void onError(Context context, String errorId);

    protected void onDeletedMessages(Context context, int total) {
    }

    /** True: the error may be retried. */
    protected boolean onRecoverableError(Context context, String errorId) {
        return true;
    }
}
