package com.norvatia.loho.ui.widget.DatePicker;

/**
 * 滚轮适配器接口
 */
public interface WheelAdapter<T> {

	/**
	 * 得到Item总数
	 *
	 * @return item 总数
	 */
	int getItemsCount();

	/**
	 * 根据index获得 Item
	 * @param index the item index
	 * @return the item or null
	 */
    T getItem(int index);

    /**
	 * 根据 Item 获得 index
	 * @param o the item
	 * @return the index of the item
	 */
	int indexOf(T o);
}
