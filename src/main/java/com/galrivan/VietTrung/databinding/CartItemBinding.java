/*
 * The binding for one shop card. The constructor looks up each child view by id once, nests a
 * ContentBinding for the card's own product list, and tags the root so DataBindingUtil.getBinding
 * can find this object again. setViewModel stores a ProductModel and writes its shop name and note
 * at once; there are no observable fields, so the views change again only when setViewModel is
 * called again.
 */
package com.galrivan.VietTrung.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrivan.VietTrung.R;
import com.galrivan.VietTrung.model.ProductModel;

/**
 * Binding of cart_item, written by hand as the build plugin would.
 */
public class CartItemBinding extends ViewDataBinding {
    /**
     * The inner list of the card's product rows, which reuses the content layout's ids.
     */
    public final ContentBinding content;
    public final CheckBox cb;
    public final CheckBox cbPackage;
    public final CheckBox cbDelivery;
    public final LinearLayout checkGoods;
    public final LinearLayout checkPackage;
    public final LinearLayout checkDelivery;
    public final TextView btnCheck;
    public final TextView btnPackage;
    public final TextView btnDelivery;
    public final LinearLayout wareHouse;
    public final TextView notes;
    public final ImageView ivBackground;
    public final ImageView iv;
    public final LinearLayout shopname;
    public final TextView name;
    private ProductModel mViewModel;

    public CartItemBinding(DataBindingComponent component, View root) {
        // Zero local fields to observe, matching the onFieldChange below that always returns
        // false.
        super(component, root, 0);
        content = new ContentBinding(root.findViewById(R.id.content));
        cb = root.findViewById(R.id.cb);
        cbPackage = root.findViewById(R.id.cbPackage);
        cbDelivery = root.findViewById(R.id.cbDelivery);
        checkGoods = root.findViewById(R.id.checkGoods);
        checkPackage = root.findViewById(R.id.checkPackage);
        checkDelivery = root.findViewById(R.id.checkDelivery);
        btnCheck = root.findViewById(R.id.btnCheck);
        btnPackage = root.findViewById(R.id.btnPackage);
        btnDelivery = root.findViewById(R.id.btnDelivery);
        wareHouse = root.findViewById(R.id.wareHouse);
        notes = root.findViewById(R.id.notes);
        ivBackground = root.findViewById(R.id.ivBackground);
        iv = root.findViewById(R.id.iv);
        shopname = root.findViewById(R.id.shopname);
        name = root.findViewById(R.id.name);
        // Needed for DataBindingUtil.getBinding on the root, which CartScreen.card relies on.
        setRootTag(root);
    }

    public void setViewModel(ProductModel viewModel) {
        mViewModel = viewModel;
        executeBindings();
    }

    @Override
    protected void executeBindings() {
        // Expects setViewModel to have run first, because mViewModel is null until then.
        name.setText(mViewModel.ShopName);
        notes.setText(mViewModel.Note);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Bindings run right away in setViewModel, so none are ever pending.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // There are no layout variables; callers use setViewModel, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
