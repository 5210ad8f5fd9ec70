/*
 * Connects a ContentHolder to a cup row. The constructor fills four holder fields: picture, name,
 * capacity and checkbox. It then wires two debounced click targets. The picture calls modifyVessel
 * and the rl_choose area calls checkCup. unbind clears the four fields and both listeners before
 * nulling target, so a second call throws.
 */
package com.norvatia.loho.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;
import com.norvatia.loho.ui.widget.RatioImageView;

public class DialogVesselAdapter$ContentHolder_ViewBinding<T extends DialogVesselAdapter.ContentHolder>
        implements Unbinder {
    protected T target;

    /**
     * Two views carry listeners, so both are kept for unbind to detach.
     */
    private View picView;
    private View chooseView;

    @UiThread
    public DialogVesselAdapter$ContentHolder_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The picture is both a field and a click target, so it is found once and then cast to
        // RatioImageView.
        view = Utils.findRequiredView(source, R.id.iv_pic, "field 'mIvPic' and method 'modifyVessel'");
        target.mIvPic = Utils.castView(view, R.id.iv_pic, "field 'mIvPic'", RatioImageView.class);
        picView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.modifyVessel();
            }
        });
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvCapacity = Utils.findRequiredViewAsType(source, R.id.tv_capacity, "field 'mTvCapacity'", TextView.class);
        target.mIvCheckbox = Utils.findRequiredViewAsType(source, R.id.iv_checkbox, "field 'mIvCheckbox'", ImageView.class);
        // rl_choose gets a click listener but no holder field.
        view = Utils.findRequiredView(source, R.id.rl_choose, "method 'checkCup'");
        chooseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.checkCup();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.mIvPic = null;
        target.mTvName = null;
        target.mTvCapacity = null;
        target.mIvCheckbox = null;

        // Both listeners are removed so neither view keeps a reference back to the holder after
        // unbinding.
        picView.setOnClickListener(null);
        picView = null;
        chooseView.setOnClickListener(null);
        chooseView = null;

        this.target = null;
    }
}
