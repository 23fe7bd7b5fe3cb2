package com.galrivan.VietTrung.model;

public class WareHouseModel {
    // Row types, shown as the row's label
    public static final String FROM = "From";
    public static final String TO = "To";
    public static final String SHIP = "Shipping";

    public String Name;
}
