/*
 * Holds a list of water records and sums their amounts. Each record formats its amount with an ml
 * suffix and its time as HH:mm.
 */
package com.norvatia.net.bean;

import com.norvatia.loho.baselibrary.utils.DateHelper;
import com.norvatia.net.bean.base.BaseBean;

import java.util.ArrayList;

public class DrinkList extends BaseBean {

	public ArrayList<DrinkData> drinkRecord; //饮水数据

	/**
	 * 计算总共饮水量
	 * @return 总饮水量
	 */
	public int calculateTotalDrink() {
		// A null or empty list totals 0 without looping.
		if (null == drinkRecord || drinkRecord.size() == 0) {
			return 0;
		}
		int total = 0;
		for (DrinkData data : drinkRecord) {
			total += data.drinkNum;
		}
		return total;
	}

	public class DrinkData {
		public int drinkRecordId;
		public int drinkNum; //饮水量
		public long drinkTime; //饮水时间

		public String getDrinkNum() {
			return drinkNum + "ml";
		}


		public String getDrinkTime() {
			return DateHelper.formatDate(drinkTime, "HH:mm");
		}
	}
}
