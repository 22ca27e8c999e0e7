/*
 * Builds and shows an AlertDialog with one positive button labelled R.string.tip_retry. Back
 * presses and outside taps do not close it, and the returned Dialog is already showing.
 */
package com.valdera.jz.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.valdera.R;

/**
 * A message that only its button closes; the button then runs the listener.
 */
public final class TipDialogs {

    private TipDialogs() {
    }

    public static Dialog showTipDialog(Context context, String msg, final View.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(R.string.tip_retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // The dialog is dismissed first, and only then does the listener get the
                        // positive Button as its View; a null listener just closes it.
                        dialogInterface.dismiss();
                        if (listener != null) {
                            listener.onClick(((AlertDialog) dialogInterface).getButton(which));
                        }
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }
}
