/*
 * Screen for changing the account password. When confirm is tapped, the three text fields are read
 * and handed as raw strings to AlterPasswordPresenter, which answers through the AlterPasswordView
 * callbacks. Both success and other messages end in showMessageDialogMessage. It shows a dialog
 * and, only for the success text, closes the screen once the dialog button is pressed.
 */
package com.bm.hxwindowsanddoors.views.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.presenter.AlterPasswordPresenter;
import com.bm.hxwindowsanddoors.views.interfaces.AlterPasswordView;
import com.bm.hxwindowsanddoors.widget.CommonDialog;
import com.bm.hxwindowsanddoors.widget.NavigationBar;
import com.corelibs.base.BaseActivity;

public class AlterPasswordActivity extends BaseActivity<AlterPasswordView, AlterPasswordPresenter> implements AlterPasswordView {

    @Bind(R.id.nav)
    NavigationBar nav;
    @Bind(R.id.et_old_password)
    EditText et_old_password;
    @Bind(R.id.et_new_password)
    EditText et_new_password;
    @Bind(R.id.et_confirm_password)
    EditText et_confirm_password;
    @Bind(R.id.tv_confirm)
    TextView tv_confirm;
    /**
     * Holds the activity itself as a Context, which is passed to dialogs created here.
     */
    private Context context = this;

    public static Intent getLauncher(Context context){
        Intent intent = new Intent(context, AlterPasswordActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        // Every lookup in the binder is required, so this layout has to contain all five bound
        // ids.
        return R.layout.activity_forget_password;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nav.setTitle(getResources().getString(R.string.password_alter));
    }

    @Override
    protected AlterPasswordPresenter createPresenter() {
        return new AlterPasswordPresenter();
    }

    @OnClick(R.id.tv_confirm)
    public void confirmPassword(){
        getPresenter().alterPassword(et_old_password.getText().toString(), et_new_password.getText().toString(), et_confirm_password.getText().toString());
    }

    @Override
    public void alterPasswordSuccess() {
        // The success path reuses the message dialog and passes it the R.string.hint3 text.
        showMessageDialogMessage(getString(R.string.hint3));
    }


    @Override
    public void showMessageDialogMessage(String message) {
        final CommonDialog commonDialog = new CommonDialog(context,getString(R.string.hint),message,1);
        commonDialog.show();
        // The dismiss-and-finish listener is attached only when the message equals this literal
        // exactly. For any other message no listener is set here and the screen stays open so the
        // user can retry.
        if(message.equals("密码修改成功")){
            commonDialog.setPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonDialog.dismiss();
                    // The dialog is dismissed first, and then the password screen is closed.
                    finish();
                }
            });
        }
    }


}
