/*
 * Lists the user's cups in a dialog, followed by one footer row for adding a cup. Each cup row
 * shows a cover, name, volume in ml and a check mark. Tapping the picture or the choose area
 * reports that cup's id and volume to the OnChooseCupListener given at construction. The footer's
 * add icon shows a toast and opens VesselActivity in its new-vessel mode. setSelectedCup sets
 * which cup carries the check mark and redraws the rows.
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
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.loho.ui.activity.VesselActivity;
import com.norvatia.loho.ui.widget.RatioImageView;
import com.norvatia.net.bean.MyCups;

public class DialogVesselAdapter extends BaseAbstractMultipleItemAdapter<MyCups.Cup> {
    /**
     * Used without a null check on both cup clicks, so it must not be null.
     */
    private OnChooseCupListener chooseListener;
    /**
     * Null until setSelectedCup is called. While it is null, each cup's own isInUse() decides its
     * check mark.
     */
    private MyCups.Cup selectedCup;

    public DialogVesselAdapter(Context context, OnChooseCupListener chooseListener) {
        super(context);
        this.chooseListener = chooseListener;
        // The add-cup row follows the cups.
        footerCount = 1;
    }

    /**
     * After storing selectedCup, every row is refreshed, so the check mark moves to it.
     */
    public void setSelectedCup(MyCups.Cup selectedCup) {
        this.selectedCup = selectedCup;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Every cup row gets a ContentHolder, and viewType is ignored.
        return new ContentHolder(inflater.inflate(R.layout.item_choose_vessel_dialog, parent, false),this);
    }

    @Override
    public RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        // The footer row, counted by footerCount, uses its own layout and holder.
        return new BottomHolder(inflater.inflate(R.layout.item_choose_add, parent, false),this);
    }

    static class BottomHolder extends BaseViewHolder<String> {
        private final DialogVesselAdapter adapter;

        BottomHolder(View view, DialogVesselAdapter adapter) {
            super(view);
            this.adapter = adapter;
        }

        /**
         * The footer shows fixed content, so there is nothing to bind.
         */
        @Override
        public void bindData(String item) {
        }

        @OnClick(R.id.iv_add)
        void addVessel() {
            ToastHelper.show("添加瓶子");
            VesselActivity.startNew(adapter.context);
        }
    }

    static class ContentHolder extends BaseViewHolder<MyCups.Cup> {
        @BindView(R.id.iv_pic)
        RatioImageView mIvPic;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_capacity)
        TextView mTvCapacity;
        @BindView(R.id.iv_checkbox)
        ImageView mIvCheckbox;
        private final DialogVesselAdapter adapter;
        private MyCups.Cup cup;

        ContentHolder(View view, DialogVesselAdapter adapter) {
            super(view);
            this.adapter = adapter;
        }

        @Override
        public void bindData(MyCups.Cup cup) {
            this.cup = cup;
            ImageDisplayHelper.displayImage(cup.cupCover, R.mipmap.ic_loading, mIvPic);
            // The checked state comes from the selected cup once one is set, else from the cup itself.
            boolean checked = adapter.selectedCup != null ? adapter.selectedCup.cupId == cup.cupId : cup.isInUse();
            // For example, with selectedCup id 3, the row for cup 3 shows the checked icon. The
            // row for cup 5 shows the unchecked one even if isInUse() is true.
            mIvCheckbox.setImageResource(checked ? R.mipmap.ic_checkbox_ck : R.mipmap.ic_chechbox_un);
            mTvName.setText(cup.cupName);
            // The volume is followed directly by "ml", so 500 is shown as "500ml".
            mTvCapacity.setText(cup.cupVolume + "ml");
        }

        @OnClick(R.id.iv_pic)
        void modifyVessel() {
            // Both click targets report the same id and volume. The check mark does not change
            // here. It moves only when setSelectedCup is called.
            adapter.chooseListener.onChooseCup(cup.cupId, cup.cupVolume);
        }

        @OnClick(R.id.rl_choose)
        void checkCup() {
            adapter.chooseListener.onChooseCup(cup.cupId, cup.cupVolume);
        }
    }

    /**
     * Receives the tapped cup's id and its volume in ml, the unit shown on the row.
     */
    public interface OnChooseCupListener {
        void onChooseCup(int cupId, int cupVolume);
    }
}
