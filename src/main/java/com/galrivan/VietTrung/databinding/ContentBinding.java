/*
 * Holds the four views of a content layout, looked up by id under the given root: the list, the
 * spinner, the no-data text and the reload button. The screen and each shop card both use it, so
 * the search stays inside the root that is passed in.
 */
package com.galrivan.VietTrung.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galrivan.VietTrung.R;

/**
 * Binding of content, written by hand as the build plugin would.
 */
public class ContentBinding {
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    public final TextView tvNodata;
    public final Button btnReload;

    public ContentBinding(View root) {
        recyclerView = root.findViewById(R.id.recyclerView);
        progressBar = root.findViewById(R.id.progressBar);
        tvNodata = root.findViewById(R.id.tvNodata);
        btnReload = root.findViewById(R.id.btnReload);
    }
}
