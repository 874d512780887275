/*
 * Wraps the JSON array under the key list into MdmStock objects; the list has no initializer, so
 * it is null until set or read from JSON.
 */
package com.briromex.stsmdm.APIModels.MdmStock;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetMdmStockList {
    @SerializedName("list")
    @Expose
    private List<MdmStock> list;

    public List<MdmStock> getList() {
        return list;
    }

    public void setList(List<MdmStock> list) {
        this.list = list;
    }

}
