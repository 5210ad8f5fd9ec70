/*
 * Connects a footer holder to its inflated view. The constructor looks up the bt_foot_view image,
 * stores it in the holder's field and sends debounced clicks on it to the holder's takePhoto.
 * unbind later releases the field, the listener and the target, and a second unbind throws.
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

public class ScannerIssueAdapter$FootHolder_ViewBinding<T extends ScannerIssueAdapter.FootHolder> implements Unbinder {
  protected T target;

  private View viewSource;

  @UiThread
  public ScannerIssueAdapter$FootHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_foot_view, "field 'mBtFootView' and method 'takePhoto'");
    target.mBtFootView = Utils.castView(view, R.id.bt_foot_view, "field 'mBtFootView'", ImageView.class);
    // Kept so unbind can detach the listener from this same view.
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.takePhoto();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtFootView = null;

    viewSource.setOnClickListener(null);
    viewSource = null;

    this.target = null;
  }
}
