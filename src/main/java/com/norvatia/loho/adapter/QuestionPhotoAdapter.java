/*
 * Shows PhotoBean items, each row displaying the photo file and its name. Tapping a photo records
 * its layout position and starts QuestionPhotoActivity for a result, passing the adapter's whole
 * item list and that position as extras. The request uses REQUEST_PHOTO, so the hosting activity
 * can match the reply in its result callback.
 */
package com.norvatia.loho.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.adapter.BaseAbstractAdapter;
import com.norvatia.loho.baselibrary.adapter.BaseViewHolder;
import com.norvatia.loho.baselibrary.utils.ImageDisplayHelper;
import com.norvatia.loho.ui.activity.QuestionPhotoActivity;
import com.norvatia.net.bean.PhotoBean;

import java.io.Serializable;

public class QuestionPhotoAdapter extends BaseAbstractAdapter<PhotoBean> {

    /**
     * This is held as an Activity rather than a plain Context because startActivityForResult is
     * called on it.
     */
    Activity activity;
    /**
     * This is the last tapped position, written in watchPhoto; it stays 0 until a photo is tapped.
     */
    private int selectedPosition=0;

    public final static int REQUEST_PHOTO = 101;
    public QuestionPhotoAdapter(Activity activity) {
        super(activity);
        this.activity=activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuestionPhotoHolder(inflater.inflate(R.layout.item_question_photo, parent, false), this);
    }

    //--------------------------------------------- Holders --------------------------------
    public class QuestionPhotoHolder extends BaseViewHolder<PhotoBean>{

        @BindView(R.id.iv_food_photo)
        ImageView mIvFoodPhoto;
        @BindView(R.id.tv_food_name)
        TextView mTvFoodName;

        private PhotoBean photo;

        QuestionPhotoAdapter adapter;

        QuestionPhotoHolder(View itemView, QuestionPhotoAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
        }

        @Override
        public void bindData(PhotoBean photo) {
            this.photo = photo;
            mTvFoodName.setText(photo.photoName);
            ImageDisplayHelper.displayFile(photo.photoPath, R.mipmap.ic_loho, mIvFoodPhoto);
        }

        @OnClick(R.id.iv_food_photo)
        void watchPhoto() {
            selectedPosition=getLayoutPosition();
            Intent intent=new Intent(context,QuestionPhotoActivity.class);
            // items is the adapter's list. Because of the cast, its runtime type must implement
            // Serializable, or this line throws ClassCastException.
            intent.putExtra("bean", (Serializable) items);
            // Layout position 0 is the first photo, so tapping the third photo sends photonum 2.
            intent.putExtra("photonum",selectedPosition);
            activity.startActivityForResult(intent,REQUEST_PHOTO);
        }
    }
}
