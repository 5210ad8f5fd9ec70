/*
 * Holds today's recommended and actual water intake, plus per-day records whose getxVal returns
 * the weekday name of the record date.
 */
package com.norvatia.net.bean;

import com.norvatia.net.bean.base.BaseBean;

import java.util.ArrayList;
import java.util.Calendar;

public class DrinkRecord extends BaseBean {

	public DrinkDetail myDrinks;
	public ArrayList<Drink> drinkList;

	public class DrinkDetail {
		public int shouldWater; //推荐饮水量
		public int waterIntake; //饮水量
	}


	public class Drink {
		public int shouldWater; //推荐饮水量
		public int waterIntake; //饮水量
		public long recordDate;

		public String getxVal() {
			String[] mWeekDay = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(recordDate);
			// DAY_OF_WEEK is 1-based with Sunday first, so a Saturday gives 7 - 1 = 6, which is
			// 周六.
			int weekDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
			weekDay = weekDay < 0 ? 0 : weekDay;
			return mWeekDay[weekDay];
		}
	}
}
