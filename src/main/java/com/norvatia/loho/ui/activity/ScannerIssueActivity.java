/*
 * Shows a list of scanned food items for one meal, lets the user pick a diner count from 1 to 20,
 * and uploads one diet record per item through ScannerRecordPresenter. The items arrive as a
 * serialized list in the launching intent. initData fills the adapter, sets the meal selector and
 * title from the stored "mealType" value, and registers with EventBus. Tapping the finish button
 * builds records from the items, the meal type and the chosen count; onUpRecordResult then
 * broadcasts completion events and opens EatDetailActivity. The back key and the home arrow ask
 * for confirmation, then post the same finish events and close.
 */
package com.norvatia.loho.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.adapter.ScannerIssueAdapter;
import com.norvatia.loho.baselibrary.base.BaseAbstractToolBarActivity;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.utils.SharedPreferencesHelper;
import com.norvatia.loho.baselibrary.utils.SignatureHelper;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.loho.event.FoodRecordEvent;
import com.norvatia.loho.event.ScannerFinishEvent;
import com.norvatia.loho.event.ScannerIssueFinishEvent;
import com.norvatia.loho.presenter.ScannerRecordPresenter;
import com.norvatia.loho.ui.widget.DatePicker.NumPickerView;
import com.norvatia.loho.ui.widget.EatTimeView;
import com.norvatia.net.bean.MainTaskBean;
import com.norvatia.net.bean.ScannerBean;
import com.norvatia.net.mvp.ScannerRecordContract;
import com.norvatia.net.params.FoodRecordParams;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ScannerIssueActivity extends BaseAbstractToolBarActivity implements EatTimeView.OnEatClickListener , ScannerRecordContract.View{

    @BindView(R.id.etime_view)
    EatTimeView mEtimeView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.toolbar_finish)
    TextView mToolbarFinish;
    @BindView(R.id.tv_people_num)
    TextView mTvPeopleNum;
    /**
     * initData replaces this with the list from the intent, so the empty list is only seen before
     * that call.
     */
    ArrayList<ScannerBean> scannerBeans= new ArrayList<>();;
    private ScannerIssueAdapter adapter;
    private NumPickerView numPicker;
    /**
     * Filled in initData with the strings "1" to "20". The picker shows them, and uploadFood
     * parses the chosen one back to an int.
     */
    private ArrayList<String> options;
    /**
     * Reused across uploads. uploadFood clears it before refilling, so repeated taps send only the
     * current items and never pile up old ones.
     */
    private ArrayList<FoodRecordParams.Record> records= new ArrayList<>();

    @Override
    public IBasePresenter createPresenter() {
        // Delegates to createRecordPresenter, which is why uploadFood can cast the base presenter
        // field to ScannerRecordPresenter.
        return createRecordPresenter();
    }

    public ScannerRecordPresenter createRecordPresenter(){
        return new ScannerRecordPresenter(this);
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_scanner_issue;
    }

    @Override
    protected void initData() {
        // Registering here is what lets onEvent receive ScannerIssueFinishEvent; it is paired with
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);
        options=new ArrayList<>();
        // i runs from 1 to 20, giving 20 options.
        for (int i=1;i<21;i++){
            options.add(""+i);
        }
        // The extra under the key "type" is cast to an ArrayList of ScannerBean, so the caller
        // must put exactly that type.
        scannerBeans= (ArrayList<ScannerBean>) getIntent().getSerializableExtra("type");
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        mRecycleView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new ScannerIssueAdapter(this);
        adapter.addItems(scannerBeans);
        // With five or more items the adapter footer is hidden by setting its count to 0. For
        // example, 4 items keep the footer and 5 items do not.
        if (scannerBeans.size()>=5){
            adapter.setFooterCount(0);
        }
        mRecycleView.setAdapter(adapter);
        // The same stored meal type sets both the selected tab and the title, so they agree at
        // start. Later taps on the selector change only the title, through setEatOnClick.
        mEtimeView.selectEatTime(SharedPreferencesHelper.getInstance().getInt("mealType"));
        initToolbar();
        mEtimeView.setOnEatListener(this);
        showMealTitle(SharedPreferencesHelper.getInstance().getInt("mealType"));
    }

    private void initToolbar() {
        mToolbar.inflateMenu(R.menu.search_guide_menu);
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only the complete item reacts, with a toast. Returning false leaves the click
                // unconsumed.
                switch (item.getItemId()) {
                    case R.id.complete:
                        ToastHelper.show("你点击了完成");
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(mToolbar);
    }

    @OnClick(R.id.tv_people_num)
    void selectNum() {
        // A new picker is built on every tap. It is non-cyclic, so the list stops at 1 and 20
        // instead of wrapping round.
        numPicker= new NumPickerView(this,options);
        numPicker.setCyclic(false);
        numPicker.setCancelable(true);
        //set listener
        numPicker.setOnNumSelectListener(new NumPickerView.OnNumSelectListener() {
            @Override
            public void OnNumSelect(String content) {
                // The chosen string becomes the count that uploadFood reads.
                mTvPeopleNum.setText(content);
            }
        });
        numPicker.show();
    }
    @OnClick(R.id.toolbar_finish)
    void uploadFood(){
        // Posted with false before any record is built, ahead of the FoodRecordEvent(true, null)
        // posted on success.
        EventBus.getDefault().post(new FoodRecordEvent(false,null));
        records.clear();
        for (ScannerBean bean:scannerBeans){
            // newRecord is called on a throwaway FoodRecordParams; the records are gathered into a
            // separate instance below.
            FoodRecordParams.Record record= new FoodRecordParams().newRecord();
            record.mealDate= SignatureHelper.getCurrentDate();
            record.mealClassify= SharedPreferencesHelper.getInstance().getInt("mealType");
            record.barCode=bean.barCode;
            // Example: qfNum 2 with unit "U" gives size "2U", weight 2*250 = 500, and calories of
            // qfCalories*2.
            record.mqfSize=String.valueOf(bean.qfNum).concat(bean.qfUnit);
            record.mqfWeight=bean.qfNum*250;
            record.mqfCalories=bean.qfCalories*bean.qfNum;
            // Integer.valueOf throws NumberFormatException if the people-count text is not an
            // integer. Every record gets the same count.
            record.numOfMeals=Integer.valueOf(mTvPeopleNum.getText().toString());
            record.setFoodData(bean.recipeName,bean.recipeCover);
            records.add(record);
        }
        FoodRecordParams foodRecordParams=new FoodRecordParams();
        foodRecordParams.dietRecord=this.records;
        ((ScannerRecordPresenter)this.presenter).upDietRecord(2,foodRecordParams);
    }


    /**
     * 返回键弹出退出编辑的确认框，菜单键不做处理
     */
    @Override
    public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        // The menu key is swallowed with no action, back shows a confirmation dialog, and all
        // other keys go to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                break;

            case KeyEvent.KEYCODE_BACK:
                AlertDialog.Builder builder=new AlertDialog.Builder(this);
                // The negative button has a null listener, so it only dismisses the dialog.
                builder.setTitle(" ").setNegativeButton(R.string.loho_cancel,null);
                builder.setMessage("退出此次编辑?");
                builder.setPositiveButton(R.string.loho_ensure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both finish events are posted so their other subscribers close too. This
                        // activity also gets ScannerIssueFinishEvent through onEvent.
                        EventBus.getDefault().post(new ScannerFinishEvent());
                        EventBus.getDefault().post(new ScannerIssueFinishEvent());
                        finish();
                    }
                });
                builder.show();
                break;

            default:
                return super.onKeyUp(keyCode, event);
        }

        // Reached for menu and back. Marking the key as handled keeps the default back behaviour
        // from closing the activity before the user confirms.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result=false;
        // The home arrow gets the same confirmation as the back key, but with the question as the
        // title instead of the message.
        if (item.getItemId() == android.R.id.home) {
            AlertDialog.Builder builder=new AlertDialog.Builder(this);
            builder.setTitle("退出此次编辑?").setNegativeButton(R.string.loho_cancel,null);
            builder.setPositiveButton(R.string.loho_ensure, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    EventBus.getDefault().post(new ScannerFinishEvent());
                    EventBus.getDefault().post(new ScannerIssueFinishEvent());
                    finish();
                }
            });
            builder.show();
            result=true;
        }else{
            result=super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Subscribe
    public void onEvent(ScannerIssueFinishEvent event) {
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onUpRecordResult(MainTaskBean mainTaskBean) {
        ToastHelper.show("上传成功...");
        EventBus.getDefault().post(new ScannerFinishEvent());
        EventBus.getDefault().post(new ScannerIssueFinishEvent());
        EventBus.getDefault().post(new FoodRecordEvent(true,null));
        EatDetailActivity.startWithTask(this,mainTaskBean);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick methods to the activity's content view; without
        // this call the fields stay null.
        ButterKnife.bind(this);
    }

    @Override
    public void setEatOnClick(int type) {
        showMealTitle(type);
    }
    private void showMealTitle(int type){
        // Values 1 to 4 give the breakfast, lunch, dinner and snack titles. Any other value leaves
        // the title unchanged.
        switch (type) {
            case 1:
                mToolbarTitle.setText("我的早餐");

                break;
            case 2:
                mToolbarTitle.setText("我的午餐");

                break;
            case 3:
                mToolbarTitle.setText("我的晚餐");

                break;
            case 4:
                mToolbarTitle.setText("我的加餐");

                break;
            default:
                break;

        }
    }
}
