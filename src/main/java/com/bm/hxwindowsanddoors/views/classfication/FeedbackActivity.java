/*
 * Collects a phone number and a message and submits them as feedback in one of two modes, chosen
 * by the boolean extra: general feedback when it is true, and factory feedback carrying the
 * factory id when it is false or absent. The same extra sets the title, the request's type and
 * plantId, and the success toast. On success the screen closes; presenter messages are shown in a
 * dialog.
 */
package com.bm.hxwindowsanddoors.views.classfication;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.presenter.FeedBackPresenter;
import com.bm.hxwindowsanddoors.views.interfaces.FeedbackView;
import com.bm.hxwindowsanddoors.widget.CommonDialog;
import com.bm.hxwindowsanddoors.widget.NavigationBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.ToastMgr;

/**
 * 反馈
 */
public class FeedbackActivity extends BaseActivity<FeedbackView, FeedBackPresenter> implements FeedbackView {
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.tv_confirm)
    TextView tv_confirm;
    @Bind(R.id.nav)
    NavigationBar nav;
    private static String IS_FEEDBACK = "feed_back";
    private static String FACTORY_ID = "factory_id";
    private Context context=this;
    /**
     * Writes both extras; factoryId is read back only in the false mode, so it may be null when
     * isFeedback is true.
     */
    public static Intent getLacuncher(Context context, boolean isFeedback, String factoryId)
    {
        Intent intent=new Intent(context, FeedbackActivity.class);
        intent.putExtra(IS_FEEDBACK, isFeedback);
        intent.putExtra(FACTORY_ID, factoryId);
        return intent;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init(Bundle savedInstanceState)
    {
        if (getIntent().getBooleanExtra(IS_FEEDBACK, false))
        {
            nav.setTitle(getString(R.string.feedback));
        } else
        {
            nav.setTitle(getResources().getString(R.string.feed_back_1));
        }
    }

    @Override
    protected FeedBackPresenter createPresenter() {
        return new FeedBackPresenter();
    }

    @OnClick(R.id.tv_confirm)
    public void confirmFeedBack() {
        // Example: isFeedback true sends type "0" with an empty plantId, while false sends type
        // "1" with the stored factory id.
        String type = "";
        String plantId = "";
        if (getIntent().getBooleanExtra(IS_FEEDBACK, false)) {
            type = "0";
        } else {
            type = "1";
            plantId = getIntent().getStringExtra(FACTORY_ID);
        }
        // The phone and content are sent exactly as typed, with no check here for empty text.
        getPresenter().confirmFeedBack(type, et_phone.getText().toString(), et_content.getText().toString(), plantId);
    }

    @Override
    public void confirmFeedBackSuccess() {
        if (getIntent().getBooleanExtra(IS_FEEDBACK, false)) {
            ToastMgr.show(getResources().getString(R.string.feedback_success));
        } else {
            ToastMgr.show(getResources().getString(R.string.feedback_success1));
        }
        // finish is called only from this success callback, so the screen stays open until the
        // presenter reports success.
        finish();
    }

    @Override
    public void showMessageDialog(String message)
    {
        CommonDialog commonDialog=new CommonDialog(context,getResources().getString(R.string.hint),message, 1);
        commonDialog.show();
    }
}
