/*
 * Attaches a HeaderHolder to the header row layout. The constructor fills the two badge fields by
 * id and puts a debouncing listener on ll_diet_msg that calls openDietMessages on the holder.
 * unbind reverses this and may run only once, after the constructor.
 */
package com.norvatia.loho.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

/**
 * Binds HeaderHolder's two count badges and sends taps on ll_diet_msg to openDietMessages; unbind
 * undoes both.
 */
public class MessagesCenterAdapter$HeaderHolder_ViewBinding<T extends MessagesCenterAdapter.HeaderHolder> implements Unbinder {
    protected T target;

    /**
     * The clickable row, kept so that unbind can clear its listener.
     */
    private View dietMsgView;

    @UiThread
    public MessagesCenterAdapter$HeaderHolder_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong type throws an exception that names the field.
        target.mTvDietMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_diet_msg_count, "field 'mTvDietMsgCount'", TextView.class);
        target.mTvRemindMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_remind_msg_count, "field 'mTvRemindMsgCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_diet_msg, "method 'openDietMessages'");
        dietMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.openDietMessages();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvDietMsgCount = null;
        target.mTvRemindMsgCount = null;

        // Without this, the listener, which captures target, would keep the holder reachable from
        // the view.
        dietMsgView.setOnClickListener(null);
        dietMsgView = null;

        this.target = null;
    }
}
