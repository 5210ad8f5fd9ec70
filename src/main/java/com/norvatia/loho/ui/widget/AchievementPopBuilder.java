/*
 * Shows a full-screen popup for a completed achievement. builder() inflates the layout, binds its
 * views and configures the PopupWindow. show() then fills the title, description and medal image
 * from the first achievement in the list and displays the popup. While the popup is visible, the
 * host activity window is dimmed to 0.7 alpha, and the dismiss listener restores alpha 1 whether
 * the popup closes through the confirm button or through an outside tap. mWindow is shared between
 * showDialog and that listener, so alpha is restored only after a show has set it.
 */
package com.norvatia.loho.ui.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.utils.ImageDisplayHelper;
import com.norvatia.net.bean.AchievementList;

public class AchievementPopBuilder {
	int index = 0;
	@BindView(R.id.btn_confirm)
	Button mBtnConfirm;
	@BindView(R.id.iv_medal)
	ImageView mIvMedal;
	@BindView(R.id.tv_medal_des)
	TextView mTvMedalDes;
	@BindView(R.id.tv_top_title)
	TextView mTvTopTitle;
	private final Activity mContext;
	/**
	 * Created once in the constructor and reused by every later show and close call.
	 */
	private PopupWindow mPopupWindow;
	/**
	 * Assigned in showDialog, so it stays null until the first show; the dismiss listener checks
	 * it before touching alpha.
	 */
	private Window mWindow;

	private AchievementPopBuilder(Activity context) {
		this.mContext = context;
		View view = LayoutInflater.from(mContext)
				.inflate(R.layout.popupwindow_finish_achievement, null, false);
		ButterKnife.bind(this, view);
		mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		mPopupWindow.setFocusable(true);// 获取焦点，点击弹窗受限范围区域外的任意其他区域弹窗都会消失
		// Semi-transparent black backdrop filling the MATCH_PARENT popup behind its content.
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));
		mPopupWindow.setAnimationStyle(R.style.my_popup_window_anim_style);
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				if (null != mWindow) {
					WindowManager.LayoutParams attributes = mWindow.getAttributes();
					attributes.alpha = 1f;
					mWindow.setAttributes(attributes);
				}
			}
		});
	}

	public static AchievementPopBuilder builder(Activity context) {
		return new AchievementPopBuilder(context);
	}

	protected void showDialog() {

		// The window is saved here so the dismiss listener can undo exactly this dimming.
		mWindow = mContext.getWindow();
		WindowManager.LayoutParams attributes = mWindow.getAttributes();
		attributes.alpha = 0.7f;
		mWindow.setAttributes(attributes);
		// Anchored to the decor view with CENTER gravity, so the popup covers the whole activity.
		mPopupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

	private AchievementList mList;

	public void show(AchievementList list) {
		this.mList = list;

		setUpView(mList);
		showDialog();
	}

	private void setUpView(AchievementList list) {
		// Only the first entry of list.achievements is used; an empty list throws
		// IndexOutOfBoundsException here, before anything is shown.
		mTvTopTitle.setText("恭喜你完成" + list.achievements.get(0).achieveName + "成就");
		mTvMedalDes.setText(list.achievements.get(0).achieveDesc);
		ImageDisplayHelper.displayImage(list.achievements.get(0).achieveIco, R.mipmap.ic_fine_big, mIvMedal);

	}

	/**
	 * Bound to the confirm button; dismissing fires the dismiss listener, which brings the window
	 * alpha back to 1.
	 */
	@OnClick(R.id.btn_confirm)
	void close() {
		if (null != mPopupWindow) {
			mPopupWindow.dismiss();
		}

	}
}
