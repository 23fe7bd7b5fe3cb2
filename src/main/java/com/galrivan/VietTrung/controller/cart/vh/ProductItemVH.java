/*
 * Binds one product row inside a shop's nested list. The row shows the quantity and arrow styling,
 * opens a quantity dialog and a per-product note dialog, opens the product link in an
 * OrderFragment, and deletes the product after a confirmation. Before a dialog or a delete starts,
 * the bind-time position is stored in obj.indexItem. Later rebinds and the removal use indexItem,
 * not the position captured in the listeners. A delete clears enable, posts to deleteOrderTemp,
 * and on success asks productAdapter.removeItem to drop the row and fire its callbacks. On
 * failure, stopLoading re-enables the row and shows the error.
 */
package com.galrivan.VietTrung.controller.cart.vh;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.galrivan.VietTrung.MainActivity;
import com.galrivan.VietTrung.R;
import com.galrivan.VietTrung.common.HttpRequest;
import com.galrivan.VietTrung.common.PrefManager;
import com.galrivan.VietTrung.common.Utils;
import com.galrivan.VietTrung.common.interfaces.ProductModelCallBack;
import com.galrivan.VietTrung.common.interfaces.ProductModelSelect;
import com.galrivan.VietTrung.controller.cart.ProductAdapter;
import com.galrivan.VietTrung.controller.order.OrderFragment;
import com.galrivan.VietTrung.controller.qtyDialog.QtyFragment;
import com.galrivan.VietTrung.databinding.ProductItemBinding;
import com.galrivan.VietTrung.model.ProductModel;
import com.galrivan.VietTrung.view.commentDialog.CommentCallBack;
import com.galrivan.VietTrung.view.confirmDialog.ConfirmDialog;
import com.galrivan.VietTrung.view.confirmDialog.ConfirmDialogCallBack;
import com.galrivan.VietTrung.view.notesDialog.NotesUpdateFragment;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class ProductItemVH extends RecyclerView.ViewHolder {
    private String TAG = "ProductItemVH";
    private ProductItemBinding binding;
    private Context context;
    private ProductModelSelect callBack;
    private ProductAdapter productAdapter;

    public ProductItemVH(ProductItemBinding binding, Context context, ProductAdapter productAdapter, ProductModelSelect callBack) {
        super(binding.getRoot());
        this.context = context;
        this.binding = binding;
        this.callBack = callBack;
        this.productAdapter = productAdapter;
    }


    public void bind(final ProductModel obj, final int position) {
        binding.setViewModel(obj);
        binding.quantity.setText("" + obj.Quantity);
        // At a quantity of 0 or 1, the decrease arrow shows gray and unrotated. Above 1 it shows
        // white on green, rotated 180 degrees.
        if (obj.Quantity <= 1) {
            binding.ivBgPre.setImageResource(R.drawable.ic_arrow_background_gray);
            binding.ivArrowPre.setImageResource(R.drawable.ic_arrow_gray);
            binding.ivArrowPre.setRotation(0);
        } else {
            binding.ivBgPre.setImageResource(R.drawable.ic_arrow_background_green);
            binding.ivArrowPre.setImageResource(R.drawable.ic_arrow_white);
            binding.ivArrowPre.setRotation(180);
        }
        binding.btnPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both arrow buttons open the same QtyFragment, so the quantity change itself
                // happens in that dialog, not in these taps.
                obj.indexItem = position;
                popup(obj);
            }
        });

        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                obj.indexItem = position;
                popup(obj);
            }
        });


        binding.close.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ConfirmDialog(context, Utils.getMsg(context, R.string.app_name), Utils.getMsg(context, R.string.delete_product),
                        Utils.getMsg(context, R.string.yes), Utils.getMsg(context, R.string.no), new ConfirmDialogCallBack() {
                    @Override
                    public void onConfirm() {
                        // Nothing happens when no callback was supplied, or when enable is false
                        // because a delete request for this product is still pending.
                        if (callBack != null) {
                            if (!obj.enable) {
                                return;
                            }
                            // indexItem is what deleteOrderTemp and stopLoading later use to find
                            // this row in productAdapter.
                            obj.indexItem = position;
                            deleteOrderTemp(obj);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }).create().show();

            }
        });

        binding.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the order page only when LinkProduct is not empty by Utils.isNull.
                if (!Utils.isNull(obj.LinkProduct)) {
                    addFragment(new OrderFragment(obj.LinkProduct));
                }
            }
        });

        binding.notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notes(obj, position);
            }
        });


    }

    private void notes(ProductModel productModel, int position) {
        FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
        // Marks the model as a product-note edit. The text sent back is stored in Brand and only
        // this row is rebound.
        productModel.typeNote = ProductModel.UpdateNote;
        NotesUpdateFragment notesUpdateFragment = new NotesUpdateFragment(productModel, new CommentCallBack() {
            @Override
            public void onSend(String text) {
                productModel.Brand = text;
                if (productAdapter != null) {
                    productAdapter.notifyItemChanged(position);
                }
            }
        });
        notesUpdateFragment.show(fm, "NotesFragment");
    }


    private void addFragment(Fragment fragment) {
        // When context is not a MainActivity, the fragment is silently not shown.
        if (context instanceof MainActivity) {
            ((MainActivity) context).addFragment(fragment);
        }
    }

    private void popup(final ProductModel productModel) {
        FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
        QtyFragment qtyFragment = new QtyFragment(productModel, new ProductModelSelect() {
            @Override
            public void onSelect(ProductModel dto) {
                // The dialog's result is applied only when this holder has a callback and a
                // context.
                if (callBack != null) {
                    if (context == null) {
                        return;
                    }
                    // Copies quantity, both unit prices, both totals and Brand from the dialog's
                    // dto onto the shared model, then rebinds the row at indexItem.
                    productModel.Quantity = dto.Quantity;
                    productModel.PriceVN = dto.PriceVN;
                    productModel.PriceCNY = dto.PriceCNY;
                    productModel.TotalPriceVN = dto.TotalPriceVN;
                    productModel.TotalPriceCNY = dto.TotalPriceCNY;
                    productModel.Brand = dto.Brand;
                    if (productAdapter != null) {
                        productAdapter.notifyItemChanged(productModel.indexItem);
                    }
                }
            }

            @Override
            public void onProductRemoveItem(ProductModel dto) {

            }
        });
        qtyFragment.show(fm, "QtyFragment");
    }


    /**
     * Used only on failure paths: it shows the message, sets enable back to true so delete can be
     * retried, and rebinds the row at indexItem.
     */
    private void stopLoading(ProductModel productModel, String message) {
        if(!Utils.isNull(message)){
            Utils.showMsg(context, message);
        }
        productModel.enable = true;
        if (productAdapter != null) {
            productAdapter.notifyItemChanged(productModel.indexItem);
        }
    }

    private void deleteOrderTemp(final ProductModel productModel) {
        Map<String, String> params = new HashMap<>();
        params.put("UID", "" + new PrefManager(context).userId());
        params.put("OrderShopID", "" + productModel.OrderShopID);
        params.put("OrderTempID", "" + productModel.OrderTempID);
        // The Key stays in the sent params but is removed from the logged copy.
        params.put("Key", "YOUR_API_KEY");
        Map<String, String> logParams = new HashMap<>(params);
        logParams.remove("Key");
        Log.d(TAG, "deleteOrderTemp params:" + new Gson().toJson(logParams));
        // Clearing enable before the request makes a second confirm on this row do nothing until
        // the request fails or the row is removed.
        productModel.enable = false;
        new HttpRequest().deleteOrderTemp(context, Request.Method.POST, params, "https://api.example/webservice1.asmx/deleteOrderTemp", new ProductModelCallBack() {
            @Override
            public void onSuccess(ProductModel dto) {
                if (context == null) {
                    return;
                }
                String message = (dto != null) && (dto.Message != null) && (dto.Message.length() != 0) ? dto.Message : "Success";
                if (productAdapter != null) {
                    // removeItem drops the row, rebinds the rows after it, and reports the
                    // removal. If the shop's list becomes empty, it also calls onSelect, which
                    // removes the shop row in CartItemVH.
                    productAdapter.removeItem(productModel, productModel.indexItem);
                }
                Utils.showMsg(context, message);
            }

            @Override
            public void onFail(ProductModel dto) {
                if (context == null) {
                    return;
                }
                String error = (dto != null) && (dto.Message != null) && (dto.Message.length() != 0) ? dto.Message : "Fail";
                stopLoading(productModel, error);
            }

            @Override
            public void onVolleyError(VolleyError error) {
                if (context == null) {
                    return;
                }
                stopLoading(productModel, error.toString());
            }
        });
    }
}
