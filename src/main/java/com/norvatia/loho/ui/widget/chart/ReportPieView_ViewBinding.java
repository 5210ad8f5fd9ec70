/*
 * Looks up the view with id pieChart inside source, casts it to PieChart and stores it in the
 * target's mPieChart field. unbind clears that field and then drops the target.
 */
package com.norvatia.loho.ui.widget.chart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.norvatia.loho.R;

/**
 * Binds the pie chart of one ReportPieView. There are no click handlers to detach.
 */
public class ReportPieView_ViewBinding<T extends ReportPieView> implements Unbinder {

    protected T target;

    @UiThread
    public ReportPieView_ViewBinding(T target, View source) {
        this.target = target;

        // The lookup fails at bind time, naming the field in its message, when source has no
        // pieChart view or that view is not a PieChart.
        target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'mPieChart'", PieChart.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The first unbind nulls target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPieChart = null;

        this.target = null;
    }
}
