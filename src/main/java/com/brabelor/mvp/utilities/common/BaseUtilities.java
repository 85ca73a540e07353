/*
 * Bundles UI and device helpers around one Context. The quality flow goes from
 * showStreamingQualityOptionsDialog to onStreamingQualityOptionClicked to saveStreamingQuality,
 * which writes the label through BasePreferences and reports it to the IBaseInterfaces callback.
 * getQualityFolder and getStreamingQualitySavedIndex read the same preference key back. The
 * free-space check reads a download's length on a worker thread and answers on the main thread
 * through OnFreeSpaceCallback. Helpers that show a snackbar need the context to be an Activity.
 */
package com.brabelor.mvp.utilities.common;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Toast;

import com.brabelor.mvp.constants.IBaseConstant;
import com.brabelor.mvp.interfaces.IBaseInterfaces;
import com.brabelor.mvp.utilities.preference.BasePreferences;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class BaseUtilities {
    /**
     * Shared by preferences, dialogs, toasts and connectivity checks; showSnackBar casts it to
     * Activity.
     */
    private Context context;

    private BasePreferences basePreferences;

    /**
     * Set only by the two-argument constructor; saveStreamingQuality calls it after each save.
     */
    private IBaseInterfaces iBaseInterfaces;

    /**
     * Holds the last dialog from showProgressDialog so hideProgressDialog can dismiss it.
     */
    private ProgressDialog mProgressDialog;

    public BaseUtilities(Context context) {
        this.context = context;
        basePreferences = new BasePreferences(context);
    }

    public BaseUtilities(Context context, IBaseInterfaces iBaseInterfaces) {
        this.context = context;
        this.iBaseInterfaces = iBaseInterfaces;
        basePreferences = new BasePreferences(context);
    }

    /**
     * Maps the saved label to a folder name, ignoring case: "2G/EDGE" gives "2G" and "3G/Wi-Fi"
     * gives "3G". Any other saved value gives "".
     */
    public String getQualityFolder() {
        String qualityFolder = "";
        String streamingQuality = getStreamingQualitySaved();
        if (streamingQuality.equalsIgnoreCase("2G/EDGE"))
            qualityFolder = "2G";
        else if (streamingQuality.equalsIgnoreCase("3G/Wi-Fi"))
            qualityFolder = "3G";

        return qualityFolder;
    }

    /**
     * Finds the saved label's position in StreamingQualityOptionsItems, ignoring case, or returns
     * -1 when no item matches. The dialog then opens with no option checked.
     */
    public int getStreamingQualitySavedIndex() {
        int index = 0;
        String savedQuality = basePreferences.getSavedString("com.brabelor.musiclib.STREAMING_QUALITY", "");
        for (String qualityItem : IBaseConstant.StreamingQualityOptionsItems) {
            if (qualityItem.equalsIgnoreCase(savedQuality)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    public String getStreamingQualitySaved() {
        return basePreferences.getSavedString("com.brabelor.musiclib.STREAMING_QUALITY", "");
    }

    /**
     * The dialog cannot be cancelled, so the user must pick an option. A pick closes the dialog
     * and saves the choice.
     */
    public void showStreamingQualityOptionsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle("Select Default Audio Quality");
        builder.setSingleChoiceItems(IBaseConstant.StreamingQualityOptionsItems, getStreamingQualitySavedIndex(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                dialog.cancel();
                onStreamingQualityOptionClicked(which);
            }
        });

        builder.setCancelable(false);

        builder.show();
    }

    /**
     * Only positions 0 and 1 save anything; any other index is ignored.
     */
    private void onStreamingQualityOptionClicked(int index) {
        switch (index) {
            case 0:
                // 2G/Edge clicked, save item
                saveStreamingQuality(IBaseConstant.StreamingQualityOptionsItems[0]);
                break;

            case 1:
                // 3G/Wi-Fi clicked, save item
                saveStreamingQuality(IBaseConstant.StreamingQualityOptionsItems[1]);
                break;
        }
    }

    /**
     * The old value is read before it is overwritten so a change can be told apart from a first
     * choice. For example, "2G/EDGE" to "3G/Wi-Fi" shows the restart hint, while a first pick or
     * the same pick again does not. Exceptions, including ones from the callback, are printed and
     * swallowed.
     */
    private void saveStreamingQuality(String quality) {
        try {
            String currentQuality = basePreferences.getSavedString("com.brabelor.musiclib.STREAMING_QUALITY", "");
            basePreferences.saveString("com.brabelor.musiclib.STREAMING_QUALITY", quality);
            iBaseInterfaces.audioQualitySelected(quality);
            if (!currentQuality.equalsIgnoreCase("") && !currentQuality.equalsIgnoreCase(quality)) {
                showSnackBar("Please exit and re-open the app to apply new settings");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The snackbar is built on the calling thread and anchored to the activity's content view.
     * show is posted to the main looper when called from another thread, because views may only be
     * touched there.
     */
    public void showSnackBar(final String message) {
        final Snackbar snackbar = Snackbar.make(((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    snackbar.show();
                }
            });
        } else {
            snackbar.show();
        }
    }

    /**
     * The toast is made and shown on the main thread, either directly or through a posted
     * Runnable.
     */
    public void showToast(final String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Broadcasts an action made of the package name plus ".RESTART_APP", sets result code 5 for
     * the caller, then finishes the activity.
     */
    public void restartApp(Activity activity) {
        activity.sendBroadcast(new Intent(activity.getApplicationContext().getPackageName() + ".RESTART_APP"));
        activity.setResult(5);
        activity.finish();
    }

    // Check if network is connected or not
    public boolean isOnline() {
        // True only when an active network exists and is both available and connected. A missing
        // ConnectivityManager or any exception gives false.
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                // check for connection
                if (cm.getActiveNetworkInfo() != null
                        && cm.getActiveNetworkInfo().isAvailable()
                        && cm.getActiveNetworkInfo().isConnected()) {
                    return true;
                } else {
                    return false;
                }
            } else
                return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Any earlier dialog is hidden first so the field tracks one dialog. The dialog is
     * indeterminate and ignores touches outside it. The parameter shadows the field context.
     */
    public void showProgressDialog(Context context) {
        hideProgressDialog();
        mProgressDialog = ProgressDialog.show(context, "", "Please wait...", true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    public void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
    }

    /**
     * External storage counts as usable when its "Android" folder exists or can be created; an
     * exception gives false.
     */
    public boolean isSDCardAvailable() {
        boolean bStatus = false;
        try {
            File writable = new File(
                    Environment.getExternalStorageDirectory().toString()
                            + "/Android");
            if (writable.exists() || writable.mkdirs()) {
                bStatus = true;
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        return bStatus;
    }

    /**
     * Strips the path and extension, then drops "%20" without decoding it. For example,
     * ".../My%20Song.mp3" becomes "My%20Song.mp3", then "My%20Song", then "MySong". The last
     * segment must contain a '.', or substring(0, -1) throws.
     */
    public String getExactFileNameFromURL(String url) {
        String fileName = url.substring(url.lastIndexOf('/') + 1, url.length());
        fileName = fileName.substring(0, fileName.lastIndexOf('.'));
        fileName = fileName.replace("%20", "");
        return fileName;
    }

    /**
     * Like getExactFileNameFromURL but keeps the extension: ".../My%20Song.mp3" gives
     * "MySong.mp3". With no '/', the whole string is kept.
     */
    public String getFileNameFromUrl(String url) {
        String fileName = "";
        fileName = fileName + url.substring(url.lastIndexOf("/") + 1);
        fileName = fileName.replace("%20", "");
        return fileName;
    }

    /**
     * Whole seconds come from integer division, then minutes and seconds are split. For example,
     * 125000 ms gives s=125, m=2, s=5, so "02:05". Minutes are not wrapped into hours, so 3725000
     * ms gives "62:05".
     */
    public String getTimeInMMSS(int durationInMilliSeconds) {
        String duration = "";
        int s = durationInMilliSeconds / 1000;
        int m = s / 60;
        s = s % 60;

        String min = Integer.toString(m);
        String sec = Integer.toString(s);
        if (m < 10) {
            min = "0" + Integer.toString(m);
        }
        if (s < 10) {
            sec = "0" + Integer.toString(s);
        }
        if (s > 60) {
            sec = "00";
        }
        duration = min + ":" + sec;
        return duration;
    }

    /**
     * Both sizes are cut to whole megabytes by integer division. The result is true only when
     * fileSize is positive and free MB exceed twice the file's MB. For example, 5,000,000 bytes is
     * 4 MB and needs more than 8 MB free. A file under 1 MB counts as 0 MB, so any free megabyte
     * passes.
     */
    private boolean isFreeSpaceAvailableOnSDCardMB(int fileSize) {
        boolean isFreeSpaceAvailable = true;

        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // The long block APIs exist from API 18.
        long bytesAvailable = ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) ? stat.getAvailableBlocksLong() : stat.getAvailableBlocks()) * stat.getBlockSize();

        long megAvailable = bytesAvailable / 1048576;

        int fileSizeMB = fileSize / 1048576;

        if (fileSize > 0) {
            if (megAvailable > (fileSizeMB * 2)) { // Twice the file size
                isFreeSpaceAvailable = true;
            } else
                isFreeSpaceAvailable = false;

        } else
            isFreeSpaceAvailable = false;

        return isFreeSpaceAvailable;
    }

    /**
     * Does nothing when offline, so the callback is never called in that case. The connection runs
     * on a new thread because Android forbids network work on the main thread. The one-element
     * arrays let the inner Runnable store values. The callback is not called if an exception
     * occurs.
     */
    public void getFreeFileSizeMBFromURL(final String fileUrl, final OnFreeSpaceCallback onFreeSpaceCallback) {
        final int[] fileSize = new int[1];
        final URLConnection[] conn = new URLConnection[1];
        if (isOnline()) {
            new Thread(
                    new Runnable() {
                        @Override
                        public void run() {
                            try {
                                conn[0] = new URL(fileUrl).openConnection();
                                // getContentLength gives -1 when the length is unknown, which the
                                // space check treats as not enough space.
                                fileSize[0] = conn[0].getContentLength();
                                // Only the length is needed, so the connection is let go at once.
                                if (conn[0] instanceof HttpURLConnection)
                                    ((HttpURLConnection) conn[0]).disconnect();
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        onFreeSpaceCallback.isFreeSpaceAvailable(isFreeSpaceAvailableOnSDCardMB(fileSize[0]));
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
        }
    }

    /**
     * Receives the space result on the main thread.
     */
    public interface OnFreeSpaceCallback {
        void isFreeSpaceAvailable(boolean isAvailable);
    }

    /**
     * Rotates the view 0→15→0→-15→0 over 100 ms, then repeats five more times, so six runs take
     * 600 ms.
     */
    public void playRingtoneAnimation(View view) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "rotation", 0, 15, 0, -15, 0);
        anim.setRepeatCount(5);
        anim.setDuration(100);
        anim.start();
    }
}
