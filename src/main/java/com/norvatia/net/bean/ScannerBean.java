/*
 * Serializable result of a code scan: barcode, recipe name, cover, quantity, unit and calories,
 * all set by the one constructor.
 */
package com.norvatia.net.bean;

import java.io.Serializable;

/**
 * 该类作用:扫描二维码获取的数据
 */
public class ScannerBean implements Serializable {

    public String barCode;
    public String recipeName;
    public String recipeCover;
    public int qfNum;
    public String qfUnit;
    /**
     * Boxed, so calories can be null when none are supplied.
     */
    public Double qfCalories;

    public ScannerBean(String barCode, String recipeName, String recipeCover, int qfNum ,String qfUnit,Double qfCalories) {
        this.barCode = barCode;
        this.recipeName = recipeName;
        this.recipeCover = recipeCover;
        this.qfNum = qfNum;
        this.qfUnit = qfUnit;
        this.qfCalories = qfCalories;

    }
}
