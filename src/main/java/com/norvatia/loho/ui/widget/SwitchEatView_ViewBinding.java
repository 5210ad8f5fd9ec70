/*
 * Binds a SwitchEatView. It finds the required wheel view, routes clicks on the confirm view to
 * choose, and loads the meal names from the source view's resources. unbind clears the wheel field
 * and the confirm listener, and throws if called a second time.
 */
package com.norvatia.loho.ui.widget;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;
import com.norvatia.loho.ui.widget.DatePicker.WheelView;

public class SwitchEatView_ViewBinding<T extends SwitchEatView> implements Unbinder {
  protected T target;

  private View confirmView;

  @UiThread
  public SwitchEatView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mWheelView = Utils.findRequiredViewAsType(source, R.id.wheelView, "field 'mWheelView'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'choose'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choose();
      }
    });
    Resources res = source.getResources();
    // The array comes from resources rather than from a view, and unbind leaves it in place.
    target.mMeals = res.getStringArray(R.array.kdx_add_meals);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWheelView = null;

    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}
