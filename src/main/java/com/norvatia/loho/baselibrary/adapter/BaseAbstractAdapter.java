/*
 * Base RecyclerView adapter that owns a list of items. Its mutation methods check the position,
 * change the list, and send the matching notify call so only the affected range animates. Binding
 * hands the item at each position to holders that extend BaseViewHolder. Subclasses still supply
 * onCreateViewHolder.
 */
package com.norvatia.loho.baselibrary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAbstractAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final String tag = getClass().getSimpleName();

    protected final Context context;

    protected final LayoutInflater inflater;

    /**
     * getItems returns this same list, so changes made through that reference send no notify
     * calls.
     */
    protected List<T> items = new ArrayList<>();

    public BaseAbstractAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    public Context getContext() {
        return context;
    }

    public List<T> getItems() {
        return items;
    }


    public T getItem(int position) {
        // An out-of-range position returns null instead of throwing.
        return position < 0 || position >= items.size() ? null : items.get(position);
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * 删除Item
     * @param position
     */
    public void removeItem(int position) {
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * 添加Item
     * @param item
     * @param position
     */
    public void addItem(T item, int position) {
        // A position equal to size appends to the end; any other out-of-range position is silently
        // ignored.
        if (position >= 0 && position <= items.size()) {
            items.add(position, item);
            notifyItemInserted(position);
        }
    }

    public void addItem(T item) {
        addItem(item, items.size());
    }

    public void clearItems() {
        int count = items.size();
        if (count > 0) {
            items.clear();
            // The count is taken before clear(), because size is 0 afterwards and the removed
            // range would be empty.
            notifyItemRangeRemoved(0, count);
        }
    }

    /**
     * 追加数据
     *
     * @param newList  新数据
     * @param position 起始位置
     */
    public void addItems(List<T> newList, int position) {
        // A null or empty list, or a bad position, leaves the adapter unchanged and sends no
        // notification.
        if (position >= 0 && position <= items.size() && newList != null && newList.size() > 0) {
            items.addAll(position, newList);
            notifyItemRangeInserted(position, newList.size());
        }
    }

    public void addItems(List<T> newList) {
        addItems(newList, items.size());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is raw and unchecked; holders of any other type are left unbound.
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).bindData(getItem(position));
        }
    }
}
