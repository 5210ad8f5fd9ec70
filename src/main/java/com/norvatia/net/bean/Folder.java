/*
 * Groups media items under a folder path, and two folders count as equal when their paths match.
 */
package com.norvatia.net.bean;

import android.text.TextUtils;

import java.util.List;

/**
 *	文件夹类，装载图片
 **/
public class Folder {

	/** 文件夹显示的图片 **/
	public Media cover;
	/** 文件夹名称 **/
	public String name;
	/** 文件夹的路径 **/
	public String path;
	/** 文件夹下的图片列表 **/
	public List<Media> mediaStoreList;

	/**
	 * 判断两个Folder是否相同
	 * @param o 对象
	 * @return 返回两个Folder比较结果
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		// A non-Folder argument throws ClassCastException, which is printed before the method
		// falls back to identity equality.
		try {
			Folder other = (Folder) o;
			return TextUtils.equals(other.path, path);
		} catch (ClassCastException e) {
			e.printStackTrace();
		}
		return super.equals(o);
	}
}
