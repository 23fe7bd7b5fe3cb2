/*
 * The answer from a ConfirmDialog: onConfirm for yes, onCancel for no.
 */
package com.galrivan.VietTrung.view.confirmDialog;

public interface ConfirmDialogCallBack {
    void onConfirm();

    void onCancel();
}
