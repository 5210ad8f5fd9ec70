/*
 * Records one drink of water: the user sets a fill level on a wave-shaped cup view, reads the
 * amount in a large bold label, and confirms it to the presenter. initData sizes the wave view
 * with the cup volume stored for the user. It wires the five preset buttons and touch dragging to
 * the label, then asks the presenter for the user's cups, and onGetCup may replace the volume and
 * image with the selected cup. The volume also changes through the cup dialog and RefreshCupEvent,
 * and both read it back from shared preferences. After a successful save a RefreshDrinkEvent is
 * posted and the screen closes.
 */
package com.norvatia.loho.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.adapter.DialogVesselAdapter;
import com.norvatia.loho.app.AppBuryDataContact;
import com.norvatia.loho.baselibrary.base.BasePresenterActivity;
import com.norvatia.loho.baselibrary.utils.ImageDisplayHelper;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.loho.event.RefreshCupEvent;
import com.norvatia.loho.event.RefreshDrinkEvent;
import com.norvatia.loho.presenter.DrinkPresenter;
import com.norvatia.loho.ui.widget.wave.WaveView;
import com.norvatia.net.app.GlobalUserInfo;
import com.norvatia.net.bean.MyCups;
import com.norvatia.net.mvp.DrinkContract;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DrinkActivity extends BasePresenterActivity<DrinkPresenter>
        implements DialogVesselAdapter.OnChooseCupListener, DrinkContract.View
{

    @BindView(R.id.tv_has_drink)
    TextView  mTvHasDrink;
    @BindView(R.id.tv_suggest)
    TextView  mTvSuggest;
    @BindView(R.id.wave_view)
    WaveView  mWaveView;
    @BindView(R.id.rg_cup)
    RadioGroup mRgCup;
    @BindView(R.id.rb_1)
    RadioButton mRb1;
    @BindView(R.id.rb_2)
    RadioButton mRb2;
    @BindView(R.id.rb_3)
    RadioButton mRb3;
    @BindView(R.id.rb_4)
    RadioButton mRb4;
    @BindView(R.id.rb_5)
    RadioButton mRb5;
    @BindView(R.id.ic_cup)
    ImageView mIcCup;
    /**
     * Built on the first showChooseCupDialog call and reused after that, so later calls only show
     * it again.
     */
    private AlertDialog chooseCupDialog;
    /**
     * Cup capacity handed to the wave view; it is written to and read from shared preferences per
     * user, so it can change under this screen.
     */
    private int cupVolume;
    /**
     * Last cup list from the presenter; null until onGetCup runs, and onChooseCup resizes the wave
     * only once it is set.
     */
    private MyCups myCups;
    /**
     * Time of the record, or -1 when the screen was opened without one; getDrinkTime resolves that
     * case.
     */
    private long drinkTime;


    /**
     * @param time    喝水记录的时间
     */
    public static void startWithDrinkTime(Context context, long time)
    {
        // The time travels as the long extra "data", which handleIntent reads back.
        Intent intent = new Intent(context, DrinkActivity.class);
        intent.putExtra("data", time);
        context.startActivity(intent);
    }

    /**
     * Opens the screen with no time extra, so the record uses the current time.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context,DrinkActivity.class));
    }

    @Override
    public DrinkPresenter createPresenter() {
        return new DrinkPresenter(this);
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_drink;
    }

    @Override
    protected void handleIntent(Intent intent)
    {
        // A missing extra yields -1, the marker that getDrinkTime turns into the current time.
        drinkTime = intent.getLongExtra("data", -1);
    }

    @Override
    protected void initData()
    {
        // Registering here lets onEvent receive RefreshCupEvent.
        EventBus.getDefault().register(this);
        // The stored volume sizes the wave before the first label update, so the label shows an
        // amount for this cup before the cup list arrives.
        cupVolume = sharedPreferencesHelper.getCupVolume(sharedPreferencesHelper.getUserId());
        mWaveView.setCupVessel(cupVolume);
        updateDrinkText();

        mRgCup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                // Each preset fills the cup to a fixed share: 12.5, 25, 50, 75 or 100 percent. Any
                // other id leaves the wave alone but still refreshes the label.
                switch ( checkedId )
                {
                    case R.id.rb_1:
                        mWaveView.setPercentWithAnimation(12.5f);
                        break;
                    case R.id.rb_2:
                        mWaveView.setPercentWithAnimation(25f);
                        break;
                    case R.id.rb_3:
                        mWaveView.setPercentWithAnimation(50f);
                        break;
                    case R.id.rb_4:
                        mWaveView.setPercentWithAnimation(75f);
                        break;
                    case R.id.rb_5:
                        mWaveView.setPercentWithAnimation(100f);
                        break;
                }
                // The label is refreshed after 600 ms, not at once, so that getCurrentDrink is
                // read after the fill animation has had time to move.
                new Handler().postDelayed(new Runnable(){
                    @Override
                    public void run()
                    {
                        updateDrinkText();
                    }
                }, 600);

            }
        });

        mWaveView.setOnTouchChangeListener(new WaveView.OnTouchChangeListener(){
            @Override
            public void onChange(float percent)
            {
                updateDrinkText();
            }
        });

        // The answer arrives in onGetCup, which may replace the volume set above.
        presenter.getMyCups(this);

    }

    /**
     * 弹出选择杯子框
     */
    public void showChooseCupDialog(ArrayList<MyCups.Cup> cup)
    {
        // The first call builds a three-column grid of the given cups and shows the dialog; later
        // calls show the same dialog again without touching its items.
        if (chooseCupDialog == null)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View dialogView = View.inflate(this, R.layout.dialog_choose_cup, null);
            RecyclerView recycleView = (RecyclerView) dialogView.findViewById(R.id.recycle_view);
            recycleView.setLayoutManager(new GridLayoutManager(this, 3));
            DialogVesselAdapter adapter = new DialogVesselAdapter(this,this);
            adapter.addItems(cup);
            recycleView.setAdapter(adapter);
            builder.setView(dialogView);
            // Back presses and outside taps do not close it; onChooseCup dismisses it.
            builder.setCancelable(false);
            chooseCupDialog = builder.show();
        } else
        {
            chooseCupDialog.show();
        }
    }

    /**
     * 更新已喝水量的文字
     */
    private void updateDrinkText()
    {
        // Example: a current drink of 250 gives "250ML"; both spans cover indices 0 to length
        // minus 2, that is "250", which is enlarged 2.5 times and bolded while "ML" keeps its
        // normal size.
        String str = mWaveView.getCurrentDrink() + "ML";
        SpannableString sp = new SpannableString(str);
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(2.5f);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        sp.setSpan(relativeSizeSpan, 0, sp.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(styleSpan, 0, sp.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvHasDrink.setText(sp);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch ( item.getItemId() )
        {
            case R.id.menu_vessel:
                DrinkVesselActivity.start(this);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.bt_confirm)
    void confirmDrink()
    {
        // Zero means no level is chosen; a toast asks for a valid amount and nothing is sent.
        if (mWaveView.getCurrentDrink() == 0)
        {
            ToastHelper.show("请选择正确了喝水量");
            return;
        }
        MobclickAgent.onEvent(this, AppBuryDataContact.drinkClickConfirmDrink);
        // The presenter reports success through addDrinkSuccess.
        presenter.addDrink(mWaveView.getCurrentDrink(),this);
    }

    @Override
    public void addDrinkSuccess()
    {
        // Posted before finishing, so screens listening for RefreshDrinkEvent reload the new
        // record.
        EventBus.getDefault().post(new RefreshDrinkEvent());
        finish();
    }

    @Override
    public void onGetCup(MyCups cups)
    {
        myCups = cups;
        // cupCoordinate indexes the cup in use within myCups, and -1 means none is set; in that
        // case the current volume and image stay, and only the suggestion text changes.
        if (cups.cupCoordinate != -1) {
            ImageDisplayHelper.displayImage(cups.myCups.get(cups.cupCoordinate).cupTransparent, R.mipmap.ic_cup_default, mIcCup);
            cupVolume = cups.myCups.get(cups.cupCoordinate).cupVolume;
            // Saving the volume keeps later preference reads, in onChooseCup and onEvent, in step
            // with the selected cup.
            sharedPreferencesHelper.saveCupVolume(GlobalUserInfo.getInstance().userId, cupVolume);
            mWaveView.setCupVessel(cupVolume);
            updateDrinkText();
        }
        // shouldWater fills the placeholder in the text_suggest_drink format string.
        mTvSuggest.setText(String.format(getResources().getString(R.string.text_suggest_drink),cups.shouldWater));
    }

    @Override
    public void onChooseCup()
    {
        // The volume is reloaded from preferences only when the dialog has been built.
        if (chooseCupDialog != null)
        {
            cupVolume = sharedPreferencesHelper.getCupVolume(sharedPreferencesHelper.getUserId());
            chooseCupDialog.dismiss();
        }
        if (myCups != null)
        {
            // The wave capacity here is set from cupVolume.
            mWaveView.setCupVessel(cupVolume);
        }
    }

    @Override
    public long getDrinkTime()
    {
        // Example: when the screen is opened through start, drinkTime is -1 and the current time
        // is used.
        return (drinkTime == -1 ? System.currentTimeMillis() : drinkTime);
    }

    @Subscribe
    public void onEvent(RefreshCupEvent event){
        // Reads the stored volume, then fetches the cups again; onGetCup may then replace it with
        // the selected cup's volume.
        cupVolume = sharedPreferencesHelper.getCupVolume(sharedPreferencesHelper.getUserId());
        presenter.getMyCups(this);
    }

    @Override
    public void onChooseCup(int position,int coordinate)
    {
        // The presenter receives the picked position and coordinate and sets that cup as the one
        // in use.
        presenter.setUsingCup(position,coordinate,this);
    }
}
