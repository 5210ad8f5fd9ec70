/*
 * Lists the user's cups in a three-column grid whose first item fills a whole row, and marks the
 * cup in use. Cups are fetched in initData and again on every RefreshCupEvent. onGetCup creates
 * the adapter once, handing it the presenter, then passes in the new list and selection on every
 * result.
 */
package com.norvatia.loho.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;

import butterknife.BindView;

import com.norvatia.loho.R;
import com.norvatia.loho.adapter.DrinkVesselAdapter;
import com.norvatia.loho.baselibrary.base.BasePresenterActivity;
import com.norvatia.loho.event.RefreshCupEvent;
import com.norvatia.loho.presenter.DrinkVesselPresenter;
import com.norvatia.net.bean.MyCups;
import com.norvatia.net.mvp.DrinkVesselContract;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DrinkVesselActivity extends BasePresenterActivity implements DrinkVesselContract.View {

    @BindView(R.id.recycle_view)
    SuperRecyclerView mRecycleView;

    private DrinkVesselAdapter vesselAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DrinkVesselActivity.class));
    }

    @Override
    public DrinkVesselPresenter createPresenter() {
        return new DrinkVesselPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_drink_vessel;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        ((DrinkVesselPresenter) presenter).getMyCups();
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 spans all three columns, so it sits alone on the first row.
                return position == 0 ? 3 : 1;
            }
        });
        mRecycleView.setLayoutManager(manager);
    }

    @Override
    public void onGetCup(MyCups cups) {
        if(vesselAdapter == null) {
            vesselAdapter = new DrinkVesselAdapter(this, (DrinkVesselPresenter) presenter);
            mRecycleView.setAdapter(vesselAdapter);
        }
        vesselAdapter.updateCups(cups.myCups, cups.cupCoordinate);
        // -1 means no cup is in use. Any other value indexes myCups for the selected cup.
        if (cups.cupCoordinate != -1) {
            vesselAdapter.setSelectedCup(cups.myCups.get(cups.cupCoordinate));
        }
    }

    @Subscribe
    public void onEvent(RefreshCupEvent event) {
        ((DrinkVesselPresenter) presenter).getMyCups();
    }

}
