/*
 * Fills the Me tab from three chained callbacks. onResult shows the profile and asks for medals,
 * onAchievementResult fills the medal slots and asks for the unread count, and onMsgNumResult sets
 * the badge. initViews registers for events, attaches the badge to the message frame and shows the
 * locally stored nickname and portrait before any request, and RefreshPersonEvent restarts the
 * chain from the profile. The remaining handlers only open other screens, and onDestroyView
 * unregisters from EventBus, pairing with the register in initViews.
 */
package com.norvatia.loho.ui.fragment;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.base.BasePresenterFragment;
import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.ImageDisplayHelper;
import com.norvatia.loho.baselibrary.utils.ViewHelper;
import com.norvatia.loho.event.RefreshPersonEvent;
import com.norvatia.loho.presenter.PersonalInfoPresenter;
import com.norvatia.loho.ui.activity.AchievementActivity;
import com.norvatia.loho.ui.activity.CollectionActivity;
import com.norvatia.loho.ui.activity.MessagesCenterActivity;
import com.norvatia.loho.ui.activity.MyPlanActivity;
import com.norvatia.loho.ui.activity.PersonalInfoActivity;
import com.norvatia.loho.ui.activity.SetActivity;
import com.norvatia.loho.ui.widget.CircleImageView;
import com.norvatia.loho.ui.widget.bage.QBadgeView;
import com.norvatia.net.app.GlobalUserInfo;
import com.norvatia.net.bean.AchievementList;
import com.norvatia.net.bean.PersonalInfo;
import com.norvatia.net.bean.UnReadMsgBean;
import com.norvatia.net.mvp.PersonalInfoContract;
import com.norvatia.net.params.BaseParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * "Me" tab: the user's head portrait and nickname, up to five earned medals, the unread message
 * count and the entries to profile, medals, plans, messages, collection and settings. The profile,
 * medals and unread count are loaded one after another, since PersonalInfoPresenter cancels a
 * running request when the next one starts.
 */
public class PersonalFragment extends BasePresenterFragment implements PersonalInfoContract.View {

