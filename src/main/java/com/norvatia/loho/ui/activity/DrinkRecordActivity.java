/*
 * Shows today's water intake against the target, a grid of cups and a chart, and makes sure a cup
 * volume is known before records load. At start it reads the cup volume stored under the user id.
 * If none is stored (0), it asks the presenter for the cup list. That answer either stores the
 * selected cup's volume and loads records, or opens a cup-choice dialog whose choice goes to the
 * presenter's setUsingCup. Records arrive in onGetDrinkRecord, which fills the texts, the cup
 * adapter and the chart. EventBus events reload records or resize cups, and close the dialog if it
 * is open.
 */
package com.norvatia.loho.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.adapter.DialogVesselAdapter;
import com.norvatia.loho.adapter.DrinkRecordAdapter;
import com.norvatia.loho.app.AppBuryDataContact;
import com.norvatia.loho.baselibrary.base.BasePresenterActivity;
import com.norvatia.loho.event.RefreshCupEvent;
import com.norvatia.loho.event.RefreshDrinkEvent;
import com.norvatia.loho.presenter.DrinkRecordPresenter;
import com.norvatia.loho.ui.widget.chart.NewChartView;
import com.norvatia.net.app.GlobalUserInfo;
import com.norvatia.net.bean.DrinkRecord;
import com.norvatia.net.bean.MyCups;
import com.norvatia.net.bean.MyDrinkPlan;
import com.norvatia.net.mvp.DrinkRecordContract;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the presenter's view, the listener for the cup dialog's choice and the dialog's
 * dismiss listener.
 */
