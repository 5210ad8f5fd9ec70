/*
 * Scans product barcodes and looks each one up through FoodCodePresenter. showResult then opens
 * HelpUploadActivity for an unknown code or ScannerEditActivity with the food details. A photo
 * list received under the "type" extra is forwarded unchanged to the edit screen. When no photos
 * were passed, a toolbar menu lets the user switch to Camera2Activity. The activity registers with
 * EventBus in onCreate and unregisters in onDestroy, and a ScannerFinishEvent from elsewhere
 * closes it.
 */
package com.norvatia.loho.zxing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.Result;
import com.norvatia.loho.R;
import com.norvatia.loho.event.ScannerFinishEvent;
import com.norvatia.loho.presenter.FoodCodePresenter;
import com.norvatia.loho.ui.activity.Camera2Activity;
import com.norvatia.loho.ui.activity.HelpUploadActivity;
import com.norvatia.loho.ui.activity.ScannerEditActivity;
import com.norvatia.loho.ui.widget.scanner.ViewFinderView;
import com.norvatia.net.bean.FoodCodeDetail;
import com.norvatia.net.bean.PhotoBean;
import com.norvatia.net.mvp.FoodCodeContract;
import com.umeng.message.PushAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @描述: zxing工具
 */
public class SimpleScannerActivity extends AppCompatActivity implements Toolbar.OnMenuItemClickListener, ZXingScannerView.ResultHandler, FoodCodeContract.View {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.fl_scanner)
    FrameLayout mFlScanner;
    @BindView(R.id.iv_line)
    ImageView mIvLine;
    private ZXingScannerView scannerView;
    private FoodCodePresenter presenter;
    private String scannedCode;
    private Animation lineAnimation;
    ArrayList<PhotoBean> photos = new ArrayList<>();

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // This is the static flag that ScannerMirrorActivity sets to true, so it must be reset
        // here before the scanner view is built.
        ViewFinderView.flag = false;
        // The registration is paired with unregister in onDestroy; without the pair, the bus would
        // keep delivering events to a destroyed activity.
        EventBus.getDefault().register(this);
        scannerView = new ZXingScannerView(SimpleScannerActivity.this);
        // Android requires window features to be requested before setContentView; calling it later
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_scanner);
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();

        mFlScanner.addView(scannerView);
        scannerView.setAutoFocus(true);

        // A missing "type" extra becomes an empty list, so later size checks and forwarding never
        // see null.
        photos = (ArrayList<PhotoBean>) getIntent().getSerializableExtra("type");
        if (photos == null) {
            photos = new ArrayList<PhotoBean>();
        } else
            photos = (ArrayList<PhotoBean>) getIntent().getSerializableExtra("type");
        // The camera menu is offered only when no photos were passed in.
        if (photos.size() <= 0) {
            mToolbar.inflateMenu(R.menu.menu_scanner);
            mToolbar.setOnMenuItemClickListener(this);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        presenter = new FoodCodePresenter(this);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        int fromXDelta = scannerView.getLeft();
        int toXDelta = scannerView.getRight();
        // The scan line sweeps from 120 px below the scanner view's top to 110 px above its
        // bottom. For example, a top of 0 and a bottom of 1200 give a sweep from 120 to 1090. The
        // X value stays fixed.
        int fromYDelta = scannerView.getTop() + 120;
        int toYDelta = scannerView.getBottom() - 110;
        lineAnimation = new TranslateAnimation(fromXDelta, fromXDelta, fromYDelta, toYDelta);
        lineAnimation.setDuration(3000);
        lineAnimation.setRepeatCount(Animation.INFINITE);
        mIvLine.setAnimation(lineAnimation);
        lineAnimation.startNow();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_camera:
                // Switching to photo capture replaces this screen rather than stacking on it.
                startActivity(new Intent(SimpleScannerActivity.this, Camera2Activity.class));
                finish();
                break;
            default:break;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        scannerView.stopCamera();
    }

    @Override
    public void handleResult(Result result) {
        scannedCode = result.getText();
        if (!TextUtils.isEmpty(scannedCode)) {
            // The camera stays stopped while the lookup runs, because the scanner view stopped it
            // before calling here. onResume restarts it when the user returns.
            presenter.getFoodByBarCode(scannedCode);

        } else {
            scannerView.startCamera();
        }
    }

    @Override
    public void showResult(FoodCodeDetail result) {
        // A null barCode in the response is treated as an unknown product, and the scanned text is
        // passed on under "code".
        if (result.recipesBar.barCode == null) {
            lineAnimation.cancel();
            Intent intent = new Intent(SimpleScannerActivity.this, HelpUploadActivity.class);
            intent.putExtra("code", scannedCode);
            startActivity(intent);
        } else {
            lineAnimation.cancel();
            // Only the first quantitative entry is used, so the response must hold at least one,
            // or get(0) throws.
            FoodCodeDetail.Detail detail = result.recipesBar.quantitativeFoodBar.get(0);
            Double foodCalorie = detail.qfCalories;
            Double weight = detail.qfWeight;
            String unit = detail.qfUnit;
            Intent intent = new Intent(SimpleScannerActivity.this, ScannerEditActivity.class);
            intent.putExtra("foodcover", result.recipesBar.recipeCover);
            intent.putExtra("foodname", result.recipesBar.recipeName);
            intent.putExtra("foodcalorie", foodCalorie);
            intent.putExtra("weight", weight);
            intent.putExtra("barCode", result.recipesBar.barCode);
            intent.putExtra("unit", unit);
            // The photo list is forwarded under the same "type" key it arrived with.
            intent.putExtra("type", photos);
            startActivity(intent);
        }
    }

    @Subscribe
    public void onEvent(ScannerFinishEvent event) {
        // Other screens can close this scanner by posting a ScannerFinishEvent.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(presenter!=null){
            presenter.destroy();
        }
        EventBus.getDefault().unregister(this);
        // The camera is stopped again here, in addition to onPause, when the activity is
        // destroyed.
        scannerView.stopCamera();
    }
}
