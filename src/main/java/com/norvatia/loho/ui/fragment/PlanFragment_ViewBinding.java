/*
 * Binds the list, toolbar, toolbar title, health-professor row and scanner views of a
 * PlanFragment, and wires two of them to click methods through debouncing listeners. The clickable
 * views are also kept in private fields so unbind can detach their listeners after nulling the
 * target's fields. Lookups fail with an exception if an id is missing or has the wrong type.
 * unbind can run once; afterwards the target is null and another call throws
 * IllegalStateException.
 */
package com.norvatia.loho.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class PlanFragment_ViewBinding<T extends PlanFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener from the health-professor row.
   */
  private View llHealthProfessorView;

  /**
   * Holds the fl_scanner view, which the target's field is named mFlMsg for, so unbind can detach
   * its listener.
   */
  private View flMsgView;

  @UiThread
  public PlanFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", SuperRecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // One lookup serves both the mLlHealthProfessor field and the goHealthProfessor click binding.
    view = Utils.findRequiredView(source, R.id.ll_health_professor, "field 'mLlHealthProfessor' and method 'goHealthProfessor'");
    target.mLlHealthProfessor = Utils.castView(view, R.id.ll_health_professor, "field 'mLlHealthProfessor'", LinearLayout.class);
    llHealthProfessorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goHealthProfessor();
      }
    });
    // tv_scanner is bound into the field named mTvMsg, with no click handler.
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_scanner, "field 'mTvMsg'", TextView.class);
    // fl_scanner clicks call connectMirror, which records an analytics event and starts the
    // scanner screen.
    view = Utils.findRequiredView(source, R.id.fl_scanner, "field 'mFlMsg' and method 'connectMirror'");
    target.mFlMsg = Utils.castView(view, R.id.fl_scanner, "field 'mFlMsg'", FrameLayout.class);
    flMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.connectMirror();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycleView = null;
    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mLlHealthProfessor = null;
    target.mTvMsg = null;
    target.mFlMsg = null;

    // Detaching listeners releases the anonymous classes that capture the target fragment.
    llHealthProfessorView.setOnClickListener(null);
    llHealthProfessorView = null;
    flMsgView.setOnClickListener(null);
    flMsgView = null;

    // Cleared last so the guard at the start of unbind rejects a second call.
    this.target = null;
  }
}
