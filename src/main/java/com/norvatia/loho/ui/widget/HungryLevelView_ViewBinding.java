/*
 * Binds five text views inside a HungryLevelView to the target's fields and sends each view's
 * click to one of the target's select methods. The constructor finds each view by id under the
 * source view, casts it to TextView, stores it on the target, and keeps its own reference for the
 * click listener. unbind undoes all of this, and a second call fails fast.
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

public class HungryLevelView_ViewBinding<T extends HungryLevelView> implements Unbinder {
  protected T target;

  /**
   * These references are kept apart from the target's fields because unbind clears those fields
   * first and still needs the views to detach their listeners.
   */
  private View hungryClickView;

  private View halfFullClickView;

  private View threeQuartersFullClickView;

  private View fullClickView;

  private View veryFullClickView;

  @UiThread
  public HungryLevelView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under the source. The string only
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_hungry, "field 'mTvHungry' and method 'selectHungry'");
    // castView throws if the found view is not a TextView.
    target.mTvHungry = Utils.castView(view, R.id.tv_hungry, "field 'mTvHungry'", TextView.class);
    hungryClickView = view;
    // The debouncing listener ignores clicks that arrive before an earlier click's reset has run,
    // so a quick double tap calls selectHungry once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectHungry();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_half_full, "field 'mTvHalfFull' and method 'selectHalfFull'");
    target.mTvHalfFull = Utils.castView(view, R.id.tv_half_full, "field 'mTvHalfFull'", TextView.class);
    halfFullClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectHalfFull();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three_quarters_full, "field 'mTvThreeQuartersFull' and method 'selectThreeQuarterFull'");
    target.mTvThreeQuartersFull = Utils.castView(view, R.id.tv_three_quarters_full, "field 'mTvThreeQuartersFull'", TextView.class);
    threeQuartersFullClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectThreeQuarterFull();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_full, "field 'mTvFull' and method 'selectFull'");
    target.mTvFull = Utils.castView(view, R.id.tv_full, "field 'mTvFull'", TextView.class);
    fullClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFull();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_very_full, "field 'mTvVeryFull' and method 'selectMoreFull'");
    target.mTvVeryFull = Utils.castView(view, R.id.tv_very_full, "field 'mTvVeryFull'", TextView.class);
    veryFullClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectMoreFull();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call throws here instead of failing on
    // the cleared view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvHungry = null;
    target.mTvHalfFull = null;
    target.mTvThreeQuartersFull = null;
    target.mTvFull = null;
    target.mTvVeryFull = null;

    // Each listener captures the target, so removing it stops the view from keeping the target
    // reachable.
    hungryClickView.setOnClickListener(null);
    hungryClickView = null;
    halfFullClickView.setOnClickListener(null);
    halfFullClickView = null;
    threeQuartersFullClickView.setOnClickListener(null);
    threeQuartersFullClickView = null;
    fullClickView.setOnClickListener(null);
    fullClickView = null;
    veryFullClickView.setOnClickListener(null);
    veryFullClickView = null;

    // This is cleared last because it is the flag the check above reads.
    this.target = null;
  }
}
