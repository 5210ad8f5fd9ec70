/*
 * Formats MPAndroidChart axis labels and value labels the same way. Each number is printed with
 * grouping and one decimal, and a unit suffix is chosen by the type index into chars. For example,
 * type 1 and 1234.5 give "1,234.5%". Both getFormattedValue overloads follow this path.
 */
package com.norvatia.loho.ui.widget.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class ChartFormatter implements IAxisValueFormatter, IValueFormatter {

    private DecimalFormat mFormat;
    /**
     * Indexed directly by type, so type must be between 0 and 4, or the lookup throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] chars = {"kg", "%", " ", "kj", "%"};
    private int type;

    public ChartFormatter(int type) {
        this.mFormat = new DecimalFormat("###,###,##0.0");
        this.type = type;
    }

    /**
     * type is not set here, so it stays 0 and the "kg" suffix is used with the caller's format.
     */
    public ChartFormatter(DecimalFormat format) {
        this.mFormat = format;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return mFormat.format(value) +
                chars[type];
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return mFormat.format(value) +
                chars[type];
    }

    /**
     * Reports one decimal digit whatever mFormat is. This matches only the default pattern from
     * the int constructor.
     */
    public int getDecimalDigits() {
        return 1;
    }
}
