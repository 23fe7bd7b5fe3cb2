/*
 * Binds one shop-level cart row: a ProductModel whose ListProduct holds the shop's products, shown
 * in a nested list. The row also shows three fee toggles (goods check, packing, fast delivery),
 * warehouse and shipping info, a shop note and a buy selection. Each holder builds its nested
 * ProductAdapter once, and each bind swaps in the row's ListProduct. A toggle tap goes through
 * UpdateCheck, which disables that toggle, posts the negated value and flips the local flag only
 * on success. stopLoading then re-enables the toggle and rebinds the row through cartAdapter. When
 * the nested list empties, the whole shop row is removed from cartAdapter.
 */
package com.galrivan.VietTrung.controller.cart.vh;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.galrivan.VietTrung.R;
import com.galrivan.VietTrung.common.DefaultItemAnimatorNoChange;
import com.galrivan.VietTrung.common.HttpRequest;
import com.galrivan.VietTrung.common.PrefManager;
import com.galrivan.VietTrung.common.Utils;
import com.galrivan.VietTrung.common.interfaces.ProductModelCallBack;
import com.galrivan.VietTrung.common.interfaces.ProductModelSelect;
import com.galrivan.VietTrung.controller.cart.CartAdapter;
import com.galrivan.VietTrung.controller.cart.ProductAdapter;
import com.galrivan.VietTrung.controller.wareHouse.WareHouseItem;
import com.galrivan.VietTrung.databinding.CartItemBinding;
import com.galrivan.VietTrung.model.ProductModel;
import com.galrivan.VietTrung.model.WareHouseModel;
import com.galrivan.VietTrung.view.commentDialog.CommentCallBack;
import com.galrivan.VietTrung.view.notesDialog.NotesUpdateFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CartItemVH extends RecyclerView.ViewHolder {
    private String TAG = "CartItemVH";
    private CartItemBinding binding;
    private Context context;
    /**
     * Reused across every bind of this holder; bind only replaces the list it shows.
     */
    private ProductAdapter productAdapter;
    private ProductModelSelect callBack;
    private CartAdapter cartAdapter;

    public CartItemVH(CartItemBinding binding, Context context, ProductModelSelect callBack, CartAdapter cartAdapter) {
        super(binding.getRoot());
        this.context = context;
        this.binding = binding;
        this.callBack = callBack;
        this.cartAdapter = cartAdapter;

        // ProductAdapter.removeItem calls onSelect only after its last product is removed, so an
        // empty shop row is dropped here before the outer callback hears of it.
        this.productAdapter = new ProductAdapter(context, new ArrayList<>(), new ProductModelSelect() {
            @Override
            public void onSelect(ProductModel productModel) {
                // getAdapterPosition gives the row's current index, not the index captured at bind
                // time, so earlier removals in cartAdapter do not shift the wrong row.
                cartAdapter.removeItem(getAdapterPosition());
                if (callBack != null) {
                    callBack.onSelect(productModel);
                }
            }

            @Override
            public void onProductRemoveItem(ProductModel productModel) {
                if (callBack != null) {
                    callBack.onProductRemoveItem(productModel);
                }
            }
        });

        binding.content.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.content.recyclerView.setAdapter(productAdapter);
        binding.content.recyclerView.setItemAnimator(new DefaultItemAnimatorNoChange());
        try {
            binding.content.recyclerView.setNestedScrollingEnabled(false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public void bind(final ProductModel obj, final int position) {
        binding.setViewModel(obj);
        binding.content.btnReload.setVisibility(View.GONE);
        binding.content.progressBar.setVisibility(View.GONE);
        binding.content.tvNodata.setVisibility(View.GONE);
        // The new empty list is stored back into obj, so the nested adapter and the model share
        // one list instance and product removals change obj.ListProduct directly.
        if (obj.ListProduct == null) {
            obj.ListProduct = new ArrayList<>();
        }
        productAdapter.update(obj.ListProduct);
        binding.cb.setChecked(obj.IsCheckProduct);
        binding.cbPackage.setChecked(obj.IsCheckPacked);
        binding.cbDelivery.setChecked(obj.IsCheckFastDelivery);

        // obj.ListCheck is dereferenced without a null check, so a row must arrive with ListCheck
        // set.
        binding.checkGoods.setVisibility(obj.ListCheck.IsShowFeeCheck ? View.VISIBLE : View.GONE);
        binding.checkPackage.setVisibility(obj.ListCheck.IsShowFeePacked ? View.VISIBLE : View.GONE);
        binding.checkDelivery.setVisibility(obj.ListCheck.IsShowFeeFastDelivery ? View.VISIBLE : View.GONE);
        binding.btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // enable stays false while an UpdateFeeCheck request is in flight, so repeated
                // taps are ignored. Each toggle has its own flag, so different toggles can be
                // pending at once.
                if (!obj.enable) {
                    return;
                }
                UpdateCheck(obj, position, "https://api.example/webservice1.asmx/UpdateFeeCheck");
            }
        });

        binding.btnPackage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!obj.enablePackage) {
                    return;
                }
                UpdateCheck(obj, position, "https://api.example/webservice1.asmx/UpdateFeePacked");
            }
        });

        binding.btnDelivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!obj.enableDelivery) {
                    return;
                }
                UpdateCheck(obj, position, "https://api.example/webservice1.asmx/UpdateFastDelivery");
            }
        });

        // Holders are recycled, so the old warehouse views must be cleared or each bind would
        // append three more.
        binding.wareHouse.removeAllViews();
        binding.wareHouse.addView(new WareHouseItem(context, obj.wareHouseFrom, WareHouseModel.FROM));
        binding.wareHouse.addView(new WareHouseItem(context, obj.wareHouseTo, WareHouseModel.TO));
        binding.wareHouse.addView(new WareHouseItem(context, obj.shippingType, WareHouseModel.SHIP));

        binding.notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notes(obj, position);
            }
        });

        binding.ivBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the buy selection, then rebinds this row so the styling below follows the
                // new value before the outer callback is told.
                obj.isBuy = !obj.isBuy;
                cartAdapter.notifyItemChanged(position);
                if (callBack != null) {
                    callBack.onSelect(obj);
                }
            }
        });
        // All three style lines read isBuy: when it is set, the marker is shown, the shop header
        // uses login_background and the name turns white; otherwise the marker is hidden, the
        // header uses color_divide and the name is black.
        binding.iv.setVisibility(obj.isBuy ? View.VISIBLE : View.GONE);
        binding.shopname.setBackgroundColor(obj.isBuy ? Utils.getColor(context, R.color.login_background) : Utils.getColor(context, R.color.color_divide));
        binding.name.setTextColor(obj.isBuy ? Utils.getColor(context, R.color.colorWhite) : Utils.getColor(context, R.color.colorBlack));


    }

    /**
     * Re-enables only the flag that matches url and rebinds the row at pos. The message is shown
     * unless Utils.isNull reports it empty.
     */
    private void stopLoading(ProductModel productModel, String message, int pos, String url) {
        if (url.equals("https://api.example/webservice1.asmx/UpdateFeeCheck")) {
            productModel.enable = true;
        } else if (url.equals("https://api.example/webservice1.asmx/UpdateFeePacked")) {
            productModel.enablePackage = true;
        } else if (url.equals("https://api.example/webservice1.asmx/UpdateFastDelivery")) {
            productModel.enableDelivery = true;
        } else if (url.equals("https://api.example/webservice1.asmx/UpdateShopNote")) {
            productModel.enableUpdateShopNote = true;
        }
        if (cartAdapter != null) {
            cartAdapter.updateItem(pos);
        }
        if (!Utils.isNull(message)) {
            Utils.showMsg(context, message);
        }
    }

    private void notes(ProductModel productModel, int position) {
        // context must be a FragmentActivity, or this cast throws ClassCastException.
        FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
        // Marks the model as a shop-note edit before it goes to NotesUpdateFragment. The text sent
        // back is stored in Note and the row is rebound.
        productModel.typeNote = ProductModel.UpdateShopNote;
        NotesUpdateFragment notesUpdateFragment = new NotesUpdateFragment(productModel, new CommentCallBack() {
            @Override
            public void onSend(String text) {
                productModel.Note = text;
                if (cartAdapter != null) {
                    cartAdapter.notifyItemChanged(position);
                }
            }
        });
        notesUpdateFragment.show(fm, "NotesFragment");
    }

    private void UpdateCheck(ProductModel productModel, final int pos, final String url) {
        // All three negated flags are computed up front and only one is sent. For example, with
        // IsCheckPacked true, a packing tap posts chk "false". The model itself is not changed
        // until the server succeeds.
        final boolean isCheck = !productModel.IsCheckProduct;
        boolean isCheckPacked = !productModel.IsCheckPacked;
        boolean isCheckDelivery = !productModel.IsCheckFastDelivery;
        Map<String, String> params = new HashMap<>();
        params.put("UID", "" + new PrefManager(context).userId());
        params.put("OrderShopID", "" + productModel.OrderShopID);
        if (url.equals("https://api.example/webservice1.asmx/UpdateFeePacked")) {
            params.put("chk", "" + isCheckPacked);
        } else if (url.equals("https://api.example/webservice1.asmx/UpdateFastDelivery")) {
            params.put("chk", "" + isCheckDelivery);
        } else {
            // Any url other than the packing and delivery ones, including UpdateFeeCheck, sends
            // the negated IsCheckProduct.
            params.put("chk", "" + isCheck);
        }
        params.put("Key", "YOUR_API_KEY");
        // The log copy drops Key, so the key stays out of logcat while the sent params keep it.
        Map<String, String> logParams = new HashMap<>(params);
        logParams.remove("Key");
        Log.d(TAG, "UpdateFeeCheck params:" + new Gson().toJson(logParams));
        // The matching flag is cleared before the request, which makes the click guards in bind
        // skip taps until stopLoading sets it back.
        if (url.equals("https://api.example/webservice1.asmx/UpdateFeeCheck")) {
            productModel.enable = false;
        } else if (url.equals("https://api.example/webservice1.asmx/UpdateFeePacked")) {
            productModel.enablePackage = false;
        } else if (url.equals("https://api.example/webservice1.asmx/UpdateFastDelivery")) {
            productModel.enableDelivery = false;
        } else if (url.equals("https://api.example/webservice1.asmx/UpdateShopNote")) {
            productModel.enableUpdateShopNote = false;
            cartAdapter.notifyItemChanged(pos);
            // For the shop-note endpoint the params are rebuilt from scratch, with Note in place
            // of chk.
            params = new HashMap<>();
            params.put("UID", "" + new PrefManager(context).userId());
            params.put("Note", "" + productModel.Note);
            params.put("OrderShopID", "" + productModel.OrderShopID);
            params.put("Key", "YOUR_API_KEY");
            logParams = new HashMap<>(params);
            logParams.remove("Key");
            Log.d(TAG, "UpdateShopNote params:" + new Gson().toJson(logParams));
        }
        new HttpRequest().UpdateFeeCheck(context, Request.Method.POST, params, url, new ProductModelCallBack() {
            @Override
            public void onSuccess(ProductModel dto) {
                if (context == null) {
                    return;
                }
                // A null dto or an empty Message falls back to "Success"; onFail below does the
                // same with "Fail".
                String message = (dto != null) && (dto.Message != null) && (dto.Message.length() != 0) ? dto.Message : "Success";
                // Each flag flips only here on success, so a failed or errored request leaves the
                // checkbox state as it was. The shop-note url flips nothing.
                if (url.equals("https://api.example/webservice1.asmx/UpdateFeeCheck")) {
                    productModel.IsCheckProduct = !productModel.IsCheckProduct;
                } else if (url.equals("https://api.example/webservice1.asmx/UpdateFeePacked")) {
                    productModel.IsCheckPacked = !productModel.IsCheckPacked;
                } else if (url.equals("https://api.example/webservice1.asmx/UpdateFastDelivery")) {
                    productModel.IsCheckFastDelivery = !productModel.IsCheckFastDelivery;
                }
                stopLoading(productModel, message, pos, url);
            }

            @Override
            public void onFail(ProductModel dto) {
                if (context == null) {
                    return;
                }
                String error = (dto != null) && (dto.Message != null) && (dto.Message.length() != 0) ? dto.Message : "Fail";
                stopLoading(productModel, error, pos, url);
            }

            @Override
            public void onVolleyError(VolleyError error) {
                if (context == null) {
                    return;
                }
                // Any Volley error still re-enables the toggle, showing the error's toString as
                // the message.
                stopLoading(productModel, error.toString(), pos, url);
            }
        });
    }


}
