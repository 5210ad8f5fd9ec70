/*
 * Connects a SceneGuideActivity to its layout. The constructor stores the scene image in mIvScene
 * and makes the root view call joinToHome on tap through a debounced listener. unbind clears the
 * field and the listener once, and throws IllegalStateException if called again.
 */
package com.norvatia.loho.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class SceneGuideActivity_ViewBinding<T extends SceneGuideActivity> implements Unbinder {
  protected T target;

  private View flRootView;

  @UiThread
  public SceneGuideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIvScene = Utils.findRequiredViewAsType(source, R.id.iv_scene, "field 'mIvScene'", ImageView.class);
    // The root view has no field in the activity, so it is kept only in flRootView, where unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.fl_root, "method 'joinToHome'");
    flRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.joinToHome();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat call lands here, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvScene = null;

    flRootView.setOnClickListener(null);
    flRootView = null;

    this.target = null;
  }
}
