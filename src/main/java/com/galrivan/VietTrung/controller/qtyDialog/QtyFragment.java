/*
 * A dialog that edits a quantity. It fills the field with the current Quantity and, on OK, parses
 * and checks the entry, then hands a new ProductModel to the callback and closes. The product
 * passed in is only read here, never changed.
 */
package com.galrivan.VietTrung.controller.qtyDialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.galrivan.VietTrung.R;
import com.galrivan.VietTrung.common.Utils;
import com.galrivan.VietTrung.common.interfaces.ProductModelSelect;
import com.galrivan.VietTrung.model.ProductModel;

/**
 * Asks for a product's quantity; onSelect gets a copy with the new quantity and its totals.
 */
public class QtyFragment extends DialogFragment {
    private String TAG = "QtyFragment";
    private ProductModel productModel;
    private ProductModelSelect callBack;

    public QtyFragment(ProductModel productModel, ProductModelSelect callBack) {
        this.productModel = productModel;
        this.callBack = callBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.edit_dialog, container, false);
        final EditText edit = view.findViewById(R.id.edit);
        edit.setText("" + productModel.Quantity);
        view.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays 0 when parsing fails, so empty or non-numeric input falls into the check
                // below.
                int quantity = 0;
                try {
                    quantity = Integer.parseInt(edit.getText().toString().trim());
                } catch (NumberFormatException ex) {
                    // not a whole number: asked again below
                }
                // Rejects 0 and negative numbers; the return keeps the dialog open so the user can
                // try again.
                if (quantity < 1) {
                    Utils.showMsg(getContext(), "Quantity must be 1 or more");
                    return;
                }
                ProductModel dto = new ProductModel();
                dto.Quantity = quantity;
                dto.PriceVN = productModel.PriceVN;
                dto.PriceCNY = productModel.PriceCNY;
                // Totals are the unit price times the quantity, e.g. 52500 VND and 15 CNY at a
                // quantity of 4 give 210000 and 60.
                dto.TotalPriceVN = productModel.PriceVN * quantity;
                dto.TotalPriceCNY = productModel.PriceCNY * quantity;
                dto.Brand = productModel.Brand;
                callBack.onSelect(dto);
                // Dismisses only after a valid quantity has reached the callback.
                dismiss();
            }
        });
        return view;
    }
}
