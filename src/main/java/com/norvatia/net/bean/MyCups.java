/*
 * The user's cup list plus a water target; each Cup exposes 0/1 codes as booleans and can take on
 * edited values from another Cup.
 */
package com.norvatia.net.bean;

import com.norvatia.net.bean.base.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;

public class MyCups extends BaseBean {

    /**
     * Starts at -1 until a cup position is assigned.
     */
    public int cupCoordinate = -1;   //标识拖动哪一个
    public int shouldWater;
    public ArrayList<Cup> myCups;

    public class Cup implements Serializable{
        public int cupId;
        public String cupCover;
        public int cupVolume;
        public String cupName;
        public int isCustom;
        public String cupTransparent;
        public int isInUse;
        public int cupSize;

        public boolean isCustom() {
            return isCustom == 1 ? true : false;
        }

        public boolean isInUse() {
            return isInUse == 1 ? true : false;
        }

        /**
         * Only size code 2 counts as small.
         */
        public boolean isSmallCup() {
            return cupSize == 2 ? true : false;
        }

        /**
         * Overloads rather than overrides Object.equals, so collections never call it. It copies
         * name, volume and the in-use flag from cup into this one and returns true if any
         * differed; cup and its cupName must be non-null.
         */
        public boolean equals(Cup cup) {
            boolean change = false;
            if (!cup.cupName.equals(cupName)) {
                cupName = cup.cupName;
                change = true;
            }

            if (cup.cupVolume != cupVolume) {
                cupVolume = cup.cupVolume;
                change = true;
            }

            if (isInUse != cup.isInUse) {
                isInUse = cup.isInUse;
                change = true;
            }
            return change;
        }
    }
}
