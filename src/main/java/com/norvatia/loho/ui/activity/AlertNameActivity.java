/*
 * Lets the user edit a nickname passed in the "data" extra and hand the result back to the caller.
 * handleIntent stores the incoming value, initData shows it with the cursor at the end, and the
 * delete icon empties the field. The save menu item checks the text before finishing with result
 * code 2, putting the trimmed nickname in the "bean" extra.
 */
package com.norvatia.loho.ui.activity;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.base.BasePresenterActivity;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.utils.StringHelper;
import com.norvatia.loho.baselibrary.utils.ToastHelper;

public class AlertNameActivity extends BasePresenterActivity{
    @BindView(R.id.et_nickname)
    EditText mEtNickname;
    @BindView(R.id.iv_delete_name)
    ImageView mIvDeleteName;
   /**
    * The incoming nickname, compared against the trimmed edit to spot an unchanged value; null if
    * the extra is absent.
    */
   private String originalNickname;
    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_alert_name;
    }

    @Override
    protected void handleIntent(Intent intent) {
        originalNickname=intent.getStringExtra("data");
    }

    @OnClick(R.id.iv_delete_name)
    void deleteName() {
        mEtNickname.setText("");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    protected void initData() {
        mEtNickname.setText(originalNickname);
        // Puts the cursor after the last character.
        mEtNickname.setSelection(mEtNickname.getText().length());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.menu_save:

                // Checks run in order: blank after trimming, then unchanged, then too long. An
                // unchanged name therefore closes the screen with no result, even when it is over
                // 16 characters.
                if (StringHelper.isEmpty(mEtNickname.getText().toString().trim())){
                    ToastHelper.show("昵称不能为空");
                }else if (mEtNickname.getText().toString().trim().equals(originalNickname)){
                   finish();
                }
                else if (mEtNickname.getText().length()>16){
                    // The length check counts the untrimmed text, so 15 letters plus two trailing
                    // spaces (17) are rejected.
                    ToastHelper.show("昵称长度不能大于32个字符");
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("bean", mEtNickname.getText().toString().trim());
                    // The caller reads the trimmed nickname from the "bean" extra under result
                    // code 2.
                    setResult(2, intent);
                    finish();
                }

                break;

        }
        return super.onOptionsItemSelected(item);
    }

}
