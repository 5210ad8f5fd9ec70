/*
 * Connects an AlertNameActivity to its layout. The constructor looks up the nickname field and the
 * delete icon, stores them in the activity's fields, and routes debounced clicks on the icon to
 * deleteName. unbind undoes all of this.
 */
package com.norvatia.loho.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class AlertNameActivity_ViewBinding<T extends AlertNameActivity> implements Unbinder {
    protected T target;
    /**
     * Kept so unbind can detach the listener from the same view.
     */
    private View deleteView;
    @UiThread
    public AlertNameActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.mEtNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'mEtNickname'", EditText.class);
        View view;
        // Throws with a message naming the field and method if the layout lacks this id.
        view = Utils.findRequiredView(source, R.id.iv_delete_name, "field 'mIvDeleteName' and method 'deleteName'");
        target.mIvDeleteName = Utils.castView(view, R.id.iv_delete_name, "field 'mIvDeleteName'", ImageView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deleteName();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEtNickname = null;
        target.mIvDeleteName = null;

        deleteView.setOnClickListener(null);
        deleteView = null;
        this.target = null;
    }
}
