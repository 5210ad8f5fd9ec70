/*
 * Shows a single photo, given as a file path, in a pager page. newInstance stores the path, a text
 * and an index in the arguments, initData reads them back, and initViews registers with EventBus
 * and displays the file. The host activity is cast to CallBackValue on attach, and the EventBus
 * registration lasts until onDestroy.
 */
package com.norvatia.loho.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.base.BaseViewPagerFragment;
import com.norvatia.loho.baselibrary.utils.ImageDisplayHelper;
import com.norvatia.loho.event.FoodNameEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * A simple {@link BaseViewPagerFragment} subclass.
 */
public class QuestionPhotoEditFragment extends BaseViewPagerFragment {
    @BindView(R.id.iv_photo)
    ImageView mIvPhoto;
    /**
     * Set in onAttach from the host activity.
     */
    CallBackValue callBack;
    private String photoUrl;
    private int photoIndex;
    private String expenseText;

    public QuestionPhotoEditFragment() {

    }

    public static QuestionPhotoEditFragment newInstance(String photoUrl, String expenseText, int index) {
        QuestionPhotoEditFragment fragment = new QuestionPhotoEditFragment();
        Bundle args = new Bundle();
        args.putString("all", photoUrl);
        args.putString("expense", expenseText);
        args.putInt("index", index);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        photoUrl = getArguments().getString("all");
        expenseText = getArguments().getString("expense");
        photoIndex = getArguments().getInt("index");
    }

    @Override
    protected void initViews() {
        // Paired with unregister in onDestroy; registering the same instance twice makes EventBus
        // throw.
        EventBus.getDefault().register(this);
        ImageDisplayHelper.displayFile(photoUrl, R.mipmap.ic_loho, mIvPhoto);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_question_photo_edit;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
    }

    public interface CallBackValue {
        public void onValueChanged(String data, int index);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        //宿主Activity需实现CallBackValue,否则会出现转型异常,java.lang.ClassCastException
        callBack = (CallBackValue) activity;
    }

    @Subscribe
    public void onEvent(FoodNameEvent e) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
