/*
 * Attaches a ConversationHolder to the views of one conversation row. The constructor needs all
 * five ids to be present in source, because each lookup throws an exception that quotes the field
 * name when its view is missing. After unbind, the holder's view fields are null, and a second
 * call to unbind throws.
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

/**
 * Binds ConversationHolder's five views and sends taps on ll_root to openChat; unbind undoes both.
 */
public class MessagesCenterAdapter$ConversationHolder_ViewBinding<T extends MessagesCenterAdapter.ConversationHolder> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the listener from the same view.
     */
    private View rootView;

    @UiThread
    public MessagesCenterAdapter$ConversationHolder_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvUnread = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'mTvUnread'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_root, "method 'openChat'");
        rootView = view;
        // The debouncing listener ignores a tap that arrives right after another one, so a quick
        // double tap opens one chat.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.openChat();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvAvatar = null;
        target.mTvName = null;
        target.mTvContent = null;
        target.mTvTime = null;
        target.mTvUnread = null;

        // The listener captures target, so it is removed before the reference is dropped;
        // otherwise the view would keep the holder alive.
        rootView.setOnClickListener(null);
        rootView = null;

        this.target = null;
    }
}
