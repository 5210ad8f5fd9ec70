/*
 * Shows a medal's image, name, description and acquisition date, all of which start passes in as
 * intent extras. The screen creates no presenter and only displays what it receives.
 */
package com.norvatia.loho.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.base.BasePresenterActivity;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.utils.ImageDisplayHelper;
import com.norvatia.loho.baselibrary.utils.StringHelper;

public class MedalIntroActivity extends BasePresenterActivity {
    @BindView(R.id.iv_medal)
    ImageView mIvMedal;//勋章

    @BindView(R.id.tv_intro)
    TextView mTvIntro;//勋章名称

    @BindView(R.id.tv_date)
    TextView mTvDate;//获取日期

    @BindView(R.id.tv_describe)
    TextView mTvDescribe;//描述
    private String intro;
    private String describe;
    private String expense;
    private String acquireDate;

    /**
     * The extras map by position, as handleIntent reads them: data becomes the name text, type the
     * description, expense the image source and all the acquisition date.
     */
    public static void start(Context context,String data,String type,String expense,String all) {
        Intent intent = new Intent(context, MedalIntroActivity.class);
        intent.putExtra("data",data);
        intent.putExtra("type",type);
        intent.putExtra("expense",expense);
        intent.putExtra("all",all);
        context.startActivity(intent);
    }

    @Override
    public IBasePresenter createPresenter() {
        // No presenter is returned; this screen only shows its extras.
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_medal_intro;
    }

    @Override
    protected void handleIntent(Intent intent) {
        intro = intent.getStringExtra("data");
        describe = intent.getStringExtra("type");
        expense = intent.getStringExtra("expense");
        acquireDate = intent.getStringExtra("all");
    }

    @Override
    protected void initData() {
        ImageDisplayHelper.displayImage(expense, R.mipmap.ic_fine_big,mIvMedal);
        mTvIntro.setText(intro);
        mTvDescribe.setText(describe);
        // An empty or absent date shows the not-yet-earned text instead of a date.
        if (StringHelper.isEmpty(acquireDate)){
            mTvDate.setText("暂未获得");
        }else {
            mTvDate.setText(acquireDate);
        }
    }
}
