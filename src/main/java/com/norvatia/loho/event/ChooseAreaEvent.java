/*
 * Carries an area code and area name as public fields, both set by the constructor.
 */
package com.norvatia.loho.event;

public class ChooseAreaEvent {
   public String areaCode;
   public String areaName;

   public ChooseAreaEvent(String areaCode, String areaName) {
      this.areaCode = areaCode;
      this.areaName = areaName;
   }
}
