package com.norvatia.loho.util;

import android.content.Context;

import com.norvatia.loho.app.AppBuryDataContact;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.loho.event.FoodRecordEvent;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.bean.FoodDetail;
import com.norvatia.net.bean.MainTaskBean;
import com.norvatia.net.bean.RecommendFood;
import com.norvatia.net.model.FeedbackModel;
import com.norvatia.net.model.FoodRecordModel;
import com.norvatia.net.params.FeedbackParams;
import com.norvatia.net.params.FoodRecordParams;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * The foods picked for the current meal, shared by the search screens until they are uploaded
 * together. An upload posts FoodRecordEvent(false, task); the search screens then close.
 */
public class ShareData {

    private static ShareData instance;

    private final ArrayList<FoodRecordParams.Record> records = new ArrayList<>();

    private ShareData() {
    }

    public static synchronized ShareData getInstance() {
        if (instance == null) {
            instance = new ShareData();
        }
        return instance;
    }

    public void addRecord(FoodRecordParams.Record record) {
        records.add(record);
    }

    /**
     * Number of picked foods not yet uploaded, as text for the toolbar badge.
     */
    public String getRecordCount() {
        return String.valueOf(records.size());
    }

    /**
     * Drops every picked food.
     */
    public void reset() {
        records.clear();
    }

    /**
     * Adds the recommended foods to the given meal, each with its first portion, and uploads them.
     */
    public void addRecommendedFoods(List<RecommendFood.Food> foods, int mealType, Context context) {
        for (RecommendFood.Food food : foods) {
            FoodRecordParams.Record record = new FoodRecordParams().newRecord();
            record.mealDate = System.currentTimeMillis();
            record.recipeId = food.recipeId;
            // Like the list, this takes the first portion; quantitativeFoodBar must not be empty.
            FoodDetail.Detail detail = food.quantitativeFoodBar.get(0);
            record.mqfSize = detail.qfSize + detail.qfUnit;
            record.mqfWeight = detail.qfWeight;
            record.mqfCalories = detail.qfCalories;
            record.recipeName = record.mqfSize + food.recipeName;
            record.setFoodData(food.recipeName, food.recipeCover);
            record.mealClassify = mealType;
            records.add(record);
        }
        uploadRecords(context);
    }

    /**
     * Uploads all picked foods as one search record (data category 3). On success they are
     * dropped and FoodRecordEvent(false, task) is posted with the server's task.
     */
    public void uploadRecords(Context context) {
        if (records.isEmpty()) {
            ToastHelper.show("请先添加食物");
            return;
        }
        MobclickAgent.onEvent(context, AppBuryDataContact.searchClickFinish);
        final ArrayList<FoodRecordParams.Record> uploading = new ArrayList<>(records);
        FoodRecordParams params = new FoodRecordParams();
        params.dietRecord = uploading;
        Subscriber<MainTaskBean> subscriber = new Subscriber<MainTaskBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            @Override
            public void onNext(MainTaskBean mainTaskBean) {
                // Foods picked while the upload ran stay for the next upload.
                records.removeAll(uploading);
                EventBus.getDefault().post(new FoodRecordEvent(false, mainTaskBean));
            }
        };
        new FoodRecordModel(NetworkApplication.getContext().getHttpApiMethods())
                .upDietRecord(subscriber, FoodRecordModel.TYPE_THREE, params);
    }

    /**
     * Sends the food picked last as the correction of the diet record dietRecordId, instead of
     * keeping it for an upload.
     */
    public void submitFeedback(Context context, int dietRecordId) {
        if (records.isEmpty()) {
            return;
        }
        FoodRecordParams.Record record = records.remove(records.size() - 1);
        Subscriber<Object> subscriber = new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            @Override
            public void onNext(Object o) {
                ToastHelper.show("反馈已提交");
                EventBus.getDefault().post(new FoodRecordEvent(true, null));
            }
        };
        new FeedbackModel(NetworkApplication.getContext().getHttpApiMethods())
                .feedbackDietInfo(subscriber, dietRecordId, new FeedbackParams(record.mqfCalories, record.recipeName));
    }
}
