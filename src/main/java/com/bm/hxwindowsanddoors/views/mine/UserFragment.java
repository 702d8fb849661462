/*
 * Shows the user's own page: avatar, nickname and phone, plus rows that open history, password,
 * feedback, settings, about-us and feedback-centre screens. init and onEvent choose a guest state
 * (login status "0": placeholder icon and text, edit button hidden) or ask UserPresenter for user
 * info, which returns through renderUserInfo. Changing the avatar is a chain of activity results:
 * a bottom dialog offers camera or gallery, either result goes to a crop screen, and the cropped
 * bitmap is shown and handed to the presenter for upload. PersonHelper is the shared store that
 * the header is redrawn from.
 */
package com.bm.hxwindowsanddoors.views.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.model.bean.EventBusBean;
import com.bm.hxwindowsanddoors.model.bean.UrlBean;
import com.bm.hxwindowsanddoors.model.bean.UserBean;
import com.bm.hxwindowsanddoors.presenter.UserPresenter;
import com.bm.hxwindowsanddoors.tools.PersonHelper;
import com.bm.hxwindowsanddoors.views.classfication.FeedbackActivity;
import com.bm.hxwindowsanddoors.views.interfaces.UserView;
import com.bm.hxwindowsanddoors.views.main.WebActivity;
import com.bm.hxwindowsanddoors.widget.NavigationBar;
import com.corelibs.base.BaseFragment;
import com.corelibs.utils.Tools;
import com.corelibs.views.roundedimageview.RoundedImageView;
import com.corelibs.views.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.io.File;

public class UserFragment extends BaseFragment<UserView, UserPresenter> implements UserView, View.OnClickListener {

