package cn.lannenia.maybe.main;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;

import cn.lannenia.base.activity.BaseActivity;
import cn.lannenia.maybe.bean.UserData;

import core.module.app.event.MatchSuccessEvent;
import app.common.module.ui.dialog.UserInfoDialog;

import org.greenrobot.eventbus.EventBus;

public class EmptyActivity extends BaseActivity {

    public int mType;
    public Parcelable mExtraObject;
    public UserInfoDialog mDialog;

    public DialogInterface.OnDismissListener mDismissListener = dialog -> {
        //用户弹框消失后，发送事件并关闭页面
        EventBus.getDefault().post(new MatchSuccessEvent());
        finish();
    };

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations drops the exit transition, so this blank screen closes
        // without visible motion.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = getIntent().getIntExtra("type", 0);
        mExtraObject = getIntent().getParcelableExtra("object");
        showUserDialog();
    }

    public void showUserDialog() {
        // A dialog is shown only for type 1 with a UserData extra. Any other type, or a missing or
        // differently typed extra, closes the screen at once.
        if (mType != 1) {
            finish();
        } else {
            int sex;
            String name;
            String avatar;
            if (mExtraObject instanceof UserData) {
                UserData userData = (UserData) mExtraObject;
                sex = userData.sex;
                avatar = userData.avatar;
                name = userData.name;
                mDialog = new UserInfoDialog(mActivity);
                mDialog.setDialogDismissListener(mDismissListener);
                mDialog.showUserInfo(sex, avatar, name);
            } else {
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        // mDialog stays null when no dialog was shown. The dialog is dismissed before
        // super.onDestroy so its window does not outlive this activity; its listener is dropped
        // first, since closing with the screen (a rotation, say) is no user's dismissal.
        if (mDialog != null) {
            mDialog.setDialogDismissListener(null);
            mDialog.dismiss();
        }
        super.onDestroy();
    }
}
