/*
 * Binds a SwitchTimePopBuilder by finding the required tab layout and loading the meal names from
 * resources, with no click handlers. unbind clears only the tab layout field and throws on a
 * second call.
 */
package com.norvatia.loho.ui.widget;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class SwitchTimePopBuilder_ViewBinding<T extends SwitchTimePopBuilder> implements Unbinder {
  protected T target;

  @UiThread
  public SwitchTimePopBuilder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    Resources res = source.getResources();
    // The array is read from the source view's resources and stays set after unbind.
    target.mMeals = res.getStringArray(R.array.kdx_meals);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;

    this.target = null;
  }
}
