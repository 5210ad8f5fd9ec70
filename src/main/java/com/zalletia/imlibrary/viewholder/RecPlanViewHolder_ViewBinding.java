/*
 * Binds the plan card's name, detail and image views on top of the base binding, and wires a
 * debounced click on the card container to planDetail. The container is looked up only for its
 * listener, so no holder field refers to it. clickView keeps the reference so unbind can detach
 * the listener after the base unbind and the field clearing.
 */
package com.zalletia.imlibrary.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.imlibrary.R;

public class RecPlanViewHolder_ViewBinding<T extends RecPlanViewHolder> extends BaseChatViewHolder_ViewBinding<T> {
    private View clickView;

    @UiThread
    public RecPlanViewHolder_ViewBinding(final T target, View source) {
        super(target, source);

        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
        target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.ll_commodity, "method 'planDetail'");
        clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.planDetail();
            }
        });
    }

    @Override
    public void unbind() {
        // Read before super.unbind, which sets this.target to null.
        T target = (T) this.target;

        super.unbind();

        target.mTvName = null;
        target.mTvDetail = null;
        target.mIvImg = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
