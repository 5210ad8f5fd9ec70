/*
 * Binds CircleView's three text fields and puts debounced click listeners on the drink, eat and
 * sleep containers, which call canDrink, canEat and canSleep. The container views are stored only
 * so unbind() can remove their listeners. unbind() nulls the text fields, detaches all three
 * listeners and drops the target; after that, another call throws IllegalStateException.
 */
package com.norvatia.loho.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class CircleView_ViewBinding<T extends CircleView> implements Unbinder {
  protected T target;

  private View view2131690256;

  private View view2131690257;

  private View view2131690258;

  @UiThread
  public CircleView_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each of the three containers in turn; the fields below keep each one separately.
    View view;
    target.mTvDrink = Utils.findRequiredViewAsType(source, R.id.tv_drink, "field 'mTvDrink'", TextView.class);
    target.mTvEat = Utils.findRequiredViewAsType(source, R.id.tv_eat, "field 'mTvEat'", TextView.class);
    target.mTvSleep = Utils.findRequiredViewAsType(source, R.id.tv_sleep, "field 'mTvSleep'", TextView.class);
    // The containers are fetched without a type cast, since only setOnClickListener is needed. A
    // missing id still throws, with the method name in the message.
    view = Utils.findRequiredView(source, R.id.ll_drink, "method 'canDrink'");
    view2131690256 = view;
    // Repeated taps in quick succession are filtered out, so each burst reaches canDrink once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.canDrink();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_eat, "method 'canEat'");
    view2131690257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.canEat();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sleep, "method 'canSleep'");
    view2131690258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.canSleep();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvDrink = null;
    target.mTvEat = null;
    target.mTvSleep = null;

    // Clearing the listeners stops later taps from reaching a target whose fields are now null.
    view2131690256.setOnClickListener(null);
    view2131690256 = null;
    view2131690257.setOnClickListener(null);
    view2131690257 = null;
    view2131690258.setOnClickListener(null);
    view2131690258 = null;

    this.target = null;
  }
}
