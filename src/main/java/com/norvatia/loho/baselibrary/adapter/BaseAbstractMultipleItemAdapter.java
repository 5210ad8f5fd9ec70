/*
 * Adds header and footer rows around the item list. Adapter positions run headerCount header rows,
 * then the items, then footerCount footer rows. getItemCount sums these, and getItemViewType maps
 * each position to header, footer or the subclass's item type. The mutation methods take indexes
 * into the item list and add headerCount before notifying, so the correct rows animate. Subclasses
 * must provide footer and item holders. The header holder defaults to null, so a subclass that
 * sets a header count must override it.
 */
package com.norvatia.loho.baselibrary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseAbstractMultipleItemAdapter<T> extends BaseAbstractAdapter<T> {

    /**
     * onCreateViewHolder routes view types 1 and 2 to the header and footer holders, so an
     * overridden getItemType should not return them.
     */
    private static final int typeHeader = 1;

    private static final int typeFooter = 2;

    private static final int typeDefault = 3;

    protected int headerCount;

    protected int footerCount;

    public BaseAbstractMultipleItemAdapter(Context context) {
        super(context);
    }

    /**
     * Changing either count sends no notify call, so the caller must refresh the view.
     */
    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    public void setFooterCount(int footerCount) {
        this.footerCount = footerCount;
    }

    public int getHeaderCount() {
        return headerCount;
    }

    public int getFooterCount() {
        return footerCount;
    }

    public boolean isHeaderPosition(int position) {
        // With headerCount 2, positions 0 and 1 are headers.
        return headerCount != 0 && position < headerCount;
    }

    public boolean isFooterPosition(int position) {
        // super.getItemCount counts items only. With headerCount 2, 5 items and footerCount 1,
        // positions 7 and above are footers.
        return footerCount != 0 && position >= headerCount + super.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == typeHeader) {
            return createHeaderViewHolder(parent);
        } else if (viewType == typeFooter) {
            return createFooterViewHolder(parent);
        } else {
            return createItemViewHolder(parent, viewType);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return typeHeader;
        } else if (isFooterPosition(position)) {
            return typeFooter;
        } else {
            return getItemType(position);
        }
    }

    @Override
    public int getItemCount() {
        return headerCount + super.getItemCount() + footerCount;
    }


    public T getItem(int position) {
        // Converts an adapter position into a list index. With headerCount 2, position 3 gives
        // item 1, and a header position gives a negative index, which the base getItem turns into
        // null.
        position = position - headerCount;
        return position >= super.getItemCount() ? null : super.getItem(position);
    }

    public void removeItem(int position) {
        // p is a list index without the header offset; only the notify call adds headerCount.
        if (position < items.size()) {
            items.remove(position);
            notifyItemRemoved(headerCount + position);
        }
    }

    public void addItem(T item, int p) {
        if (p <= items.size()) {
            items.add(p, item);
            notifyItemInserted(headerCount + p);
        }
    }

    public void clearItems() {
        int count = items.size();
        if (count > 0) {
            items.clear();
            // The removed range starts after the headers, so the header rows stay in place.
            notifyItemRangeRemoved(headerCount, count);
        }
    }

    public void addItems(List<T> items, int p) {
        if (p <= this.items.size() && items != null && items.size() > 0) {
            this.items.addAll(p, items);
            notifyItemRangeInserted(headerCount + p, items.size());
        }
    }

    public int getItemType(int position) {
        return typeDefault;
    }

    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    public abstract RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent);

    abstract public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

}
