package com.norvatia.loho.ui.widget.DatePicker;

/**
 * Numeric wheel adapter whose values wrap around at 24 (hours)
 */
public class MyNumericWheelAdapter implements WheelAdapter {

    /**
     * The default max value
     */
    public static final int DEFAULT_MAX_VALUE = 9;

    /**
     * The default min value
     */
    private static final int DEFAULT_MIN_VALUE = 0;

    // Values
    private int minValue;
    private int maxValue;

    /**
     * Default constructor
     */
    public MyNumericWheelAdapter() {
        this(DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
    }

    /**
     * Constructor
     *
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     */
    public MyNumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    /**
     * Values wrap past 23 back to 0. With minValue 20 the items are 20, 21, 22, 23, 0, 1, … 5. An
     * index out of range yields 0.
     */
    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            if (minValue + index >= 24) {
                return (Integer) (minValue + index - 24);
            }
            return (Integer) (minValue + index);
        }
        return 0;
    }

    @Override
    public int getItemsCount() {
        // The wheel always has 10 items, whatever maxValue is.
        return 10;
    }

    @Override
    public int indexOf(Object o) {
        // This is the inverse of getItem. With minValue 20, value 2 gives -18 + 24 = 6.
        if ((Integer) o - minValue < 0) {
            return (Integer) o - minValue + 24;
        }
        return (Integer) o - minValue;
    }
}
