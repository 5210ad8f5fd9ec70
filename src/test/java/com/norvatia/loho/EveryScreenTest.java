/*
 * Opens each activity in a fixed table, one after another, for a user signed in through StandIn,
 * and collects a message for every screen whose build, setup, wait or teardown throws. Shared
 * inputs are made once before the loop: a real JPEG on external storage, photo and scan lists, a
 * cup parsed from JSON, the current time and the user's phone, while the push service stays
 * started for the whole run. Each table row pairs an activity class with the Intent that carries
 * its extras, and some screens first get static state set as their openers would set it. A single
 * assertion at the end reports all failures together.
 */
package com.norvatia.loho;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.google.gson.Gson;
import com.norvatia.loho.albumlibrary.ImageConfig;
import com.norvatia.loho.albumlibrary.ImageSelector;
import com.norvatia.loho.albumlibrary.ImageSelectorActivity;
import com.norvatia.loho.baselibrary.utils.SharedPreferencesHelper;
import com.norvatia.loho.loder.PicassoLoader;
import com.norvatia.loho.service.SystemMessagePushService;
import com.norvatia.loho.ui.activity.*;
import com.norvatia.loho.wxapi.WXEntryActivity;
import com.norvatia.loho.zxing.ScannerMirrorActivity;
import com.norvatia.loho.zxing.SimpleScannerActivity;
import com.norvatia.net.bean.LoginInfo;
import com.norvatia.net.bean.MyCups;
import com.norvatia.net.bean.PhotoBean;
import com.norvatia.net.bean.ScannerBean;
import com.zalletia.imlibrary.param.ImMsgExtendParam;
import com.zalletia.imlibrary.ui.ChatMessageActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/** Every declared screen opens, with the extras its callers pass, for a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class EveryScreenTest {

    /**
     * Runs once for the class, which holds a single test, so StandIn is started once for the whole
     * walk through the screens.
     */
    @BeforeClass
    public static void startStandIn() {
        StandIn.start();
    }

    @Test
    public void everyDeclaredScreenAndTheServiceOpen() throws Exception {
        // The returned user supplies the phone number and the user id that later rows pass as
        // extras.
        LoginInfo user = StandIn.signIn();
        // The service is created and given one start command (flags 0, start id 1), and it is
        // destroyed only after the loop, so every screen opens while it is running.
        ServiceController<SystemMessagePushService> service =
                Robolectric.buildService(SystemMessagePushService.class).create().startCommand(0, 1);

        // A real 48×64 RGB JPEG is written, so screens that take the path get a file that exists
        // and decodes.
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/a.jpg");
        // ImageIO.write would fail on a missing DCIM/Camera directory, so the parent directories
        // are created first.
        picture.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(48, 64, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        String path = picture.getPath();
        // One photo entry on the JPEG's path, reused as the "bean" extra by several photo and
        // question screens.
        ArrayList<PhotoBean> photos = new ArrayList<>(Arrays.asList(new PhotoBean(path, "米饭")));
        ArrayList<ScannerBean> scanned = new ArrayList<>(Arrays.asList(
                new ScannerBean("6901234567890", "酸奶", "", 1, "盒", 120.0)));
        // Gson maps the "myCups" key onto MyCups.myCups, and the first and only element becomes
        // the cup passed to VesselActivity (id 1, volume 250).
        MyCups.Cup cup = new Gson().fromJson("{\"myCups\":[{\"cupId\":1,\"cupName\":\"玻璃杯\",\"cupVolume\":250}]}",
                MyCups.class).myCups.get(0);
        // One timestamp serves every date-like extra, so all report, drink and mirror screens
        // refer to the same moment.
        long now = System.currentTimeMillis();
        String phone = user.userInfo.mobilePhone;
        SharedPreferencesHelper.getInstance().putInt("mealType", 2);   // as the home screen leaves it

        // Each row is {activity class, Intent}, and the loop runs rows in array order. Any screen
        // that needs the signed-in state must sit above the final sign-in group, because those
        // screens run last.
        Object[][] screens = {
                {WBShareActivity.class, new Intent()},
                {ImageSelectorActivity.class, new Intent()},
                {AboutLohoActivity.class, new Intent()},
                {AccountManageActivity.class, new Intent()},
                {AchievementActivity.class, new Intent()},
                {AlertNameActivity.class, new Intent().putExtra("data", "小乐")},
                {ArticleDetailActivity.class, new Intent().putExtra("518069ce52", "301")},
                {BodyHistoryActivity.class, new Intent()},
                {BrandDetailActivity.class, new Intent().putExtra("data", 1).putExtra("title", "肯德基")
                        .putExtra("all", "").putExtra("expense", "").putExtra("id2", -1)},
                {Camera2Activity.class, new Intent().putExtra("bean", photos)},
                {ChatActivity.class, new Intent().putExtra("chatId", "g1").putExtra("isGroup", true).putExtra("chatName", "林营养师")},
                {CollectionActivity.class, new Intent()},
                {DataDetailActivity.class, new Intent().putExtra("index", 0).putExtra("type", 0)},
                {DataSpecificationActivity.class, new Intent()},
                {DrinkActivity.class, new Intent().putExtra("data", now)},
                {DrinkClockActivity.class, new Intent()},
                {DrinkListActivity.class, new Intent()},
                {DrinkRecordActivity.class, new Intent()},
                {DrinkSettingActivity.class, new Intent()},
                {DrinkVesselActivity.class, new Intent()},
                {EatDetailActivity.class, new Intent()},
                {EatRecommendActivity.class, new Intent()},
                {EditPhotoActivity.class, new Intent().putExtra("data", path).putExtra("bean", photos)},
                {FeedBackActivity.class, new Intent().putExtra("id", 1).putExtra("type", false)},
                {FirstLoginActivity.class, new Intent()},
                {HelpUploadActivity.class, new Intent().putExtra("code", "6901234567890")},
                {HomeActivity.class, new Intent()},
                {IssueActivity.class, new Intent().putExtra("bean", photos)},
                {MedalIntroActivity.class, new Intent().putExtra("data", "初次饮水").putExtra("type", "记录了第一杯水")
                        .putExtra("expense", "medal_101.png").putExtra("all", "2018.07.01")},
                {MessageDetailActivity.class, new Intent().putExtra("data", 1)},
                {MessageListActivity.class, new Intent()},
                {MessagesCenterActivity.class, new Intent()},
                {MyPlanActivity.class, new Intent()},
                {NewMirrorTestActivity.class, new Intent().putExtra("time", now)},
                {PersonalInfoActivity.class, new Intent()},
                {PhotoActivity.class, new Intent().putExtra("bean", photos).putExtra("photonum", 0)},
                {PhotoGuideActivity.class, new Intent().putExtra("data", true)},
                {PhotoListActivity.class, new Intent().putExtra("data", new ArrayList<>(Arrays.asList(path))).putExtra("bean", 0)},
                {PhotoPreviewActivity.class, new Intent().putExtra("data", path).putExtra("bean", photos)},
                {PhotoViewActivity.class, new Intent().putExtra("data", path)},
                {PlanDetailActivity.class, new Intent().putExtra("data", 20001).putExtra("category", -1)},
                {PlanListSelectActivity.class, new Intent().putExtra("data", String.valueOf(user.userInfo.userId))},
                {PlanPrepareActivity.class, new Intent().putExtra("data", 20001)},
                {PlanTaskActivity.class, new Intent().putExtra("data", 20001).putExtra("type", 1).putExtra("title", 1)},
                {QuestionPhotoActivity.class, new Intent().putExtra("bean", photos).putExtra("photonum", 0)},
                {QuickQuestionActivity.class, new Intent()},
                {ReduceWeightActivity.class, new Intent()},
                {ReportDetailActivity.class, new Intent().putExtra("data", now).putExtra("category", -1)},
                {ReportOfManualActivity.class, new Intent().putExtra("data", now)},
                {ReportOfMirrorActivity.class, new Intent().putExtra("data", now)},
                {ScannerEditActivity.class, new Intent().putExtra("foodcover", "").putExtra("foodname", "酸奶")
                        .putExtra("foodcalorie", 120.0).putExtra("weight", 100.0).putExtra("barCode", "6901234567890")
                        .putExtra("unit", "盒").putExtra("type", new ArrayList<ScannerBean>())},
                {ScannerIssueActivity.class, new Intent().putExtra("type", scanned)},
                {SceneGuideActivity.class, new Intent()},
                {SearchActivity.class, new Intent().putExtra("data", "苹果")},
                {SearchGuideActivity.class, new Intent()},
                {SetActivity.class, new Intent()},
                {SleepActivity.class, new Intent()},
                {SleepGetUpActivity.class, new Intent()},
                {SleepSettingActivity.class, new Intent()},
                {SleepingActivity.class, new Intent()},
                {UploadFoodActivity.class, new Intent().putExtra("data", "6901234567890")},
                {VersionDetailsActivity.class, new Intent()},
                {VesselActivity.class, new Intent().putExtra("bean", cup)},
                {VoiceSearchActivity.class, new Intent()},
                {WebDetailActivity.class, new Intent().putExtra("title", "吃早餐")
                        .putExtra("url", "http://h5.loho.example/habit/1.html").putExtra("id", true)},
                {WXEntryActivity.class, new Intent()},
                {ScannerMirrorActivity.class, new Intent()},
                {SimpleScannerActivity.class, new Intent().putExtra("type", scanned)},
                {ChatMessageActivity.class, new Intent().putExtra("chatId", "g1").putExtra("isGroup", true)},
                {com.zalletia.imlibrary.ui.PhotoViewActivity.class, new Intent().putExtra("data", path)},
                // the sign-in screens drop the token (register, forgotten password, binding): last
                {ForgetPasswordActivity.class, new Intent()},
                {LaunchActivity.class, new Intent()},
                {LoginActivity.class, new Intent().putExtra("type", false)},
                {RegisterActivity.class, new Intent()},
                {SetPasswordActivity.class, new Intent().putExtra("data", phone)},
                {UserBindActivity.class, new Intent().putExtra("accessToken", "token").putExtra("openid", "openid")},
                {VerificationActivity.class, new Intent().putExtra("data", phone)},
        };
        // Failures are gathered instead of thrown at once, so one run names every broken screen
        // rather than only the first.
        List<String> failed = new ArrayList<>();
        for (Object[] screen : screens) {
            // The table is Object[][], so the class comes back as Object and needs this unchecked
            // cast.
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) screen[0];
            try {
                // The host activity is only built, not set up, and serves just as the caller
                // handed to ImageSelector.open together with a Picasso-backed config.
                if (type == ImageSelectorActivity.class) {   // the album reads the config its opener left
                    ImageSelector.open(Robolectric.buildActivity(SceneGuideActivity.class).get(),
                            new ImageConfig.Builder(new PicassoLoader()).build());
                } else if (ChatMessageActivity.class.isAssignableFrom(type)) {   // as the message centre does
                    ImMsgExtendParam.obtain("g1", null, null);
                }
                // setup() drives the activity through create, start, resume and becoming visible,
                // with the row's Intent as its launch intent.
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, (Intent) screen[1]).setup();
                // The deadline is fixed before the wait, so each screen gets about 200 ms of wall
                // time through StandIn.waitFor before teardown.
                long until = System.currentTimeMillis() + 200;
                StandIn.waitFor(() -> System.currentTimeMillis() > until);
                // Each screen is paused, stopped and destroyed before the next row starts, so no
                // two screens are alive at once.
                controller.pause().stop().destroy();
            } catch (Throwable e) {
                // Throwable is caught rather than Exception, so errors such as a failed class load
                // or an assertion inside a screen are recorded too.
                failed.add(type.getSimpleName() + ": " + e);
            }
        }
        service.destroy();
        // Clears the static parameter the chat rows set, so it does not carry over to the next
        // test class.
        ImMsgExtendParam.reset();
        // The joined failures, one per line as "SimpleName: exception", become the assertion
        // message, and it passes only when the list is empty.
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }
}