    /**
     * ButterKnife fills the fields below from the ids in their annotations, so the layout must
     * contain each of these ids.
     */
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.fl_toolbar)
    FrameLayout mFlToolbar;
    @BindView(R.id.iv_head)
    CircleImageView mIvHead;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.ll_head)
    LinearLayout mLlHead;
    @BindView(R.id.tv_my_medal)
    TextView mTvMyMedal;
    @BindView(R.id.iv_medal1)
    ImageView mIvMedal1;
    @BindView(R.id.iv_medal2)
    ImageView mIvMedal2;
    @BindView(R.id.iv_medal3)
    ImageView mIvMedal3;
    @BindView(R.id.iv_medal4)
    ImageView mIvMedal4;
    @BindView(R.id.iv_medal5)
    ImageView mIvMedal5;
    @BindView(R.id.ll_my_medal)
    LinearLayout mLlMyMedal;
    @BindView(R.id.ll_medal)
    LinearLayout mLlMedal;
    @BindView(R.id.tv_set)
    TextView mTvSet;
    @BindView(R.id.tv_my_plan)
    TextView mTvMyPlan;
    @BindView(R.id.fl_msg)
    FrameLayout mFlMsg;
    @BindView(R.id.ll_message)
    LinearLayout mLlMessage;
    @BindView(R.id.tv_my_collect)
    TextView mTvMyCollect;
    /**
     * tv_nickname1 shows the same nickname as tv_nickname, and showUser writes to both.
     */
    @BindView(R.id.tv_nickname1)
    TextView mTvNickname1;

    /**
     * This is created in initViews, so it is null until then; onMsgNumResult relies on initViews
     * having run.
     */
    private QBadgeView badgeView;

    @Override
    public BasePresenter createPresenter() {
        return createPersonalInfoPresenter();
    }

    public PersonalInfoPresenter createPersonalInfoPresenter() {
        return new PersonalInfoPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_personal;
    }

    @Override
    protected void initViews() {
        // Registering here and unregistering in onDestroyView keeps one registration per view
        // lifetime; EventBus rejects registering the same object twice.
        EventBus.getDefault().register(this);
        badgeView = new QBadgeView(getActivity());
        // The badge is attached to the message frame rather than to the whole message row.
        badgeView.bindTarget(mFlMsg);
        // The stored profile is shown at once; loadData replaces it with the server's.
        GlobalUserInfo userInfo = GlobalUserInfo.getInstance();
        showUser(userInfo.nickName, userInfo.headPortrait);
    }

    @Override
    protected void loadData() {
        ((PersonalInfoPresenter) presenter).getUserInfo();
    }

    /**
     * Both the cached profile and the server's profile are shown through this method, so both
     * paths update the same three views.
     */
    private void showUser(String nickname, String headPortrait) {
        mTvNickname.setText(nickname);
        mTvNickname1.setText(nickname);
        ImageDisplayHelper.displayImage(headPortrait, R.mipmap.ic_def_head, mIvHead);
    }

    @Override
    public void onResult(PersonalInfo personalInfo) {
        // The server profile overwrites what initViews showed from GlobalUserInfo; GlobalUserInfo
        // itself is not updated here.
        showUser(personalInfo.userInfo.nickname, personalInfo.userInfo.headPortrait);
        ((PersonalInfoPresenter) presenter).getMainAchievement();
    }

    @Override
    public void onAchievementResult(AchievementList bean) {
        // The first five medals fill the slots in order; empty slots keep their place but show
        // nothing.
        ImageView[] medals = {mIvMedal1, mIvMedal2, mIvMedal3, mIvMedal4, mIvMedal5};
        // A null list counts as zero, so all five slots are hidden. With three medals, slots 0 to
        // 2 show icons and slots 3 and 4 are hidden. Any medals after the fifth are ignored.
        int count = bean.achievements == null ? 0 : bean.achievements.size();
        for (int i = 0; i < medals.length; i++) {
            if (i < count) {
                ViewHelper.setInvisible(medals[i], false);
                ImageDisplayHelper.displayImage(bean.achievements.get(i).achieveIco, R.mipmap.ic_fine_gray, medals[i]);
            } else {
                ViewHelper.setInvisible(medals[i], true);
            }
        }
        ((PersonalInfoPresenter) presenter).getUnreadMsgNum(new BaseParams());
    }

    @Override
    public void onMsgNumResult(UnReadMsgBean bean) {
        // The badge takes the total count from unreadNums; this is the last step of the chain.
        badgeView.setBadgeNumber(bean.unreadNums.totalMsgNum);
    }

    /**
     * Posted by PersonalInfoActivity after the profile is saved.
     */
    @Subscribe
    public void onEvent(RefreshPersonEvent event) {
        ((PersonalInfoPresenter) presenter).getUserInfo();
    }

    @OnClick(R.id.ll_head)
    void goHead() {
        startActivity(new Intent(getActivity(), PersonalInfoActivity.class));
    }

    /**
     * Both the medal title row and the medal strip open AchievementActivity.
     */
    @OnClick(R.id.ll_my_medal)
    void goMedalCenters() {
        startActivity(new Intent(getActivity(), AchievementActivity.class));
    }

    @OnClick(R.id.ll_medal)
    void goMedalCenter() {
        startActivity(new Intent(getActivity(), AchievementActivity.class));
    }

    /**
     * Settings, plans, messages and collection open through each activity's static start method,
     * while the profile and medal screens use an explicit Intent.
     */
    @OnClick(R.id.tv_set)
    void goSet() {
        SetActivity.start(getActivity());
    }

    @OnClick(R.id.tv_my_plan)
    void goMyplan() {
        MyPlanActivity.start(getActivity());
    }

    @OnClick(R.id.ll_message)
    void goMsgCenter() {
        MessagesCenterActivity.start(getActivity());
    }

    @OnClick(R.id.tv_my_collect)
    void goMyCollection() {
        CollectionActivity.start(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
