/*
 * Binds a TitleListHolder to its row: the constructor fills mTextView from the source view and
 * sends clicks on fl_item to chooseItem. unbind clears the field and the click listener, so the
 * holder no longer points at the views.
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

public class TitleListAdapter$TitleListHolder_ViewBinding<T extends TitleListAdapter.TitleListHolder> implements Unbinder {
    protected T target;

    private View itemView;

    @UiThread
    public TitleListAdapter$TitleListHolder_ViewBinding(final T target, View source) {
        this.target = target;

        // This lookup is required, so a missing or wrongly typed view makes Butter Knife throw
        // with mTextView named.
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.fl_item, "method 'chooseItem'");
        itemView = view;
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
        // Calling unbind twice throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTextView = null;

        itemView.setOnClickListener(null);
        itemView = null;

        this.target = null;
    }
}
