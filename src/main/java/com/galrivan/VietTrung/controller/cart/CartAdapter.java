/*
 * A RecyclerView adapter that shows one shop card per ProductModel in the list it was given and
 * binds each card through a CartItemVH. The list is held by reference and not copied, so
 * removeItem also shrinks the caller's list. Each holder gets the context, the callback and this
 * adapter.
 */
package com.galrivan.VietTrung.controller.cart;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galrivan.VietTrung.R;
import com.galrivan.VietTrung.common.interfaces.ProductModelSelect;
import com.galrivan.VietTrung.controller.cart.vh.CartItemVH;
import com.galrivan.VietTrung.databinding.CartItemBinding;
import com.galrivan.VietTrung.model.ProductModel;

import java.util.List;

public class CartAdapter extends RecyclerView.Adapter<CartItemVH> {
    private String TAG = "CartAdapter";
    private Context context;
    /**
     * The same list object MainActivity got from the answer.
     */
    private List<ProductModel> productModelList;
    private ProductModelSelect callBack;

    public CartAdapter(Context context, List<ProductModel> productModelList, ProductModelSelect callBack) {
        this.context = context;
        this.productModelList = productModelList;
        this.callBack = callBack;
    }

    public void updateItem(int position) {
        notifyItemChanged(position);
    }

    public void removeItem(int position) {
        // Positions outside the list are ignored, for example a second removal of the last card
        // after the list has already shrunk.
        if (position < 0 || position >= productModelList.size()) {
            return;
        }
        productModelList.remove(position);
        notifyItemRemoved(position);
        // Later cards are rebound because their holders keep the position they were bound with.
        notifyItemRangeChanged(position, getItemCount());
    }

    @Override
    public CartItemVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        CartItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.cart_item, parent, false);
        return new CartItemVH(binding, context, callBack, this);
    }

    @Override
    public void onBindViewHolder(CartItemVH vh, int position) {
        vh.bind(productModelList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return productModelList.size();
    }
}
