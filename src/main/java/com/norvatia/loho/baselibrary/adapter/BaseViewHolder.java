/*
 * Base ViewHolder that binds ButterKnife views on its item view when constructed. Subclasses
 * implement bindData, which BaseAbstractAdapter calls with the item for the holder's position.
 */
package com.norvatia.loho.baselibrary.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public abstract void bindData(T data);

}
