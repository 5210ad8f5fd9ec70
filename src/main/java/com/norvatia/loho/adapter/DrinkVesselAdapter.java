/*
 * Lists the user's drinking cups: a header row for the selected cup, one content row per cup, and
 * a footer row for adding a cup. The header and footer counts set in the constructor tell the
 * multiple-item base adapter to place those rows around the item rows, so item i sits at adapter
 * position i + 1. A click on a cup picture or on the header opens the cup editor for that cup, and
 * the footer opens it with no cup. A click on a cup's choose area asks the presenter to make that
 * cup the one in use. The header is filled from selectedCup, not from the item list.
 */
package com.norvatia.loho.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.adapter.BaseAbstractMultipleItemAdapter;
import com.norvatia.loho.baselibrary.adapter.BaseViewHolder;
import com.norvatia.loho.baselibrary.utils.ImageDisplayHelper;
import com.norvatia.loho.presenter.DrinkVesselPresenter;
import com.norvatia.loho.ui.activity.VesselActivity;
import com.norvatia.loho.ui.widget.RatioImageView;
import com.norvatia.net.bean.MyCups;

import java.util.ArrayList;

/**
 * 饮水容器列表
 */

public class DrinkVesselAdapter extends BaseAbstractMultipleItemAdapter<MyCups.Cup> {

    /**
     * Receives choose-cup requests from content rows, which reach it through their adapter
     * reference.
     */
    private final DrinkVesselPresenter presenter;
    /**
     * Shown in the header row; while it is null the header is left unbound.
     */
    private MyCups.Cup selectedCup;

    public DrinkVesselAdapter(Context context, DrinkVesselPresenter presenter) {
        super(context);
        this.presenter = presenter;
        // One header row occupies position 0, and the base adapter shifts item rows past it.
        headerCount = 1;
        // The add-cup row follows the cups.
        footerCount = 1;
    }

    public void setSelectedCup(MyCups.Cup cup) {
        this.selectedCup = cup;
        // Only position 0, the header, is redrawn, since selectedCup feeds no other row.
        notifyItemChanged(0);
    }

    /**
     * If there are no current items, the new list is inserted from index 0. If the count is the
     * same, each entry is replaced by the new entry at the same index and refreshed. If the count
     * differs, the list is cleared and refilled.
     */
    public void updateCups(ArrayList<MyCups.Cup> cups, int position) {
        if (items == null || items.size() == 0) {
            addItems(cups, 0);
        } else {
            if (cups.size() == items.size()) {
                // same count: replace and refresh entries in place
                for (int i = 0; i < items.size(); i++) {
                    MyCups.Cup cup = cups.get(i);
                    items.set(i, cup);
                    // headerCount moves the index past the header row.
                    notifyItemChanged(i + headerCount);
                }
            } else {
                // Rows may have been added or removed, so the list is emptied and refilled rather
                // than matched index by index.
                clearItems();
                addItems(cups);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        // Header, item and footer rows each inflate their own layout, and every holder gets this
        // adapter so its clicks can reach the context and the presenter.
        View view = inflater.inflate(R.layout.item_vessel_header, parent, false);
        return new HeaderHolder(view, this);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_choose_vessel, parent, false);
        return new ContentHolder(view, this);
    }

    @Override
    public RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_choose_add, parent, false);
        return new BottomHolder(view, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header is filled here because its data is selectedCup rather than an item; the base
        // call below still runs for every position, including 0.
        if (position == 0) {
            if (holder instanceof HeaderHolder && selectedCup != null) {
                ((HeaderHolder) holder).bindData(selectedCup);
            }
        }
        // The base adapter does the rest of the binding for every position, after the header data
        // has been set.
        super.onBindViewHolder(holder, position);
    }

    static class BottomHolder extends BaseViewHolder<String> {

        /**
         * Used only for its context when the add button is clicked.
         */
        private final DrinkVesselAdapter adapter;

        BottomHolder(View view, DrinkVesselAdapter adapter) {
            super(view);
            this.adapter = adapter;
        }

        /**
         * The footer carries no data, so binding does nothing.
         */
        @Override
        public void bindData(String bean) {

        }

        @OnClick(R.id.iv_add)
        void addVessel() {
            // Opens VesselActivity through startNew with the adapter's context; no cup is passed.
            VesselActivity.startNew(adapter.context);
        }
    }

    static class ContentHolder extends BaseViewHolder<MyCups.Cup> {

        private final DrinkVesselAdapter adapter;
        @BindView(R.id.iv_pic)
        RatioImageView mIvPic;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_capacity)
        TextView mTvCapacity;
        @BindView(R.id.iv_checkbox)
        ImageView mIvCheckbox;
        /**
         * Replaced on each bind, so both click handlers act on the cup last shown in this recycled
         * row.
         */
        private MyCups.Cup cup;

        ContentHolder(View view, DrinkVesselAdapter adapter) {
            super(view);
            this.adapter = adapter;
        }

        @Override
        public void bindData(MyCups.Cup cup) {
            this.cup = cup;
            ImageDisplayHelper.displayImage(cup.cupCover, R.mipmap.ic_loading, mIvPic);
            // Shows the checked icon when cup.isInUse() is true and the unchecked icon otherwise;
            // this icon is the only marker of the cup in use among the content rows.
            mIvCheckbox.setImageResource(cup.isInUse() ? R.mipmap.ic_checkbox_ck : R.mipmap.ic_chechbox_un);
            mTvName.setText(cup.cupName);
            // Capacity is shown with an "ml" suffix, so cupVolume 300 displays as "300ml".
            mTvCapacity.setText(cup.cupVolume + "ml");
        }

        @OnClick(R.id.iv_pic)
        void modifyVessel() {
            // Opens VesselActivity for this row's cup through startForCup.
            VesselActivity.startForCup(adapter.context, cup);
        }

        @OnClick(R.id.rl_choose)
        void checkCup() {
            // Passes the cup's id and volume with the adapter's context to the presenter; this
            // handler changes no row itself.
            adapter.presenter.setUsingCup(cup.cupId, cup.cupVolume, adapter.context);
        }

    }

    static class HeaderHolder extends BaseViewHolder<MyCups.Cup> {

        private final DrinkVesselAdapter adapter;
        @BindView(R.id.iv_pic)
        ImageView mIvPic;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_capacity)
        TextView mTvCapacity;

        /**
         * Set only when bindData gets a non-null cup; the header click passes whatever it holds to
         * startForCup.
         */
        private MyCups.Cup cup;

        HeaderHolder(View view, DrinkVesselAdapter adapter) {
            super(view);
            this.adapter = adapter;
        }

        @Override
        public void bindData(MyCups.Cup cup) {
            // Null input returns early, leaving the previous cup and the views as they were.
            if (cup == null)
                return;
            this.cup = cup;
            ImageDisplayHelper.displayImage(this.cup.cupCover, R.mipmap.ic_loading, mIvPic);
            mTvName.setText(cup.cupName);
            mTvCapacity.setText(cup.cupVolume + "ml");
        }

        @OnClick(R.id.ll_root)
        void modifyVessel() {
            // Opens VesselActivity for the cup last shown in the header.
            VesselActivity.startForCup(adapter.context, cup);
        }
    }
}
