/*
 * Shows one photo as a square at full screen width with an editable name below it, for a pager of
 * photos each known by its index. Arguments from newInstance carry the image path, the starting
 * name and the index, and initData reads them back before initViews uses them. When a
 * FoodNameEvent is posted on the default EventBus, the fragment reads the current name and passes
 * it with its index to the hosting activity through CallBackValue. It registers with the EventBus
 * in initViews and unregisters in onDestroy.
 */
package com.norvatia.loho.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.base.BaseViewPagerFragment;
import com.norvatia.loho.baselibrary.utils.ImageDisplayHelper;
import com.norvatia.loho.event.FoodNameEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PhotoEditFragment extends BaseViewPagerFragment {
    @BindView(R.id.iv_photo)
    ImageView mIvPhoto;
    @BindView(R.id.et_photo_name)
    EditText mEtPhotoName;


/**
 * The keys "all", "expense" and "index" must match the ones initData reads; param1 is the image
 * path, param2 the initial name and param3 the position.
 */
public static PhotoEditFragment newInstance(String param1, String param2, int param3) {
    PhotoEditFragment fragment = new PhotoEditFragment();
    Bundle args = new Bundle();
    args.putString("all", param1);
    args.putString("expense", param2);
    args.putInt("index", param3);
    fragment.setArguments(args);
    return fragment;
}
private String imagePath;
    private String photoName;
    private int index;

    @Override
    protected void initData() {
        // getArguments() is only set when the fragment was built through newInstance.
        imagePath = getArguments().getString("all");
        photoName = getArguments().getString("expense");
        index = getArguments().getInt("index");
    }

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density  = dm.density;        //屏幕密度（像素比例）
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // The cast requires the photo's parent in fragment_photo_edit to be a LinearLayout, or a
        // ClassCastException is thrown.
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) mIvPhoto.getLayoutParams();
        // Height and width both take the screen width, so on a 1080-pixel-wide screen the photo
        // area is 1080 by 1080 whatever the screen height.
        layoutParams.height = screenWidth;
        layoutParams.width = screenWidth;
        mIvPhoto.setLayoutParams(layoutParams);
        // The app icon is shown as the placeholder while the image at imagePath loads.
        ImageDisplayHelper.displayImage(imagePath,R.mipmap.ic_loho, mIvPhoto);
        mEtPhotoName.setText(photoName);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_photo_edit;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();

    }

    /**
     * Implemented by the hosting activity to receive the edited name together with the photo's
     * index.
     */
    public interface CallBackValue{
        public void onValueChanged(String mPhotoName,int index);
    }

    CallBackValue callBackValue;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast makes attaching to an activity that does not implement CallBackValue fail with
        // a ClassCastException.
        callBackValue =(CallBackValue)activity;
    }

    private String inputName;
    /**
     * Every registered PhotoEditFragment receives the same event, so each page reports its own
     * name and index.
     */
    @Subscribe
    public void onEvent(FoodNameEvent events) {
        // Empty text gives "", otherwise the text is trimmed; for example "  rice " becomes "rice"
        // and "   " becomes "".
        if(TextUtils.isEmpty(mEtPhotoName.getText().toString())){
            inputName = "";
        }else{
            inputName = mEtPhotoName.getText().toString().trim();
        }
        if(callBackValue != null) {
            callBackValue.onValueChanged(inputName,index);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in initViews so the bus stops delivering
        // events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
