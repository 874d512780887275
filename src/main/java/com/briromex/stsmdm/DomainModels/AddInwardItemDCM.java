/*
 * Immutable holder for one inward item: name, quality and unit are set once in the constructor and
 * are only read through the getters.
 */
package com.briromex.stsmdm.DomainModels;

public class AddInwardItemDCM {
    private String itemName;
    private String quality;
    private String unit;

    public AddInwardItemDCM(String itemName, String quality, String unit) {
        this.itemName = itemName;
        this.quality = quality;
        this.unit = unit;
    }

    public String getItemName() {
        return itemName;
    }

    public String getQuality() {
        return quality;
    }

    public String getUnit() {
        return unit;
    }
}
