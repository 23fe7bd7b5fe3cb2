/*
 * Loads the signed-in user's cart from the web service and shows it as a list of shop cards.
 * onCreate binds the content views, then getCart shows the spinner and posts the user id through
 * HttpRequest. A success answer builds a CartAdapter over the answer's ListProduct; a failure or
 * network error goes to stopLoading, which brings back the reload button whose tap runs getCart
 * again.
 */
package com.galrivan.VietTrung;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.galrivan.VietTrung.common.HttpRequest;
import com.galrivan.VietTrung.common.PrefManager;
import com.galrivan.VietTrung.common.Utils;
import com.galrivan.VietTrung.common.interfaces.ProductModelCallBack;
import com.galrivan.VietTrung.common.interfaces.ProductModelSelect;
import com.galrivan.VietTrung.controller.cart.CartAdapter;
import com.galrivan.VietTrung.databinding.ContentBinding;
import com.galrivan.VietTrung.model.ProductModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The cart screen: a card per shop.
 */
public class MainActivity extends FragmentActivity {
    private String TAG = "MainActivity";
    private ContentBinding content;
    private CartAdapter cartAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The content include is bound through its root view, so its four views must carry the ids
        // ContentBinding looks them up by.
        content = new ContentBinding(findViewById(R.id.content));
        content.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        content.btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCart();
            }
        });
        // The first load runs at once; later loads come only from the reload button.
        getCart();
    }

    /**
     * Adds the fragment over the container and pushes the transaction on the back stack, so Back
     * removes it and the cart shows again.
     */
    public void addFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).addToBackStack(null).commit();
    }

    private void getCart() {
        content.progressBar.setVisibility(View.VISIBLE);
        content.btnReload.setVisibility(View.GONE);
        content.tvNodata.setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        // With no saved user id PrefManager gives 0, which is sent as "0".
        params.put("UID", "" + new PrefManager(this).userId());
        params.put("Key", "YOUR_API_KEY");
        // Logs a copy of the params without the Key entry; the map that is sent keeps it.
        Map<String, String> logParams = new HashMap<>(params);
        logParams.remove("Key");
        Log.d(TAG, "getCart params:" + new Gson().toJson(logParams));
        new HttpRequest().post(this, Request.Method.POST, params, "https://api.example/webservice1.asmx/getCart", new ProductModelCallBack() {
            @Override
            public void onSuccess(ProductModel dto) {
                content.progressBar.setVisibility(View.GONE);
                // A success answer may omit ListProduct; an empty list keeps the adapter and the
                // isEmpty check below away from null.
                if (dto.ListProduct == null) {
                    dto.ListProduct = new ArrayList<>();
                }
                // Each load builds a fresh adapter over the answer's list.
                cartAdapter = new CartAdapter(MainActivity.this, dto.ListProduct, new ProductModelSelect() {
                    @Override
                    public void onSelect(ProductModel productModel) {
                        // Called too when a shop card goes
                        if (cartAdapter.getItemCount() == 0) {
                            content.tvNodata.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onProductRemoveItem(ProductModel productModel) {

                    }
                });
                content.recyclerView.setAdapter(cartAdapter);
                // The empty text shows only when the answer held zero shops.
                content.tvNodata.setVisibility(dto.ListProduct.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(ProductModel dto) {
                // Prefers the server's Message when it has non-blank text; a null dto or a blank
                // Message shows "Fail".
                stopLoading(dto != null && !Utils.isNull(dto.Message) ? dto.Message : "Fail");
            }

            @Override
            public void onVolleyError(VolleyError error) {
                stopLoading(error.toString());
            }
        });
    }

    /**
     * Ends a failed load: the spinner goes, the reload button comes back and the reason is
     * toasted, while the list keeps whatever adapter it had.
     */
    private void stopLoading(String message) {
        content.progressBar.setVisibility(View.GONE);
        content.btnReload.setVisibility(View.VISIBLE);
        Utils.showMsg(this, message);
    }
}
