/*
 * Wires a TypeFourHolder to its inflated row. The constructor looks up four views by id in the
 * source view and stores them in the holder's fields, and it sends clicks on the root layout to
 * the holder's chooseItem. unbind reverses this by nulling the fields, detaching the click
 * listener and dropping the holder. It can run only once: a second call finds target null and
 * throws IllegalStateException.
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

public class MessageDetailAdapter$TypeFourHolder_ViewBinding<T extends MessageDetailAdapter.TypeFourHolder> implements Unbinder {
    protected T target;

    private View rootView;

    @UiThread
    public MessageDetailAdapter$TypeFourHolder_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class, and the quoted text names the field in that error.
        target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'mTvBrand'", TextView.class);
        target.mIvNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'mIvNext'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_root, "method 'chooseItem'");
        rootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.chooseItem();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvPic = null;
        target.mTvTitle = null;
        target.mTvBrand = null;
        target.mIvNext = null;

        rootView.setOnClickListener(null);
        rootView = null;

        this.target = null;
    }
}
