package com.norvatia.loho.albumlibrary.container;

import android.content.Context;
import android.widget.GridView;

/**
 * A GridView that measures to the full height of its rows, so it can sit inside a ScrollView
 * without scrolling by itself.
 */
public class GridViewForScrollView extends GridView {

    public GridViewForScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
