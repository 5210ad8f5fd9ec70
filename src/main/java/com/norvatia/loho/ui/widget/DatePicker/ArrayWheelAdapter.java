package com.norvatia.loho.ui.widget.DatePicker;

import java.util.List;

/**
 * 列表滚轮适配器: the items of a list, in list order
 */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {

    // items
    private List<T> items;

    /**
     * Constructor
     *
     * @param items the items
     */
    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    /**
     * An index out of range yields null, which the wheel draws as an empty item.
     */
    @Override
    public T getItem(int index) {
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public int indexOf(T o) {
        return items.indexOf(o);
    }
}
