package com.briromex.stsmdm.APIModels.MdmStock;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

// Item of the mdmitemStock list: {"item_name": "...", "stock_quantity": "...", "unit_name": "..."}
public class MdmStock {
    @SerializedName("item_name")
    @Expose
    private String itemName;
    @SerializedName("stock_quantity")
    @Expose
    private String stockQuantity;
    @SerializedName("unit_name")
    @Expose
    private String unitName;

    public String getItemName() {
        return itemName;
    }

    public String getStockQuantity() {
        return stockQuantity;
    }

    public String getUnitName() {
        return unitName;
    }
}
