/*
 * Shows one photo from a file path at screen width and lets the user name it before moving on.
 * start passes the path and the photos gathered so far; doNext wraps the path and entered name in
 * a PhotoBean, appends it to a copy of that list, opens IssueActivity with the result and posts an
 * IssueFinishEvent. The screen subscribes to the event bus in initData and closes itself when a
 * PhotoFinishEvent arrives.
 */
package com.norvatia.loho.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.base.BaseAbstractToolBarActivity;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.loho.event.IssueFinishEvent;
import com.norvatia.loho.event.PhotoFinishEvent;
import com.norvatia.net.bean.PhotoBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @描述: 编辑照片添加描述
 */

public class EditPhotoActivity extends BaseAbstractToolBarActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.iv_photo)
    ImageView mIvPhoto;
    @BindView(R.id.toolbar_next)
    TextView mToolbarNext;
    @BindView(R.id.et_photo_name)
    EditText mEtPhotoName;

    private String photoPath;
    private PhotoBean photoBean;
    private String photoName;
    /**
     * Replaced by the list from the intent in handleIntent; doNext copies it, so start must have
     * supplied a list.
     */
    private ArrayList<PhotoBean> photoList = new ArrayList<>();

    public static void start(Context context,String path,ArrayList<PhotoBean> list){
        Intent intent=new Intent(context,EditPhotoActivity.class);
        intent.putExtra("data",path);
        intent.putExtra("bean",list);
        context.startActivity(intent);
    }


    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_photo;
    }

    @Override
    protected void handleIntent(Intent intent) {
        photoPath = intent.getStringExtra("data");
        // The list travels as a Serializable extra, so this cast is unchecked.
        photoList = (ArrayList<PhotoBean>) getIntent().getSerializableExtra("bean");
    }

    @Override
    protected void initData() {
        initToolbar();
        // Registered here and unregistered in onDestroy, so the PhotoFinishEvent handler stays
        // live from setup until the screen is destroyed.
        EventBus.getDefault().register(this);
        int w = getResources().getDisplayMetrics().widthPixels;
        LinearLayout.LayoutParams linearLayout = (LinearLayout.LayoutParams) mIvPhoto.getLayoutParams();
        // Height and width both become the screen width in pixels, giving a square preview.
        linearLayout.height = w;
        linearLayout.width = w;
        mIvPhoto.setLayoutParams(linearLayout);
        // Decodes the file scaled down to about the view size. decodeFile returns null for a missing
        // or unreadable path, which leaves the view empty.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoPath, options);
        // Sample size is the longer side over the screen width: a 4000x3000 file on a 1080-pixel
        // screen gives 4000/1080 = 3, which the decoder rounds down to a power of two, 2; a file
        // smaller than the screen gives 0, raised to 1.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / w);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(photoPath, options);
        mIvPhoto.setImageBitmap(bitmap);
    }

    private void initToolbar() {
        mToolbar.inflateMenu(R.menu.search_guide_menu);
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.complete:
                        ToastHelper.show("你点击了完成");

                        break;
                    default:
                }
                // Returning false reports the menu click as unhandled; the complete item only
                // shows a toast.
                return false;
            }
        });
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(mToolbar);
    }

    @OnClick(R.id.toolbar_next)
    void doNext(){
        // An empty field yields an empty name rather than null.
        if (TextUtils.isEmpty(mEtPhotoName.getText().toString())){
            photoName = "";
        }else {
            photoName = mEtPhotoName.getText().toString();
        }
        photoBean = new PhotoBean(photoPath,photoName);
        // Appends to a copy of the list that was passed in, then hands the whole list to IssueActivity.
        ArrayList<PhotoBean> list = new ArrayList<>(photoList);
        list.add(photoBean);
        IssueActivity.start(this,list);
        // Posted after IssueActivity is started; this screen only listens for PhotoFinishEvent, so
        // this event does not close it.
        EventBus.getDefault().post(new IssueFinishEvent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent (PhotoFinishEvent event){
        finish();
    }
}
