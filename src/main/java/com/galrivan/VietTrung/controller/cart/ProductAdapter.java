/*
 * Shows a list of ProductModel rows in a RecyclerView and hands each ProductItemVH this adapter
 * plus the callback, so a row can refresh or remove itself. The list is held by reference, so
 * removals here also change the caller's list. A removal reports the removed model through
 * onProductRemoveItem, and if it empties the list it also calls onSelect.
 */
package com.galrivan.VietTrung.controller.cart;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galrivan.VietTrung.R;
import com.galrivan.VietTrung.common.interfaces.ProductModelSelect;
import com.galrivan.VietTrung.controller.cart.vh.ProductItemVH;
import com.galrivan.VietTrung.databinding.ProductItemBinding;
import com.galrivan.VietTrung.model.ProductModel;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter {
    private String TAG = "ProductAdapter";
    private Context context;
    private List<ProductModel> productModelList;
    private ProductModelSelect callBack;

    public ProductAdapter(Context context, List<ProductModel> productModelList, ProductModelSelect callBack) {
        this.context = context;
        this.productModelList = productModelList;
        this.callBack = callBack;

    }

    public List<ProductModel> getList() {
        return productModelList;
    }

    public void updateItem(int position) {
        notifyItemChanged(position);
    }

    public void insertItem(ProductModel productModel) {
        productModelList.add(productModel);
        notifyItemInserted(productModelList.size() - 1);
    }

    /**
     * Swaps in the caller's list object rather than copying it, then rebinds every row; later
     * edits land in that passed list.
     */
    public void update(List<ProductModel> productModelList) {
        this.productModelList = productModelList;
        notifyDataSetChanged();
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType from getItemViewType is not looked at here, so every row gets a
        // ProductItemVH.
        ProductItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.product_item, parent, false);
        return new ProductItemVH(binding, context, this, callBack);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        ProductModel obj = productModelList.get(position);
        if (vh instanceof ProductItemVH) {
            ((ProductItemVH) vh).bind(obj, position);
        }

    }

    @Override
    public int getItemViewType(int position) {
        return productModelList.get(position).type;
    }

    @Override
    public int getItemCount() {
        return productModelList.size();
    }

    /**
     * Removes only when 0 <= pos < size. For pos 1 in a list of three, the entry at index 1 goes.
     * An out-of-range pos removes nothing and fires no onProductRemoveItem.
     */
    public void removeItem(ProductModel productModel, int pos) {
        if (productModelList == null) {
            return;
        }
        if (productModelList.size() == 0) {
            return;
        }
        for (int i = 0; i < productModelList.size(); i++) {
            if (i == pos) {
                productModelList.remove(i);
                notifyItemRemoved(i);
                // Rebinds from the removed index to the new end, so later rows pick up their
                // shifted positions, which ProductItemVH captures at bind time.
                notifyItemRangeChanged(i, getItemCount());
                if (callBack != null) {
                    callBack.onProductRemoveItem(productModel);
                }
               break;
            }
        }

        if (callBack != null) {
            // This can only be true when this call removed the last entry, because an empty list
            // already returned above.
            if (productModelList.size() == 0) {
                callBack.onSelect(productModel);
            }
        }

    }

}
