/*
 * Lets the user review meal photos, pick a meal type, a diner count and a hunger level, then send
 * each photo's bytes to the presenter and post one diet record. Photos arrive as the "bean" extra.
 * More can come from the camera screen or the album picker through onActivityResult. They live
 * both in the photos field and in the adapter, whose items are read back before sending. Sending
 * is a chain: uploadFood requests a token for the first photo, and each successful getTokenResult
 * adds a Food and requests the next one. After the last photo the record goes to the presenter,
 * and onUpRecordResult ends the flow. Meal type and hunger level are shared through shared
 * preferences, and the EventBus registration made in initData is undone in onDestroy.
 */
package com.norvatia.loho.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.adapter.IssuePhotoAdapter;
import com.norvatia.loho.albumlibrary.ImageConfig;
import com.norvatia.loho.albumlibrary.ImageSelector;
import com.norvatia.loho.app.AppBuryDataContact;
import com.norvatia.loho.baselibrary.base.BaseAbstractToolBarActivity;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.utils.FileHelper;
import com.norvatia.loho.baselibrary.utils.SharedPreferencesHelper;
import com.norvatia.loho.baselibrary.utils.SignatureHelper;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.loho.event.FoodRecordEvent;
import com.norvatia.loho.event.IssueFinishEvent;
import com.norvatia.loho.event.PhotoFinishEvent;
import com.norvatia.loho.loder.PicassoLoader;
import com.norvatia.loho.presenter.FoodRecordPresenter;
import com.norvatia.loho.ui.widget.DatePicker.NumPickerView;
import com.norvatia.loho.ui.widget.EatTimeView;
import com.norvatia.loho.ui.widget.HungryLevelView;
import com.norvatia.net.bean.MainTaskBean;
import com.norvatia.net.bean.PhotoBean;
import com.norvatia.net.mvp.FoodRecordContract;
import com.norvatia.net.params.BaseParams;
import com.norvatia.net.params.FoodRecordParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The three interfaces are the adapter's delete callback, the meal-button click callback and the
 * presenter's view callbacks.
 */
