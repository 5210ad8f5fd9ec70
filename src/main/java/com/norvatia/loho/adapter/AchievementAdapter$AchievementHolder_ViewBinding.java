/*
 * Wires an AchievementAdapter holder to its medal image, routes taps on that image to showDes, and
 * undoes both in unbind. The view is also kept in clickView so that unbind can detach the listener
 * without looking the view up again.
 */
package com.norvatia.loho.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class AchievementAdapter$AchievementHolder_ViewBinding<T extends AchievementAdapter.AchievementHolder> implements
    Unbinder {
  protected T target;

  private View clickView;

  @UiThread
  public AchievementAdapter$AchievementHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_medal, "field 'mIvMedal' and method 'showDes'");
    target.mIvMedal = Utils.castView(view, R.id.iv_medal, "field 'mIvMedal'", ImageView.class);
    clickView = view;
    // The debouncing listener drops a tap that comes right after another one, so a quick double
    // tap does not call showDes twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.showDes();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvMedal = null;

    clickView.setOnClickListener(null);
    clickView = null;

    this.target = null;
  }
}
