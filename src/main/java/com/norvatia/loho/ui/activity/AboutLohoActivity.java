package com.norvatia.loho.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.base.BasePresenterActivity;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.utils.Utils;

import java.util.Date;

/**
 * 关于loho
 */
public class AboutLohoActivity extends BasePresenterActivity {

    @BindView(R.id.tv_version_code)
    TextView mTvVersionCode;//当前版本额
    @BindView(R.id.tv_data)
    TextView mTvData;//版权信息


    /**
     * No presenter; this screen only fills two text views.
     */
    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    public static void start( Context  context) {
        Intent starter = new Intent(context, AboutLohoActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about_loho;
    }

    @Override
    protected void initData() {
        // The version name is read at runtime from the installed package, not fixed in the layout.
        mTvVersionCode.setText("当前版本V"+ Utils.getVersionName(this));
        Date date = new Date(System.currentTimeMillis());
        // Date.getYear counts years from 1900, so 1900 is added to get the full calendar year.
        mTvData.setText("版权声明 ©"+(date.getYear()+1900));
    }
}
