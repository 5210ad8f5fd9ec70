/*
 * Shows a list of scanned food items, each as a row with cover image, name, amount with unit and
 * total calories, followed by a footer button that opens the scanner screen. The base
 * multiple-item adapter builds rows through createItemViewHolder and the footer through
 * createFooterViewHolder. footerCount is set to 1 both in the constructor and in setItems. The
 * footer's click passes the adapter's current item list to the scanner activity under the "type"
 * extra, so the scanner receives whatever the adapter holds at that moment.
 */
package com.norvatia.loho.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.norvatia.loho.zxing.SimpleScannerActivity;
import com.norvatia.net.bean.ScannerBean;

import java.io.Serializable;
import java.util.ArrayList;

public class ScannerIssueAdapter extends
  BaseAbstractMultipleItemAdapter<ScannerBean>
{
    /**
     * Kept for the footer holder, which starts the scanner activity from it.
     */
    Context mContext;
    
    
    public ScannerIssueAdapter(final Context context)
    {
        super(context);
        // Reserves one footer row for the scan button after the items.
        footerCount = 1;
        
        mContext=context;
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        
        super.onBindViewHolder(holder, position);
    }
    
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent,
      int viewType)
    {
        return new IssuePhotoHolder(inflater.inflate(R.layout.item_issue_scanner,
          parent,
          false), this);
    }
    
    @Override
    public RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent)
    {
        return new FootHolder(inflater.inflate(R.layout.footview_issue_scanner,
          parent,
          false));
    }
    
    protected class FootHolder extends BaseViewHolder<String>
    {
        @BindView(R.id.bt_foot_view)
        ImageView mBtFootView;
        
        FootHolder(final View itemView)
        {
            super(itemView);
        }
        
        @Override
        public void bindData(final String s)
        {
        }
        
        @OnClick(R.id.bt_foot_view)
        void takePhoto()
        {
            //初始化扫码
            Intent intent=new Intent(mContext, SimpleScannerActivity.class);
            // The cast lets the whole item list travel as one Intent extra, and it succeeds only
            // if the runtime list type is Serializable.
            intent.putExtra("type", (Serializable)items);
            mContext.startActivity(intent);
        }
    }
    
    public class IssuePhotoHolder extends BaseViewHolder<ScannerBean>
    {
        ScannerIssueAdapter adapter;
        
        IssuePhotoHolder(final View itemView, ScannerIssueAdapter adapter)
        {
            super(itemView);
            this.adapter = adapter;
        }
        
        @BindView(R.id.iv_food_photo)
        ImageView mIvFoodPhoto;
        @BindView(R.id.tv_food_name)
        TextView mTvFoodName;
        @BindView(R.id.tv_food_num)
        TextView mTvFoodNum;
        @BindView(R.id.tv_food_calorie)
        TextView mTvFoodCalorie;
        
        @Override
        public void bindData(final ScannerBean s)
        {
            mTvFoodName.setText(s.recipeName);
            ImageDisplayHelper.displayImage(s.recipeCover,R.drawable.eat_default,mIvFoodPhoto);
            mTvFoodNum.setText(String.valueOf(s.qfNum)+s.qfUnit);
            // Calories per unit times the amount: for example, 50 per unit and an amount of 3 give
            // a total of 150 before the kcal suffix.
            mTvFoodCalorie.setText(String.valueOf(s.qfCalories*s.qfNum)+"kcal");
        }
    }
    
    @Override
    public void clearItems()
    {
        // An empty list is left as it is and sends no removal notification.
        if (items.size() > 0)
        {
            int count = items.size();
            items.clear();
            // Removal starts after any header rows, because items sit at adapter positions
            // headerCount onward. The footer is not part of the removed range.
            notifyItemRangeRemoved(headerCount, count);
        }
    }
    
    public void setItems(ArrayList<ScannerBean> data)
    {
        // Clearing first makes setItems replace the list instead of appending to it.
        clearItems();
        footerCount = 1;
        addItems(data);
    }
}
