/*
 * Lists finished achievements as medal images and opens a medal intro screen when one is tapped.
 * onCreateViewHolder passes the adapter into each AchievementHolder so the holder can reach the
 * adapter's context. bindData stores the bound achievement, and showDes later reads its name,
 * description, icon and finish date.
 */
package com.norvatia.loho.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.adapter.BaseAbstractAdapter;
import com.norvatia.loho.baselibrary.adapter.BaseViewHolder;
import com.norvatia.loho.baselibrary.utils.ImageDisplayHelper;
import com.norvatia.loho.ui.activity.MedalIntroActivity;
import com.norvatia.net.bean.AchievementList;

public class AchievementAdapter extends BaseAbstractAdapter {


    public AchievementAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_achievement_list, parent, false);
        return new AchievementHolder(itemView, this);
    }

    static class AchievementHolder extends BaseViewHolder<AchievementList.FinshAchievement> {

        @BindView(R.id.iv_medal)
        ImageView mIvMedal;

        /**
         * Set in bindData, and showDes depends on it, so a tap can only be handled after the
         * holder has been bound.
         */
        AchievementList.FinshAchievement achievement;

        AchievementAdapter adapter;

        AchievementHolder(View itemView, AchievementAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
        }

        @OnClick(R.id.iv_medal)
        void showDes() {
            MedalIntroActivity.start(adapter.context, achievement.achieveName, achievement.achieveDesc, achievement.achieveIco, achievement.getFinishDate());
        }

        @Override
        public void bindData(AchievementList.FinshAchievement data) {
            achievement = data;
            // Loads the medal from the achieveIco address, with the gray medal resource passed
            // alongside as the placeholder.
            ImageDisplayHelper.displayImage(data.achieveIco, R.mipmap.ic_fine_gray, mIvMedal);
        }
    }
}
