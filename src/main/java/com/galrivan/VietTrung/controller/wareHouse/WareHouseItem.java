package com.galrivan.VietTrung.controller.wareHouse;

import android.content.Context;
import android.widget.TextView;

import com.galrivan.VietTrung.model.WareHouseModel;

/**
 * One warehouse row of a shop card: its type's label and the warehouse name.
 */
public class WareHouseItem extends TextView {
    public WareHouseItem(Context context, WareHouseModel model, String type) {
        super(context);
        setText(type + ": " + model.Name);
    }
}
