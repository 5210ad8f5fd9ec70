/*
 * Wires an ExpressionAdapter row to its view. It finds the required iv_expression ImageView,
 * stores it in mIvExpression and sends debounced clicks on it to the holder's onExpressionSend.
 */
package com.zalletia.imlibrary.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.imlibrary.R;

public class ExpressionAdapter$ExpressionItemViewHolder_ViewBinding<T extends ExpressionAdapter.ExpressionItemViewHolder> implements Unbinder {
  protected T target;

  private View sourceView;

  @UiThread
  public ExpressionAdapter$ExpressionItemViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_expression, "field 'mIvExpression' and method 'onExpressionSend'");
    target.mIvExpression = Utils.castView(view, R.id.iv_expression, "field 'mIvExpression'", ImageView.class);
    sourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExpressionSend();
      }
    });
  }

  /**
   * Drops the view field, the listener and both references; calling it again finds target null and
   * throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvExpression = null;

    sourceView.setOnClickListener(null);
    sourceView = null;

    this.target = null;
  }
}
