/*
 * Request parameters that pair a barcode with a food name, picture and nutrition panel, plus the
 * inherited userId.
 */
package com.norvatia.net.params;

public class BarFoodParams extends BaseParams{

    // 条形码|美食名称|美食图片|营养表单


    String recipeCover;      //美食图片
    String recipeName;    //美食名称
    String barCode;     //条码
    String nutritionalPage;     //营养面板


    /**
     * The parameter order differs from the field order, with the barcode first.
     */
    public BarFoodParams(String barCode, String recipeName, String recipeCover, String nutritionalPage){
        this.barCode = barCode;
        this.recipeCover = recipeCover;
        this.recipeName = recipeName;
        this.nutritionalPage = nutritionalPage;
    }
}
