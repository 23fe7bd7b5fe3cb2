/*
 * Posts form parameters with Volley and sorts the JSON answer into a ProductModelCallBack. post
 * swaps the URL's fixed service prefix for a base taken from a system property when one is set,
 * lazily creates one shared request queue, and parses each answer into a ProductModel with Gson
 * before dispatching on Code. UpdateFeeCheck and deleteOrderTemp forward to post unchanged.
 */
package com.galrivan.VietTrung.common;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.galrivan.VietTrung.common.interfaces.ProductModelCallBack;
import com.galrivan.VietTrung.model.ProductModel;
import com.google.gson.Gson;

import java.util.Map;

public class HttpRequest {
    private String TAG = "HttpRequest";
    /**
     * Static, so every HttpRequest shares one queue, built from the application context, which
     * outlives any one activity.
     */
    private static RequestQueue queue;

    public void UpdateFeeCheck(Context context, int method, Map<String, String> params, String url, ProductModelCallBack callBack) {
        post(context, method, params, url, callBack);
    }

    public void deleteOrderTemp(Context context, int method, Map<String, String> params, String url, ProductModelCallBack callBack) {
        post(context, method, params, url, callBack);
    }

    /**
     * Code 1 goes to onSuccess, any other Code to onFail, no answer or an HTTP error to onVolleyError.
     */
    public void post(Context context, int method, final Map<String, String> params, String url, final ProductModelCallBack callBack) {
        // The api.example setting, e.g. http://127.0.0.1:8080
        String base = System.getProperty("api.example");
        // Only URLs that start with the service prefix are redirected, and the path after the
        // prefix, such as /webservice1.asmx/getCart, is kept after the base.
        if (base != null && url.startsWith("https://api.example")) {
            url = base + url.substring("https://api.example".length());
        }
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        queue.add(new StringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ProductModel dto = new Gson().fromJson(response, ProductModel.class);
                // Gson returns null for an empty body, and that goes to onFail as null; an answer
                // without Code reads 0, which also fails.
                if (dto != null && dto.Code == 1) {
                    callBack.onSuccess(dto);
                } else {
                    callBack.onFail(dto);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.onVolleyError(error);
            }
        }) {
            // Volley sends these as the form body of the POST.
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        });
    }
}
