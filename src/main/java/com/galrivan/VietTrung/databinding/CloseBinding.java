package com.galrivan.VietTrung.databinding;

import android.view.View;
import android.widget.Button;

import com.galrivan.VietTrung.R;

/**
 * Binding of close, written by hand as the build plugin would.
 */
public class CloseBinding {
    public final Button btnClose;

    public CloseBinding(View root) {
        btnClose = root.findViewById(R.id.btnClose);
    }
}
