/*
 * Describes one country or area entry with its number, sort keys and a photo drawable. sortToken
 * starts non-null, with empty strings, so it can be read before it is filled.
 */
package com.norvatia.net.bean;

import android.graphics.drawable.Drawable;

import com.norvatia.net.bean.base.BaseBean;

public class AreaBean extends BaseBean {
	public String countryName;
	public String countryNumber;
	public String countrySortKey;
	public String simpleCountryNumber;
	public String sortLetters;
	public Drawable contactPhoto;
	public CountrySortToken sortToken = new CountrySortToken();

	public class CountrySortToken {
		public String simpleSpell = "";
		public String wholeSpell = "";
		public String chName = "";
	}
}
