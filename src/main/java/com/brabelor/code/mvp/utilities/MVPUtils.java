package com.brabelor.code.mvp.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.brabelor.code.activities.category.constants.CategoryConstants;

/**
 * Screen helpers shared by the home grids. The context must be the screen's Activity, which the
 * exit dialog finishes.
 */
public class MVPUtils {
    private Context context;

    public MVPUtils(Context context) {
        this.context = context;
    }

    /**
     * Asks before leaving: yes finishes the screen (the app's last one), no only closes the dialog.
     */
    public void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(CategoryConstants.EXIT_MESSAGE);
        builder.setPositiveButton(CategoryConstants.EXIT_YES, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ((Activity) context).finish();
            }
        });
        builder.setNegativeButton(CategoryConstants.EXIT_NO, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }
}
