/*
 * A plain Activity, outside the presenter base, that shows a date from the "time" extra and resets
 * two stored preference values each time it is created. Tapping the root or cancel goes back, and
 * submit opens HomeActivity at index 2.
 */
package com.norvatia.loho.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.utils.DateHelper;
import com.norvatia.loho.baselibrary.utils.SharedPreferencesHelper;

public class NewMirrorTestActivity extends Activity {

    @BindView(R.id.tv_date)
    TextView mTvDate;

    public static void start(Context context, long date) {
        Intent intent = new Intent(context, NewMirrorTestActivity.class);
        intent.putExtra("time", date);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_mirror_test);
        ButterKnife.bind(this);
        // Without a "time" extra the current time is shown; the pattern gives a dot-separated
        // year, unpadded month and two-digit day.
        String time = DateHelper.formatDate(getIntent().getLongExtra("time", System.currentTimeMillis()), "yyyy.M.dd");
        mTvDate.setText(String.format(getString(R.string.text_mirror_text_time), time));
        // Runs on every creation, including recreation after a configuration change, so both
        // values are reset again each time.
        SharedPreferencesHelper.getInstance().putLong("sp_mirror_time", 0L);
        SharedPreferencesHelper.getInstance().putBoolean("Umeng_1", false);
    }

    @OnClick(R.id.fl_root)
    void exit() {
        onBackPressed();
    }

    @OnClick(R.id.tv_cancel)
    void exit2() {
        onBackPressed();
    }

    @OnClick(R.id.tv_submit)
    void gotoMirrorData() {
        HomeActivity.startAtIndex(this, 2);
    }
}
