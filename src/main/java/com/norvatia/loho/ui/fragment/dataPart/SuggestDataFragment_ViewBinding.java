/*
 * Fills SuggestDataFragment's mTitles from the kdx_data_suggest_titles string array after the base
 * binding binds the shared views; mTitles is not cleared by any unbind step here.
 */
package com.norvatia.loho.ui.fragment.dataPart;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;

import com.norvatia.loho.R;

public class SuggestDataFragment_ViewBinding<T extends SuggestDataFragment> extends BaseDataFragment_ViewBinding<T> {
    @UiThread
    public SuggestDataFragment_ViewBinding(T target, View source) {
        super(target, source);

        Resources res = source.getResources();
        target.mTitles = res.getStringArray(R.array.kdx_data_suggest_titles);
    }
}
