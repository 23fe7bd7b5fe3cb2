package com.galrivan.VietTrung.model;

import java.util.List;

/**
 * One answer of the web service, a shop card of the cart or a product row (read with Gson).
 */
public class ProductModel {
    public static final int UpdateShopNote = 1;
    public static final int UpdateNote = 2;

    public int Code;
    public String Message;
    public List<ProductModel> ListProduct;
    public int type;
    public int OrderShopID;
    public int OrderTempID;
    public String ShopName;
    public String ProductName;
    public String Note;
    public String Brand;
    public String LinkProduct;
    public int Quantity;
    public double PriceVN;
    public double PriceCNY;
    public double TotalPriceVN;
    public double TotalPriceCNY;
    public boolean IsCheckProduct;
    public boolean IsCheckPacked;
    public boolean IsCheckFastDelivery;
    public ListCheckModel ListCheck;
    public WareHouseModel wareHouseFrom;
    public WareHouseModel wareHouseTo;
    public WareHouseModel shippingType;

    // Local state, not sent by the web service
    public boolean isBuy;
    public int indexItem;
    public int typeNote;
    public boolean enable = true;
    public boolean enablePackage = true;
    public boolean enableDelivery = true;
    public boolean enableUpdateShopNote = true;

    /**
     * Which fee rows a shop card shows.
     */
    public static class ListCheckModel {
        public boolean IsShowFeeCheck;
        public boolean IsShowFeePacked;
        public boolean IsShowFeeFastDelivery;
    }
}
