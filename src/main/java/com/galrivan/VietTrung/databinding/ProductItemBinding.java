/*
 * The binding for one product row. It finds the row's views by id, wraps the nested close include
 * in a CloseBinding and tags the root so DataBindingUtil.getBinding returns it. setViewModel
 * writes the name, the Brand and the totals at once.
 */
package com.galrivan.VietTrung.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrivan.VietTrung.R;
import com.galrivan.VietTrung.model.ProductModel;

import java.util.Locale;

/**
 * Binding of product_item, written by hand as the build plugin would.
 */
public class ProductItemBinding extends ViewDataBinding {
    public final TextView name;
    public final TextView notes;
    public final TextView total;
    public final TextView quantity;
    public final FrameLayout btnPre;
    public final ImageView ivBgPre;
    public final ImageView ivArrowPre;
    public final Button btnNext;
    public final CloseBinding close;
    private ProductModel mViewModel;

    public ProductItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        name = root.findViewById(R.id.name);
        notes = root.findViewById(R.id.notes);
        total = root.findViewById(R.id.total);
        quantity = root.findViewById(R.id.quantity);
        btnPre = root.findViewById(R.id.btnPre);
        ivBgPre = root.findViewById(R.id.ivBgPre);
        ivArrowPre = root.findViewById(R.id.ivArrowPre);
        btnNext = root.findViewById(R.id.btnNext);
        // The close include's root is passed in, so its button is found inside this row only.
        close = new CloseBinding(root.findViewById(R.id.close));
        setRootTag(root);
    }

    public void setViewModel(ProductModel viewModel) {
        mViewModel = viewModel;
        executeBindings();
    }

    @Override
    protected void executeBindings() {
        name.setText(mViewModel.ProductName);
        // The notes line shows Brand, which NotesUpdateFragment edits for product rows.
        notes.setText(mViewModel.Brand);
        // Locale.US keeps a dot as the decimal separator; VND is rounded to whole units and CNY to
        // two places, e.g. 210000.0 and 60.0 print as 210000 VND / 60.00 CNY.
        total.setText(String.format(Locale.US, "%.0f VND / %.2f CNY", mViewModel.TotalPriceVN, mViewModel.TotalPriceCNY));
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // The views are written directly in setViewModel, so nothing is left pending.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
