/*
 * Full-screen guide page. It tints the status bar, shows its layout, and moves to HomeActivity
 * when the root view is tapped or back is pressed. On Lollipop and later the move uses a
 * shared-element transition on the scene image, under the name from the app_transition string. The
 * guide then finishes, so back from home does not return to it.
 */
package com.norvatia.loho.ui.activity;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.utils.StatusBarUtil;

/**
 * 标题:引导页
 */
public class SceneGuideActivity extends AppCompatActivity{

	@BindView(R.id.iv_scene)
	ImageView mIvScene;

	public static void start(Context context) {
		Intent intent = new Intent(context, SceneGuideActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate( @Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarUtil.setColor(this, getResources().getColor(R.color.theme_colorPrimaryDark), 0);
		setContentView(R.layout.activity_scene_guide);
		ButterKnife.bind(this);
	}

	@OnClick(R.id.fl_root)
	void joinToHome() {
		// Scene transitions need API 21, so older devices get a plain start.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			startActivity(new Intent(this, HomeActivity.class),
					ActivityOptions.makeSceneTransitionAnimation(this, mIvScene, getString(R.string.app_transition)).toBundle());
		} else {
			startActivity(new Intent(this, HomeActivity.class));
		}
		finish();
	}

	@Override
	public void onBackPressed() {
		joinToHome();
	}
}
