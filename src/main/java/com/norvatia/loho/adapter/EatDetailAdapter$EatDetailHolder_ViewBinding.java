/*
 * Looks up nine required views in an item view and stores each one, cast to its expected widget
 * type, in the matching field of a detail holder; unbind clears those fields and then the target
 * so the views can be released.
 */
package com.norvatia.loho.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class EatDetailAdapter$EatDetailHolder_ViewBinding<T extends EatDetailAdapter.EatDetailHolder>
    implements Unbinder {

  protected T target;

  @UiThread
  public EatDetailAdapter$EatDetailHolder_ViewBinding(T target, View source) {
    // Stored before the lookups so unbind can later reach the same holder.
    this.target = target;

    // Each required lookup fails with a message naming the field if the id is missing from the
    // layout or the view has another type, so all nine ids must exist in the inflated item layout.
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvJudge = Utils.findRequiredViewAsType(source, R.id.tv_judge, "field 'mTvJudge'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mTvTitleUnit = Utils.findRequiredViewAsType(source, R.id.tv_title_unit, "field 'mTvTitleUnit'", TextView.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.content_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlFoodName = Utils.findRequiredViewAsType(source, R.id.ll_food_name, "field 'mLlFoodName'", LinearLayout.class);
    target.mTvAssessSuggest = Utils.findRequiredViewAsType(source, R.id.tv_assess_suggest, "field 'mTvAssessSuggest'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the target reference is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPic = null;
    target.mTvName = null;
    target.mTvJudge = null;
    target.mTvCount = null;
    target.mTvTitleUnit = null;
    target.mLlRoot = null;
    target.mRecyclerView = null;
    target.mLlFoodName = null;
    target.mTvAssessSuggest = null;

    this.target = null;
  }
}
