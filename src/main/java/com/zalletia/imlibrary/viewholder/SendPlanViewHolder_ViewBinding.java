/*
 * Fills the plan card's name, detail and image fields from the layout. The ll_commodity container,
 * which has no field of its own, forwards clicks to planDetail through a debouncing listener. Only
 * the container is kept in planView, because unbind needs it to remove the listener, while the
 * three fields are simply cleared.
 */
package com.zalletia.imlibrary.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.imlibrary.R;

public class SendPlanViewHolder_ViewBinding<T extends SendPlanViewHolder> extends BaseSendChatViewHolder_ViewBinding<T> {
  private View planView;

  @UiThread
  public SendPlanViewHolder_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    // The description string names only the method, for the error raised when the layout lacks
    // this id.
    view = Utils.findRequiredView(source, R.id.ll_commodity, "method 'planDetail'");
    planView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.planDetail();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mTvName = null;
    target.mTvDetail = null;
    target.mIvImg = null;

    planView.setOnClickListener(null);
    planView = null;
  }
}
