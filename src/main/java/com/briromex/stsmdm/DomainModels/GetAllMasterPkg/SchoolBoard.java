/*
 * Holds one school board option as an id and a name, under the JSON keys board_id and board_name.
 */
package com.briromex.stsmdm.DomainModels.GetAllMasterPkg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SchoolBoard {

    @SerializedName("board_id")
    @Expose
    public String boardId;
    @SerializedName("board_name")
    @Expose
    public String boardName;



   public  SchoolBoard(){}

    public SchoolBoard(String boardId, String boardName) {
        this.boardId = boardId;
        this.boardName = boardName;
    }
}
