/*
 * Callback for a chosen or changed product; MainActivity leaves onProductRemoveItem empty.
 */
package com.galrivan.VietTrung.common.interfaces;

import com.galrivan.VietTrung.model.ProductModel;

public interface ProductModelSelect {
    void onSelect(ProductModel productModel);

    void onProductRemoveItem(ProductModel productModel);
}
