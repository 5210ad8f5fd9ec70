/*
 * Shows a fixed count of twenty rows with no backing data list, each displaying the same bundled
 * drawable regardless of position. onCreateViewHolder inflates a photo holder. onBindViewHolder
 * binds it with null and sets a click listener on its image.
 */
package com.norvatia.loho.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.adapter.BaseAbstractAdapter;
import com.norvatia.loho.baselibrary.adapter.BaseViewHolder;
import com.norvatia.loho.baselibrary.utils.ImageDisplayHelper;

public class PersonPhotoAdapter extends BaseAbstractAdapter {
    Context context2;
    public PersonPhotoAdapter(Context context) {
        super(context);
        context2=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PersonPhotoHolder(inflater.inflate(R.layout.item_person_photo, parent, false), this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates PersonPhotoHolder instances, so this cast succeeds
        // for every holder.
        bindPhotoItem((PersonPhotoHolder) holder, position);
    }

    private void bindPhotoItem(PersonPhotoHolder holder, final int position) {
        // bindData ignores its argument, so null is passed.
        holder.bindData(null);

        holder.mIvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is fixed and does not depend on any items in the base adapter, so twenty rows
        // are always shown.
        return 20;
    }

    public static class PersonPhotoHolder extends BaseViewHolder<Object> {

        PersonPhotoAdapter adapter;
        @BindView(R.id.iv_photo)
        ImageView mIvPhoto;

        public PersonPhotoHolder(View itemView, PersonPhotoAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
        }

        @Override
        public void bindData(Object object) {
            // The drawable is the same for every row; the argument plays no part.
            ImageDisplayHelper.displayResource(R.drawable.phototest,mIvPhoto);
        }

    }
}