public class DrinkRecordActivity extends BasePresenterActivity implements DialogInterface.OnDismissListener, DialogVesselAdapter.OnChooseCupListener, DrinkRecordContract.View {
    @BindView(R.id.tv_has_drink)
    TextView mTvHasDrink;
    @BindView(R.id.tv_tag_drink)
    TextView mTvTagDrink;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.chart_view)
    NewChartView mChartView;

    /**
     * Built on the first cup list that has no selection, then reused; stays null if a cup is
     * already set.
     */
    private AlertDialog cupDialog;
    /**
     * Volume of the cup in use, read from preferences keyed by user id; 0 there means no cup has
     * been stored yet.
     */
    private int cupVolume;
    /**
     * Created on the first record result, so later results only update it.
     */
    private DrinkRecordAdapter recordAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DrinkRecordActivity.class));
    }

    @Override
    public DrinkRecordPresenter createPresenter() {
        return new DrinkRecordPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_drink_record;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);

        // A stored 0 counts as "no cup", so the cup list is fetched first instead of the records.
        cupVolume = sharedPreferencesHelper.getInt(GlobalUserInfo.getInstance().userId);
        if (cupVolume == 0) {
            ((DrinkRecordPresenter) presenter).getMyCups(this);
        } else {
            ((DrinkRecordPresenter) presenter).getDrinkRecord(this);
        }
    }

    @Override
    public void onGetDrinkRecord(DrinkRecord record) {
        // Read again here because onGetCup may have just stored a volume before asking for
        // records.
        cupVolume = sharedPreferencesHelper.getInt(sharedPreferencesHelper.getUserId());
        // With end 2 only the number is enlarged and bold, e.g. "1500ML" gets spans over indexes 0
        // to 4 and "ML" stays plain.
        mTvHasDrink.setText(formatVolume(record.myDrinks.waterIntake + "ML", 2));
        mTvTagDrink.setText(formatVolume(record.myDrinks.shouldWater + "ML", 2));
        // A new six-column grid manager is set on every result, even when the adapter is reused.
        mRecycleView.setLayoutManager(new GridLayoutManager(this, 6));
        // The adapter keeps the volume it was built with; later changes reach it through
        // setCupSize in the RefreshCupEvent handler.
        if (recordAdapter == null) {
            recordAdapter = new DrinkRecordAdapter(this, cupVolume);
            mRecycleView.setAdapter(recordAdapter);
        }
        recordAdapter.setDrinkDetail(record.myDrinks);
        mChartView.setData(record.drinkList);
    }

    @Override
    public void onGetCup(MyCups cups) {
        // A coordinate of -1 is treated as no cup chosen, so the user must pick one. Otherwise it
        // is an index into myCups, and that cup's volume is stored under the user id before the
        // records load.
        if(cups.cupCoordinate == -1) {
            showCupDialog(cups.myCups);
        } else {
            sharedPreferencesHelper.putInt(GlobalUserInfo.getInstance().userId, cups.myCups.get(cups.cupCoordinate).cupVolume);
            ((DrinkRecordPresenter) presenter).getDrinkRecord(this);
        }
    }

    /**
     * Closes the cup dialog if it exists and reloads the records.
     */
    @Override
    public void onChooseCup() {
        if (cupDialog != null) {
            cupDialog.dismiss();
        }
        ((DrinkRecordPresenter) presenter).getDrinkRecord(this);
    }

    /**
     * Shows the plan dialog, then reloads the records behind it.
     */
    @Override
    public void onGetDrinkPlan(MyDrinkPlan plan) {
        showDrinkPlan(plan);
        ((DrinkRecordPresenter) presenter).getDrinkRecord(this);
    }

    private void showDrinkPlan(MyDrinkPlan plan) {
        // Without a plan nothing is shown. The dialog is shown first so the confirm button can
        // capture the instance it dismisses.
        if (plan.myDrinkPlan != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = View.inflate(this, R.layout.dialog_drink_plan, null);
            builder.setView(view);
            final AlertDialog dialog = builder.show();
            ((TextView) view.findViewById(R.id.tv_drink)).setText(formatVolume(plan.myDrinkPlan.shouldWater + "ml", 2));
            ((TextView) view.findViewById(R.id.tv_name)).setText(plan.myDrinkPlan.planTitle);
            ((TextView) view.findViewById(R.id.tv_sex)).setText(plan.myDrinkPlan.getSex());
            ((TextView) view.findViewById(R.id.tv_height)).setText(plan.myDrinkPlan.bodyHeight + "");
            ((TextView) view.findViewById(R.id.tv_weight)).setText(plan.myDrinkPlan.bodyWeight + "");
            view.findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * The first call builds the dialog from the given cups. Later calls only show that same dialog
     * again, so a list passed then is not used.
     */
    public void showCupDialog(final ArrayList<MyCups.Cup> cups) {
        if (cupDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = View.inflate(this, R.layout.dialog_choose_cup, null);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycle_view);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            DialogVesselAdapter adapter = new DialogVesselAdapter(this, this);
            adapter.addItems(cups);
            recyclerView.setAdapter(adapter);
            // Both Next and close fall back to the first cup in the list, so leaving the dialog
            // still sets a cup. With a null or empty list they only dismiss.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cupDialog != null) {
                        cupDialog.dismiss();
                        if (cups != null && !cups.isEmpty() && cups.get(0) != null) {
                            MyCups.Cup cup = cups.get(0);
                            onChooseCup(cup.cupId, cup.cupVolume);
                        }
                    }
                }
            };
            view.findViewById(R.id.tv_next).setOnClickListener(clickListener);
            view.findViewById(R.id.iv_close).setOnClickListener(clickListener);
            builder.setView(view);
            // Not cancelable, so back or an outside touch can't skip the choice; it closes only
            // through these buttons or a selection.
            builder.setCancelable(false);
            cupDialog = builder.show();
            cupDialog.setOnDismissListener(this);
        } else {
            cupDialog.show();
        }
    }

    /**
     * Enlarges by 1.8 and bolds every character except the last end ones. The tag must be at least
     * end characters long, or the span end goes negative.
     */
    private SpannableString formatVolume(String tag, int end) {
        SpannableString spannableString = new SpannableString(tag);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.8f);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(sizeSpan, 0, spannableString.length() - end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(styleSpan, 0, spannableString.length() - end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_drink_record, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_set:
                DrinkSettingActivity.start(this);
                break;
            default:
                break;
        }
        // The settings item is handled above, but the superclass result is still returned for
        // every item.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Logs the click to analytics before opening the screen for entering a drink.
     */
    @OnClick(R.id.bt_record_drink)
    void recordDrink() {
        MobclickAgent.onEvent(this, AppBuryDataContact.drinkClickRecord);
        DrinkActivity.start(this);
    }

    /**
     * Closes the cup dialog if it is showing and reloads the records.
     */
    @Subscribe
    public void onEvent(RefreshDrinkEvent event) {
        if (cupDialog != null && cupDialog.isShowing()) {
            cupDialog.dismiss();
        }
        ((DrinkRecordPresenter) presenter).getDrinkRecord(this);
    }

    /**
     * Passes the newly stored volume to the existing adapter. Records are not reloaded here.
     */
    @Subscribe
    public void onEvent(RefreshCupEvent event) {
        if(recordAdapter != null) {
            recordAdapter.setCupSize(sharedPreferencesHelper.getInt(sharedPreferencesHelper.getUserId()));
        }

        if (cupDialog != null && cupDialog.isShowing()) {
            cupDialog.dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    /**
     * Sends the choice to the presenter and keeps the volume in the field. Nothing is written to
     * preferences here.
     */
    @Override
    public void onChooseCup(int cupId, int cupVolume) {
        if (cupDialog != null) {
            cupDialog.dismiss();
        }
        ((DrinkRecordPresenter) presenter).setUsingCup(cupId, cupVolume, this);
        this.cupVolume = cupVolume;
    }
}
