/*
 * Binds a DrinkListAdapter2 row holder to its views: the week, date and drink text views plus the
 * root layout. It also resolves the white and gray colors against the view's context theme. unbind
 * clears only the four view fields; the two color fields are plain ints and keep their values.
 */
package com.norvatia.loho.adapter;

import android.support.v4.content.res.ResourcesCompat;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class DrinkListAdapter2$DrinkListHolder_ViewBinding<T extends DrinkListAdapter2.DrinkListHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DrinkListAdapter2$DrinkListHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'mTvWeek'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvDrink = Utils.findRequiredViewAsType(source, R.id.tv_drink, "field 'mTvDrink'", TextView.class);
    // The root layout is bound so the holder can set the row's alternating background color.
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);

    // Colors are read through ResourcesCompat with the context's theme, which resolves themed
    // color resources on platform levels that lack a themed getColor.
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();

    target.mColorWhite = ResourcesCompat.getColor(res, R.color.white, theme);
    target.mColorGray = ResourcesCompat.getColor(res, R.color.theme_background_gray, theme);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran, so a second call throws instead of writing to a
    // released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvWeek = null;
    target.mTvDate = null;
    target.mTvDrink = null;
    target.mRlRoot = null;

    this.target = null;
  }
}
