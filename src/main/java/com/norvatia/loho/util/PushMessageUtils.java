package com.norvatia.loho.util;

import android.content.Context;
import android.content.Intent;

import com.norvatia.loho.app.MyApplication;
import com.norvatia.loho.baselibrary.utils.SharedPreferencesHelper;
import com.norvatia.loho.baselibrary.utils.StringHelper;
import com.norvatia.loho.event.RefreshDataEvent;
import com.norvatia.loho.ui.activity.NewMirrorTestActivity;
import com.umeng.message.entity.UMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * Pushes from the measuring mirror. They are the ones with a custom payload: a custom message, or
 * a notification whose click is a custom action, which MyApplication's click handler only honours
 * after a mirror measurement. Plain notifications are left alone.
 */
public class PushMessageUtils {

    /**
     * A new measurement: its time goes under "sp_mirror_time" (HomeActivity shows
     * NewMirrorTestActivity for it when it starts, a click on the notification opens the data tab)
     * and the body data is loaded again. When the app is in front with HomeActivity open, the
     * measurement screen opens at once; it clears the stored time, so a later click does nothing.
     */
    public static void handleMirrorMessage(Context context, UMessage uMessage) {
        if (uMessage == null || StringHelper.isEmpty(uMessage.custom)) {
            return;
        }
        long time = System.currentTimeMillis();
        SharedPreferencesHelper.getInstance().putLong("sp_mirror_time", time);
        EventBus.getDefault().post(new RefreshDataEvent());

        MyApplication application = MyApplication.getInstance();
        if (application.isHomeActivityCreated() && application.getStartedActivityCount() > 0) {
            // NEW_TASK because the push arrives with the application context.
            Intent intent = new Intent(context, NewMirrorTestActivity.class);
            intent.putExtra("time", time);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
