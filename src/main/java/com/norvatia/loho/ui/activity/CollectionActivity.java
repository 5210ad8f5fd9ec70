/*
 * Shows the user's saved articles in a pull-to-refresh list with paging, and lets the user remove
 * one. The refreshing flag links requests to results: a refresh sets it, and the next onSuccess
 * clears the old rows before adding and then resets it. Load-more results are simply appended.
 * Deleting goes through a confirmation dialog and then pressCollect. onCancelResult shows a toast,
 * empties the list and reloads.
 */
package com.norvatia.loho.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.norvatia.loho.R;
import com.norvatia.loho.adapter.CollectionAdapter;
import com.norvatia.loho.baselibrary.base.BasePresenterActivity;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.loho.presenter.CollectionPresenter;
import com.norvatia.net.bean.CollectionInfo;
import com.norvatia.net.mvp.CollectionContract;
import com.norvatia.net.params.BaseParams;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

/**
 * 收藏夹
 */
public class CollectionActivity extends BasePresenterActivity implements CollectionAdapter.OnDeleteListener, CollectionContract.View {
    @BindView(R.id.recycle_view)
    SuperRecyclerView mRecycleView;
    /**
     * Created, and given this activity as delete listener, by the first onSuccess.
     */
    private CollectionAdapter adapter;
    /**
     * Starts true so that the first result replaces, rather than extends, the empty list.
     */
    private boolean refreshing = true;

    @Override
    public IBasePresenter createPresenter() {
        return createCollectionPresenter();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, CollectionActivity.class));
    }

    public CollectionPresenter createCollectionPresenter() {
        return new CollectionPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_collection;
    }

    @Override
    protected void initData() {
        mRecycleView.setRefreshingColorResources(R.color.holo_blue_light, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        mRecycleView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshing = true;
                ((CollectionPresenter) presenter).refresh();
            }
        });
        mRecycleView.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                ((CollectionPresenter) presenter).loadMore();
            }
        }, 1);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        ((CollectionPresenter) presenter).refresh();
    }

    @Override
    public void onSuccess(CollectionInfo data) {
        if (adapter == null) {
            adapter = new CollectionAdapter(this);
            adapter.setDeleteListener(this);
            mRecycleView.setAdapter(adapter);
        }
        // For example, a refresh returning 10 rows clears the list and adds 10; the next page's 10
        // rows are appended to give 20.
        if (refreshing) {
            adapter.clearItems();
            refreshing = false;
        }
        adapter.addItems(data.articles.list);
        // Hides the load-more spinner once rows are added.
        mRecycleView.hideMoreProgress();
    }

    @Override
    public void onLoadError() {
        // Hides both the load-more and main progress spinners, but only while the list view is
        // still bound.
        if (mRecycleView != null) {
            mRecycleView.hideMoreProgress();
            mRecycleView.hideProgress();
        }
    }

    @Override
    public void onCancelResult() {
        ToastHelper.show("删除成功");
        // The rows are cleared here directly. refresh is then called without setting the flag, so
        // its result is appended to the already empty list.
        this.adapter.clearItems();
        ((CollectionPresenter) presenter).refresh();
    }

    @Override
    public void onDelete(final CollectionInfo.ArticleInfo bean) {
        new AlertDialog.Builder(this).setTitle("提示").setMessage("确定要删除本篇文章吗?").setNegativeButton(R.string.loho_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton(R.string.loho_Confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ((CollectionPresenter) presenter).pressCollect(String.valueOf(bean.materialId), String.valueOf(2), new BaseParams());
            }
        }).create().show();
    }
}
