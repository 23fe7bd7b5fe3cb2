package android.databinding;

import android.view.View;

import com.galrivan.VietTrung.R;
import com.galrivan.VietTrung.databinding.CartItemBinding;
import com.galrivan.VietTrung.databinding.ProductItemBinding;

/**
 * Written by hand, as the data binding build plugin would: the binding of a layout.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 19;

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.cart_item) {
            return new CartItemBinding(component, view);
        } else if (layoutId == R.layout.product_item) {
            return new ProductItemBinding(component, view);
        }
        return null;
    }
}
