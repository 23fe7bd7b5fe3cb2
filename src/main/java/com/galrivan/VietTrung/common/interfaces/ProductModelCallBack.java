/*
 * Outcomes of HttpRequest.post; onFail may get a null dto when the answer did not parse.
 */
package com.galrivan.VietTrung.common.interfaces;

import com.android.volley.VolleyError;
import com.galrivan.VietTrung.model.ProductModel;

public interface ProductModelCallBack {
    void onSuccess(ProductModel dto);

    void onFail(ProductModel dto);

    void onVolleyError(VolleyError error);
}
