// Stand-in for the YouTube Android Player API's YouTubeInitializationResult
// (com.google.android.youtube.player): why a player could not be initialized. Initializing never
// fails here, so there are no results.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    ;

    public boolean isUserRecoverableError() {
        return false;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage(name()).create();
    }
}
