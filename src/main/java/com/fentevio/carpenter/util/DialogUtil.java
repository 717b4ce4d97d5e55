/*
 * Wraps AlertDialog.Builder into one call for a titled message with two buttons.
 */
package com.fentevio.carpenter.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtil {

    public static AlertDialog showCustomAlertDialog(Context context, String title, String message, String ok,
            String cancel, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        // show() both creates and displays the dialog; the returned object lets callers dismiss it
        // later.
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(ok, okListener).setNegativeButton(cancel, cancelListener).show();
    }
}
