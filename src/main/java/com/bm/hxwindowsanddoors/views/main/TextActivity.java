/*
 * Detail screen that shows a title from its Intent, then fills an image and two text blocks from a
 * FactoryMessageBean loaded by id. init sets the title and asks the presenter for the message.
 * renderMessage writes describe and details into the text views, reveals the image view and loads
 * the image with Picasso.
 */
package com.bm.hxwindowsanddoors.views.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.model.bean.FactoryMessageBean;
import com.bm.hxwindowsanddoors.presenter.FactoryMessagePresent;
import com.bm.hxwindowsanddoors.views.interfaces.FactoryMessageView;
import com.bm.hxwindowsanddoors.widget.NavigationBar;
import com.corelibs.base.BaseActivity;
import com.squareup.picasso.Picasso;

public class TextActivity extends BaseActivity<FactoryMessageView, FactoryMessagePresent> implements FactoryMessageView {
    public static String TITLE = "title";
    public static String PIC = "pic";
    public static String ID = "id";

    private Context context = this;
    @Bind(R.id.nav)
    NavigationBar nav;
    public String id;

    @Bind(R.id.iv)
    ImageView iv;
    @Bind(R.id.tv_describe)
    TextView tv_describe;
    @Bind(R.id.tv_introduce)
    TextView tv_introduce;

    /**
     * Only the title and id go into the Intent, and init reads both back under the same keys.
     */
    public static Intent getLauncher(Context context, String title, String id) {
        Intent intent = new Intent(context, TextActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(ID, id);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nav.setTitle(getIntent().getStringExtra(TITLE));
        id = getIntent().getStringExtra(ID);
        // The message is requested once, on init; renderMessage fills the views when the presenter
        // answers.
        presenter.getFactoryMessage(id);
    }

    @Override
    protected FactoryMessagePresent createPresenter() {
        return new FactoryMessagePresent();
    }

    @Override
    public void renderMessage(FactoryMessageBean bean) {
        tv_describe.setText(bean.describe);
        tv_introduce.setText(bean.details);
        // The image view is shown before Picasso starts loading, and no placeholder is set, so it
        // stays blank until the image arrives.
        iv.setVisibility(View.VISIBLE);
        Picasso.with(context).load(bean.image).into(iv);
    }
}
