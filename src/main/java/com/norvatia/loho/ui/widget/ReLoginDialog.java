/*
 * Shows one app-wide, non-cancelable alert saying the login has expired; its button opens the
 * login screen and clears the global user info. A static dialog reference is shared by all
 * callers: it is created on demand, reused unless it belongs to another Activity that is gone, and
 * cleared by the dismiss listener, and isShow reports whether it is currently on screen.
 */
package com.norvatia.loho.ui.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.norvatia.loho.R;
import com.norvatia.loho.ui.activity.LoginActivity;
import com.norvatia.net.app.GlobalUserInfo;

public class ReLoginDialog {
    private static AlertDialog mDialog;
    /**
     * Counts showDialog calls for the log line only and is never reset.
     */
    private static int showCount=0;

    public static void showDialog(final Activity context) {
        Log.e("____",showCount+"");
        showCount++;
        // A dialog left from a different Activity that is finishing, destroyed or missing is
        // dropped, so a fresh one is built for the current caller.
        if (mDialog != null && mDialog.getOwnerActivity() != context && isGone(mDialog.getOwnerActivity())) {
            mDialog = null;
        }
        // While the dialog exists and its Activity is alive, later calls reuse it even from another
        // Activity. The button still starts login from the first caller's context.
        if (mDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("提示");
            builder.setCancelable(false);
            builder.setMessage("登录已失效，请重新登录");
            builder.setPositiveButton(R.string.loho_ensure, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Dismissing fires the dismiss listener below, which nulls mDialog so that the
                    // next call builds a new dialog.
                    LoginActivity.start(context, false);
                    GlobalUserInfo.getInstance().clear();
                    dialog.dismiss();
                }
            });
            mDialog = builder.create();
            mDialog.setOwnerActivity(context);
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mDialog = null;
                }
            });
            mDialog.show();
        } else if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    private static boolean isGone(Activity owner) {
        return owner == null || owner.isFinishing()
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && owner.isDestroyed());
    }

    public static boolean isShow() {
        if (mDialog != null && mDialog.isShowing()) {
            return true;
        }
        return false;
    }
}
