/*
 * Shows a guide screen for taking body measurements. A radio group picks one of five topics, and
 * the text, tips and picture for that topic come from parallel arrays chosen by the user's sex.
 * initData reads the sex once from the global user info, hooks up the radio group and draws the
 * first topic. Every later radio change sets selectedIndex and redraws through updateViews.
 * updateViews reads the selected index and the sex as shared state, so both must be set before it
 * runs.
 */
package com.norvatia.loho.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.base.BasePresenterActivity;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.utils.ViewHelper;
import com.norvatia.net.app.GlobalUserInfo;

public class DataSpecificationActivity extends BasePresenterActivity {

    @BindView(R.id.rg_cup)
    RadioGroup mRgCup;
    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.tv_measure)
    TextView mTvMeasure;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    /**
     * Read once in initData. A value of 1 selects the male arrays in updateViews, and any other
     * value selects the female ones.
     */
    private int sex;
    @BindView(R.id.tv_measure_title)
    TextView mTvMeasureTitle;

    /**
     * 如何进入
     */
    public static void start(Context context) {
        // Uses a plain explicit intent with no extras, because the screen reads the user's sex
        // itself and needs no input.
        context.startActivity(new Intent(context, DataSpecificationActivity.class));
    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_data_specification;
    }

    @Override
    protected void initData() {

        // Must be set before the first updateViews call below, since every array choice depends on
        // it.
        sex = GlobalUserInfo.getInstance().personSex;

        mRgCup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each of the five radio ids to the array index of its topic; for example,
                // rb_3 gives 2, the waist entry. An id not listed here leaves selectedIndex as it
                // was, and the views are redrawn anyway.
                switch (checkedId) {
                    case R.id.rb_1:
                        selectedIndex = 0;
                        break;
                    case R.id.rb_2:
                        selectedIndex = 1;
                        break;
                    case R.id.rb_3:
                        selectedIndex = 2;
                        break;
                    case R.id.rb_4:
                        selectedIndex = 3;
                        break;
                    case R.id.rb_5:
                        selectedIndex = 4;
                        break;
                }
                updateViews();
            }
        });

        // Draws the initial topic, index 0 (weight), so the screen is filled before the user taps
        // any button.
        updateViews();
    }

    /**
     * 0为体重，1为胸围，2为腰围，3为臀围，4为综合建议
     */
    private String[] maleMeasureSteps = new String[]{
            "将体重秤放在平坦坚硬的地面上，测量时候着装尽量轻便，保持身体平稳，双脚均匀地立于体重计表盘中心位置，身体不要倾斜，等待数值稳定后，记录下体重读数。",
            "测量的时候保持自然站立，双肩放松，两臂自然下垂，两足分开与肩同宽，保持平静呼吸。将卷尺经乳头连线水平绕胸部一周。卷尺上与“0”点相交的数值即为测量值，在呼气（平静呼吸）时读取数值。",
            "测量腰围的时候保持自然站立，双脚分开25至30厘米，软尺贴着皮肤，在肚脐眼水平位置围上一圈，卷尺上与“0”点相交的数值即为测量值，在呼气（平静呼吸）时读取数值。",
            "测量时两腿并拢直立，两臂自然下垂。首先将软尺放到臀部最隆起的地方，然后将其两端分别朝着腹部最突出的方向，交叉两端测出臀围。",
            ""
    };
    /**
     * 0为体重，1为胸围，2为腰围，3为臀围，4为综合建议
     */
    private String[] femaleMeasureSteps = new String[]{
            "将体重秤放在平坦坚硬的地面上，测量时候着装尽量轻便，保持身体平稳，双脚均匀地立于体重计表盘中心位置，身体不要倾斜，等待数值稳定后，记录下体重读数。",
            "测量的时候保持自然站立，双肩放松，两臂自然下垂，两足分开与肩同宽，保持平静呼吸。以乳点为测点，用软皮尺水平测量胸部最丰满处一周。卷尺上与“0”点相交的数值即为测量值，在呼气（平静呼吸）时读取数值。",
            "测量腰围的时候保持自然站立，双脚分开25至30厘米，软尺贴着皮肤，在肚脐眼水平位置围上一圈，卷尺上与“0”点相交的数值即为测量值，在呼气（平静呼吸）时读取数值。",
            "测量时两腿并拢直立，两臂自然下垂。首先将软尺放到臀部最隆起的地方，然后将其两端分别朝着腹部最突出的方向，交叉两端测出臀围。",
            ""
    };
    /**
     * 0为体重，1为胸围，2为腰围，3为臀围，4为综合建议
     */
    private String[] maleTips = new String[]{
            "1.为了排除进食、饮水等情况影响，以早上起床排空大小便，并且未进食前测量体重为最佳。这样，可以将体重误差减至最少。\n" +
                    "2.为保证数值的准确性，减少其它因素的干扰，测量时应该仅着内衣内裤，并且脱去鞋袜。\n" +
                    "3.在科学的饮食和健身下，每周1-2斤是正常的减肥速度，如果超过这个速度，则你减的更多的是水分或者肌肉，对持续减肥不利。\n",
            "1.胸围主要是测量胸廓的最大周径，一般经乳头连线时胸廓周径最大。\n" +
                    "2.测量的时候，卷尺紧贴皮肤或衣物，不要挤压。\n",
            "1.这里的腰围测量指的是中腰的测量方式，一个人测量可以通过镜子确认前后是否水平。\n" +
                    "2.测量的时候建议是空腹状态哦。\n" +
                    "3.塑身的时候，体重不会有太多变化，此时纪录腰围的变化才是最好的方式。\n" +
                    "4.测量的时候，卷尺紧贴皮肤或衣物，不要挤压。\n",
            "1.每次测量相同的地方，就可以比较出身体围度的变化。\n" +
                    "2.测量的时候，卷尺紧贴皮肤或衣物，不要挤压。\n" +
                    "3.一个人测量可以通过镜子确认前后是否水平。\n",
            "为了保证数据的科学性和准确性，我们建议您通过体验ACME智慧魔镜的获取30多项身体的详细信息和相关建议～\n"
    };
    /**
     * 0为体重，1为胸围，2为腰围，3为臀围，4为综合建议
     */
    private String[] femaleTips = new String[]{
            "1.为了排除进食、饮水等情况影响，以早上起床排空大小便，并且未进食前测量体重为最佳。这样，可以将体重误差减至最少。\n" +
                    "2.为保证数值的准确性，减少其它因素的干扰，测量时应该仅着内衣内裤，并且脱去鞋袜。\n" +
                    "3.在科学的饮食和健身下，每周1-2斤是正常的减肥速度，如果超过这个速度，则你减的更多的是水分或者肌肉，对持续减肥不利。\n" +
                    "4.生理周期对体重也会有影响，在一个生理期周期前后又1-6斤的体重波动属于正常现象。\n",
            "1.这里的胸围测量指的是上胸围的测量。\n" +
                    "2.测量的时候，卷尺紧贴皮肤或衣物，不要挤压。\n" +
                    "3.如果是身材较瘦的MM身上没有多少脂肪的前倾30°，再测量胸围。\n" +
                    "4.如果乳位有下垂情况的将乳房轻 轻托起至合适位置再测量。\n" +
                    "5.女性身体非常明感，尽量避免在胸部、腰部膨胀的生理期、饭后测量\n",

            "1.这里的腰围测量指的是中腰的测量方式，一个人测量可以通过镜子确认前后是否水平。\n" +
                    "2.测量的时候建议是空腹状态哦。\n" +
                    "3.塑身的时候，体重不会有太多变化，此时纪录腰围的变化才是最好的方式。\n" +
                    "4.测量的时候，卷尺紧贴皮肤或衣物，不要挤压。\n" +
                    "5.女性身体非常明感，尽量避免在胸部、腰部膨胀的生理期测量。\n",
            "1.每次测量相同的地方，就可以比较出身体围度的变化。\n" +
                    "2.测量的时候，卷尺紧贴皮肤或衣物，不要挤压。\n" +
                    "3.一个人测量可以通过镜子确认前后是否水平。\n",
            "为了保证数据的科学性和准确性，我们建议您通过体验ACME智慧魔镜的获取30多项身体的详细信息和相关建议～\n"
    };

    /**
     * Image resources in the same 0 to 4 order as the text arrays. All six text and picture arrays
     * must keep five entries each, or updateViews will index past an end.
     */
    private int[] malePictures = new int[]{
            R.mipmap.ic_male_0,
            R.mipmap.ic_male_1,
            R.mipmap.ic_male_2,
            R.mipmap.ic_male_3,
            R.mipmap.ic_male_4,
    };
    private int[] femalePictures = new int[]{
            R.mipmap.ic_female_0,
            R.mipmap.ic_female_1,
            R.mipmap.ic_female_2,
            R.mipmap.ic_female_3,
            R.mipmap.ic_female_4
    };
    /**
     * Index of the current topic, from 0 to 4, shared by the listener and updateViews. It starts
     * at 0, so the first draw shows weight.
     */
    private int selectedIndex = 0;

    /**
     * Takes the entry at selectedIndex from the male or female array of each kind, according to
     * sex. For example, sex 2 with index 1 shows the female chest steps, tips and picture.
     */
    private void updateViews() {

        mTvMeasure.setText(sex == 1 ? maleMeasureSteps[selectedIndex] : femaleMeasureSteps[selectedIndex]);
        mTvTips.setText(sex == 1 ? maleTips[selectedIndex] : femaleTips[selectedIndex]);
        mIvPic.setImageResource(sex == 1 ? malePictures[selectedIndex] : femalePictures[selectedIndex]);
        // Passes true only for index 4, the advice entry, whose measurement-steps string holds no
        // text.
        ViewHelper.setGone(mTvMeasureTitle, selectedIndex == 4);
    }
}
