/*
 * A builder preset with a title, a message and two buttons that forward to a
 * ConfirmDialogCallBack; callers still have to create or show the dialog.
 */
package com.galrivan.VietTrung.view.confirmDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Yes / no dialog: yes calls onConfirm, no calls onCancel.
 */
public class ConfirmDialog extends AlertDialog.Builder {
    public ConfirmDialog(Context context, String title, String message, String yes, String no, final ConfirmDialogCallBack callBack) {
        super(context);
        setTitle(title);
        setMessage(message);
        // AlertDialog also closes the dialog after either button's listener runs.
        setPositiveButton(yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callBack.onConfirm();
            }
        });
        setNegativeButton(no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callBack.onCancel();
            }
        });
    }
}
