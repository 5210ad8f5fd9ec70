/*
 * Connects HealthFragment's fields to the views of an inflated layout and routes taps on four
 * views to the fragment's handler methods. The constructor looks up each required view, assigns
 * the matching field, and keeps the clickable views so unbind can detach their listeners. unbind
 * nulls the fields, the listeners and the target, and it can succeed only once.
 */
package com.norvatia.loho.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;
import com.norvatia.loho.ui.widget.CustomProgressBar;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class HealthFragment_ViewBinding<T extends HealthFragment> implements Unbinder {
    @UiThread
    public HealthFragment_ViewBinding(final T target, View view) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view has a different type. The
        // quoted description is used in that error message.
        target.mRecycleView = Utils.findRequiredViewAsType(view, R.id.recycle_view, "field 'mRecycleView'", SuperRecyclerView.class);
        // A view that has both a field and a click handler is found once and then cast, and it is
        // kept in a field so its listener can be removed later.
        View messageView = Utils.findRequiredView(view, R.id.iv_message, "field 'mIvMessage' and method 'comeMessage'");
        target.mIvMessage = Utils.castView(messageView, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
        this.messageView = messageView;
        // DebouncingOnClickListener collapses rapid repeated taps, so comeMessage is not started
        // several times by one burst of clicks.
        messageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.comeMessage();
            }
        });
        target.mCustomProgressBar = Utils.findRequiredViewAsType(view, R.id.custom_progress_bar, "field 'mCustomProgressBar'", CustomProgressBar.class);
        target.mIvDot = Utils.findRequiredViewAsType(view, R.id.iv_dot, "field 'mIvDot'", ImageView.class);

        View drinkView = Utils.findRequiredView(view, R.id.tv_drink, "field 'mTvDrink' and method 'goDrink'");
        target.mTvDrink = Utils.castView(drinkView, R.id.tv_drink, "field 'mTvDrink'", TextView.class);
        this.drinkView = drinkView;
        drinkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.goDrink();
            }
        });

        View sleepView = Utils.findRequiredView(view, R.id.tv_sleep, "field 'mTvSleep' and method 'goSleep'");
        target.mTvSleep = Utils.castView(sleepView, R.id.tv_sleep, "field 'mTvSleep'", TextView.class);
        this.sleepView = sleepView;
        sleepView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.goSleep();
            }
        });

        // progress_bar is a different id from custom_progress_bar. It has no field of its own,
        // only the click binding to goEat.
        View progressBarView = Utils.findRequiredView(view, R.id.progress_bar, "method 'goEat'");
        this.progressBarView = progressBarView;
        progressBarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.goEat();
            }
        });
    }


    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbind already ran, so a second call throws instead of silently
        // passing.
        T t = target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.mRecycleView = null;
        t.mIvMessage = null;
        t.mCustomProgressBar = null;
        t.mIvDot = null;
        t.mTvDrink = null;
        t.mTvSleep = null;

        // Listeners are removed before the references are dropped, so the detached views no longer
        // call into the fragment.
        messageView.setOnClickListener(null);
        messageView = null;
        drinkView.setOnClickListener(null);
        drinkView = null;
        sleepView.setOnClickListener(null);
        sleepView = null;
        progressBarView.setOnClickListener(null);
        progressBarView = null;

        // The target is cleared last. This is what marks the binding as finished for the check at
        // the top.
        target = null;
    }

    protected T target;

    private View messageView;

    private View drinkView;

    private View sleepView;

    private View progressBarView;
}
