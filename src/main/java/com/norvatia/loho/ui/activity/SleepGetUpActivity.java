/*
 * Wake-up screen that reads the start time and planned duration saved by SleepActivity and shows
 * the sleep range and how long the user actually slept. It also displays a quote received through
 * showResult, and asks the SleepPresenter for a record in initData. The start button resets both
 * saved values and goes to HomeActivity. Back and menu key releases are consumed, and a sun image
 * fades in on each resume.
 */
package com.norvatia.loho.ui.activity;

import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.base.BaseAbstractToolBarActivity;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.utils.ViewHelper;
import com.norvatia.loho.presenter.SleepPresenter;
import com.norvatia.loho.ui.widget.RatioImageView;
import com.norvatia.net.bean.SleepBean;
import com.norvatia.net.mvp.SleepContract;

import java.util.Date;

public class SleepGetUpActivity extends BaseAbstractToolBarActivity implements SleepContract.View {

    @BindView(R.id.tv_sleep_rang)
    TextView mTvSleepRang;
    @BindView(R.id.tv_assess_time)
    TextView mTvAssessTime;
    @BindView(R.id.tv_sleep_time)
    TextView mTvSleepTime;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.riv_sun)
    RatioImageView mRivSun;
    @BindView(R.id.tv_sentence)
    TextView mTvSentence;
    @BindView(R.id.tv_author)
    TextView mTvAuthor;
    @BindView(R.id.riv_peak)
    RatioImageView mRivPeak;

    /**
     * 睡眠时长
     */
    private int sleepRange;
    /**
     * 开始睡眠
     */
    private long startTime;

    @Override
    public IBasePresenter createPresenter() {
        return createSleepPresenter();
    }

    /**
     * The cast to SleepPresenter in initData relies on createPresenter returning this type.
     */
    public SleepPresenter createSleepPresenter() {
        return new SleepPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sleep_get_up;
    }

    @Override
    protected void initData() {
        ((SleepPresenter) presenter).upSleepRecord(1);
        // Reads the keys written by startSleeping in SleepActivity.
        sleepRange = sharedPreferencesHelper.getInt("sleep_rang");
        startTime = sharedPreferencesHelper.getLong("startSleepTime");
        showSleepRange();
        showSleepDuration();
    }

    private void showSleepDuration() {
        // Clamped at zero in case the clock now reads earlier than the stored start.
        long duration = System.currentTimeMillis() - startTime;
        if (duration < 0)
            duration = 0;
        // Hours are taken modulo 24 and the minutes from what is left. For example, 27,900,000 ms
        // gives 7 hours with 2,700,000 ms remaining, or 45 minutes, so the text is 7, "时", 45,
        // "分".
        String durationFormat = (int) (duration / 3600000L) % 24 + "时" + (int) (duration % 3600000L / 60000L) + "分";
        SpannableString spannableString = new SpannableString(durationFormat);
        // Digits are drawn at 1.6 times the text size and each marker at 0.8 times. The spans are
        // placed with indexOf, which works because each marker appears once in the text.
        spannableString.setSpan(new RelativeSizeSpan(1.6f), 0, durationFormat.indexOf("时"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(0.8f), durationFormat.indexOf("时"), durationFormat.indexOf("时") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(1.6f), durationFormat.indexOf("时") + 1, durationFormat.indexOf("分"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(0.8f), durationFormat.indexOf("分"), durationFormat.indexOf("分") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvSleepTime.setText(spannableString);
    }

    private void showSleepRange() {
        // Start comes from the stored time and end from now, each part zero-padded, giving text
        // such as 23:05--07:40.
        Date startDate = new Date(startTime);
        Date date = new Date(System.currentTimeMillis());
        int startHours = startDate.getHours();
        int startMinutes = startDate.getMinutes();
        int endHours = date.getHours();
        int endMinutes = date.getMinutes();
        String strStartHour = startHours >= 10 ? "" + startHours : "0" + startHours;
        String strStartMin = startMinutes >= 10 ? "" + startMinutes : "0" + startMinutes;
        String strEndHour = endHours >= 10 ? "" + endHours : "0" + endHours;
        String strEndMin = endMinutes >= 10 ? "" + endMinutes : "0" + endMinutes;
        mTvSleepRang.setText(strStartHour + ":" + strStartMin + "--" + strEndHour + ":" + strEndMin);
    }

    @OnClick(R.id.tv_start)
    void startDay() {
        // Resets both stored values to 0 before leaving for HomeActivity. Finishing keeps this
        // screen off the back stack.
        sharedPreferencesHelper.putLong("startSleepTime", 0L);
        sharedPreferencesHelper.putInt("sleep_rang", 0);
        HomeActivity.start(this);
        finish();
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Fades the sun in from transparent over 4 seconds; the view is un-hidden through
        // ViewHelper as the animation starts.
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(4000);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation anim) {
                ViewHelper.setHidden(mRivSun, false);
            }

            @Override
            public void onAnimationEnd(Animation anim) {
            }

            @Override
            public void onAnimationRepeat(Animation anim) {
            }
        });
        mRivSun.startAnimation(animation);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hiding the sun on pause means each return to the screen replays the fade from an
        // invisible sun.
        mRivSun.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        // Releases of BACK and MENU are reported as handled without reaching the base Activity, so
        // its default back handling does not run. All other keys go to super.
        boolean result = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
                break;
            default:
                result = super.onKeyUp(keyCode, event);
        }
        return result;
    }

    @Override
    public void showResult(SleepBean result) {
        // result.soulSoother is used directly, so the bean passed in must carry it.
        mTvSentence.setText(result.soulSoother.content);
        // The author's name is shown after a row of dashes.
        mTvAuthor.setText("——————" + result.soulSoother.author);
    }
}
