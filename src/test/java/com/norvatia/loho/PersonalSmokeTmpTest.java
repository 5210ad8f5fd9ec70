package com.norvatia.loho;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norvatia.loho.ui.activity.*;
import com.norvatia.stub.ApiServer;
import com.norvatia.net.bean.LoginInfo;
import com.umeng.socialize.ShareAction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import butterknife.internal.DebouncingOnClickListener;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class PersonalSmokeTmpTest {
    @Before
    public void s() throws Exception {
        StandIn.start();
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
    static void click(View v) { v.performClick(); shadowOf(Looper.getMainLooper()).idle(); }
    static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    @Test public void quick() {
        StandIn.signIn();
        QuickQuestionActivity q = Robolectric.buildActivity(QuickQuestionActivity.class).setup().get();
        click(q.findViewById(R.id.iv_photo));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        System.out.println("QQ panel: " + q.findViewById(R.id.ll_photo).getVisibility());
        click(q.findViewById(R.id.tv_photo));
        System.out.println("QQ photo: " + shadowOf(q).getNextStartedActivity() + " " + ShadowToast.getTextOfLatestToast());
        ((EditText) q.findViewById(R.id.et_question)).setText("我想问一下早餐吃什么比较好呢");
        shadowOf(q).clickMenuItem(R.id.menu_question_next);
        StandIn.waitFor(() -> q.isFinishing());
        System.out.println("QQ next: " + shadowOf(q).getNextStartedActivity() + " " + ShadowToast.getTextOfLatestToast());
    }
    @Test public void versions() {
        StandIn.signIn();
        VersionDetailsActivity v = Robolectric.buildActivity(VersionDetailsActivity.class).setup().get();
        StandIn.waitFor(() -> text(v, R.id.tv_new_version).length() > 0);
        System.out.println("VD: " + text(v, R.id.tv_current_version) + " / " + text(v, R.id.tv_new_version) + " / " + text(v, R.id.tv_version_content));
        AboutLohoActivity a = Robolectric.buildActivity(AboutLohoActivity.class).setup().get();
        System.out.println("About: " + text(a, R.id.tv_version_code) + " " + text(a, R.id.tv_data));
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        click(set.findViewById(R.id.btn_check_version));
        StandIn.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        System.out.println("Set check: " + shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        click(set.findViewById(R.id.bt_account_manage));
        System.out.println("Set acc: " + shadowOf(set).getNextStartedActivity());
        click(set.findViewById(R.id.tv_about_loho));
        System.out.println("Set about: " + shadowOf(set).getNextStartedActivity());
        click(set.findViewById(R.id.btn_feedback));
        System.out.println("Set feedback: " + shadowOf(set).getNextStartedActivity());
    }
    public void shareAndRead() {
        LoginInfo login = StandIn.signIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("518069ce52", "301");
        ArticleDetailActivity a = Robolectric.buildActivity(ArticleDetailActivity.class, i).setup().get();
        StandIn.waitFor(() -> text(a, R.id.tv_coach1).length() > 0);
        click(a.findViewById(R.id.ll_share));
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        click(d.findViewById(R.id.tv_wechat));
        System.out.println("share: " + ShareAction.getLastShared().getPlatform() + " " + ShadowToast.getTextOfLatestToast());
        WebDetailActivity.startWithId(a, "读一篇文章", "article_301.html", false);
        Robolectric.buildActivity(WebDetailActivity.class, shadowOf(a).getNextStartedActivity()).setup();
        StandIn.waitFor(() -> ApiServer.records(login.userInfo.userId, "read").size() == 1);
    }
}
