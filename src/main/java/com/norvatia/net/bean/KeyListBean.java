/*
 * Keeps search keywords with the newest first. Each keyword can be flagged as a brand, with banner
 * and cover images.
 */
package com.norvatia.net.bean;

import com.norvatia.net.bean.base.BaseBean;

import java.util.ArrayList;

public class KeyListBean extends BaseBean {

	public ArrayList<Data> keyWords;

	public KeyListBean() {
		keyWords = new ArrayList<>();
	}

	/**
	 * 新建一条只带名称的关键字数据
	 * @param content 关键字名称
	 * @return 新建的数据
	 */
	public Data newData(String content) {
		// Only builds the item; addOneHistory must be called to put it in the list.
		Data data = new Data();
		data.recipeName = content;
		return data;
	}

	public void addOneHistory(Data data) {
		// Inserts at the head so the newest entry comes first, and an equal entry already in the
		// list is kept.
		keyWords.add(0, data);
	}

	public class Data {
		// 品牌参数
		public int isBrand;
		public String brandBanner;
		public String brandCover;

		public boolean isBrand() {
			return isBrand == 1;
		}

		public String recipeId;
		public String recipeName;
	}
}
