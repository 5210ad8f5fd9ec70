/*
 * Fills ShapeAnalyzeFragment's mTitles from the kdx_data_body_titles string array after the base
 * binding has bound the shared views; no unbind step is added here, so mTitles is left as it is.
 */
package com.norvatia.loho.ui.fragment.dataPart;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;

import com.norvatia.loho.R;

public class ShapeAnalyzeFragment_ViewBinding<T extends ShapeAnalyzeFragment> extends BaseDataFragment_ViewBinding<T> {
    @UiThread
    public ShapeAnalyzeFragment_ViewBinding(T target, View source) {
        super(target, source);

        Resources res = source.getResources();
        target.mTitles = res.getStringArray(R.array.kdx_data_body_titles);
    }
}
