/*
 * A default item animator with change animations off, so notifyItemChanged redraws rows in place.
 */
package com.galrivan.VietTrung.common;

import android.support.v7.widget.DefaultItemAnimator;

public class DefaultItemAnimatorNoChange extends DefaultItemAnimator {
    public DefaultItemAnimatorNoChange() {
        setSupportsChangeAnimations(false);
    }
}
