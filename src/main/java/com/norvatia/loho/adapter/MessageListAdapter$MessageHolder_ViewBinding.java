/*
 * Links a MessageHolder to its row. The constructor finds the picture, title and time views by id
 * in the source view, stores them in the holder, and then sends clicks on the root layout to the
 * holder's chooseItem through a debouncing listener. unbind nulls those three fields, detaches the
 * listener and drops the holder, and it throws IllegalStateException when called a second time.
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

public class MessageListAdapter$MessageHolder_ViewBinding<T extends MessageListAdapter.MessageHolder> implements Unbinder {
    protected T target;

    private View rootView;

    @UiThread
    public MessageListAdapter$MessageHolder_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        // The root view is kept in rootView because unbind needs it to remove this listener.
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
        target.mTvTime = null;

        rootView.setOnClickListener(null);
        rootView = null;

        this.target = null;
    }
}