    @Bind(R.id.nav)
    NavigationBar nav;
    @Bind(R.id.iv_user_icon)
    RoundedImageView iv_user_icon;
    @Bind(R.id.tv_nick_name)
    TextView tv_nick_name;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.rl_my_history)
    RelativeLayout rl_my_history;
    @Bind(R.id.rl_alter_password)
    RelativeLayout rl_alter_password;
    @Bind(R.id.rl_feedback)
    RelativeLayout rl_feedback;
    @Bind(R.id.rl_server_rule)
    RelativeLayout rl_server_rule;
    @Bind(R.id.rl_setting)
    RelativeLayout rl_setting;
    @Bind(R.id.iv_alter)
    ImageView iv_alter;

    /**
     * Each DisplayPhoto call replaces this dialog, and onClick dismisses whichever dialog was
     * shown last.
     */
    private Dialog dialog;
    private Button btn_cancel, btn_gallery, btn_photo;
    /**
     * The file the camera is told to write to. onActivityResult rebuilds the same path before
     * cropping, so the two places must stay in step.
     */
    private File photoFile;

    @Override
    protected int getLayoutId() {
        return R.layout.user_fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nav.setTitle(getResources().getString(R.string.mine));
        nav.hideBackButton();
        // Registering here pairs with unregistering in onDestroy. A later onEvent with isFreshUser
        // set repeats this same guest or logged-in choice.
        EventBus.getDefault().register(this);
        if (PersonHelper.getInstance(getActivity()).getLoginStatue().equals("0")) {
            iv_alter.setVisibility(View.GONE);
            iv_user_icon.setImageDrawable(getResources().getDrawable(R.mipmap.user_icon));
            tv_nick_name.setText("游客登录");
            tv_phone.setText("游客登录");
        } else {
            // The logged-in branch leaves the header empty until the presenter calls
            // renderUserInfo.
            presenter.getUserInfo();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops EventBus from delivering onEvent, which touches views and the
        // presenter, after the fragment is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected UserPresenter createPresenter() {
        return new UserPresenter();
    }

    @OnClick(R.id.rl_feedback)
    public void goFeedback() {
        startActivity(FeedbackActivity.getLacuncher(getActivity(), true, ""));
    }

    @OnClick(R.id.rl_my_history)
    public void goMyHistory() {
        startActivity(MyHistroyActivty.getLauncher(getActivity()));
    }

    @OnClick(R.id.rl_alter_password)
    public void goAlterPassword() {
        // Guests get a toast instead of the screen; goCheckFeedback applies the same check.
        if (PersonHelper.getInstance(getActivity()).getLoginStatue().equals("0")) {
            showToastMessage("游客状态不能修改密码");
        } else {
            startActivity(AlterPasswordActivity.getLauncher(getActivity()));
        }
    }

    @OnClick(R.id.rl_about_us)
    public void goAboutUs() {
        // The presenter fetches a URL and answers through getHtml, which opens it in WebActivity.
        presenter.getHtml("0");
    }

    @OnClick(R.id.iv_alter)
    public void goAlterUserInfo() {
        // Request code 100 is handled in onActivityResult, where only result code 50 reloads the
        // header from PersonHelper.
        startActivityForResult(AlterUserInfoActivity.getLauncher(getActivity()), 100);
    }

    @OnClick(R.id.rl_check_feed)
    public void goCheckFeedback() {
        if (PersonHelper.getInstance(getActivity()).getLoginStatue().equals("0")) {
            showToastMessage("注册用户才能查看留言");
        } else {
            startActivity(FeedBackCenterActivity.getLauncher(getActivity()));
        }
    }

    @OnClick(R.id.rl_setting)
    public void goSetting() {
        startActivity(SettingActivity.getLauncher(getActivity()));
    }

    @OnClick(R.id.iv_user_icon)
    public void alterIcon() {
        // A guest tap does nothing; only a logged-in user sees the photo-source dialog.
        if (!PersonHelper.getInstance(getActivity()).getLoginStatue().equals("0")) {
            DisplayPhoto();
        }
    }

    /**
     * 对话框显示修改头像
     */
    private void DisplayPhoto() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.photo_choose_dialog, null);
        btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        btn_gallery = (Button) view.findViewById(R.id.btn_gallery);
        btn_photo = (Button) view.findViewById(R.id.btn_photo);
        btn_photo.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        btn_gallery.setOnClickListener(this);
        dialog = new Dialog(getActivity(), R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        final WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Setting y to the screen height pushes the window to the bottom edge. Together with the
        // MATCH_PARENT width, this makes the dialog a full-width bottom sheet.
        wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // This applies the edited attributes to the dialog window before show.
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // There is no default case, so any other id leaves the dialog open.
        switch (v.getId()) {
            case R.id.btn_cancel:
                dialog.dismiss();
                break;
            case R.id.btn_photo://拍照
                // If external storage is not mounted, nothing happens and the dialog stays open.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {// 判断SD是否可以用
                    Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    String fileName = "test.jpg"; // 设置照片名称
                    File pathdir = new File(Environment.getExternalStorageDirectory()
                            .getPath() + "/DCIM/Camera"); // 设置图片路径
                    photoFile = new File(pathdir, fileName);
                    // EXTRA_OUTPUT makes the camera write the image to photoFile instead of
                    // returning it in the intent, which is why case 1 builds its crop request from
                    // the file path.
                    intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                    startActivityForResult(intentFromCapture, 1);
                    dialog.dismiss();
                }
                break;
            case R.id.btn_gallery:
                // The gallery pick returns the chosen image's content Uri in the result intent,
                // which is read under request code 2.
                Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i, 2);
                dialog.dismiss();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes form a chain: 1 (camera) and 2 (gallery) both forward to the crop screen
        // under 200, which yields the final bitmap, and 100 is the profile-edit screen.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    String fileName = "test.jpg"; // 设置照片名称
                    File pathdir = new File(Environment.getExternalStorageDirectory()
                            .getPath() + "/DCIM/Camera"); // 设置照片路径
                    photoFile = new File(pathdir, fileName);
                    Uri mUri = Uri.fromFile(photoFile);
                    Intent intent = new Intent();
                    /* 开启Pictures画面Type设定为image */
                    intent.setAction("com.android.camera.action.CROP");
                    intent.setDataAndType(mUri, "image/*");
                    /* 取得相片后返回本画面 */
                    intent.putExtra("crop", "true");
                    // The crop asks for a 1:1 area scaled to 250 by 250 pixels. return-data true
                    // asks for the bitmap in the result's "data" extra, which case 200 reads.
                    intent.putExtra("aspectX", 1);
                    intent.putExtra("aspectY", 1);
                    intent.putExtra("outputX", 250);
                    intent.putExtra("outputY", 250);
                    //as bitmap
                    intent.putExtra("return-data", true);
                    startActivityForResult(intent, 200);
                }
                break;
            case 2:
                // data is checked here because the picked image's Uri arrives only inside the
                // intent.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri selectedImage = data.getData();
                    //处理从系统相册选择图片
                    Intent intent = new Intent();
                    /* 开启Pictures画面Type设定为image */
                    intent.setAction("com.android.camera.action.CROP");
                    intent.setDataAndType(selectedImage, "image/*");
                    intent.putExtra("crop", "true");
                    intent.putExtra("aspectX", 1);
                    intent.putExtra("aspectY", 1);
                    intent.putExtra("outputX", 250);
                    intent.putExtra("outputY", 250);
                    intent.putExtra("return-data", true);
                    startActivityForResult(intent, 200);
                }
                break;
            case 100:
                if (resultCode == 50) {
                    // Each header field is replaced only when Tools.isNull rejects the stored
                    // value, so an empty value keeps the previous text or image.
                    if (!Tools.isNull(PersonHelper.getInstance(getActivity()).getUserIcon())) {
                        // Picasso loads the stored icon URL, rounds it with an oval
                        // transformation, and puts it into iv_user_icon.
                        Picasso.with(getActivity()).load(PersonHelper.getInstance(getActivity()).getUserIcon())
                                .transform(new RoundedTransformationBuilder().oval(true).build())
                                .into(iv_user_icon);
                    }
                    if (!Tools.isNull(PersonHelper.getInstance(getActivity()).getNickName())) {
                        tv_nick_name.setText(PersonHelper.getInstance(getActivity()).getNickName());
                    }
                    if (!Tools.isNull(PersonHelper.getInstance(getActivity()).getUserPhone())) {
                        tv_phone.setText(PersonHelper.getInstance(getActivity()).getUserPhone());
                    }
                }
                break;
            case 200:
                if (resultCode == Activity.RESULT_OK) {
                    // The cropped bitmap is shown at once, before the presenter's upload
                    // completes.
                    Bitmap bmap = data.getParcelableExtra("data");
                    iv_user_icon.setImageBitmap(bmap);
                    presenter.upLoadIcon(bmap);
                }
                break;
        }
    }

    @Override
    public void getHtml(UrlBean bean) {
        // This is the callback for presenter.getHtml. It opens bean.url in WebActivity with the
        // about-us string as title.
        startActivity(WebActivity.getLauncher(getActivity(), getString(R.string.about_us), bean.url));
    }

    @Override
    public void renderUserInfo(UserBean bean) {
        // All six profile fields are stored first, then the header is redrawn from the store, so
        // the result-code-50 refresh and other readers see the same values.
        PersonHelper.getInstance(getActivity()).setUserIcon(bean.icon);
        PersonHelper.getInstance(getActivity()).setNickName(bean.nickName);
        PersonHelper.getInstance(getActivity()).setUserPhone(bean.phone);
        PersonHelper.getInstance(getActivity()).setShopName(bean.shopName);
        PersonHelper.getInstance(getActivity()).setCorporateName(bean.corporateName);
        PersonHelper.getInstance(getActivity()).setShopIntro(bean.shopIntro);
        if (!Tools.isNull(PersonHelper.getInstance(getActivity()).getUserIcon())) {
            Picasso.with(getActivity()).load(PersonHelper.getInstance(getActivity()).getUserIcon())
                    .transform(new RoundedTransformationBuilder().oval(true).build())
                    .into(iv_user_icon);
        }
        if (!Tools.isNull(PersonHelper.getInstance(getActivity()).getNickName())) {
            tv_nick_name.setText(PersonHelper.getInstance(getActivity()).getNickName());
        }
        if (!Tools.isNull(PersonHelper.getInstance(getActivity()).getUserPhone())) {
            tv_phone.setText(PersonHelper.getInstance(getActivity()).getUserPhone());
        }
    }

    /**
     * EventBus calls this for each posted EventBusBean, and events whose isFreshUser is false are
     * ignored.
     */
    public void onEvent(EventBusBean bean) {
        if (bean.isFreshUser) {
            if (PersonHelper.getInstance(getActivity()).getLoginStatue().equals("0")) {
                iv_alter.setVisibility(View.GONE);
                iv_user_icon.setImageDrawable(getResources().getDrawable(R.mipmap.user_icon));
                tv_nick_name.setText("游客登录");
                tv_phone.setText("游客登录");
            } else {
                // Unlike init, this branch makes iv_alter visible again, because an earlier guest
                // state may have hidden it.
                iv_alter.setVisibility(View.VISIBLE);
                presenter.getUserInfo();
            }
        }
    }
}
