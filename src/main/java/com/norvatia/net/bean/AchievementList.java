/*
 * Holds the user's achievements as parsed data, and each entry can format its finish time as
 * yyyy.MM.dd.
 */
package com.norvatia.net.bean;

import com.norvatia.loho.baselibrary.utils.DateHelper;

import java.util.ArrayList;

/**
 *	勋章集合
 **/

public class AchievementList {
	public ArrayList<FinshAchievement> achievements;

	public class FinshAchievement {
		public String achieveName;
		public String achieveDesc;
		public String achieveIco;
		public Long finishDate;
		public int achieveId;

		public String getFinishDate() {
			// A null finishDate gives an empty string instead of a date.
			if (null != finishDate) {
				return DateHelper.formatDate(finishDate, "yyyy.MM.dd");
			}
			return "";
		}
	}
}