public class IssueActivity extends BaseAbstractToolBarActivity
        implements IssuePhotoAdapter.OnDeleteListener, EatTimeView.OnEatClickListener, FoodRecordContract.View {

    /**
     * Request code given to the album picker; onActivityResult matches it to append the chosen
     * paths.
     */
    public static final int SELECT_PHOTO_REQUEST = 30;
    /**
     * Request code that onActivityResult matches to replace the whole photo list with the "bean"
     * extra the result carries.
     */
    public static final int CAMERA_REQUEST = 666;

    private PopupWindow popupWindow;

    /**
     * Dialog shown for the whole sending chain, with progressMessage as its counter label; it is
     * set to null after dismiss on both the success and the failure path.
     */
    private AlertDialog progressDialog;
    private TextView progressMessage;

    @BindView(R.id.toolbar_title) TextView mToolbarTitle;
    @BindView(R.id.toolbar_finish) TextView mToolbarNext;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.recycle_view) RecyclerView mRecycleView;
    @BindView(R.id.btn_upload_food) Button mBtnUploadFood;
    @BindView(R.id.ll_people_num) LinearLayout mLlPeopleNum;
    @BindView(R.id.iv_add) ImageView mIvAdd;
    @BindView(R.id.fl_add) FrameLayout mFlAdd;
    @BindView(R.id.etime_view) EatTimeView mEtimeView;
    @BindView(R.id.hungry_level_view) HungryLevelView mHungryLevelView;
    @BindView(R.id.tv_people_num) TextView mTvPeopleNum;

    private IssuePhotoAdapter photoAdapter;

    /**
     * Current photo list. It starts as the launch extra, is replaced by the adapter's items before
     * sending and by camera results, and album results append to it. uploadIndex indexes into it.
     */
    ArrayList<PhotoBean> photos = new ArrayList<>();
    private long timestamp = 0;
    /**
     * Index of the photo whose token request is in flight; it advances once per successful
     * getTokenResult.
     */
    private int uploadIndex = 0;

    private ImageConfig imageConfig;
    private NumPickerView numPicker;
    private ArrayList<String> peopleNumOptions;


    /**
     * Holds one Food per successfully sent photo, in photo order; its size is compared with
     * photos.size() to decide whether the chain is done.
     */
    private ArrayList<FoodRecordParams.Food> foodList = new ArrayList<>();
    private ArrayList<FoodRecordParams.Record> recordList = new ArrayList<>();

    /**
     * Main-thread handler that reacts only to what 294, the message the failure branch of
     * getTokenResult sends, by showing a network toast.
     */
    private Handler networkErrorHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 294) {//是否因为网络原因
                ToastHelper.showToast("请检查你的网络");
            }
        }
    };

    /**
     * The list goes in as a Serializable under "bean", which handleIntent casts back.
     */
    public static void start(Context context, ArrayList<PhotoBean> photos) {
        Intent intent = new Intent(context, IssueActivity.class);
        intent.putExtra("bean", photos);
        context.startActivity(intent);
    }

    @Override
    public IBasePresenter createPresenter() {
        return createFoodRecordPresenter();
    }

    public FoodRecordPresenter createFoodRecordPresenter() {
        return new FoodRecordPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_issue;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Reads the activity's own intent, not the parameter, and replaces the field's initial
        // empty list; the extra must be present because initData calls photos.size() right after.
        photos = (ArrayList<PhotoBean>) getIntent()
                .getSerializableExtra("bean");
    }

    @Override
    protected void initData() {
        // This registration is matched by unregister in onDestroy, and it lets onEvent close this
        // screen.
        EventBus.getDefault().register(this);
        // Each visit resets the stored hungryLevel to 3 before the hunger view reads it back
        // below.
        sharedPreferencesHelper.putInt("hungryLevel", 3);
        peopleNumOptions = new ArrayList<>();
        // Diner count choices are the strings "1" through "20"; the loop stops before 21.
        for (int i = 1; i < 21; i++) {
            peopleNumOptions.add("" + i);
        }
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        photoAdapter = new IssuePhotoAdapter(this);
        photoAdapter.setPhotos(photos);
        photoAdapter.setOnDeleteListener(this);
        // Nine is the photo cap: at 9 or more the add frame is hidden, and the album picker is
        // limited to the remainder.
        if (photos.size() >= 9) {
            mFlAdd.setVisibility(View.GONE);
        }
        mRecycleView.setAdapter(photoAdapter);
        initToolbar();
        // The stored mealType drives both the selected meal button and the toolbar title, so the
        // two start in agreement; setEatOnClick keeps the title in step afterwards.
        mEtimeView.selectEatTime(sharedPreferencesHelper.getInt("mealType"));
        setTitleByMealType(sharedPreferencesHelper.getInt("mealType"));
        mHungryLevelView.selectEatTime(sharedPreferencesHelper.getInt("hungryLevel"));
        mEtimeView.setOnEatListener(this);
    }

    private void initToolbar() {
        mToolbar.inflateMenu(R.menu.search_guide_menu);
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Only the complete item is handled, with a toast; returning false leaves the
                // click unconsumed.
                switch (menuItem.getItemId()) {
                    case R.id.complete:
                        ToastHelper.showToast("你点击了完成");
                        break;
                }
                return false;
            }
        });
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(mToolbar);
    }

    @OnClick(R.id.ll_people_num)
    void selectNum() {
        // A new picker is built on each tap, and the value picked is written straight into the
        // diner count label, which getTokenResult later parses as numOfMeals.
        numPicker = new NumPickerView(IssueActivity.this, peopleNumOptions);
        numPicker.setCyclic(false);
        numPicker.setCancelable(true);
        numPicker.setBaseBackground(getResources().getColor(R.color.transparent));
        numPicker.setOnNumSelectListener(new NumPickerView.OnNumSelectListener() {
            @Override
            public void OnNumSelect(String value) {
                mTvPeopleNum.setText(value);
            }
        });
        numPicker.show();
    }

    @OnClick(R.id.iv_add)
    void addFoodPhoto() {
        showPhotoPopup();
    }

    /**
     * Starts the upload chain with the first photo. getTokenResult then uploads the rest one at a
     * time and sends the record. With no photo left it only asks for one, because
     * photos.get(uploadIndex) is read right away.
     */
    @OnClick(R.id.btn_upload_food)
    void uploadFood() {
        //让上传按钮获取焦点
        mBtnUploadFood.setFocusable(true);
        mBtnUploadFood.setFocusableInTouchMode(true);
        mBtnUploadFood.requestFocus();
        mBtnUploadFood.requestFocusFromTouch();
        //创建进度条对话框
        photos = (ArrayList<PhotoBean>) photoAdapter.getItems();
        if (photos.isEmpty()) {
            ToastHelper.showToast("请添加照片");
            return;
        }
        AlertDialog.Builder progressDialogBuilder = new AlertDialog.Builder(this, R.style.Theme_AlertDialog_Transparent);
        View progressView = View.inflate(this, R.layout.dialog_progress, null);
        progressMessage = (TextView) progressView.findViewById(R.id.tv_message);
        // The counter starts at 1 of N because the first photo is sent below.
        progressMessage.setText("上传中(" + 1 + "/" + photos.size() + ")");
        progressDialogBuilder.setView(progressView);
        progressDialogBuilder.setCancelable(false);

        progressDialog = progressDialogBuilder.create();
        progressDialog.show();
        WindowManager.LayoutParams lp = progressDialog.getWindow().getAttributes();
        // Window sizes here are in pixels.
        lp.width = 300;  //设置宽度
        lp.height = 300; //设置高度
        progressDialog.getWindow().setAttributes(lp);
        MobclickAgent.onEvent(this, AppBuryDataContact.photoClickPublish);
        // Posts FoodRecordEvent with false as sending begins; onUpRecordResult posts it with true
        // once the record is stored.
        EventBus.getDefault().post(new FoodRecordEvent(false, null));
        ((FoodRecordPresenter) presenter).getQiniuToken(FileHelper.readBytes(photos.get(uploadIndex).photoPath), "diet", new BaseParams());
    }

    @Subscribe
    public void onEvent(IssueFinishEvent issueFinishEvent) {
        // Any IssueFinishEvent closes this screen, including the one this screen posts itself
        // before calling finish.
        finish();
    }

    @Override
    public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        // Returning true for Menu and Back keeps the framework's own handling from running, so
        // Back only shows the exit confirmation.
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU: {
                break;
            }
            case KeyEvent.KEYCODE_BACK: {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("退出此次编辑")
                        .setNegativeButton(R.string.loho_cancel, null);
                builder.setPositiveButton(R.string.loho_exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming exit posts PhotoFinishEvent and IssueFinishEvent for other
                        // subscribers, then finishes.
                        EventBus.getDefault().post(new PhotoFinishEvent());
                        EventBus.getDefault().post(new IssueFinishEvent());
                        IssueActivity.this.finish();
                    }
                });
                builder.show();
                break;
            }
            default: {
                return super.onKeyUp(keyCode, event);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow asks for the same exit confirmation as the Back key.
        if (item.getItemId() == android.R.id.home) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("退出此次编辑")
                    .setNegativeButton(R.string.loho_cancel, null);
            builder.setPositiveButton(R.string.loho_exit, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    EventBus.getDefault().post(new PhotoFinishEvent());
                    EventBus.getDefault().post(new IssueFinishEvent());
                    IssueActivity.this.finish();
                }
            });
            builder.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For a camera result, the returned "bean" list replaces photos entirely and is shown in a
        // four-column grid with a fresh adapter.
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            photos = (ArrayList<PhotoBean>) data.getSerializableExtra("bean");
            mRecycleView.setLayoutManager(new GridLayoutManager(this, 4));
            photoAdapter = new IssuePhotoAdapter(this);
            photoAdapter.setPhotos(photos);
            if (photos.size() >= 9) {
                mFlAdd.setVisibility(View.GONE);
            }
            mRecycleView.setAdapter(photoAdapter);

            // Re-applies the stored mealType to the meal selector; unlike initData, this leaves
            // the title as it was.
            mEtimeView.selectEatTime(SharedPreferencesHelper.getInstance().getInt("mealType"));

        }

        // For an album result, each returned path becomes a PhotoBean with an empty name and is
        // appended to photos. For example, 3 existing photos plus 2 picked gives 5. The list is
        // then redrawn with a fresh adapter in a linear layout.
        if (requestCode == SELECT_PHOTO_REQUEST && resultCode == RESULT_OK && data != null) {
            List<String> list = data.getStringArrayListExtra("select_result");
            for (String path : list) {
                PhotoBean photo = new PhotoBean(path, "");
                photos.add(photo);
            }
            mRecycleView.setLayoutManager(new LinearLayoutManager(this));
            photoAdapter = new IssuePhotoAdapter(this);
            photoAdapter.clearItems();
            photoAdapter.setPhotos(photos);
            if (photos.size() >= 9) {
                mFlAdd.setVisibility(View.GONE);
            }
            mRecycleView.setAdapter(photoAdapter);
        }
    }

    @Override
    public void onUpRecordResult(MainTaskBean bean) {
        EventBus.getDefault().post(new PhotoFinishEvent());
        EventBus.getDefault().post(new IssueFinishEvent());
        EventBus.getDefault().post(new FoodRecordEvent(true, null));
        progressDialog.dismiss();
        progressDialog = null;
        EatDetailActivity.startWithTask(this, bean);
    }

    @Override
    public void getTokenResult(String imageKey, boolean isSuccess) {
        if (isSuccess) {
            FoodRecordParams.Food food = new FoodRecordParams().newFood();//添加一个食物
            food.recipeCover = imageKey;
            food.recipeName = photos.get(uploadIndex).photoName;
            foodList.add(food);
            ++uploadIndex;

            // Neither list changes between this check and the next, so at most one of the two
            // branches runs.
            if (photos.size() > foodList.size()) {
                progressMessage.setText("上传中(" + uploadIndex + "/" + photos.size() + ")");
                ((FoodRecordPresenter) presenter).getQiniuToken(FileHelper.readBytes(photos.get(uploadIndex).photoPath), "diet", new BaseParams());
            }
            if (photos.size() == foodList.size()) {
                progressMessage.setText("上传中(" + uploadIndex + "/" + photos.size() + ")");
                FoodRecordParams foodRecordParams = new FoodRecordParams();
                FoodRecordParams.Record record = new FoodRecordParams().newRecord();
                // The record takes the current date, the stored mealType and hungryLevel, every
                // Food collected and the diner count label.
                record.mealDate = SignatureHelper.getCurrentDate();
                record.mealClassify = SharedPreferencesHelper.getInstance().getInt("mealType");
                record.dietSet = foodList;
                // Integer.valueOf needs the label to hold a decimal integer, which every picker
                // option is.
                record.numOfMeals = Integer.valueOf(mTvPeopleNum.getText().toString());
                record.fullAbdomenFeel = SharedPreferencesHelper.getInstance().getInt("hungryLevel");
                recordList.add(record);
                foodRecordParams.dietRecord = recordList;
                ((FoodRecordPresenter) presenter).upDietRecord(1, foodRecordParams);
            }
        } else {
            // On failure the dialog is closed and the network toast is sent through
            // networkErrorHandler on the main looper.
            progressDialog.dismiss();
            progressDialog = null;

            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    networkErrorHandler.sendEmptyMessage(294);
                }
            });
        }
    }

    @Override
    public void setEatOnClick(int eatTime) {
        // Meal button taps only retitle the toolbar here.
        setTitleByMealType(eatTime);
    }

    private void setTitleByMealType(int eatTime) {
        // Meal types 1 to 4 map to the breakfast, lunch, dinner and extra-meal titles; any other
        // value leaves the title unchanged.
        switch (eatTime) {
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
        }
    }

    protected void showPhotoPopup() {
        View contentView = getLayoutInflater().inflate(R.layout.popupwindow_take_photo, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置动画
        popupWindow.setAnimationStyle(R.style.AnimationBottomFade);
        ColorDrawable dw = new ColorDrawable(0xffffffff);
        //设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAtLocation(getLayoutInflater().inflate(R.layout.activity_account_manage, null), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Dims the activity window to half opacity; popupDismissListener restores it to 1 whenever
        // the popup closes, whichever way it closes.
        setWindowAlpha(0.5f);
        popupWindow.setOnDismissListener(new popupDismissListener());
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        TextView tvTakePhoto = (TextView) contentView.findViewById(R.id.tv_take_photo);
        TextView tvAlbum = (TextView) contentView.findViewById(R.id.tv_album);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);

        tvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts PhotoFinishEvent, then opens the camera screen with the current list under
                // "bean".
                EventBus.getDefault().post(new PhotoFinishEvent());
                Intent intent = new Intent(IssueActivity.this, Camera2Activity.class);
                intent.putExtra("bean", photos);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        tvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageConfig = new ImageConfig.Builder(
                        new PicassoLoader())
                        .setStatusBarColor(getResources().getColor(R.color.white))
                        .setToolbarColor(getResources().getColor(R.color.white))
                        .setToolbarTextColor(getResources().getColor(R.color.theme_primary_text))
                        .multiSelect()
                        .setImageCount(9 - photos.size())
                        .setRequestCode(SELECT_PHOTO_REQUEST)
                        .build();
                ImageSelector.open(IssueActivity.this, imageConfig);
                popupWindow.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void onDelete(int position) {
        photos.remove(position);
    }


    /**
     * Sets the window-wide alpha, from 0 to 1; it dims the screen behind the popup.
     */
    public void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Restores full window opacity on every popup dismissal.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            setWindowAlpha(1f);
        }
    }
}
