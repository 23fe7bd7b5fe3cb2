/*
 * Gets the edited text when a notes dialog's OK is tapped, even when that text is empty.
 */
package com.galrivan.VietTrung.view.commentDialog;

public interface CommentCallBack {
    void onSend(String text);
}
