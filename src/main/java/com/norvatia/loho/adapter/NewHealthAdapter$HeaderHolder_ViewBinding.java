/*
 * Wires the health list's header holder to its layout. The constructor looks up six required views
 * by id and stores them in the holder's fields. It then gives the eat, drink and sleep labels
 * debounced click listeners that call goEat, goDrink and goSleep on the holder. Those three
 * clickable views are kept in private fields so unbind can detach their listeners. unbind may run
 * once after construction: it nulls every holder field and listener, and a second call throws.
 */
package com.norvatia.loho.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;
import com.norvatia.loho.ui.widget.InstrumentView;

public class NewHealthAdapter$HeaderHolder_ViewBinding<T extends NewHealthAdapter.HeaderHolder> implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, and that null is how a second unbind is detected.
   */
  protected T target;

  private View eatView;

  private View drinkView;

  private View sleepView;

  @UiThread
  public NewHealthAdapter$HeaderHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field in its message, if the layout has no view
    // with this id or the view is not of the given class.
    target.mZoomImageView = Utils.findRequiredViewAsType(source, R.id.zoom_image_view, "field 'mZoomImageView'", ImageView.class);
    target.mZoomHeaderContainer = Utils.findRequiredViewAsType(source, R.id.zoom_header_container, "field 'mZoomHeaderContainer'", RelativeLayout.class);
    target.mInstrumentView = Utils.findRequiredViewAsType(source, R.id.instrumentView, "field 'mInstrumentView'", InstrumentView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mFlFoot = Utils.findRequiredView(source, R.id.fl_foot, "field 'mFlFoot'");
    view = Utils.findRequiredView(source, R.id.tv_eat, "method 'goEat'");
    eatView = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier debounced click is
    // still being handled, so a fast double tap on a label starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goEat();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_drink, "method 'goDrink'");
    drinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDrink();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sleep, "method 'goSleep'");
    sleepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSleep();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target at its end, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mZoomImageView = null;
    target.mZoomHeaderContainer = null;
    target.mInstrumentView = null;
    target.mTvDate = null;
    target.mTvTitle = null;
    target.mFlFoot = null;

    // Each listener is removed before its view reference is dropped, so the view no longer holds
    // an anonymous listener that captures target.
    eatView.setOnClickListener(null);
    eatView = null;
    drinkView.setOnClickListener(null);
    drinkView = null;
    sleepView.setOnClickListener(null);
    sleepView = null;
    this.target = null;
  }
}
