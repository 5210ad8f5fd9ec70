/*
 * Binds AchievementActivity's two tab views and its RecyclerView. The tab views also route clicks,
 * through a debouncing listener, to showHealthTrip and showReduceFat. unbind clears the fields and
 * listeners and throws if called twice.
 */
package com.norvatia.loho.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class AchievementActivity_ViewBinding<T extends AchievementActivity> implements Unbinder {
  protected T target;

  private View healthTripView;

  private View reduceFatView;

  @UiThread
  public AchievementActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_health_trip, "field 'mTvHealthTrip' and method 'showHealthTrip'");
    target.mTvHealthTrip = Utils.castView(view, R.id.tv_health_trip, "field 'mTvHealthTrip'", TextView.class);
    healthTripView = view;
    // Debouncing drops a click that comes right after another, so a quick double tap does not
    // clear and request the list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHealthTrip();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reduce_fat, "field 'mTvReduceFat' and method 'showReduceFat'");
    target.mTvReduceFat = Utils.castView(view, R.id.tv_reduce_fat, "field 'mTvReduceFat'", TextView.class);
    reduceFatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showReduceFat();
      }
    });
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, since the fields were already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvHealthTrip = null;
    target.mTvReduceFat = null;
    target.mRecycleView = null;

    // Clearing the listeners drops the handlers' reference to the activity before the view fields
    // are released.
    healthTripView.setOnClickListener(null);
    healthTripView = null;
    reduceFatView.setOnClickListener(null);
    reduceFatView = null;

    this.target = null;
  }
}
