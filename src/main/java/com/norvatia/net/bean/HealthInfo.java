/*
 * Pages body measurement records and gives each one a month group and a month header label.
 * calculateGroupId walks the list in order and passes each record its position and the previous
 * record's group.
 */
package com.norvatia.net.bean;

import com.norvatia.loho.baselibrary.utils.DateHelper;
import com.norvatia.net.bean.base.BaseBean;

import java.util.ArrayList;
import java.util.Calendar;

public class HealthInfo extends BaseBean {

	public PageInfo pageInfo;

	public class PageInfo {
		public boolean isLastPage;
		public ArrayList<Info> list;


		public void calculateGroupId() {
			if (null == list || list.size() == 0) {
				return;
			}
			// -1 marks that there is no previous group yet.
			long lastGroup = -1;
			for (int i = 0; i < list.size(); i++) {
				Info info = list.get(i);
				info.calculate(i, lastGroup);
				lastGroup = info.groupId;
			}
		}


	}

	public class Info {
		public long recordDate; //时间
		public long groupId;
		public Integer dataFrom; //体测数据来源
		public String date;

		public String bodyWeight; //体重
		public String bodyFatRate; //脂肪率
		public String bodyHipline; //臀围
		public String bodyBust; //胸围
		public String bodyWaist; //腰围

		public String getRecordDate() {
			return DateHelper.formatDate(recordDate, "yyyy.MM.dd HH:mm:ss");
		}

		public String getRecordDate1() {
			return DateHelper.formatDate(recordDate, "yyyy-MM-dd");
		}

		public String getMoonAndDate() {
			// Takes characters 5 to 9 of yyyy.MM.dd, the MM.dd part: 2024.03.15 gives 03.15.
			return getRecordDate().substring(5, 10);
		}


		public String getYear() {
			// Takes characters 2 and 3 of the year: 2024 gives 24.
			return getRecordDate().substring(2, 4);
		}


		public void calculate(int position, long lastGroup) {
			// A zero date leaves groupId and date unchanged, so the next record compares against
			// this record's old groupId, which is 0 by default.
			if (recordDate != 0) {
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(recordDate);
				int year = calendar.get(Calendar.YEAR);
				int month = calendar.get(Calendar.MONTH);
				// groupId is year*12+month, so lastGroup/12 recovers the year, and the year is
				// shown only at the first position or when it changes. Dec 2023 followed by Jan
				// 2024 gives 2023年12月 and then 2024年1月; a further Jan 2024 record gives 1月.
				if (position == 0 || lastGroup / 12 != year) {
					date = year + "年" + (month + 1) + "月";
				} else {
					date = (month + 1) + "月";
				}
				groupId = year * 12 + month;
			}
		}
	}
}
