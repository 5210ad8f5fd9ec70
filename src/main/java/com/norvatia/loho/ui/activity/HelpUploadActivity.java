/*
 * Shows a help image and, when the image is tapped, opens UploadFoodActivity with the "code" extra
 * this screen was started with. The toolbar gets a menu whose "complete" item only shows a toast,
 * and a back icon that closes the screen. No presenter is used.
 */
package com.norvatia.loho.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.base.BaseAbstractToolBarActivity;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.utils.ToastHelper;

/**
 * Desc: 提示上传的 Activity
 */

public class HelpUploadActivity extends BaseAbstractToolBarActivity {

    /**
     * Read from the launching intent in initData; it is null if no "code" extra was passed, and it
     * is forwarded unchanged.
     */
    private String code;

    @BindView(R.id.iv_help_guide)
    ImageView mIvHelpGuide;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_help_guide;
    }

    @Override
    protected void initData() {
        initToolbar();
        code = getIntent().getStringExtra("code");
    }

    private void initToolbar() {


        mToolbar.inflateMenu(R.menu.search_guide_menu);
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.complete:
                        ToastHelper.show("你点击了完成");
                        break;
                    default:
                        break;
                }
                // Returning false reports the menu item as not consumed.
                return false;
            }
        });

        // 返回点击事件
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);

        setSupportActionBar(mToolbar);
    }

    @OnClick(R.id.iv_help_guide)
    void helpComplete() {
        // finish removes this screen from the back stack, so going back from the upload screen
        // skips the help image.
        UploadFoodActivity.start(this, code);
        finish();
    }
}
