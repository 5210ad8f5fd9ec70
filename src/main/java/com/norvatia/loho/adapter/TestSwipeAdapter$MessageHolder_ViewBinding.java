/*
 * Binds a MessageHolder to its row: the constructor fills the holder's picture, title and time
 * fields from the source view and sends clicks on the root row to chooseItem. unbind undoes all of
 * this, and it may be called only once.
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

public class TestSwipeAdapter$MessageHolder_ViewBinding<T extends TestSwipeAdapter.MessageHolder> implements Unbinder {
    protected T target;

    private View rootView;

    @UiThread
    public TestSwipeAdapter$MessageHolder_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup is required: Butter Knife throws if the id is absent or the view has another
        // type, and names the field in the message.
        target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_root, "method 'chooseItem'");
        rootView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap calls chooseItem once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseItem();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws here instead of touching views that
        // were cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvPic = null;
        target.mTvTitle = null;
        target.mTvTime = null;

        rootView.setOnClickListener(null);
        rootView = null;

        this.target = null;
    }
}
